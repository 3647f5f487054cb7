/*
 * Robolectric tests that drive PageAccount against StandInServer, running on this machine. They
 * cover registration with the activation link from the server's mail, login, the sync of XP,
 * password reset, logout, deletion, a wrong password, an unreachable server, bad input and no
 * network. The main looper is paused, so work posted to the main thread runs only when a test
 * idles the looper, and aspetta polls until a condition holds. Each test starts with empty
 * accounts and mail and a new page.
 */
package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The cloud account against the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest {

    /**
     * All the tests use this one address, which is also the key of the account in
     * StandInServer.accounts.
     */
    private static final String EMAIL = "mario@example.com";
    private PageAccount pagina;

    @Before
    public void apri() throws Exception {
        // The server's lists are emptied before each test, so accounts or mail left by an earlier
        // test cannot satisfy this test's waits.
        StandInServer.avvia();
        StandInServer.accounts.clear();
        StandInServer.posta.clear();
        HomeTest.home();
        pagina = Robolectric.buildActivity(PageAccount.class).setup().get();
    }

    private static void aspetta(BooleanSupplier fatto) throws InterruptedException {
        // Up to 200 rounds of 25 ms real sleep plus 100 ms of main-looper time, about 5 s of real
        // time in all. Replies from the network get real time to arrive, and their callbacks on
        // the main thread get to run. The assertTrue fails the test if the condition never held.
        for (int i = 0; i < 200 && !fatto.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(fatto.getAsBoolean());
    }

    private void scrivi(int campo, String testo) {
        ((EditText) pagina.findViewById(campo)).setText(testo);
    }

    private void conferma() {
        // Presses the positive button of the newest dialog, then idles the looper so the work it
        // posts is done before the next check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void registra(String password) {
        scrivi(R.id.txtNewAccount, EMAIL);
        scrivi(R.id.txtNewPassword, password);
        scrivi(R.id.txtNewRepeatPassword, password);
        pagina.findViewById(R.id.bttnNewConferma).performClick();
    }

    private void accedi(String password) {
        scrivi(R.id.txtLogInAccount, EMAIL);
        scrivi(R.id.txtLogInPassword, password);
        pagina.findViewById(R.id.bttnLogInConferma).performClick();
    }

    private String token() {
        // As elsewhere in these tests, false reads the setting and true writes the last argument.
        return appSettings.getset_stringa(pagina, "AccountToken", "", false, "");
    }

    private void registraAttivaEAccedi() throws Exception {
        registra("segreta123");
        // Waits until the server has recorded a mail. Reading the whole body of the link makes
        // sure the server has handled the request before login, and this is what makes the account
        // active, as the first test checks.
        aspetta(() -> !StandInServer.posta.isEmpty());
        String mail = StandInServer.posta.get(0);
        // The URL runs from the first "http" to the end of the mail, so the link must be the last
        // text of the mail.
        try (InputStream in = new URL(mail.substring(mail.indexOf("http"))).openStream()) {
            in.readAllBytes();
        }
        accedi("segreta123");
        aspetta(this::gestione);
    }

    // the account page, reached once the login and its first sync are done
    private boolean gestione() {
        // Both conditions are needed: a token is saved, and the stackGesAcc section of the page is
        // visible.
        return !token().isEmpty() && pagina.findViewById(R.id.stackGesAcc).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aNewAccountRegistersActivatesAndLogsIn() throws Exception {
        registraAttivaEAccedi();
        assertTrue(StandInServer.accounts.get(EMAIL).attivo);
    }

    @Test
    public void xpGoesUpToTheServerAndComesBackOnAFreshInstall() throws Exception {
        // The 120 XP are saved before the account exists, so finding 120 on the server proves the
        // login uploaded them.
        appSettings.getset_integer(pagina, "puntiXP", 0, true, 120);
        registraAttivaEAccedi();
        aspetta(() -> StandInServer.accounts.get(EMAIL).dati.has("xpAttuale"));
        assertEquals(120, StandInServer.accounts.get(EMAIL).dati.get("xpAttuale").getAsInt());

        // Clearing the settings file and building a new page stands for a fresh install, so the
        // 120 can only come back from the server.
        pagina.getSharedPreferences(Parametri(), Context.MODE_PRIVATE).edit().clear().commit();
        pagina = Robolectric.buildActivity(PageAccount.class).setup().get();
        accedi("segreta123");
        aspetta(() -> appSettings.getset_integer(pagina, "puntiXP", 0, false, 0) == 120);
    }

    private static String Parametri() {
        return com.talbeto.astrobot.model.droid.Parametri.APPSETTINGS();
    }

    @Test
    public void logoutResetAndDeletionEachEndWithTheirMessage() throws Exception {
        registraAttivaEAccedi();
        pagina.findViewById(R.id.bttnGesAccResetPassword).performClick();
        scrivi(R.id.txtResetEmail, EMAIL);
        pagina.findViewById(R.id.bttnResetPassword).performClick();
        conferma();
        // The reset ends with a dialog and not a toast, so the test compares that dialog's
        // message.
        aspetta(() -> pagina.getString(R.string.config_account_reset_avvenuto_msg)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertTrue(StandInServer.posta.contains("reset email " + EMAIL));

        accedi("segreta123");
        aspetta(this::gestione);
        pagina.findViewById(R.id.bttnGesAccLogOFF).performClick();
        conferma();
        assertTrue(token().isEmpty());
        assertEquals(pagina.getString(R.string.config_account_logff_msg_finale), ShadowToast.getTextOfLatestToast());

        accedi("segreta123");
        aspetta(this::gestione);
        pagina.findViewById(R.id.bttnGesAccCancellaAccount).performClick();
        // The logout just before shows a toast with the same text, so the toast is reset first;
        // otherwise the old toast would satisfy the wait at once.
        ShadowToast.reset();
        conferma();
        aspetta(() -> pagina.getString(R.string.config_account_logff_msg_finale).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(StandInServer.accounts.containsKey(EMAIL));
    }

    @Test
    public void aWrongPasswordOrADeletedAccountIsRefused() throws Exception {
        registraAttivaEAccedi();
        // The token is cleared so that the empty-token check after the wrong login shows the login
        // saved none.
        appSettings.getset_stringa(pagina, "AccountToken", "", true, "");
        accedi("sbagliata");
        aspetta(() -> pagina.getString(R.string.config_account_login_password_errata).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(token().isEmpty());

        // The account is removed on the server alone, so the app still believes it exists and must
        // handle the refusal.
        StandInServer.accounts.remove(EMAIL);
        accedi("segreta123");
        aspetta(() -> pagina.getString(R.string.config_account_login_dati_errati).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLoginThatReachesNoServerEndsWithAMessage() throws Exception {
        // With the server stopped, the login form must stay on screen after the message.
        StandInServer.ferma();
        accedi("segreta123");
        aspetta(() -> pagina.getString(R.string.config_account_msg_servizio_non_disponibile).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pagina.findViewById(R.id.bttnLogInConferma).isShown());
    }

    @Test
    public void badInputAndNoNetworkAreRefusedBeforeAnyCall() throws Exception {
        // The address check rejects the input before any call is made.
        scrivi(R.id.txtNewAccount, "non-una-mail");
        scrivi(R.id.txtNewPassword, "segreta123");
        scrivi(R.id.txtNewRepeatPassword, "segreta123");
        pagina.findViewById(R.id.bttnNewConferma).performClick();
        assertEquals(pagina.getString(R.string.config_account_msg_email_non_valida), ShadowToast.getTextOfLatestToast());
        // "corta" has five characters, and the message is expected to mention 6.
        registra("corta");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("6"));

        // The active network is set to null and a new page is built, which then has to refuse the
        // registration.
        shadowOf((ConnectivityManager) pagina.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pagina = Robolectric.buildActivity(PageAccount.class).setup().get();
        registra("segreta123");
        assertEquals(pagina.getString(R.string.Config_account_registrazione_msg_errore_connessione), ShadowToast.getTextOfLatestToast());
        // The pause gives a request, if one had gone out, time to reach the server before the
        // check that no account was created.
        Thread.sleep(300);
        assertFalse(StandInServer.accounts.containsKey(EMAIL));
    }
}
