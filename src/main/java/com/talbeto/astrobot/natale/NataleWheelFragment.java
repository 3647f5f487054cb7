/*
 * Shows the natal wheel for the profile currently selected in the activity-scoped
 * NataleMainViewModel. When the chart response arrives, the fragment fills the Ascendant and
 * Midheaven panels from the first and tenth house cusps. It translates their signs through the
 * hosting PageNatale activity and draws the SVG wheel stored with the profile. The action bar is
 * restyled with the profile's name and icon, and a native ad fills the template view. The menu,
 * the back button and the exit button all return to the home fragment through the same navigation
 * action.
 */
package com.talbeto.astrobot.natale;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.ads.nativetemplates.TemplateView;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.databinding.NataleWheelFragmentBinding;
import com.talbeto.astrobot.model.astroAPI.APINataleResponse;
import com.talbeto.astrobot.model.room.EntityNataleProfiles;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NataleWheelFragment extends Fragment {

    private NataleWheelFragmentBinding binding;
    private NataleMainViewModel mViewModel;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        goBack();
        return true;
    }

    private void goBack(){
        // Uses an explicit navigation action to the home fragment instead of popBackStack.
        NavHostFragment.findNavController(NataleWheelFragment.this).navigate(R.id.action_nataleWheelFragment_to_nataleHomeFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = NataleWheelFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shared with the activity, so the current profile chosen on the selection screen must
        // already be set; the title and icon code below read its value directly.
        mViewModel = new ViewModelProvider(requireActivity()).get(NataleMainViewModel.class);

        setHasOptionsMenu(true);
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);


        // Runs on each new chart response while the view is alive; house cusp list index 0 is the
        // first house and index 9 is the tenth.
        Observer nataleListener = new Observer<APINataleResponse>() {
            @Override
            public void onChanged(APINataleResponse apiNataleResponse) {
                Log.i("com.talbeto.astrobot.api", "Got natale in wheel");

                //Ascendant  ->  1°
                binding.textViewWheelAscendantSign.setText(apiNataleResponse.housecusps.get(0).signName);
                // Builds degrees, minutes and seconds text; for example 15, 32 and 7 give 15° 32'
                // 7''.
                binding.textViewWheelAscendantDegrees.setText(   String.valueOf(apiNataleResponse.housecusps.get(0).degrees).concat("° ").concat((String.valueOf(apiNataleResponse.housecusps.get(0).minutes)).concat("' ")).concat((String.valueOf(apiNataleResponse.housecusps.get(0).seconds))).concat("''") );
                // A null result leaves the raw sign name from the API in place and skips the
                // description and icon.
                PageNatale.SignInfoPlanet singInfo = ((PageNatale)requireActivity()).decodeSign(apiNataleResponse.housecusps.get(0).signId,null);
                if(singInfo != null){
                    binding.textViewWheelAscendantDescription.setText(getString(singInfo.stringId));
                    binding.imageViewWheelAscendantIco.setImageDrawable(getResources().getDrawable(singInfo.drawId));
                    binding.textViewWheelAscendantSign.setText(singInfo.translatedName);
                }


                //Mid  ->  10°
                binding.textViewWheelMidSign.setText(apiNataleResponse.housecusps.get(9).signName);
                binding.textViewWheelMidDegrees.setText(   String.valueOf(apiNataleResponse.housecusps.get(9).degrees).concat("° ").concat((String.valueOf(apiNataleResponse.housecusps.get(9).minutes)).concat("' ")).concat((String.valueOf(apiNataleResponse.housecusps.get(9).seconds))).concat("''") );
                singInfo = ((PageNatale)requireActivity()).decodeSign(apiNataleResponse.housecusps.get(9).signId,null);
                if(singInfo != null){
                    // The Midheaven panel uses the sign's secondary description, while the
                    // Ascendant panel uses its main one.
                    binding.textViewWheelMidDescription.setText(getString(singInfo.secondarystringId));
                    binding.imageViewWheelMidIco.setImageDrawable(getResources().getDrawable(singInfo.drawId));
                    binding.textViewWheelMidSign.setText(singInfo.translatedName);
                }

                byte[] wheelSVG;
                // The wheel image comes from the SVG bytes stored on the current profile, not from
                // the chart response; when no bytes are stored, the image is left unchanged.
                wheelSVG = ((EntityNataleProfiles)mViewModel.getCurrentProfile().getValue()).getWheelsvg();
                if(wheelSVG != null) {
                    InputStream stream= new ByteArrayInputStream( wheelSVG );
                    SharpUtils.fromstreamSvg(getActivity(), stream, binding.imageViewWheelWheel);
                }


            }
        };

        mViewModel.getNatale().observe(getViewLifecycleOwner(), nataleListener);



        binding.buttonDetailExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        AppCompatActivity activity = (AppCompatActivity)requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.VerdeChiaro));
        actionBar.setBackgroundDrawable(colorDrawable);
        colorDrawable = new ColorDrawable(getResources().getColor(R.color.VerdeScuro));
        actionBar.setStackedBackgroundDrawable(colorDrawable);


        // The profile name is wrapped in a font tag, so the title is set from parsed HTML rather
        // than plain text.
        actionBar.setTitle(Html.fromHtml("<font color=\"2131034117\">" + mViewModel.getCurrentProfile().getValue().getName() + "</font>"));
        actionBar.setDisplayShowHomeEnabled(true);
        // Looks up a raw resource by name from the profile's picture number; for example, picture
        // 3 gives profilo_3 in the app package.
        int iconId = this.requireActivity().getResources().getIdentifier("profilo_".concat(String.valueOf(mViewModel.getCurrentProfile().getValue().getPicture())), "raw", this.requireActivity() .getPackageName());
        // Try-with-resources closes the raw stream once the drawable is decoded, and only an
        // IOException is caught and logged.
        try (InputStream iconStream = getResources().openRawResource(iconId)) {
            actionBar.setIcon(Drawable.createFromStream(iconStream, "image_name"));
        } catch (IOException e) {
            Log.w("com.talbeto.astrobot.api", "Could not close profile icon stream", e);
        }


        //ADS
        TemplateView nativeTemplate1 = binding.nativeTemplate1;
        ((MyApplication)getActivity().getApplication()).nativeGoogleAd_Show(nativeTemplate1);

    }

}
