/*
 * The home screen. onCreate records the device's local day, resetting the daily premium-offer
 * counter when the day changes, and wires each button to its page. onResume ends an expired XP
 * premium, refreshes the XP, premium and mode labels, and shows the remote cross-promotion. The
 * natal-chart button has two paths. Users without premium go through showNataleDialog, which
 * offers premium bought with XP or a subscription picker that hands the choice to
 * PagePotenziamenti. Premium users go straight to gestisciAdsNatale, which opens PageNatale after
 * the interstitial, whether it closes or fails to show. The static context and instance both point
 * at the most recently created home.
 */
package com.talbeto.astrobot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talbeto.astrobot.databinding.ActivityMainBinding;
import com.talbeto.astrobot.databinding.NataleDialogPremiumBinding;
import com.talbeto.astrobot.databinding.NataleDialogSubscriptionBinding;
import com.talbeto.astrobot.model.droid.Parametri;
import com.talbeto.astrobot.model.droid.Tutorial;
import com.talbeto.astrobot.msg.OkDialog;
import com.talbeto.astrobot.natale.PageNatale;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The home screen: XP, premium and mode, and the buttons to every service. */
public class MainActivity extends CulturaAppCompatActivity {

    /** The home's context, read by the modules for their texts; set before any module runs. */
    public static Context context;
    /**
     * Assigned in onCreate, so it holds the last home created and is null before the first one.
     */
    private static MainActivity instance;
    private ActivityMainBinding binding;

    /**
     * Returns null until some MainActivity has run onCreate.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both statics are assigned before the layout is inflated, so anything reached from here
        // already sees this activity.
        context = this;
        instance = this;
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // a new day: the last-start date moves on and the day's premium offers start again from 0
        String oggi = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // The day string comes from the default time zone, so the reset happens at local midnight.
        // A second start on the same day leaves the counter as it is.
        if (!oggi.equals(appSettings.getset_stringa(this, "dtUltimoAvvio", "", false, ""))) {
            appSettings.getset_stringa(this, "dtUltimoAvvio", "", true, oggi);
            appSettings.getset_integer(this, "CounterPropostePremiumGiornalieri", 0, true, 0);
        }

        // The servizio extra selects which service PageOracolo runs; the two buttons differ only
        // in that value.
        binding.BttnDomanda.setOnClickListener(v -> startActivity(new Intent(this, PageOracolo.class).putExtra("servizio", 1)));
        binding.BttnLetturaPsichica.setOnClickListener(v -> startActivity(new Intent(this, PageOracolo.class).putExtra("servizio", 2)));
        // PageChat receives the tool and question-type indices it opens with.
        binding.bttnServiziGiornalieri.setOnClickListener(v -> startActivity(new Intent(this, PageChat.class)
                .putExtra("indiceStrumento", 2).putExtra("indiceTipoDomanda", 0)));
        binding.bttnServizi.setOnClickListener(v -> startActivity(new Intent(this, PageServizi.class)));
        binding.BttnScheda.setOnClickListener(v -> startActivity(new Intent(this, PageSchedaSintesi.class)));
        binding.bttnCustomization.setOnClickListener(v -> startActivity(new Intent(this, PagePersonalizzazione.class)));
        binding.imgHackBot.setOnClickListener(v -> startActivity(new Intent(this, PageAccount.class)));
        binding.BttnPremiumAiuto.setOnClickListener(v -> startActivity(new Intent(this, PagePotenziamenti.class)));
        binding.BttnNatale.setOnClickListener(v -> {
            // Only non-premium users see the offer. Users with either kind of premium skip to the
            // ad and the chart.
            if (appSettings.isNotPremium(this)) showNataleDialog(this, 0);
            else gestisciAdsNatale();
        });
        // Each placeholder is replaced with the current Parametri value, so the help text follows
        // any change to the rewards.
        binding.BttnXPAiuto.setOnClickListener(v -> OkDialog.getMessaggioPulsanteOK(this, binding.lblXP.getText().toString(),
                getString(R.string.esperienza_spiegazione).replace("_NUM1_", String.valueOf(Parametri.REWARD_SERVIZI_GIORNALIERI()))
                        .replace("_NUM2_", String.valueOf(Parametri.XP_PER_DOMANDA()))
                        .replace("_NUM3_", String.valueOf(Parametri.REWARD_VIDEO()))).show());
        binding.BttnModalitaAiuto.setOnClickListener(v -> OkDialog.getMessaggioPulsanteOK(this,
                binding.lblModalita.getText().toString(), binding.lblModalitaValore.getText().toString()).show());
        binding.bttnNovita.setOnClickListener(v -> {
            MyApplication.slideP = Tutorial.tutorial();
            startActivity(new Intent(this, PagePresentazioneNoVoce.class));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // an XP premium ends at its expiry date
        if (appSettings.isPremiumXp(this) && appSettings.getExpiringDate(this) < System.currentTimeMillis()) {
            appSettings.cleanPremiumXp(this);
        }
        // The labels are refreshed on resume rather than on create, so XP spent or earned on other
        // pages shows on return.
        binding.lblXPValore.setText(String.valueOf(appSettings.getset_integer(this, "puntiXP", 0, false, 0)));
        // The label shows "-" without premium; otherwise it shows the expiry time formatted as
        // yyyy-MM-dd.
        binding.lblPremiumValore.setText(appSettings.isNotPremium(this) ? "-"
                : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(appSettings.getExpiringDate(this))));
        // A mode of 0 shows modalita_0, and any other stored value shows modalita_1.
        binding.lblModalitaValore.setText(getString(appSettings.getset_integer(this, "DroideModalita", 0, false, 0) == 0
                ? R.string.modalita_0 : R.string.modalita_1));
        // The remote fetch finishes asynchronously, so a message that arrives after this resume is
        // shown on a later one.
        mostraAutoPromozione();
    }

    /** The cross-promotion that remote config holds, shown once per message. */
    private void mostraAutoPromozione() {
        AutoPromote.message messaggio = AutoPromote.getInstance().getMessage();
        // Messages are told apart only by title. A message whose title was already shown is
        // skipped even if its text, image or link changed.
        if (messaggio == null || messaggio.title.equals(appSettings.getset_stringa(this, "AutoPromoteMostrato", "", false, ""))) return;
        // The title is saved before the popup opens, so the message is not offered again however
        // the popup is closed.
        appSettings.getset_stringa(this, "AutoPromoteMostrato", "", true, messaggio.title);
        new AutopromotePopup(this, messaggio, new AutopromotePopup.PopupAutopromotionListener() {
            @Override
            public void go(String store) {
                // The store string from remote config is parsed as a URI and opened with whatever
                // app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store)));
            }

            @Override
            public void close() {
            }
        }).showPopupWindow();
    }

    /** The natal-chart premium offer: premium for XP, or a subscription in the store. */
    public void showNataleDialog(Activity caller, int mode) {
        NataleDialogPremiumBinding offerta = NataleDialogPremiumBinding.inflate(caller.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(caller).setView(offerta.getRoot()).create();
        // The cost is read from GRem each time the dialog opens. For example, a cost of 500 labels
        // the button "500 XP".
        int costo = GRem.getInstance().getPremiumXpCost();
        offerta.bttnXp.setText(costo + " XP");
        offerta.bttnNo.setOnClickListener(v -> dialog.dismiss());
        offerta.bttnXp.setOnClickListener(v -> {
            // With too little XP the user only gets a toast. Nothing is deducted and the dialog
            // stays open.
            if (appSettings.getset_integer(caller, "puntiXP", 0, false, 0) < costo) {
                Toast.makeText(caller, getString(R.string.strumento_aiuto_videoxp_titolo), Toast.LENGTH_LONG).show();
                return;
            }
            CaricaModuli.rimuoviPuntiXP(costo, caller);
            boolean solare = GRem.getInstance().isPremiumXpSolar();
            // Solar and ordinary premiums have separate durations in minutes, converted to
            // milliseconds; for example, 60 minutes gives 3,600,000 ms, and the expiry is now plus
            // that.
            long durata = TimeUnit.MINUTES.toMillis(solare ? GRem.getInstance().getPremiumXpSolarDurationMinutes()
                    : GRem.getInstance().getPremiumXpDurationMinutes());
            long adesso = System.currentTimeMillis();
            // The expiry stored here is the one onResume compares against the clock.
            appSettings.setPremiumXp(caller, adesso + durata, adesso, durata, solare);
            dialog.dismiss();
            // Once premium is granted, the user goes on to the ad and the chart without pressing
            // the button again.
            gestisciAdsNatale();
        });
        offerta.bttnSubscription.setOnClickListener(v -> {
            dialog.dismiss();
            showSubscriptionDialog(caller);
        });
        dialog.show();
    }

    private void showSubscriptionDialog(Activity caller) {
        NataleDialogSubscriptionBinding abbonamento = NataleDialogSubscriptionBinding.inflate(caller.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(caller).setView(abbonamento.getRoot()).create();
        // A one-element array lets the option lambdas change the choice. It starts on the 12-month
        // plan, with the first check hidden.
        String[] scelta = {"subscription_12"};
        abbonamento.checkOption1.setVisibility(View.INVISIBLE);
        abbonamento.constraintOption1.setOnClickListener(v -> {
            scelta[0] = "subscription_1";
            abbonamento.checkOption1.setVisibility(View.VISIBLE);
            abbonamento.checkOption2.setVisibility(View.INVISIBLE);
        });
        abbonamento.constraintOption2.setOnClickListener(v -> {
            scelta[0] = "subscription_12";
            abbonamento.checkOption1.setVisibility(View.INVISIBLE);
            abbonamento.checkOption2.setVisibility(View.VISIBLE);
        });
        abbonamento.bttnNo.setOnClickListener(v -> dialog.dismiss());
        abbonamento.bttnContinue.setOnClickListener(v -> {
            dialog.dismiss();
            // PagePotenziamenti starts buying the code passed in ACQUISTO as soon as the store
            // answers.
            caller.startActivity(new Intent(caller, PagePotenziamenti.class).putExtra(PagePotenziamenti.ACQUISTO, scelta[0]));
        });
        dialog.show();
    }

    /** The interstitial, then the natal chart. */
    public void gestisciAdsNatale() {
        ((MyApplication) getApplication()).interstitialGoogleAd_Show(this, new AMob.AdMobInterstitialListener() {
            @Override
            public void closedInterstitial() {
                // MainActivity.this is needed because a plain "this" here would be the listener.
                startActivity(new Intent(MainActivity.this, PageNatale.class));
            }

            @Override
            public void failedToShow() {
                // A failed interstitial takes the same path as a closed one, so the chart still
                // opens without an ad.
                closedInterstitial();
            }
        });
    }
}
