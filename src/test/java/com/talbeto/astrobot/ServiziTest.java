/*
 * Drives PageServizi under Robolectric with the main looper paused, so posted and delayed work
 * runs only when a test advances it. avviaServizi stores the mode, birth date and XP balance,
 * builds the home screen through HomeTest.home, then builds the page. esegui hands a module and
 * command to the page through MyApplication's static fields, advances the looper four seconds and
 * reads the intent that was started. chiedi bypasses the page and calls a command's risposta
 * directly.
 */
package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.talbeto.astrobot.model.droid.comando;
import com.talbeto.astrobot.model.droid.risposta;
import com.talbeto.astrobot.model.droid.selezioneComando;
import com.talbeto.astrobot.model.droid.selezioneModulo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The catalogue: every module's commands answer from PageServizi and open their result. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServiziTest {

    /**
     * The settings are written before HomeTest.home and the page build, so both find this XP
     * balance and birth date already stored; getset_integer with true writes the last argument.
     */
    static ActivityController<PageServizi> avviaServizi(int xp) {
        Context app = RuntimeEnvironment.getApplication();
        appSettings.getset_integer(app, "DroideModalita", 0, true, 1);
        appSettings.getset_stringa(app, "Utente_DataNascita", "", true, "19900115");
        appSettings.getset_integer(app, "puntiXP", 0, true, xp);
        HomeTest.home();
        // setup() takes the page through create, start and resume.
        return Robolectric.buildActivity(PageServizi.class).setup();
    }

    static PageServizi servizi(int xp) {
        return avviaServizi(xp).get();
    }

    /** Runs the command as a tap on it does, and returns what it opened: a screen's intent, or null for a dialog. */
    static Intent esegui(PageServizi pagina, selezioneModulo modulo, selezioneComando comando) {
        // interpretaComandiUtente takes no arguments, so the command to run is passed through
        // these static fields, which must be set before the call.
        MyApplication.moduloSelezionato = modulo;
        MyApplication.comandoSelezionato = comando;
        pagina.interpretaComandiUtente();
        // With the looper paused, four seconds of looper time are what let delayed answers post
        // their dialog or start their screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Gives the next intent the page started, and consumes it, or null if none was started.
        return shadowOf(pagina).getNextStartedActivity();
    }

    @Test
    public void everyCommandOfEveryModuleAnswers() throws Exception {
        // A balance of 100000 keeps any command from being refused for its XP cost.
        PageServizi pagina = servizi(100000);
        int comandi = 0;
        for (selezioneModulo modulo : CaricaModuli.inizializzaModuli(pagina)) {
            if (modulo.id.equals("0") || modulo.id.equals("199")) continue;
            for (selezioneComando comando : CaricaModuli.inizializzaComandiModulo(modulo.id, pagina)) {
                if (comando.id.equals("0")) continue;
                // Without this reset, a dialog left by an earlier command could satisfy the
                // assertNotNull below.
                ShadowDialog.reset();
                String dove = modulo.id + "/" + comando.id;
                try {
                    Intent aperta = esegui(pagina, modulo, comando);
                    // The opened screen is built too, so a screen that fails in its own setup also
                    // fails the test.
                    if (aperta != null) StartTest.avvia(aperta);
                    else assertNotNull(dove, ShadowDialog.getLatestDialog());
                } catch (RuntimeException e) {
                    // Wraps any runtime failure with dove, the module and command ids, so the
                    // report shows which command broke.
                    throw new AssertionError(dove, e);
                }
                comandi++;
            }
        }
        // Fails if the loops ran over an empty or short catalogue instead of the full one.
        assertTrue(comandi > 50);
    }

    private static risposta chiedi(String modulo, String comando) {
        // Works only once MainActivity.context can be read, which is why each test that calls
        // chiedi first calls servizi.
        return new comando(comando, modulo, "it").risposta(comando, modulo, "it", MainActivity.context);
    }

    @Test
    public void aCommandLeftBeforeItsAnswerRunsWhenThePageIsBack() {
        ActivityController<PageServizi> controllo = avviaServizi(0);
        PageServizi pagina = controllo.get();
        for (selezioneModulo modulo : CaricaModuli.inizializzaModuli(pagina)) if (modulo.id.equals("2")) MyApplication.moduloSelezionato = modulo;
        for (selezioneComando comando : CaricaModuli.inizializzaComandiModulo("2", pagina)) if (comando.id.equals("20026")) MyApplication.comandoSelezionato = comando;
        pagina.interpretaComandiUtente();
        // The page is paused and stopped before the looper runs, so the answer becomes due while
        // the page is not in front.
        controllo.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // No screen may open while the page is stopped.
        assertNull(shadowOf(pagina).getNextStartedActivity());
        // Once the page is back in front and the looper runs again, the held command opens
        // PageCalcolatore.
        controllo.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(PageCalcolatore.class.getName(), shadowOf(pagina).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHealthHoroscopeOfEachSignTellsThatSign() {
        servizi(0);
        // Each sign's command must give the text of that sign's own string resource.
        assertEquals(MainActivity.context.getString(R.string.oro_salute_2017_ariete), chiedi("2", "20060").rispRapida_Testo);
        assertEquals(MainActivity.context.getString(R.string.oro_salute_2017_toro), chiedi("2", "20061").rispRapida_Testo);
    }

    @Test
    public void theDailyRuneStaysTheSameAllDay() {
        servizi(0);
        // Two answers asked within the same test must be equal, so the draw does not change
        // between calls on one day.
        assertEquals(chiedi("5", "50001").rispRapida_Testo, chiedi("5", "50001").rispRapida_Testo);
    }

    @Test
    public void aCommandCostingMoreThanTheBalanceIsRefused() {
        // A balance of 5 XP, so any command whose requisitoXP is above 5 costs more than the
        // balance.
        PageServizi pagina = servizi(5);
        ListView lista = pagina.findViewById(R.id.lstModuli);
        // After the module click, the same list holds selezioneComando items, which is why the
        // cast below works.
        clicca(lista, "3");
        for (int i = 0; i < lista.getCount(); i++) {
            if (((selezioneComando) lista.getItemAtPosition(i)).requisitoXP > 5) {
                lista.performItemClick(null, i, i);
                break;
            }
        }
        // Runs the work the click posted, including the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal leaves the balance at 5.
        assertEquals(5, appSettings.getset_integer(pagina, "puntiXP", 0, false, 0));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.contenitoreNoXp));
    }

    /**
     * Clicks the first module whose id matches; if none matches, nothing is clicked.
     */
    private static void clicca(ListView lista, String idModulo) {
        for (int i = 0; i < lista.getCount(); i++) {
            if (((selezioneModulo) lista.getItemAtPosition(i)).id.equals(idModulo)) {
                lista.performItemClick(null, i, i);
                return;
            }
        }
    }
}
