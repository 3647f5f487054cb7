/*
 * Robolectric tests exercise the running app's settings, language, reminder alarms, ads and
 * cross-promotion. They go through PagePersonalizzazione, CulturaManager, GMessaging,
 * MyApplication, AppLifecycleListener and AutoPromote. Ad checks count exact entries such as
 * "interstitial.show" in MobileAds.requests, so each check clears that list just before the
 * actions it measures. With the looper paused, each action that posts work is idled before its
 * assertion.
 */
package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talbeto.astrobot.model.droid.selezioneComando;
import com.talbeto.astrobot.model.droid.selezioneModulo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Settings, language, reminders, ads and cross-promotion, in the running app. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ImpostazioniTest {

    @Test
    public void savedSettingsAreReadByTheirScreens() {
        MainActivity home = HomeTest.home();
        PagePersonalizzazione pagina = Robolectric.buildActivity(PagePersonalizzazione.class).setup().get();
        ((EditText) pagina.findViewById(R.id.txtTuoNome)).setText("Giulia");
        ((Spinner) pagina.findViewById(R.id.spinnerModalita)).setSelection(1);
        pagina.findViewById(R.id.bttnSalva).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The false flag makes getset_stringa only read the stored name, with "" as the default.
        assertEquals("Giulia", appSettings.getset_stringa(home, "Utente_Nome", "", false, ""));

        // A fresh MainActivity is set up, and its mode label must match the saved choice.
        MainActivity nuova = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(nuova.getString(R.string.modalita_1), ((android.widget.TextView) nuova.findViewById(R.id.lblModalitaValore)).getText());
    }

    @Test
    public void aLanguageChangeAppliesToANewScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The language code is stored before the home screen is built, and that screen must come
        // up in "fr".
        CulturaManager.setNewLanguageByCode(app, "fr");
        MainActivity home = HomeTest.home();
        assertEquals("fr", CulturaManager.getCurrentLanguageCode(home));
    }

    @Test
    public void aReminderIsScheduledPostedWhenItsAlarmFiresAndDroppedWhenNotificationsAreTurnedOff() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GMessaging.getInstance().initFCM(app, 0);
        // Scheduling must leave an alarm pending, or peekNextScheduledAlarm returns null and the
        // test fails here.
        GMessaging.getInstance().manageAndroidAlarmNotifications(app);
        ShadowAlarmManager allarmi = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm allarme = allarmi.peekNextScheduledAlarm();
        assertNotNull(allarme);
        // Firing the alarm and idling the looper let its receiver run, and exactly one
        // notification must result.
        allarmi.fireAlarm(allarme);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifiche = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifiche).getAllNotifications().size());

        // The reminder is scheduled again after the firing. The final null then shows that saving
        // with notifications unchecked removed an existing alarm.
        GMessaging.getInstance().manageAndroidAlarmNotifications(app);
        HomeTest.home();
        PagePersonalizzazione pagina = Robolectric.buildActivity(PagePersonalizzazione.class).setup().get();
        ((CheckBox) pagina.findViewById(R.id.chkbxNotifiche)).setChecked(false);
        pagina.findViewById(R.id.bttnSalva).performClick();
        // No idle is needed: the alarm is already gone when the save click returns.
        assertNull(allarmi.peekNextScheduledAlarm());
    }

    private static int mostrati(String tipo) {
        // Counts exact matches of "<tipo>.show" in the recorded ad requests.
        return Collections.frequency(MobileAds.requests, tipo + ".show");
    }

    @Test
    public void anInterstitialEveryThirdCommandAndNoneForASubscriber() {
        PageServizi pagina = ServiziTest.servizi(1000);
        ((MyApplication) pagina.getApplication()).AdmobDelayed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        selezioneModulo modulo = null;
        // Picks the module with id "2" and the command at index 1 of that module.
        for (selezioneModulo m : CaricaModuli.inizializzaModuli(pagina)) if (m.id.equals("2")) modulo = m;
        selezioneComando comando = CaricaModuli.inizializzaComandiModulo("2", pagina).get(1);
        MobileAds.requests.clear();
        for (int i = 0; i < 3; i++) ServiziTest.esegui(pagina, modulo, comando);
        // Three runs of the command give exactly one interstitial.
        assertEquals(1, mostrati("interstitial"));

        // A subscription that started now and ends 100 seconds from now.
        appSettings.setPremiumSubscription(pagina, System.currentTimeMillis() + 100000, System.currentTimeMillis(), "subscription_1");
        MobileAds.requests.clear();
        for (int i = 0; i < 6; i++) ServiziTest.esegui(pagina, modulo, comando);
        // Six runs, two full rounds of three, must show no interstitial for a subscriber.
        assertEquals(0, mostrati("interstitial"));
    }

    @Test
    public void theCrossPromotionShowsOnceForAMessageAndNotWithout() throws InterruptedException {
        HomeTest.home();
        // Before any remote values exist, the home screen shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Map<String, Object> valori = new HashMap<>();
        valori.put("autopromote_title", "Un'altra app");
        valori.put("autopromote_message", "Provala");
        valori.put("autopromote_store", "market://details?id=com.example");
        // The title, message and store values are supplied as remote-config defaults, and
        // fetchValues then picks them up.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(valori);
        AutoPromote.getInstance().fetchValues();
        // Polls up to 100 times, with 20 ms sleeps and a looper idle each round, until AutoPromote
        // has a message.
        for (int i = 0; i < 100 && AutoPromote.getInstance().getMessage() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // After the shown dialog is cleared, a second home screen must open none, so the promotion
        // appears only once.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theAppOpenAdShowsAtEachReturnButNotForASubscriber() {
        Context app = RuntimeEnvironment.getApplication();
        // past the first starts, which the app-open ad lets go by
        appSettings.getset_integer(app, "numeroAvviiStarterAd", 0, true, 100);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MyApplication) app).AdmobDelayed();
        // A second of looper time lets the delayed ad setup finish before the lifecycle callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // what the process lifecycle calls when the app comes back to the foreground
        AppLifecycleListener ritorno = new AppLifecycleListener((MyApplication) app);
        MobileAds.requests.clear();
        ritorno.onStart(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One foreground return shows exactly one app-open ad.
        assertEquals(1, mostrati("appopen"));

        appSettings.setPremiumSubscription(app, System.currentTimeMillis() + 100000, System.currentTimeMillis(), "subscription_1");
        ritorno.onStart(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The count is not cleared, so staying at 1 means the subscriber's return showed no new
        // ad.
        assertEquals(1, mostrati("appopen"));
        TemplateView nativo = new TemplateView(home, null);
        ((MyApplication) app).nativeGoogleAd_Show(nativo);
        // For a subscriber, the native ad view is hidden rather than filled.
        assertEquals(View.GONE, nativo.getVisibility());
    }
}
