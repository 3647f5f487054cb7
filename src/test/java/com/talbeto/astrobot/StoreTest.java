/*
 * Tests the paths that change XP or premium status, reading the balance through xp. A purchase
 * started from PagePotenziamenti runs into the billing library and must end in an error toast with
 * no XP credited. The SplashScreen's granting listener, reached by reflection, credits packs and
 * sets subscription expiry dates. A rewarded video from PageFreeXP credits XP, and the natal
 * chart's offer charges its XP cost or refuses it.
 */
package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.billingclient.api.ProductDetails;
import com.talbeto.astrobot.natale.PageNatale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** The store, the free XP, and the natal chart's premium offer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoreTest {

    /**
     * With false the value is read, not written; 0 is the default for a missing setting.
     */
    private static int xp(Context c) {
        return appSettings.getset_integer(c, "puntiXP", 0, false, 0);
    }

    /** SplashScreen's store listener, the one that grants purchases (test-only access). */
    private static GPlayStore.GPlaystoreListener ascoltatoreSplash() throws Exception {
        // Only create() is run; the listener is then read by reflection from the private
        // mPlayStore field and the store's private grantingListener.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        Field store = SplashScreen.class.getDeclaredField("mPlayStore");
        store.setAccessible(true);
        Field ascoltatore = GPlayStore.class.getDeclaredField("grantingListener");
        ascoltatore.setAccessible(true);
        return (GPlayStore.GPlaystoreListener) ascoltatore.get(store.get(splash));
    }

    @Test
    public void buyingAPackReachesTheBillingLibraryAndEndsUnpaid() {
        MainActivity home = HomeTest.home();
        PagePotenziamenti store = Robolectric.buildActivity(PagePotenziamenti.class).setup().get();
        // The offers list is taken as the first child of the activity's content view, and six
        // offers are expected.
        ListView offerte = (ListView) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6, offerte.getCount());
        offerte.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Either toast is accepted: the store could not connect, or the purchase reported a
        // problem.
        assertTrue(ShadowToast.getTextOfLatestToast().equals(home.getString(R.string.connessione_store_non_riuscita))
                || ShadowToast.getTextOfLatestToast().startsWith(home.getString(R.string.Messaggio_Store_Acquisto_Problema)));
        // An unpaid purchase credits nothing.
        assertEquals(0, xp(home));
    }

    @Test
    public void aGrantCreditsThePackAndASubscriptionGivesPremiumUntilItsEnd() throws Exception {
        Context app = HomeTest.home();
        GPlayStore.GPlaystoreListener ascoltatore = ascoltatoreSplash();
        // Granting "xp_500" adds 500 both to the balance and to puntiXP_Comprati.
        ascoltatore.grantPurchase("xp_500");
        assertEquals(500, xp(app));
        assertEquals(500, appSettings.getset_integer(app, "puntiXP_Comprati", 0, false, 0));

        ascoltatore.grantPurchase("subscription_1");
        assertTrue(appSettings.isPremiumSubscription(app));
        long trentaGiorni = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        // The expiry must fall within 60000 ms, one minute, of thirty days from now.
        assertTrue(Math.abs(appSettings.getExpiringDate(app) - trentaGiorni) < 60000);

        // Clears the subscription, so the restore below starts from a non-premium state.
        appSettings.cleanPremiumSubscription(app);
        assertFalse(appSettings.isPremiumSubscription(app));

        // the restore counts from the original purchase: a yearly one bought 10 days ago ends in 355 days
        Constructor<ProductDetails> costruttore = ProductDetails.class.getDeclaredConstructor(String.class);
        // The constructor is not public, so reflection builds a ProductDetails from a JSON string.
        costruttore.setAccessible(true);
        ProductDetails annuale = costruttore.newInstance("{\"productId\":\"subscription_12\",\"type\":\"subs\",\"title\":\"t\",\"name\":\"n\",\"description\":\"d\"}");
        long acquisto = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10);
        ascoltatore.grantPurchaseHistory(annuale, true, acquisto);
        assertTrue(appSettings.isPremiumSubscription(app));
        // An exact match, so the expiry is computed from acquisto alone and not from the current
        // time.
        assertEquals(acquisto + TimeUnit.DAYS.toMillis(365), appSettings.getExpiringDate(app));
    }

    @Test
    public void aWatchedRewardedVideoCredits50XP() {
        MainActivity home = HomeTest.home();
        ((MyApplication) home.getApplication()).AdmobDelayed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PageFreeXP pagina = Robolectric.buildActivity(PageFreeXP.class).setup().get();
        pagina.findViewById(R.id.bttnVideoReward).performClick();
        // The second of looper time runs the show's callbacks, reward included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(50, xp(home));
    }

    @Test
    public void premiumForXpChargesTheCostThenOpensTheChartAndTooFewXpIsRefused() {
        MainActivity home = HomeTest.home();
        // The cost is read from GRem, so the test follows whatever value it gives.
        int costo = GRem.getInstance().getPremiumXpCost();
        // One XP short of the cost.
        appSettings.getset_integer(home, "puntiXP", 0, true, costo - 1);
        home.showNataleDialog(home, 0);
        AlertDialog offerta = ShadowAlertDialog.getLatestAlertDialog();
        // With too few XP, the click leaves the user not premium and the balance untouched.
        offerta.findViewById(R.id.bttnXp).performClick();
        assertTrue(appSettings.isNotPremium(home));
        assertEquals(costo - 1, xp(home));

        appSettings.getset_integer(home, "puntiXP", 0, true, costo + 10);
        // The same dialog is clicked again; with a cost C and a balance of C + 10, the charge
        // leaves 10.
        offerta.findViewById(R.id.bttnXp).performClick();
        // Runs the posted work that starts PageNatale.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(appSettings.isPremiumXp(home));
        assertEquals(10, xp(home));
        Intent aperta = shadowOf(home).getNextStartedActivity();
        assertEquals(PageNatale.class.getName(), aperta.getComponent().getClassName());
    }

    @Test
    public void theXpLabelOpensTheXpHelp() {
        HomeTest.home();
        PageServizi pagina = Robolectric.buildActivity(PageServizi.class).setup().get();
        // Tapping the XP label must show an AlertDialog.
        pagina.findViewById(R.id.lblXPPuntiAttuali).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
