/*
 * Lets the user earn XP. A rewarded video credits REWARD_VIDEO only when the ad reports the
 * reward. Each of the four social links credits the same amount the first time its FreeXP_ flag is
 * unset, then opens its URL on every tap. Every credit goes through accreditaXP, which adds to the
 * stored puntiXP and refreshes the label.
 */
package com.talbeto.astrobot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.talbeto.astrobot.databinding.ActivityPageFreeXpBinding;
import com.talbeto.astrobot.model.droid.Parametri;
import com.talbeto.astrobot.msg.OkDialog;

/**
 * Free XP: a rewarded video, and a follow of each social page, each rewarded once (FreeXP_* keys).
 */
public class PageFreeXP extends CulturaAppCompatActivity {

    private ActivityPageFreeXpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPageFreeXpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The balance is shown at once, before any button can change it.
        mostraXP();

        // One listener serves both the button and its image, so tapping either does the same
        // thing.
        View.OnClickListener video = v -> guardaVideo();
        binding.bttnVideoReward.setOnClickListener(video);
        binding.imgVideoReward.setOnClickListener(video);
        collegaSocial(binding.bttnFacebook, binding.imgFacebook, "FreeXP_FaceBook", Parametri.url_facebook());
        collegaSocial(binding.bttnTwitter, binding.imgTwitter, "FreeXP_Twitter", Parametri.url_twitter());
        collegaSocial(binding.bttnInstagram, binding.imgInstagram, "FreeXP_Instagram", Parametri.url_instagram());
        collegaSocial(binding.bttnYouTube, binding.imgYouTube, "FreeXP_YouTube", Parametri.url_youtube());
        binding.BttnXPAiuto.setOnClickListener(v -> OkDialog.getMessaggioPulsanteOK(this,
                getString(R.string.BottomBar_VoceEsperienza), getString(R.string.strumento_aiuto_videoxp_titolo)).show());
    }

    private void mostraXP() {
        binding.lblXPValore.setText(String.valueOf(appSettings.getset_integer(this, "puntiXP", 0, false, 0)));
    }

    private void accreditaXP(int xp) {
        int puntiXP = appSettings.getset_integer(this, "puntiXP", 0, false, 0);
        // This is a read-add-write on the stored total; for example, 120 stored plus a 50 reward
        // stores 170.
        appSettings.getset_integer(this, "puntiXP", 0, true, puntiXP + xp);
        mostraXP();
    }

    private void guardaVideo() {
        MyApplication app = (MyApplication) getApplication();
        // Without a preloaded ad the user gets a message and no attempt is made to show one.
        if (!app.rewardedGoogleAd_IsPreloaded()) {
            OkDialog.getMessaggioPulsanteOK(this, getString(R.string.strumento_aiuto_videoxp_titolo),
                    getString(R.string.messaggio_video_nondisponibile)).show();
            return;
        }
        app.rewardedGoogleAd_Show(this, new AMob.AdMobRewardedListener() {
            @Override
            public void earnedReward() {
                // XP is credited only from earnedReward, so an ad closed before the reward credits
                // nothing.
                accreditaXP(Parametri.REWARD_VIDEO());
                OkDialog.getMessaggioPulsanteOK(PageFreeXP.this, getString(R.string.BottomBar_VoceEsperienza),
                        getString(R.string.strumento_aiuto_video_successo)).show();
            }

            @Override
            public void failedToShow() {
                OkDialog.getMessaggioPulsanteOK(PageFreeXP.this, getString(R.string.strumento_aiuto_videoxp_titolo),
                        getString(R.string.messaggio_video_nondisponibile)).show();
            }
        });
    }

    private void collegaSocial(View bottone, View immagine, String chiave, String url) {
        View.OnClickListener apri = v -> {
            // The flag is set before crediting, so later taps on the same link only open the page.
            // Each link has its own key, so each is rewarded once.
            if (!appSettings.getset_boolean(this, chiave, false, false, false)) {
                appSettings.getset_boolean(this, chiave, false, true, true);
                accreditaXP(Parametri.REWARD_VIDEO());
            }
            // The link opens on every tap, rewarded or not.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        };
        bottone.setOnClickListener(apri);
        immagine.setOnClickListener(apri);
    }
}
