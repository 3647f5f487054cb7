/*
 * Drives the app's start under Robolectric with a paused main looper and native graphics, so views
 * really draw into bitmaps. prossima polls the looper until an activity has started another and
 * returns that intent, avvia builds the activity the intent names, and schermo prints a screen's
 * visible texts and writes its PNG. ServiziTest reuses avvia to open the screens its commands
 * start. The Analisi shadow replaces FirebaseAnalytics' collection switch and keeps the last value
 * in a static field.
 */
package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, as a user sees it: the launcher's splash, the consent page on a first run, then the
 * home screen; a second launch goes straight home. Each screen reached is printed with its visible
 * texts and saved as target/screens/NAME.png. Run alone: mvn -B test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstRunAsksConsentThenHomeAndTheSecondGoesHome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        schermo(splash);
        // On the first run the splash leads to PagePrivacy.
        Activity privacy = avvia(prossima(splash));
        assertEquals(PagePrivacy.class, privacy.getClass());
        schermo(privacy);

        privacy.findViewById(R.id.bttnAccettazione).performClick();
        // After acceptance, the privacy page starts MainActivity.
        Activity home = avvia(prossima(privacy));
        assertEquals(MainActivity.class, home.getClass());
        schermo(home);

        // A second SplashScreen, built in the same test after acceptance, starts MainActivity
        // directly.
        Activity splash2 = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), prossima(splash2).getComponent().getClassName());
    }

    /** A start after data collection was refused turns analytics off, though nothing had turned it on. */
    @Test
    @Config(shadows = StartTest.Analisi.class, instrumentedPackages = "com.google.firebase.analytics")
    public void aStartAfterDataCollectionWasRefusedTurnsAnalyticsOff() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores the consent value this case covers; raccolta is then cleared, so a FALSE
        // afterwards can only come from the GFire constructor.
        appSettings.getset_integer(app, "privacyConsensoDati", 0, true, 1);
        Analisi.raccolta = null;
        new GFire(app, appSettings.getset_integer(app, "privacyConsensoDati", 0, false, 0));
        assertEquals(Boolean.FALSE, Analisi.raccolta);
    }

    /** Records what the app last asked of Firebase Analytics' collection switch. */
    @Implements(FirebaseAnalytics.class)
    public static class Analisi {
        /**
         * Boxed, so null tells that setAnalyticsCollectionEnabled was never called.
         */
        static Boolean raccolta;

        /**
         * Replaces the library method during this test, so the app's call only records its
         * argument.
         */
        @Implementation
        protected void setAnalyticsCollectionEnabled(boolean attiva) {
            raccolta = attiva;
        }
    }

    /** The next activity that activity starts, waiting for the main looper's timers as the app does. */
    static Intent prossima(Activity activity) throws InterruptedException {
        // Up to 200 rounds, each sleeping 20 ms of real time and advancing the looper 250 ms,
        // cover about 50 seconds of looper time before giving up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        }
        // No screen started within the rounds fails the test with the starting activity's name.
        throw new AssertionError("no screen started from " + activity.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static Activity avvia(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component; an unknown name throws
        // ClassNotFoundException.
        Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The intent is passed in, so the new activity reads the same extras.
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    /** Prints the screen's visible texts and writes its picture under target/screens. */
    static String schermo(Activity activity) throws IOException {
        // Runs pending UI work first, so the texts and the picture show the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder testi = new StringBuilder();
        raccogli(root, testi);
        String nome = activity.getClass().getSimpleName();
        System.out.println("== " + nome + "\n" + testi);
        // The decor view is measured and laid out at a fixed 480 by 800 pixels, matching the
        // bitmap, so each picture has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File cartella = new File("target/screens");
        // mkdirs returns false when the folder exists, which is harmless here.
        cartella.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cartella, nome + ".png"))) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return testi.toString();
    }

    private static void raccogli(View view, StringBuilder testi) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are kept, one per line, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            testi.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) raccogli(((ViewGroup) view).getChildAt(i), testi);
        }
    }
}
