/*
 * Robolectric tests reach each result screen as a user would. apri opens PageServizi and runs a
 * module's commands through ServiziTest.esegui until one starts the wanted activity, then starts
 * that activity with StartTest.avvia. Each test enters input and checks text derived from it. The
 * cases are a zodiac sign from a birth date, three drawn card names, a palm quiz that returns to
 * PageServizi with a reading dialog that fits on screen, and a slideshow placed directly in
 * MyApplication's static fields.
 */
package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.talbeto.astrobot.model.droid.Presentazione;
import com.talbeto.astrobot.model.droid.Sezione;
import com.talbeto.astrobot.model.droid.Slide;
import com.talbeto.astrobot.model.droid.risposta;
import com.talbeto.astrobot.model.droid.selezioneComando;
import com.talbeto.astrobot.model.droid.selezioneModulo;
import com.talbeto.astrobot.model.droid.tipologiaRispostaIniziale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** The result screens show text computed from the input. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RisultatiTest {

    /** The first command of the module whose answer opens the given screen, run from PageServizi. */
    private static Activity apri(String idModulo, Class<? extends Activity> schermo) throws Exception {
        PageServizi pagina = ServiziTest.servizi(100000);
        for (selezioneModulo modulo : CaricaModuli.inizializzaModuli(pagina)) {
            // Skips every module except the one with the requested id.
            if (!modulo.id.equals(idModulo)) continue;
            for (selezioneComando comando : CaricaModuli.inizializzaComandiModulo(idModulo, pagina)) {
                // The command with id "0" is never run.
                if (comando.id.equals("0")) continue;
                Intent aperta = ServiziTest.esegui(pagina, modulo, comando);
                // The first command whose started intent targets the requested class wins. The
                // screen is started from that intent.
                if (aperta != null && aperta.getComponent().getClassName().equals(schermo.getName())) return StartTest.avvia(aperta);
            }
        }
        // The search ends with no match, so the test fails with the class name.
        throw new AssertionError("no command opens " + schermo.getSimpleName());
    }

    @Test
    public void theCalculatorShowsTheSignOfTheDateGiven() throws Exception {
        Activity calcolatore = apri("2", PageCalcolatore.class);
        ((DatePicker) calcolatore.findViewById(R.id.dtDataNascita)).updateDate(1990, 0, 15);
        calcolatore.findViewById(R.id.bttn_Calcola).performClick();
        assertEquals("Capricorno", ((TextView) calcolatore.findViewById(R.id.lblEtichettaSegnoCalcolato)).getText().toString());
    }

    @Test
    public void drawingThreeCardsNamesThem() throws Exception {
        Activity carte = apri("3", PagePescaCarte.class);
        carte.findViewById(R.id.bttn_PescaTreCarte).performClick();
        String estratte = ((TextView) carte.findViewById(R.id.lblCarteEstratte)).getText().toString();
        // Card names are joined with ", ", so three names split into three parts.
        assertEquals(estratte, 3, estratte.split(", ").length);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePalmQuizEndsInAReading() throws Exception {
        Activity mano = apri("10", PageMano.class);
        Intent fine = null;
        // Clicks the second answer up to 80 times. The loop stops as soon as the quiz starts an
        // activity.
        for (int i = 0; i < 80 && fine == null; i++) {
            mano.findViewById(R.id.bttn_Risposta2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            fine = shadowOf(mano).getNextStartedActivity();
        }
        assertNotNull(fine);
        assertEquals(PageServizi.class.getName(), fine.getComponent().getClassName());
        StartTest.avvia(fine);
        // Four seconds of looper time let the delayed posts of the reopened services screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The final answer's quick text must contain "indica", and that text is also the failure
        // message.
        assertTrue(MyApplication.rispFinale.rispRapida_Testo, MyApplication.rispFinale.rispRapida_Testo.contains("indica"));
        View finestra = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView testo = finestra.findViewById(R.id.lblDescrizione);
        int[] dove = new int[2];
        testo.getLocationInWindow(dove);
        // The description must be visible, have height, and end within the dialog window: its top
        // in the window plus its height may not exceed the window height.
        assertTrue(testo.isShown() && testo.getHeight() > 0 && dove[1] + testo.getHeight() <= finestra.getHeight());
    }

    /** A spoken slideshow with no image list: its menu lists every slide, and next-slide steps through them to the closing screen. */
    @Test
    public void theSlideshowMenuListsEverySlideAndNextSlideStepsToTheClosingScreen() {
        HomeTest.home();
        ArrayList<Sezione> sezioni = new ArrayList<>();
        // 11 + 1 + 2 = 14 slides, titled "section-slide", so the menu is expected to hold 14
        // items, one per slide.
        int[] slidePerSezione = {11, 1, 2};
        for (int i = 0; i < slidePerSezione.length; i++) {
            sezioni.add(new Sezione());
            for (int k = 0; k < slidePerSezione[i]; k++) {
                Slide slide = new Slide();
                slide.titoloSlide = i + "-" + k;
                slide.testo = "Testo " + i + "-" + k;
                sezioni.get(i).listaSlide.add(slide);
            }
        }
        MyApplication.slideP = new Presentazione(sezioni, null, "it", "", false);
        // The final answer is of the presentation kind, with empty texts.
        MyApplication.rispFinale = new risposta("", "", "", tipologiaRispostaIniziale.presentazione);
        // no idling: speech ends at once here, and the slides would play on by themselves
        PagePresentazione pagina = Robolectric.buildActivity(PagePresentazione.class).setup().get();
        TextView titoloSlide = pagina.findViewById(R.id.txtTitoloSlide);
        Menu menu = new RoboMenu(pagina);
        pagina.onPrepareOptionsMenu(menu);
        assertEquals(14, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            // Selects "0-10", the last slide of the first section.
            if (menu.getItem(i).getTitle().toString().equals("0-10")) pagina.onOptionsItemSelected(menu.getItem(i));
        }
        assertEquals("0-10", titoloSlide.getText().toString());

        // From "0-10", next-slide moves to "1-0", "2-0", then "2-1". One more step leaves an empty
        // slide title on the closing screen, whose heading must read Presentazione_MessaggioFine.
        for (String attesa : new String[] {"1-0", "2-0", "2-1", ""}) {
            pagina.onOptionsItemSelected(new RoboMenuItem(R.id.action_nextslide));
            assertEquals(attesa, titoloSlide.getText().toString());
        }
        assertEquals(pagina.getString(R.string.Presentazione_MessaggioFine), ((TextView) pagina.findViewById(R.id.txtTitolo)).getText().toString());
    }
}
