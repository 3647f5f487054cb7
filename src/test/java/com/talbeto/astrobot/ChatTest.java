/*
 * Robolectric tests drive the oracle and GPT chat screens end to end with a paused main looper.
 * Each test sets up the home activity, stores a mode setting, and launches PageChat or PageOracolo
 * with intent extras. It then types a question, clicks send and advances the looper. Afterwards it
 * reads the list view's ChatMessage items back as one newline-joined text. The helpers share this
 * flow: avvia and apri start a screen, chiedi asks, chat flattens the transcript, latiEPausa
 * checks bubble sides and survival across a stop and restart, and xp reads the stored experience
 * points. Work posted by a click only runs when the looper is idled, so every step is followed by
 * an idle call.
 */
package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.talbeto.astrobot.model.droid.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.StandInServer;

/** The oracle chat (tarot, runes, daily services) and the GPT chat against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatTest {

    static <T extends Activity> ActivityController<T> avvia(Class<T> pagina, Intent extra) {
        // The home activity is set up first, because the lines after it use MainActivity.context.
        HomeTest.home();
        // With the flag true, getset_integer writes 1 under DroideModalita; xp passes false to
        // only read.
        appSettings.getset_integer(MainActivity.context, "DroideModalita", 0, true, 1);
        // setClass replaces the intent's component, so callers pass only extras; setup() runs
        // create, start and resume.
        return Robolectric.buildActivity(pagina, extra.setClass(MainActivity.context, pagina)).setup();
    }

    /**
     * Returns just the activity, for tests that never need the lifecycle controller.
     */
    static <T extends Activity> T apri(Class<T> pagina, Intent extra) {
        return avvia(pagina, extra).get();
    }

    /** Each bubble on its sender's side: the question the user's, every other the droid's; a visit elsewhere keeps them. */
    static void latiEPausa(ActivityController<? extends Activity> controllo, String domanda) {
        ListView lista = controllo.get().findViewById(R.id.listView1);
        // The expected left flag is the reverse of "this bubble is the question". The question
        // bubble must have left false, and every other bubble left true. The message text doubles
        // as the failure message.
        for (int i = 0; i < lista.getCount(); i++) {
            ChatMessage messaggio = (ChatMessage) lista.getItemAtPosition(i);
            assertEquals(messaggio.message, !messaggio.message.trim().equals(domanda), messaggio.left);
        }
        String prima = chat(controllo.get());
        // The screen goes through a full pause, stop, restart, start and resume, as on a visit to
        // another screen. The transcript must come back identical.
        controllo.pause().stop().restart().start().resume();
        assertEquals(prima, chat(controllo.get()));
    }

    static String chat(Activity pagina) {
        ListView lista = pagina.findViewById(R.id.listView1);
        StringBuilder testo = new StringBuilder();
        // Each message is terminated by a newline, so split("\n") gives one element per message
        // unless a message itself contains line breaks.
        for (int i = 0; i < lista.getCount(); i++) testo.append(((ChatMessage) lista.getItemAtPosition(i)).message).append('\n');
        return testo.toString();
    }

    static void chiedi(Activity pagina, String domanda) {
        ((EditText) pagina.findViewById(R.id.chatText)).setText(domanda);
        pagina.findViewById(R.id.buttonSend).performClick();
        // Five seconds of looper time run every post delayed up to that long, so a reply shown
        // after a delay is in the list before the caller reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static int xp() {
        return appSettings.getset_integer(MainActivity.context, "puntiXP", 0, false, 0);
    }

    @Test
    public void aTarotQuestionIsAnsweredWithDrawnCardsAndEarnsXP() {
        ActivityController<PageChat> controllo = avvia(PageChat.class, new Intent().putExtra("indiceStrumento", 0).putExtra("indiceTipoDomanda", 0));
        PageChat pagina = controllo.get();
        // The same question text is passed to latiEPausa, so only its bubble is expected on the
        // user's side.
        chiedi(pagina, "Troverò un nuovo lavoro quest'anno?");
        latiEPausa(controllo, "Troverò un nuovo lavoro quest'anno?");
        int carte = 0;
        // Card titles are looked up by resource name, from Tarocchi_Carta_1_titolo to
        // Tarocchi_Carta_22_titolo. The loop counts how many of them appear in the transcript, and
        // exactly three must.
        for (int i = 1; i <= 22; i++) {
            if (chat(pagina).contains(MainActivity.context.getString(MainActivity.context.getResources()
                    .getIdentifier("Tarocchi_Carta_" + i + "_titolo", "string", MainActivity.context.getPackageName())))) carte++;
        }
        assertEquals(3, carte);
        // One answered question earns 3 points.
        assertEquals(3, xp());
    }

    @Test
    public void aRuneYesNoQuestionIsAnsweredWithARune() {
        PageChat pagina = apri(PageChat.class, new Intent().putExtra("indiceStrumento", 1).putExtra("indiceTipoDomanda", 1));
        chiedi(pagina, "Partirò per un lungo viaggio?");
        assertTrue(chat(pagina), chat(pagina).contains(MainActivity.context.getString(R.string.Tarocchi_risposta)));
    }

    @Test
    public void aRepeatedQuestionGetsTheRememberedAnswerOneMatchingOnlyAcrossQuestionsANewOneAndAnEmptyOneIsRefused() {
        PageChat pagina = apri(PageChat.class, new Intent().putExtra("indiceStrumento", 0).putExtra("indiceTipoDomanda", 0));
        chiedi(pagina, "Troverò un nuovo lavoro quest'anno?");
        // The last line of the transcript after the first ask is compared with the last line after
        // the second ask.
        String[] prima = chat(pagina).split("\n");
        chiedi(pagina, "Troverò un nuovo lavoro quest'anno?");
        String[] seconda = chat(pagina).split("\n");
        assertEquals(prima[prima.length - 1], seconda[seconda.length - 1]);
        // The repeated question still adds 3 points, for 6 in total.
        assertEquals(6, xp());

        chiedi(pagina, "");
        // An empty question adds no line to the chat and no points.
        assertEquals(seconda.length, chat(pagina).split("\n").length);
        assertEquals(6, xp());

        // words shared with two stored questions, too few for either alone, get a new draw
        chiedi(pagina, "Amore, famiglia, casa o viaggio?");
        chiedi(pagina, "Salute, soldi, amici o figli?");
        chiedi(pagina, "Amore, casa e salute?");
        // Four stored entries result: the first question (its repeat added none) plus the three
        // that follow, so the third got its own draw.
        assertEquals(4, pagina.listaDomandeRisposte.size());
    }

    @Test
    public void theDailyServicesPay25XPOnceADay() {
        // The screen is opened twice in one test, and the total stays 25 after the second pass, so
        // the reward is paid only once.
        for (int volta = 0; volta < 2; volta++) {
            PageChat pagina = apri(PageChat.class, new Intent().putExtra("indiceStrumento", 2).putExtra("indiceTipoDomanda", 0));
            // Up to 8 clicks on the second answer button, with 2 seconds of looper time after
            // each. The loop stops early once the screen is finishing.
            for (int i = 0; i < 8 && !pagina.isFinishing(); i++) {
                pagina.findViewById(R.id.bttnRisposta2).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            assertTrue(chat(pagina), chat(pagina).contains(MainActivity.context.getString(R.string.serviziogiornalieri_apertura_oroscopo)));
            assertEquals(25, xp());
        }
    }

    @Test
    public void theGptChatShowsTheServersReplyForBothServices() throws Exception {
        // The server is started before any screen sends a request.
        StandInServer.avvia();
        for (int servizio = 1; servizio <= 2; servizio++) {
            ActivityController<PageOracolo> controllo = avvia(PageOracolo.class, new Intent().putExtra("servizio", servizio));
            PageOracolo pagina = controllo.get();
            String prima = chat(pagina);
            chiedi(pagina, "Quale sarà il mio colore fortunato");
            // Polls up to 100 times. A 50 ms real sleep lets the background request progress, then
            // a second of looper time runs what it posted. The question is sent without a quote
            // character, so only a reply that quotes it ends the wait.
            for (int i = 0; i < 100 && !chat(pagina).contains("colore fortunato\""); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            assertNotEquals(prima, chat(pagina));
            assertTrue(chat(pagina), chat(pagina).contains("Quale sarà il mio colore fortunato\""));
            // Only the typed question may sit on the user's side. The server's reply must be on
            // the droid's side and survive the stop and restart.
            latiEPausa(controllo, "Quale sarà il mio colore fortunato");
        }
    }
}
