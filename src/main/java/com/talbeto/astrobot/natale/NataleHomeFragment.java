/*
 * Shows the home screen for one stored profile and drives its chart calculation through a
 * NataleMainViewModel shared with the host activity. On view creation it chains three LiveData
 * observers. The profile count picks between an empty placeholder and loading a profile. The
 * loaded profile fills the header and decides whether a chart must be calculated. The chart result
 * either reveals the actions list or shows an error. Buttons go to profile editing or selection,
 * delete the profile, close the activity or start a network calculation, and the host activity
 * must be a PageNatale because several steps cast to it.
 */
package com.talbeto.astrobot.natale;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talbeto.astrobot.CulturaManager;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;
import com.talbeto.astrobot.databinding.NataleHomeFragmentBinding;
import com.talbeto.astrobot.model.astroAPI.APINataleResponse;
import com.talbeto.astrobot.model.room.EntityNataleProfiles;
import com.talbeto.astrobot.natale.adapters.NataleActionsAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NataleHomeFragment extends Fragment {

    private NataleMainViewModel mViewModel;
    private NataleHomeFragmentBinding binding;
    /**
     * Raw resource ids for the avatar images, filled in onViewCreated; a profile's picture number
     * is used directly as the index into this array.
     */
    private int[] profilesPictures;

    public NataleHomeFragment() {
        // Sized to match the loop in onViewCreated, which fills indexes 0 to 80; a profile picture
        // number outside that range would throw ArrayIndexOutOfBoundsException when the avatar is
        // loaded.
        profilesPictures = new int[81];
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every options item, not only the home/up arrow, leads back to profile selection, and
        // true marks the event as consumed.
        return goBack();
    }

    /**
     * Clears the view model's current profile before navigating, so the selection screen and a
     * later return to home do not reuse the old profile; used by the menu, the system back button
     * and the profile exit button.
     */
    private boolean goBack() {
        mViewModel.cleanCurrentProfile();
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_nataleHomeFragment_to_nataleSelectProfileFragment);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = NataleHomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Imposta la action bar
        String theTitle = getActivity().getString(R.string.pn_piano_natale_eti);
        // The bar is restyled here on each view creation because the activity's action bar is
        // shared with other fragments.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        // The title goes through Html.fromHtml so the font markup is applied as styling rather
        // than shown as literal text.
        actionBar.setTitle(Html.fromHtml("<font color=\"2131034117\">" + theTitle + "</font>"));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(null);

        // Registered with the view lifecycle owner, so the override of system back is removed when
        // this fragment's view is destroyed and does not stack up across recreations.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        };
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), callback);

        // Scoped to the activity, so the current profile id, token and chart survive navigation
        // between the fragments of this activity.
        mViewModel = new ViewModelProvider(requireActivity()).get(NataleMainViewModel.class);
        // Needed for onOptionsItemSelected to receive the action bar home/up clicks.
        setHasOptionsMenu(true);

        // Resolves resources named profilo_0 to profilo_80 by name at run time; getIdentifier
        // returns 0 for a name that has no matching raw resource.
        for (int inix=0; inix<81; inix++) {
            final int resourceId = getResources().getIdentifier("profilo_" + inix, "raw",
                    getContext().getPackageName());
            profilesPictures[inix] = resourceId;
        }

        // Imposta observer su HOME
        Observer<Integer> obsSetHome = new Observer<Integer>() {
            @Override
            public void onChanged(@NonNull Integer numProfiles) {
                // With no stored profiles the header shows label prefixes followed by a dash, the
                // warning panel is shown, and the calculate button is hidden so nothing can be
                // calculated.
                if (numProfiles == 0) {
                    Log.i("com.talbeto.astrobot.api", "Nessun profilo definito");
                    binding.constHomeActions.setVisibility(View.GONE);
                    binding.scrollHomeCalculate.setVisibility(View.VISIBLE);
                    binding.constHomeWarningincomplete.setVisibility(View.VISIBLE);
                    binding.buttonHomeCalculate.setVisibility(View.GONE);
                    binding.buttonIncludeprofileEdit.setText(R.string.pn_buttonComplete);
                    binding.textViewIncludeprofileName.setText(getString(R.string.pn_profileName)
                            .toUpperCase(Locale.ROOT).concat("-"));
                    binding.textViewIncludeprofileBirthdatetime.setText(getString(R.string.pn_birthDate)
                            .toUpperCase(Locale.ROOT).concat("-"));
                    binding.textViewIncludeprofilePlace.setText(getString(R.string.pn_birthPlace)
                            .toUpperCase(Locale.ROOT).concat("-"));
                    String calculateString = getString(R.string.pn_profile_calculate);
                    String calculateString1 = getString(R.string.pn_profile_calculate);
                    String calculateString2 = getString(R.string.pn_profile_calculate);
                    String calculateString3 = getString(R.string.pn_profile_calculate);
                    binding.textViewIncludeprofileLine1.setText(getString(R.string.pn_profile_line1)
                            .toUpperCase(Locale.ROOT).concat(" ").concat(calculateString));
                    binding.textViewIncludeprofileLine2.setText(getString(R.string.pn_profile_line2_1)
                            .toUpperCase(Locale.ROOT).concat(" ")
                            .concat(calculateString2).concat(", ")
                            .concat(getString(R.string.pn_profile_line2_2)
                                    .toUpperCase(Locale.ROOT).concat(" ")
                                    .concat(calculateString3)));
                    binding.textViewIncludeprofileLine3.setText(getString(R.string.pn_profile_line3)
                            .toUpperCase(Locale.ROOT).concat(" ").concat(calculateString1));

                } else {
                    // Ho il profilo, setto l'observer per recuperare il selezionato
                    Log.i("com.talbeto.astrobot.api", "Profili definiti");
                    // -1 means no profile is selected yet, so the smallest stored profile id is
                    // looked up and loaded instead; otherwise the already selected id is reloaded,
                    // which re-triggers the profile observer below.
                    if (mViewModel.getCurrentProfileId() == -1) {
                        Log.i("com.talbeto.astrobot.api", "Nessun profilo definito neanche in VM");
                        Observer<Integer> obsGetMinProfile = new Observer<Integer>() {
                            @Override
                            public void onChanged(@NonNull Integer profileId) {
                                Log.i("com.talbeto.astrobot.api", "ProfileId minimo " + profileId);
                                // inquiryProfile is expected to publish the loaded entity through
                                // getCurrentProfile, which the observer registered below handles.
                                if (profileId != null) mViewModel.inquiryProfile(profileId);
                            }
                        };
                        mViewModel.getMinProfileId().observe(getViewLifecycleOwner(), obsGetMinProfile);
                    } else {
                        Log.i("com.talbeto.astrobot.api", "Profilo definito in VM " + mViewModel.getCurrentProfileId());
                        mViewModel.inquiryProfile(mViewModel.getCurrentProfileId());
                    }

                }
            }
        };
        mViewModel.getNumProfiles().observe(getViewLifecycleOwner(), obsSetHome);

        // Observer se ho profilo selezionato
        Observer<EntityNataleProfiles> obsSetProfile = new Observer<EntityNataleProfiles>() {
            @Override
            public void onChanged(@NonNull EntityNataleProfiles entity) {
                Log.i("com.talbeto.astrobot.api", "Ritornato un profilo " + entity.getName());
                // A token is requested only when none is held yet, so a later calculation has one
                // available.
                if (mViewModel.getToken().getValue() == null || mViewModel.getToken().getValue().isEmpty())
                    mViewModel.initToken();
                binding.buttonIncludeprofileEdit.setText(R.string.pn_buttonEdit);
                final String cultura = CulturaManager.getCurrentLanguageCode(requireActivity());
                // A chart is recalculated if it is not valid or was stored in another language
                // than the current one; for example a chart stored with culture "it" viewed with
                // current code "en" shows the calculate button again.
                if (!entity.isValid() || !entity.getCultura().equalsIgnoreCase(cultura)) {
                    // Non ho ancora il dato del tema, o non e' valido
                    binding.constHomeActions.setVisibility(View.GONE);
                    binding.scrollHomeCalculate.setVisibility(View.VISIBLE);
                    binding.constHomeWarningincomplete.setVisibility(View.GONE);
                    binding.buttonHomeCalculate.setVisibility(View.VISIBLE);
                    binding.buttonHomeCalculate.setEnabled(true);
                } else {
                    // Ho il dato, lo faccio vedere
                    binding.constHomeActions.setVisibility(View.GONE);
                    binding.scrollHomeCalculate.setVisibility(View.GONE);
                    // Reuses the chart already stored with the profile instead of calling the
                    // network.
                    mViewModel.inquiryCurrentFromLocalNatale();
                }
                binding.textViewIncludeprofileName.setText(getString(R.string.pn_profileName)
                        .toUpperCase(Locale.ROOT).concat(entity.getName()));
                binding.textViewIncludeprofileBirthdatetime.setText(getString(R.string.pn_birthDate)
                        .toUpperCase(Locale.ROOT).concat(entity.getBirthdate())
                        .concat(" at ").concat(entity.getBirthtime()));
                binding.textViewIncludeprofilePlace.setText(getString(R.string.pn_birthPlace)
                        .toUpperCase(Locale.ROOT).concat(entity.getPlacename()));
                // Estraggo natale
                Gson gson = new Gson();
                // Gson returns null when the stored JSON string is null, which leaves the four
                // label values at the placeholder calculate text.
                APINataleResponse tema = gson.fromJson(entity.getNatale(),
                        APINataleResponse.class);
                // All four start as the placeholder and are replaced only when a parsed chart
                // exists and the profile is valid.
                String calculateString = getString(R.string.pn_profile_calculate);
                String calculateString1 = getString(R.string.pn_profile_calculate);
                String calculateString2 = getString(R.string.pn_profile_calculate);
                String calculateString3 = getString(R.string.pn_profile_calculate);
                if (tema != null) {
                    if (entity.isValid()) {
                        // The first two planet entries and the first and tenth house cusp entries
                        // are turned into translated sign names by the activity; where decodeSign
                        // returns null, the raw sign name from the chart is shown instead.
                        PageNatale.SignInfoPlanet si1 = ((PageNatale) requireActivity()).decodeSign(-1, tema.planets.get(0).signName);
                        calculateString = si1 != null ? si1.translatedName : tema.planets.get(0).signName;
                        PageNatale.SignInfoPlanet si2 = ((PageNatale) requireActivity()).decodeSign(-1, tema.planets.get(1).signName);
                        calculateString1 = si2 != null ? si2.translatedName : tema.planets.get(1).signName;
                        si1 = ((PageNatale) requireActivity()).decodeSign(-1, tema.housecusps.get(0).signName);
                        calculateString2 = si1 != null ? si1.translatedName : tema.housecusps.get(0).signName;
                        si2 = ((PageNatale) requireActivity()).decodeSign(-1, tema.housecusps.get(9).signName);
                        calculateString3 = si2 != null ? si2.translatedName : tema.housecusps.get(9).signName;
                    }
                }
                binding.textViewIncludeprofileLine1.setText(getString(R.string.pn_profile_line1)
                        .toUpperCase(Locale.ROOT).concat(" ").concat(calculateString));
                binding.textViewIncludeprofileLine2.setText(getString(R.string.pn_profile_line2_1)
                        .toUpperCase(Locale.ROOT).concat(" ").concat(calculateString2));
                binding.textViewIncludeprofileLine3.setText(getString(R.string.pn_profile_line2_2)
                        .toUpperCase(Locale.ROOT).concat(" ").concat(calculateString3));
                binding.textViewIncludeprofileLine4.setText(getString(R.string.pn_profile_line3)
                        .toUpperCase(Locale.ROOT).concat(" ").concat(calculateString1));
                Bitmap bitmap = null;
                // try-with-resources closes the raw stream even when decoding fails.
                try (InputStream is = getResources()
                        .openRawResource(profilesPictures[entity.getPicture()])) {
                    bitmap = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    // On a read error the bitmap stays null, so setImageBitmap below clears the
                    // avatar instead of keeping a previous image.
                    Log.e("com.talbeto.astrobot.api", "Errore lettura immagine profilo", e);
                }
                binding.imageViewIncludeprofileAvatar.setImageBitmap(bitmap);

            }
        };
        mViewModel.getCurrentProfile().observe(getViewLifecycleOwner(), obsSetProfile);

        binding.buttonIncludeprofileEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NavController navController = NavHostFragment.findNavController(NataleHomeFragment.this);
                Bundle bundle = new Bundle();
                // An existing profile with a positive id opens the profile screen in EDIT mode;
                // otherwise it opens in COMPLETE mode so the profile can be filled in, and "from"
                // tells that screen it was opened from home.
                if (mViewModel.getCurrentProfile().getValue() != null &&
                        mViewModel.getCurrentProfile().getValue().getId()>0)
                    bundle.putString("type", "EDIT");
                else
                    bundle.putString("type", "COMPLETE");
                bundle.putString("from", "HOME");
                navController.navigate(R.id.action_nataleHomeFragment_to_nataleProfileFragment, bundle);

            }
        });

        binding.buttonIncludeprofileDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(requireActivity())
                        .setMessage(getString(R.string.pn_profilo_edit_cancella_msg))
                        .setTitle(getString(R.string.pn_alert_warning))
                        .setPositiveButton(getString(R.string.pn_profilo_edit_cancella_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Navigation to profile selection happens even when no current
                                // profile exists and nothing is deleted.
                                EntityNataleProfiles current = mViewModel.getCurrentProfile().getValue();
                                if (current != null)
                                    mViewModel.deleteProfile(current.getId());
                                NavHostFragment.findNavController(NataleHomeFragment.this)
                                        .navigate(R.id.action_nataleHomeFragment_to_nataleSelectProfileFragment);
                            }
                        })
                        .setNegativeButton(getString(R.string.pn_profilo_edit_cancella_no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create()
                        .show();

            }
        });

        binding.buttonIncludeprofileExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the home exit button below, this returns to profile selection and keeps
                // the activity open.
                goBack();
            }
        });

        binding.buttonHomeExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closes the whole host activity rather than navigating inside it.
                requireActivity().finish();
            }
        });

        // Read once when the view is created and reused by every calculate click, while the
        // profile observer reads the language again on each emission.
        final String id_cultura = CulturaManager.getCurrentLanguageCode(requireActivity());
        binding.buttonHomeCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a connection only an error dialog is shown; with a connection but no
                // loaded profile the click does nothing visible.
                if (((PageNatale) requireActivity()).hasInternetConnection()) {

                    if (mViewModel.getCurrentProfile().getValue() != null) {
                        Log.i("com.talbeto.astrobot.api", "Ready inquiry natale");

                        // Swaps the calculate panel for the progress views; the getNatale observer
                        // swaps them back whether the result is a chart or null.
                        binding.scrollHomeCalculate.setVisibility(View.GONE);
                        binding.textViewCalculating.setVisibility(View.VISIBLE);
                        binding.progressBarCalculating.setVisibility(View.VISIBLE);
                        // The calculating text view itself is handed to the view model along with
                        // the profile fields, the language code and the premium flag from app
                        // settings.
                        mViewModel.inquiryNatale(mViewModel.getCurrentProfile().getValue().getId(),
                                mViewModel.getCurrentProfile().getValue().getName(), mViewModel.getCurrentProfile().getValue().getBirthdate(),
                                mViewModel.getCurrentProfile().getValue().getBirthtime(), mViewModel.getCurrentProfile().getValue().getPlaceid(),
                                id_cultura, binding.textViewCalculating,
                                appSettings.isPremiumSubscription(getContext()));
                    }

                } else {

                    new AlertDialog.Builder(requireActivity())
                            .setMessage(getString(R.string.Config_account_registrazione_msg_errore_connessione))
                            .setTitle(getString(R.string.Status_Error))
                            .setPositiveButton(getString(R.string.pn_alert_ok), (dialog, which) -> {
                            })
                            .create()
                            .show();

                }
            }
        });

        // Imposta recycler view action
        RecyclerView recyHomeActions = binding.recyHomeActions;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyHomeActions.setLayoutManager(mLayoutManager);
        final NataleActionsAdapter mRecyAd = new NataleActionsAdapter(requireActivity(), this);
        recyHomeActions.setAdapter(mRecyAd);

        // Seven fixed entries with ids 0 to 6; the last one uses the 99 strings and the back icon.
        // The list is built once here but given to the adapter only after a chart arrives.
        List<NataleActionsAdapter.ActionItems> actionItems = new ArrayList<>();
        actionItems.add(new NataleActionsAdapter.ActionItems(0, getString(R.string.pn_title_0), getString(R.string.pn_titledesc_0), R.drawable.pn_astrological_wheel));
        actionItems.add(new NataleActionsAdapter.ActionItems(1, getString(R.string.pn_title_1), getString(R.string.pn_titledesc_1), R.drawable.pn_pianeta_chiron));
        actionItems.add(new NataleActionsAdapter.ActionItems(2, getString(R.string.pn__title_2), getString(R.string.pn_titledesc_2), R.drawable.pn_elementi));
        actionItems.add(new NataleActionsAdapter.ActionItems(3, getString(R.string.pn_title_3), getString(R.string.pn_titledesc_3), R.drawable.m_oroscopo_large));
        actionItems.add(new NataleActionsAdapter.ActionItems(4, getString(R.string.pn_title_4), getString(R.string.pn_titledesc_4), R.drawable.pn_house));
        actionItems.add(new NataleActionsAdapter.ActionItems(5, getString(R.string.pn_title_5), getString(R.string.pn_titledesc_5), R.drawable.pn_pianeta_neptune));
        actionItems.add(new NataleActionsAdapter.ActionItems(6, getString(R.string.pn_title_99), getString(R.string.pn_titledesc_99), R.drawable.back_button));

        // Dopo il calcolo lo visualizzo
        Observer<APINataleResponse> obsAfterCalc = new Observer<APINataleResponse>() {
            @Override
            public void onChanged(APINataleResponse tema) {

                Log.i("com.talbeto.astrobot.api", "Got natale in home");
                if (tema != null) {

                    // Riporto tutto a posto e visualizzo recycler view
                    binding.constHomeActions.setVisibility(View.VISIBLE);
                    binding.textViewCalculating.setVisibility(View.GONE);
                    binding.progressBarCalculating.setVisibility(View.GONE);
                    // Gives the same list instance to the adapter each time a chart arrives.
                    mRecyAd.setData(actionItems);

                } else {

                    // Tema nullo
                    binding.scrollHomeCalculate.setVisibility(View.VISIBLE);
                    binding.textViewCalculating.setVisibility(View.GONE);
                    binding.progressBarCalculating.setVisibility(View.GONE);
                    new AlertDialog.Builder(requireActivity())
                            .setMessage(getString(R.string.pn_alert_message40))
                            .setTitle(getString(R.string.pn_alert_error))
                            .setPositiveButton(getString(R.string.pn_alert_ok), (dialog, which) -> {
                            })
                            .create()
                            .show();

                }

            }
        };
        mViewModel.getNatale().observe(getViewLifecycleOwner(), obsAfterCalc);

    }

}
