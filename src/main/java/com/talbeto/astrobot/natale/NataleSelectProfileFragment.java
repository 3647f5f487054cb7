/*
 * Lists the saved natal-chart profiles from the activity-scoped NataleMainViewModel and lets the
 * user pick one or start a new one. Picking a card stores its id in the shared ViewModel before
 * navigating to the home fragment, so that fragment reads the same selection. Adding a profile
 * first checks connectivity through the hosting PageNatale activity. It then usually shows an
 * interstitial ad and opens the profile editor only once the ad closes or fails to show. The
 * translation settings read in onViewCreated are kept in fields because the help button's click
 * handler reuses them later.
 */
package com.talbeto.astrobot.natale;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbeto.astrobot.AMob;
import com.talbeto.astrobot.CulturaManager;
import com.talbeto.astrobot.GRem;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;
import com.talbeto.astrobot.databinding.NataleSelectprofileFragmentBinding;
import com.talbeto.astrobot.model.room.EntityNataleProfiles;
import com.talbeto.astrobot.natale.adapters.NataleProfileAdapter;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class NataleSelectProfileFragment extends Fragment {

    private NataleSelectprofileFragmentBinding binding;
    private NataleMainViewModel mViewModel;
    /**
     * Language code of the current locale, also used as the key into translateOnGoogleLocale.
     */
    private String id_cultura;
    /**
     * Translation mode per language code from remote config; a missing entry for the current
     * language leaves translateOnGoogle null.
     */
    private Map<String, String> translateOnGoogleLocale;
    /**
     * Mode for the current language, compared case-insensitively against Cloud and Kit.
     */
    private String translateOnGoogle;
    private Boolean translateOnlySubscribers;
    private boolean isSubscription;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, leaves the screen, and returning true marks
        // the selection as handled.
        goBack();
        return true;
    }

    private void goBack(){
        // Finishes the hosting activity instead of popping the navigation stack, so leaving this
        // screen closes the activity and every fragment it hosts.
        getActivity().finish();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = NataleSelectprofileFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity so the profile id set here is visible to the home fragment this
        // screen navigates to.
        mViewModel = new ViewModelProvider(requireActivity()).get(NataleMainViewModel.class);

        setHasOptionsMenu(true);
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        };
        // Registered with the view lifecycle owner so the callback is removed when the view is
        // destroyed and is not added twice when the view is re-created.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);


        translateOnGoogleLocale = GRem.getInstance().getTranslateOnGoogleLocale();
        translateOnlySubscribers = GRem.getInstance().getTranslateOnlySubscribers();
        id_cultura = CulturaManager.getCurrentLanguageCode(requireContext());//Localizzazione key string file
        translateOnGoogle = translateOnGoogleLocale.get(id_cultura);
        isSubscription = appSettings.isPremiumSubscription(requireContext());

        // The English-only notice is hidden for English, for a language with no translation mode,
        // or when the mode is Cloud or Kit and the user may use it (a subscriber, or translation
        // not limited to subscribers). For example, Italian with mode Kit, a non-subscriber and
        // translation limited to subscribers matches none of these cases, so the label shows.
        if ((id_cultura.equalsIgnoreCase("en")) ||
                ((translateOnGoogle == null) ||
                    ((isSubscription || !translateOnlySubscribers) && (translateOnGoogle.equalsIgnoreCase("Cloud") || translateOnGoogle.equalsIgnoreCase("Kit"))) )
        ){
            binding.lblEnglish.setVisibility(View.GONE);
        }
        else {
            binding.lblEnglish.setVisibility(View.VISIBLE);
        }


        RecyclerView recySelProf = binding.recySelprof;
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setSmoothScrollbarEnabled(true);
        recySelProf.setLayoutManager(manager);


        NataleProfileAdapter mRecyProfilesAd = new NataleProfileAdapter(requireActivity(), new NataleProfileAdapter.OnCardClickListener() {
            @Override
            public void onCard_cardclick(int id) {

                // The id goes into the shared ViewModel before navigating, because the home
                // fragment loads the profile from there rather than from navigation arguments.
                mViewModel.setCurrentProfileId(id);
                NavHostFragment.findNavController(NataleSelectProfileFragment.this).navigate(R.id.action_nataleSelectProfileFragment_to_nataleHomeFragment);

            }
        });

        recySelProf.setAdapter(mRecyProfilesAd);

        Observer profilesListener = new Observer<List<EntityNataleProfiles>>() {
            @Override
            public void onChanged(List<EntityNataleProfiles> entityNataleProfilesList) {
                mRecyProfilesAd.setData(entityNataleProfilesList);
                // An empty list shows a different message resource from a non-empty one; the
                // adapter receives the list in both cases.
                if(entityNataleProfilesList.size() == 0){
                    binding.textViewSelprofMessage.setText(getString(R.string.pn_profili_descr_void));
                }
                else {
                    binding.textViewSelprofMessage.setText(getString(R.string.pn_profili_descr));
                }

            }
        };

        mViewModel.getProfiles().observe(getViewLifecycleOwner(), profilesListener);


        binding.imageViewSelprofAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Without a connection the ad step and the editor are both skipped, and only an
                // error dialog appears.
                if(((PageNatale)requireActivity()).hasInternetConnection()){
                    gestisciAdsNatale();
                }
                else{
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());

                    alertDialog.setMessage(getString(R.string.Config_account_registrazione_msg_errore_connessione))
                            .setTitle(getString(R.string.Status_Error))
                            .setPositiveButton(getString(R.string.pn_alert_ok), new DialogInterface.OnClickListener() {
                                // The OK button only dismisses the dialog.
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
            }
        });

        binding.imageViewSelprofHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Starts with help text plus the English warning; English drops the warning, and a
                // subscriber, or Cloud or Kit translation open to everyone, swaps it for the API
                // note. Unlike the label check, a subscriber gets the API note even when no mode
                // is set for the language.
                String msg = getString(R.string.pn_profili_msg_hlp).concat("\n").concat(getString(R.string.pn_warning_english));
                if( id_cultura.equalsIgnoreCase("en") ){
                    msg = getString(R.string.pn_profili_msg_hlp);
                }
                else if(isSubscription || (!translateOnlySubscribers && translateOnGoogle != null && (translateOnGoogle.equalsIgnoreCase("Cloud") || translateOnGoogle.equalsIgnoreCase("Kit")) ) ){//non devo avvertire se sono premium o se non è previsto l'uso delle API per le traduzioni
                    msg = getString(R.string.pn_profili_msg_hlp).concat("\n").concat(getString(R.string.pn_apinote));
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());

                alertDialog.setMessage(msg)
                        .setTitle(getString(R.string.pn_piano_natale_eti))
                        .setPositiveButton(getString(R.string.pn_alert_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        });




    }



    public void gestisciAdsNatale(){

        // nextInt(100)+1 ranges from 1 to 100, and only 100 fails the test, so the interstitial is
        // attempted on 99 of every 100 taps.
        boolean diffuseInterstiziale = (new Random().nextInt(100)+1 < 100);
        if(diffuseInterstiziale){
            ((MyApplication)requireActivity().getApplication()).interstitialGoogleAd_Show(requireActivity(), new AMob.AdMobInterstitialListener() {
                @Override
                public void closedInterstitial() {
                    goToNewProfile();
                }

                @Override
                public void failedToShow() {
                    goToNewProfile();
                }
            });
        }
        else{
            goToNewProfile();
        }

    }

    private void goToNewProfile(){
        NavController navController = NavHostFragment.findNavController(this);
        Bundle b = new Bundle();
        // The editor receives type NEW and from SELECTPROFILE, marking it as a blank profile
        // opened from this list.
        b.putString("type","NEW");
        b.putString("from","SELECTPROFILE");
        navController.navigate(R.id.action_nataleSelectProfileFragment_to_nataleProfileFragment, b );
    }
}
