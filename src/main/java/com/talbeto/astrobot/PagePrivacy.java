/*
 * Collects consent. The analytics choice is a yes/no spinner, and the ads choice is a button that
 * flips 0 and 1. Both buttons save through accetta, which stores the current privacy version, a
 * consent-collected flag and both choices. It then starts or stops AppsFlyer and Firebase from the
 * analytics choice, starts AdMob only when ads are allowed, and replaces this page with the home.
 */
package com.talbeto.astrobot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.talbeto.astrobot.databinding.ActivityPagePrivacyBinding;
import com.talbeto.astrobot.model.droid.Parametri;

/**
 * The consent page of a first run or of a new privacy version: analytics (0 allowed, 1 refused)
 * and personalised ads (0 allowed, 1 refused), then the home screen.
 */
public class PagePrivacy extends CulturaAppCompatActivity {

    private ActivityPagePrivacyBinding binding;
    /**
     * Starts from the stored value and only changes through the toggle.
     */
    private int consensoAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPagePrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.comboTrattDatiAnalisi.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{getString(R.string.config_account_pulsante_si), getString(R.string.config_account_pulsante_no)}));
        // The stored value is used as the spinner position, since the adapter lists yes at 0 and
        // no at 1.
        binding.comboTrattDatiAnalisi.setSelection(appSettings.getset_integer(this, "privacyConsensoDati", 0, false, 0));
        consensoAds = appSettings.getset_integer(this, "privacyConsensoAds", 0, false, 0);
        mostraConsensoAds();
        binding.stackCondizioni.setVisibility(View.GONE);

        binding.bttnVisualizzaCondizioni.setOnClickListener(v -> binding.stackCondizioni.setVisibility(
                binding.stackCondizioni.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.bttnTrattDatiAds.setOnClickListener(v -> {
            // 1 - x flips 0 and 1 into each other.
            consensoAds = 1 - consensoAds;
            mostraConsensoAds();
        });
        binding.bttnTrattDatiSalva.setOnClickListener(v -> accetta());
        binding.bttnAccettazione.setOnClickListener(v -> accetta());
    }

    private void mostraConsensoAds() {
        binding.lblDescTrattDatiAds.setText(getString(consensoAds == 0 ? R.string.config_account_pulsante_si : R.string.config_account_pulsante_no));
    }

    private void accetta() {
        int consensoDati = binding.comboTrattDatiAnalisi.getSelectedItemPosition();
        // Storing the current privacy version lets a later version show this page again.
        appSettings.getset_integer(this, "VersionePrivacy", 0, true, Parametri.versione_privacy());
        appSettings.getset_integer(this, "privacyConsensoRaccolto", 0, true, 1);
        appSettings.getset_integer(this, "privacyConsensoDati", 0, true, consensoDati);
        appSettings.getset_integer(this, "privacyConsensoAds", 0, true, consensoAds);

        MyApplication app = (MyApplication) getApplication();
        // The spinner position is passed as it stands, so 0 allows analytics and 1 refuses.
        app.startandstopAppsFlyer(consensoDati);
        app.startandstopFirebase(consensoDati);
        // Ads are initialised here only when allowed.
        if (consensoAds == 0) app.AdmobDelayed();

        startActivity(new Intent(this, MainActivity.class));
        // The page is finished so Back from the home does not return to it.
        finish();
    }
}
