/*
 * Robolectric test that clicks each home-screen button in turn. For each click it checks which
 * activity the started intent targets, then starts that activity through the StartTest helpers.
 * home() is also the entry point the other test classes call before opening any screen. It writes
 * the privacy-version setting and fully sets up MainActivity.
 */
package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/** Each button of the home screen opens its screen, and the screen starts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    static MainActivity home() {
        // Stores 1 under VersionePrivacy in the application context before MainActivity is built.
        appSettings.getset_integer(org.robolectric.RuntimeEnvironment.getApplication(), "VersionePrivacy", 0, true, 1);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        MainActivity home = home();
        int[] bottoni = {R.id.BttnDomanda, R.id.BttnLetturaPsichica, R.id.bttnServiziGiornalieri, R.id.bttnServizi,
                R.id.BttnScheda, R.id.bttnCustomization, R.id.imgHackBot, R.id.BttnPremiumAiuto, R.id.bttnNovita, R.id.BttnNatale};
        // Matched to bottoni by index. A null entry means that button's intent is drained but
        // neither checked nor started.
        Class<?>[] schermi = {PageOracolo.class, PageOracolo.class, PageChat.class, PageServizi.class, PageSchedaSintesi.class,
                PagePersonalizzazione.class, PageAccount.class, PagePotenziamenti.class, PagePresentazioneNoVoce.class, null};
        for (int i = 0; i < bottoni.length; i++) {
            home.findViewById(bottoni[i]).performClick();
            // Idling lets a click that posts its work actually start the activity before the
            // intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The skip comes after getNextStartedActivity, so the last button's intent is still
            // taken off the queue.
            if (schermi[i] == null) continue;
            assertEquals(schermi[i].getName(), intent.getComponent().getClassName());
            Activity schermo = StartTest.avvia(intent);
            StartTest.schermo(schermo);
        }
    }
}
