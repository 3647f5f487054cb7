/*
 * Runs the account screen: register, log in, log out, reset a password, resend an activation email
 * and delete an account, and copies XP counters and a power-up list between local settings and a
 * web service. Views are grouped in LinearLayout panels, and inizializzaGrafica(phase) shows one
 * panel and records the phase in faseAccount; button handlers and network callbacks move the
 * screen by calling it. HTTP calls go through Volley on one shared static RequestQueue, with URLs
 * built from host and path string resources, and protected calls send the stored token as a Bearer
 * header. A successful login stores the token and credentials through appSettings, fetches the
 * cloud account, and then either uploads local data or imports cloud data through the static
 * sincronizzaDati.
 */
package com.talbeto.astrobot;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talbeto.astrobot.model.droid.Parametri;
import com.talbeto.astrobot.model.droid.elementoPotenziamento;
import com.talbeto.astrobot.msg.OkDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-screen state lives in instance fields that collegaElementi binds once. Only the request
 * queue and sincronizzaDati are static, so they can be used without an instance of this activity.
 */
public class PageAccount extends CulturaAppCompatActivity {

    /**
     * Connectivity snapshot taken once in onCreate. The create-account and login confirmations and
     * the new-account check read this value instead of querying the network again. A connection
     * that drops or comes back later is not seen until the activity is created again.
     */
    boolean connessioneInternet = false;

    /**
     * Assigned to this activity in onCreate before collegaElementi runs, because that method, the
     * dialog builders and the Toasts all use it for strings and UI.
     */
    Context context;
    /**
     * Minimum password length. It replaces the _NUM_ placeholder in the password hint and in the
     * length Toast, and verificaConnessioneEdInformazioniAccount rejects anything shorter: 5
     * characters fail, 6 pass.
     */
    int lunghezzaPassword = 6;
    /**
     * Current panel: 0 start, 1 new account, 2 login, 3 account management, 4 password reset, 5
     * wait notice. onCreate sets it to 3 when sync is already enabled, and every
     * inizializzaGrafica call overwrites it.
     */
    int faseAccount = 0;
    /**
     * One panel per phase. inizializzaGrafica switches the visibility of six of these, and in each
     * handled phase exactly one of them is visible.
     */
    LinearLayout stackIniziale, stackNew, stackLogIn, stackGesAcc, stackIntroduzione, stackAvviso, stackReset;
    EditText txtNewAccount, txtNewPassword, txtNewRepeatPassword, txtLogInAccount, txtLogInPassword, txtResetEmail;
    Button bttnCreaAccount, bttnLogin, bttnNewConferma, bttnNewAnnulla, bttnLogInAnnulla, bttnLogInConferma,
            bttnLogInResetPassword, bttnGesAccLogOFF, bttnGesAccResetPassword, bttnGesAccCancellaAccount,
            bttnResetPassword, bttnResetAnnulla, bttnLogInEmailAttivazione;
    TextView lblGesAccountDescEmail, lblNewDescrizionePassword;

    /**
     * Shared by every instance of the activity and by the static sincronizzaDati; created lazily
     * by getRequestQueue.
     */
    private static RequestQueue requestQueue;

    /**
     * Synchronized lazy initialisation, so concurrent first callers still get a single queue. The
     * queue is built from the application context whatever Context is passed in, so it does not
     * keep a reference to an activity that may later be destroyed.
     */
    private static synchronized RequestQueue getRequestQueue(Context cont) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(cont.getApplicationContext());
        }
        return requestQueue;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before collegaElementi, because findViewById can only find
        // views that belong to the current content view.
        setContentView(R.layout.activity_page_account);

        /**
         * memorizzo il contesto
         */
        context=this;


        /**
         * attivo l'action bar
         */
        ActionBar actionBar=this.getSupportActionBar();
        //Applico sfondo personalizzato
        int coloreSfondo = getResources().getColor(R.color.VerdeChiaro);
        // The normal and stacked action-bar backgrounds come from two color resources. Each one is
        // wrapped in a new ColorDrawable.
        actionBar.setBackgroundDrawable(new ColorDrawable(coloreSfondo));

        //Applico sfondo per multitasking
        coloreSfondo=getResources().getColor(R.color.VerdeScuro);
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(coloreSfondo));

        //Applico il titolo personalizzato al posto di <label>
        actionBar.setTitle(Html.fromHtml("<font color=\"2131034117\">" + getApplicationContext().getString(R.string.config_account_logoff_titolo) + "</font>"));

        //Visualizzo l'icona nell'actionbar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_barra);

        /**
         * verifico se esiste la connessione ad Internet
         */
        if(isNetworkAvailable()) {
            // This is the only place connessioneInternet is set, so it stays false for the whole
            // life of the activity if the device was offline at creation.
            connessioneInternet=true;
        }

        // With sync already enabled, the user is treated as logged in and the page opens on
        // account management (phase 3) instead of the start panel. Otherwise faseAccount stays 0.
        if(appSettings.getset_boolean(context, "Utente_Sincronizzazione", appSettings.Utente_Sincronizzazione_Default, false,false)) {
            faseAccount=3;
        }

        /**
         * aggancio le variabili ai controlli grafici
         */
        collegaElementi();

        /**
         * preparo la pagina grafica
         */
        inizializzaGrafica(faseAccount);
    }


    /**
     * verifico che esiste la connessione ad internet
     * @return
     */
    private boolean isNetworkAvailable() {
        // Returns true when an active network exists and is connected or still connecting.
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that case into false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Binds fields to layout views, sets upper-cased labels from string resources and attaches
     * click handlers that call this class's methods. It must run after setContentView and before
     * the first inizializzaGrafica, which dereferences the bound fields.
     */
    public void collegaElementi(){
        stackIntroduzione=(LinearLayout) findViewById(R.id.stackIntroduzione);
        stackIniziale=(LinearLayout) findViewById(R.id.stackIniziale);
        stackAvviso=(LinearLayout) findViewById(R.id.stackAvviso);
        stackNew=(LinearLayout) findViewById(R.id.stackNew);
        stackLogIn=(LinearLayout) findViewById(R.id.stackLogIn);
        stackGesAcc=(LinearLayout) findViewById(R.id.stackGesAcc);
        stackReset=(LinearLayout) findViewById(R.id.stackReset);

        lblGesAccountDescEmail=(TextView) findViewById(R.id.lblGesAccountDescEmail);
        lblNewDescrizionePassword=(TextView) findViewById(R.id.lblNewDescrizionePassword);

        bttnNewAnnulla=(Button) findViewById(R.id.bttnNewAnnulla);
        bttnNewConferma=(Button) findViewById(R.id.bttnNewConferma);
        bttnLogInAnnulla=(Button) findViewById(R.id.bttnLogInAnnulla);
        bttnLogInConferma=(Button) findViewById(R.id.bttnLogInConferma);
        bttnLogInResetPassword=(Button) findViewById(R.id.bttnLogInResetPassword);
        bttnGesAccLogOFF=(Button) findViewById(R.id.bttnGesAccLogOFF);
        bttnGesAccResetPassword=(Button) findViewById(R.id.bttnGesAccResetPassword);
        bttnGesAccCancellaAccount=(Button) findViewById(R.id.bttnGesAccCancellaAccount);
        bttnResetPassword=(Button) findViewById(R.id.bttnResetPassword);
        bttnResetAnnulla=(Button) findViewById(R.id.bttnResetAnnulla);
        bttnLogInEmailAttivazione=(Button) findViewById(R.id.bttnLogInEmailAttivazione);

        //Aggiungo eventi collegati ai pulsanti
        bttnCreaAccount=(Button) findViewById(R.id.bttnCreaAccount);
        // Creating an account starts with the policy confirmation dialog in bttnCreaAccount_Click,
        // not directly on panel 1.
        bttnCreaAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bttnCreaAccount_Click(v);
            }
        });

        bttnLogin=(Button) findViewById(R.id.bttnLogin);
        //Applico dei parametri
        bttnLogin.setText(context.getString(R.string.config_account_login_titolo).toUpperCase());
        //Applico il nuovo gestore degli eventi
        bttnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bttnLogin_Click(v);
            }
        });

        txtNewAccount=(EditText) findViewById(R.id.txtNewAccount);
        txtNewPassword=(EditText) findViewById(R.id.txtNewPassword);
        txtNewRepeatPassword=(EditText) findViewById(R.id.txtNewRepeatPassword);
        txtLogInAccount=(EditText) findViewById(R.id.txtLogInAccount);
        txtLogInPassword=(EditText) findViewById(R.id.txtLogInPassword);
        txtResetEmail=(EditText) findViewById(R.id.txtResetEmail);


        bttnCreaAccount.setText(context.getString(R.string.Config_account_registrazione_bttnCreaAccount).toUpperCase());
        bttnLogin.setText(context.getString(R.string.config_account_login_titolo).toUpperCase());

        // The hint is built by text replacement, so a resource containing _NUM_ is shown with 6 in
        // its place, and the hint follows any change to lunghezzaPassword.
        lblNewDescrizionePassword.setText(context.getString(R.string.config_account_nuovo_password_desc).replace("_NUM_", String.valueOf(lunghezzaPassword)));
        bttnNewAnnulla.setText(context.getString(R.string.config_account_pulsante_annulla).toUpperCase());
        bttnNewConferma.setText(context.getString(R.string.config_account_pulsante_continua).toUpperCase());
        bttnLogInAnnulla.setText(context.getString(R.string.config_account_pulsante_annulla).toUpperCase());
        bttnLogInConferma.setText(context.getString(R.string.config_account_pulsante_continua).toUpperCase());
        bttnLogInResetPassword.setText(context.getString(R.string.config_account_login_password_dimenticata).toUpperCase());
        // Shows the stored account email, which is empty when no one is logged in. Phase 3
        // refreshes this label again each time it is shown.
        lblGesAccountDescEmail.setText(appSettings.getset_stringa(context, "Utente_Account", "", false,""));
        bttnGesAccLogOFF.setText(context.getString(R.string.config_account_logoff_pulsante_eti).toUpperCase());
        bttnGesAccResetPassword.setText(context.getString(R.string.config_account_reset_password_eti).toUpperCase());
        bttnGesAccCancellaAccount.setText(context.getString(R.string.config_account_cancella_eti).toUpperCase());
        bttnResetPassword.setText(context.getString(R.string.config_account_pulsante_continua).toUpperCase());
        bttnResetAnnulla.setText(context.getString(R.string.config_account_pulsante_annulla).toUpperCase());
        bttnLogInEmailAttivazione.setText(context.getString(R.string.config_account_login_resend_email).toUpperCase());

        //Aggiungo l'evento al pulsante annulla della pagina di registrazioni
        bttnNewAnnulla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns to the start panel. Phase 0 also clears the credential fields, so
                // nothing typed remains.
                inizializzaGrafica(0);
            }
        });

        bttnNewConferma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // creaAccount validates the input before any request is sent.
                creaAccount();
            }
        });

        bttnLogInAnnulla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inizializzaGrafica(0);
            }
        });

        bttnLogInConferma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effettuaLogIN();
            }
        });

        bttnLogInResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgot-password opens the reset panel (phase 4), the same panel that the
                // account-management reset button opens.
                inizializzaGrafica(4);
            }
        });

        bttnGesAccLogOFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effettuaLogOff();
            }
        });

        bttnGesAccResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {inizializzaGrafica(4);
            }
        });

        bttnGesAccCancellaAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancellaAccount();
            }
        });

        bttnResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });

        bttnLogInEmailAttivazione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the email typed in the login panel, not the one in the reset panel.
                inviaEmailAttivazione();
            }
        });

        bttnResetAnnulla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling a reset returns to where the user could have come from. With no
                // stored account it goes to the start panel; otherwise it goes to account
                // management. For example, a logged-in user who opened reset from phase 3 returns
                // to phase 3.
                if(appSettings.getset_stringa(context, "Utente_Account", "", false,"").equals(""))
                    inizializzaGrafica(0);
                else
                    inizializzaGrafica(3);
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_page_account, menu);
        // Returning true shows the inflated menu_page_account items in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Gestione della grafica
     * @param p_fase indica la fase a cui aggiornare l'account
     */
    public void inizializzaGrafica(int p_fase){

        // Each case sets the visibility of all six switched panels, so only one of them remains
        // visible. A value outside 0-5 matches no case, updates faseAccount and leaves the views
        // as they were.
        faseAccount=p_fase;

        switch(p_fase){
            // Phases 0-4 clear the five new-account and login fields, so typed credentials do not
            // carry over between panels; txtResetEmail is not cleared.
            case 0: //Pagina iniziale
                txtNewAccount.setText("");
                txtNewPassword.setText("");
                txtNewRepeatPassword.setText("");
                txtLogInAccount.setText("");
                txtLogInPassword.setText("");
                stackIniziale.setVisibility(View.VISIBLE);
                stackNew.setVisibility(View.GONE);
                stackLogIn.setVisibility(View.GONE);
                stackGesAcc.setVisibility(View.GONE);
                stackReset.setVisibility(View.GONE);
                stackAvviso.setVisibility(View.GONE);
                break;
            case 1: //Pagina creazione account
                txtNewAccount.setText("");
                txtNewPassword.setText("");
                txtNewRepeatPassword.setText("");
                txtLogInAccount.setText("");
                txtLogInPassword.setText("");
                stackIniziale.setVisibility(View.GONE);
                stackNew.setVisibility(View.VISIBLE);
                stackLogIn.setVisibility(View.GONE);
                stackGesAcc.setVisibility(View.GONE);
                stackReset.setVisibility(View.GONE);
                stackAvviso.setVisibility(View.GONE);
                break;
            case 2: //Pagina login
                txtNewAccount.setText("");
                txtNewPassword.setText("");
                txtNewRepeatPassword.setText("");
                txtLogInAccount.setText("");
                txtLogInPassword.setText("");
                stackIniziale.setVisibility(View.GONE);
                stackNew.setVisibility(View.GONE);
                stackLogIn.setVisibility(View.VISIBLE);
                stackGesAcc.setVisibility(View.GONE);
                stackReset.setVisibility(View.GONE);
                stackAvviso.setVisibility(View.GONE);
                break;
            case 3: //Gestione account
                txtNewAccount.setText("");
                txtNewPassword.setText("");
                txtNewRepeatPassword.setText("");
                txtLogInAccount.setText("");
                txtLogInPassword.setText("");
                stackIniziale.setVisibility(View.GONE);
                stackNew.setVisibility(View.GONE);
                stackLogIn.setVisibility(View.GONE);
                stackGesAcc.setVisibility(View.VISIBLE);
                stackReset.setVisibility(View.GONE);
                // Re-reads the email from settings, because a login or sync may have just stored a
                // different account.
                lblGesAccountDescEmail.setText(appSettings.getset_stringa(context, "Utente_Account", "", false,""));
                stackAvviso.setVisibility(View.GONE);
                break;
            case 4: //Reset password
                txtNewAccount.setText("");
                txtNewPassword.setText("");
                txtNewRepeatPassword.setText("");
                txtLogInAccount.setText("");
                txtLogInPassword.setText("");
                stackIniziale.setVisibility(View.GONE);
                stackNew.setVisibility(View.GONE);
                stackLogIn.setVisibility(View.GONE);
                stackGesAcc.setVisibility(View.GONE);
                stackReset.setVisibility(View.VISIBLE);
                stackAvviso.setVisibility(View.GONE);
                break;
            // The wait notice does not touch the fields. creaAccount_faseUno reads the txtNew
            // fields after switching here, and the login success callback reads the txtLogIn
            // fields while this panel is shown. Clearing them here would send or store empty
            // values.
            case 5: //Avviso
                stackIniziale.setVisibility(View.GONE);
                stackNew.setVisibility(View.GONE);
                stackLogIn.setVisibility(View.GONE);
                stackGesAcc.setVisibility(View.GONE);
                stackReset.setVisibility(View.GONE);
                stackAvviso.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Resets the token, account, password and sync flag by passing empty or false values with the
     * flag set to true. Logoff, account deletion and password reset call it, each followed by
     * inizializzaGrafica(0).
     */
    private void rimuoviAccountDaDispositivo(){
        appSettings.getset_stringa(this.context, "AccountToken", "", true,"");
        appSettings.getset_stringa(this.context, "Utente_Account", "", true,"");
        appSettings.getset_stringa(this.context, "Utente_Password", "", true,"");
        appSettings.getset_boolean(this.context, "Utente_Sincronizzazione", appSettings.Utente_Sincronizzazione_Default, true,false);

    }


    /**
     * Validates the reset-panel email, asks for confirmation, then sends a GET whose query carries
     * the encoded email and the app identifier. A success with any body clears local credentials
     * and shows the start panel with a confirmation dialog. An error only shows a Toast and keeps
     * the current panel.
     */
    public void resetPassword(){
        if(isValidEmail(txtResetEmail.getText().toString())) {
            // Preparo il messaggio
            String message = context.getString(R.string.config_account_reset_password_msg);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.config_account_reset_password_eti));
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.config_account_pulsante_si), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            //Preparo la richiesta per reimpostare la password

                            String urlString = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_reset_password) + Uri.encode(txtResetEmail.getText().toString())+"&app="+getResources().getString(R.string.api_app);

                            RequestQueue queue = getRequestQueue(getApplicationContext());

                            // Request a string response from the provided URL.
                            StringRequest stringRequest = new StringRequest(Request.Method.GET, urlString,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            //Rimuovo l'account e i dati del login dal dispositivo
                                            rimuoviAccountDaDispositivo();

                                            //Apro l'interfaccia per l'inserimento dell'account
                                            inizializzaGrafica(0);

                                            //Do la conferma che e' stata reimpostata la password
                                            OkDialog.getMessaggioPulsanteOK(context, context.getString(R.string.config_account_reset_password_eti),
                                                    context.getString(R.string.config_account_reset_avvenuto_msg)).show();

                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    //Segnalo l'errore nella reimpostazione della password
                                    Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_reset_errore), Toast.LENGTH_SHORT).show();
                                }
                            });

                            // Aggiungo la richiesta alla coda
                            queue.add(stringRequest);
                        }
                    })
                    .setNegativeButton(context.getString(R.string.config_account_pulsante_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }else{
            // An empty or malformed email shows a Toast, and no dialog or request follows.
            Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_msg_email_non_valida), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resends the activation email for the login-panel address with a GET that carries the encoded
     * email and app identifier. On success it returns to the login panel, which clears the fields,
     * and asks the user to check their email. On failure it shows a fixed English message.
     */
    public void inviaEmailAttivazione(){
        if(isValidEmail(txtLogInAccount.getText().toString())) {

            String urlString = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_activation_email) + Uri.encode(txtLogInAccount.getText().toString())+"&app="+getResources().getString(R.string.api_app);

            RequestQueue queue = getRequestQueue(getApplicationContext());

            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, urlString,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            //Apro l'interfaccia per l'inserimento dell'account
                            inizializzaGrafica(2);

                            Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_msg_verifica_email), Toast.LENGTH_SHORT).show();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "Service activation email error.", Toast.LENGTH_SHORT).show();
                }
            });


            // Aggiungo la richiesta alla coda
            queue.add(stringRequest);

        }else{
            Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_msg_email_non_valida), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * After a yes, shows the wait panel and sends a DELETE to the account path with the stored
     * token as Bearer. On success it clears local credentials and returns to the start panel. On
     * failure it returns to account management and keeps the local credentials.
     */
    public void cancellaAccount(){

        // Preparo il messaggio
        String message = context.getString(R.string.config_account_cancella_msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.config_account_cancella_eti));
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.config_account_pulsante_si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        //Mostro l'avviso di attesa
                        inizializzaGrafica(5);

                        // The token is read once, when the user confirms. It is final so the
                        // anonymous request's getHeaders can use it later, when Volley sends the
                        // request.
                        final String mRequestToken = appSettings.getset_stringa(context, "AccountToken", "", false,"");

                        //Preparo la richiesta per eliminare l'account

                        String urlString = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_account);

                        RequestQueue queue = getRequestQueue(getApplicationContext());


                        StringRequest mStringRequest = new StringRequest(Request.Method.DELETE, urlString,new Response.Listener<String>(){
                            @Override
                            public void onResponse(String response) {
                                //Rimuovo l'account e i dati del login dal dispositivo
                                rimuoviAccountDaDispositivo();

                                //Apro l'interfaccia per l'inserimento dell'account
                                inizializzaGrafica(0);

                                //Faccio un avviso della cancellazione avvenuta di successo
                                Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_logff_msg_finale), Toast.LENGTH_SHORT).show();

                            }
                        },
                                new Response.ErrorListener()
                                {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        //Riporto alla situazione precedente
                                        inizializzaGrafica(3);

                                        Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_delete_account_errore), Toast.LENGTH_SHORT).show();
                                    }
                                }
                        ) {
                            // Volley calls getHeaders while sending. The try/catch only wraps the
                            // two map puts and still returns the map if they fail.
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                Map<String, String>  params = new HashMap<String, String>();

                                try {
                                    params.put("Content-Type", "application/json; charset=UTF-8");
                                    params.put("Authorization", "Bearer " + mRequestToken);


                                }
                                catch(Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                                return params;
                            }

                            // The success value is only the HTTP status as text, such as "200" or
                            // "204". The body is ignored, so an empty DELETE reply does not break
                            // parsing. Volley routes statuses outside 2xx to the error listener
                            // without calling this method.
                            @Override
                            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                                String responseString = "";
                                if (response != null) {
                                    responseString = String.valueOf(response.statusCode);
                                }
                                return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
                            }
                        };

                        queue.add(mStringRequest);
                    }
                })
                .setNegativeButton(context.getString(R.string.config_account_pulsante_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();

    }

    /**
     * Local-only logoff: after confirmation it clears the stored credentials and returns to phase
     * 0, and no request is sent to the server.
     */
    public void effettuaLogOff(){

        // Preparo il messaggio
        String message = context.getString(R.string.config_account_logff_pulsante_msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.config_account_logoff_pulsante_eti));
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.config_account_pulsante_si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        //Rimuovo l'account e i dati del login dal dispositivo
                        rimuoviAccountDaDispositivo();

                        //Apro l'interfaccia per l'inserimento dell'account
                        inizializzaGrafica(0);

                        //Faccio un avviso del logoff avvenuto con successo
                        Toast.makeText(context, context.getString(R.string.config_account_logff_msg_finale), Toast.LENGTH_LONG).show();

                    }
                })
                .setNegativeButton(context.getString(R.string.config_account_pulsante_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Shows the policy confirmation. On yes it opens the new-account panel only if
     * connessioneInternet was true in onCreate; otherwise it shows the connection Toast. On no it
     * only closes the dialog.
     */
    public void bttnCreaAccount_Click(View v){



        // Preparo il messaggio
        String message = context.getString(R.string.config_account_msg_conferma_policy);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.config_account_logoff_titolo));
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.config_account_pulsante_si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(connessioneInternet) {
                            inizializzaGrafica(1);
                        }else {
                            mostraMsgInternetNonDisponibile();
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.config_account_pulsante_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();

    }

    public void mostraMsgInternetNonDisponibile(){

        String messaggio=context.getString(R.string.Config_account_registrazione_msg_errore_connessione);
        Toast.makeText(this.context, messaggio, Toast.LENGTH_LONG).show();

    }

    /**
     * Opens the URL from Parametri.url_privacy() with ACTION_VIEW, so the system picks the app
     * that handles that URI.
     */
    public void bttnPrivacy_Click(View v){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Parametri.url_privacy()));
        startActivity(intent);
    }

    /**
     * Same policy confirmation as account creation, but on yes with a connection it opens the
     * login panel (phase 2).
     */
    public void bttnLogin_Click(View v){


        // Preparo il messaggio
        String message = context.getString(R.string.config_account_msg_conferma_policy);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.config_account_logoff_titolo));
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.config_account_pulsante_si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(connessioneInternet) {

                            //porto alla pagina di autenticazione
                            inizializzaGrafica(2);

                        }else{
                            mostraMsgInternetNonDisponibile();
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.config_account_pulsante_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();

    }

    public boolean isValidEmail(CharSequence target) {
        // Empty or null input returns false before the pattern is tried. Otherwise the whole text
        // must match Android's EMAIL_ADDRESS pattern, because matches() requires a full match;
        // leading or trailing spaces therefore fail.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Questa funzione verifica che ci sia la connessione, che l'account sia in linea con il tipo di dati inseriti.
     *
     * N.B. I successivi errori potranno essere rilevati dal server.
     * @return
     */
    private boolean verificaConnessioneEdInformazioniAccount(){
        // The checks run in order: connection snapshot, email format, password equals repeat, then
        // minimum length. Only the first failing check shows a Toast, and true is returned only
        // when all of them pass. Example: matching passwords abc12 fail on length, 5 < 6, while
        // abc123 passes; two empty fields match but fail at 0 < 6.
        boolean retValue=false;

        if(connessioneInternet) {
            if (isValidEmail(txtNewAccount.getText())) {
                if (!txtNewPassword.getText().equals("") && txtNewPassword.getText().toString().equals(txtNewRepeatPassword.getText().toString())) {
                    if (txtNewPassword.getText().length() < lunghezzaPassword) {
                        Toast.makeText(this.context, context.getString(R.string.config_account_nuovo_password_desc).replace("_NUM_", String.valueOf(lunghezzaPassword)), Toast.LENGTH_LONG).show();
                    } else {
                        retValue = true;
                    }
                } else {
                    Toast.makeText(this.context, context.getString(R.string.config_account_msg_password_diversa), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this.context, context.getString(R.string.config_account_msg_email_non_valida), Toast.LENGTH_LONG).show();
            }
        }else{
            String messaggio=context.getString(R.string.Config_account_registrazione_msg_errore_connessione);
            Toast.makeText(context, messaggio, Toast.LENGTH_LONG).show();
        }

        return retValue;
    }


    /**
     * Questa funzione crea l'account facendo il check dei dati inseriti. la password inserita viene verificata.
     */
    private void creaAccount(){

        // No request is sent unless validation passed; each failed check has already shown its own
        // Toast.
        if (verificaConnessioneEdInformazioniAccount()) {
            creaAccount_faseUno();
        }
    }

    /**
     * Questa funzione invia i dati per la creazione dell'account
     */
    private void creaAccount_faseUno(){
        // Mostro l'avviso di attesa
        inizializzaGrafica(5);

        try {
            // Creo il JSON da inviare al server
            JSONObject profileObject = new JSONObject();

            //Aggiungo i dati al json dell'account
            profileObject.put("userName", txtNewAccount.getText().toString().toLowerCase());
            profileObject.put("password", txtNewPassword.getText().toString());
            profileObject.put("app", context.getString(R.string.api_app));

            //Preparo i dati
            final String mRequestBody = profileObject.toString();

            //Preparo la richiesta
            String urlString = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_register);

            // getRequestQueue uses the application context even though the activity is passed
            // here.
            RequestQueue queue = getRequestQueue(context);

            // On success the screen moves to the login panel, which clears the form, and an OK
            // dialog shows the verify-email message.
            StringRequest mStringRequest = new StringRequest(Request.Method.POST, urlString,new Response.Listener<String>(){
                @Override
                public void onResponse(String response) {
                    inizializzaGrafica(2);
                    OkDialog.getMessaggioPulsanteOK(context, context.getString(R.string.config_account_eti),
                            context.getString(R.string.config_account_msg_verifica_email)).show();
                }
            },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Returns to the new-account panel, which clears the form, and always
                            // shows the generic service-unavailable Toast. The error body is
                            // parsed, but its title does not change the message.
                            inizializzaGrafica(1);
                            //Leggo la risposta di errore, se presente
                            try {
                                if (error.networkResponse != null) {
                                    String responseBody = new String( error.networkResponse.data, "utf-8" );
                                    JSONObject jsonError = new JSONObject( responseBody );

                                    String title = jsonError.getString("title");
                                }

                            } catch (JSONException e) {
                            } catch (UnsupportedEncodingException e) {
                            }

                            Toast.makeText(context, context.getString(R.string.config_account_msg_servizio_non_disponibile), Toast.LENGTH_SHORT).show();
                        }
                    }
            ) {
                @Override
                public String getBodyContentType()
                {
                    // Volley sends the body with this content type. It must match getBody, which
                    // encodes the JSON text in UTF-8.
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // mRequestBody is final so this anonymous subclass can read it when Volley
                        // asks for the body.
                        return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        return null;
                    }
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String responseString = "";
                    if (response != null) {
                        // Same approach as for deletion: the status code becomes the success
                        // string, and the registration reply body is not read.
                        responseString = String.valueOf(response.statusCode);
                    }
                    return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
                }


            };

            queue.add(mStringRequest);

        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

    }

    /**
     * Questa funzione verifica che le credenziali siano corrette
     */
    private void effettuaLogIN(){
        // Only the email format is checked. The password, even an empty one, is left for the
        // server to judge.
        if(isValidEmail(txtLogInAccount.getText().toString())) {
            effettuaLogIn_faseUno();
        }else{
            Toast.makeText(this.context, context.getText(R.string.config_account_msg_email_non_valida), Toast.LENGTH_LONG).show();
        }
    }





    /**
     * Questa funzione effettua il login al sito
     */
    private void effettuaLogIn_faseUno(){
        // Mostro l'avviso di attesa
        inizializzaGrafica(5);

        // The login body is built from the login panel exactly as typed, without lowercasing,
        // after switching to the wait panel. Exceptions are only printed.
        try {
            // Creo il JSON da inviare al server
            JSONObject profileObject = new JSONObject();

            //Aggiungo i dati al json dell'account
            profileObject.put("userName", txtLogInAccount.getText().toString());
            profileObject.put("password", txtLogInPassword.getText().toString());
            profileObject.put("app",context.getString(R.string.api_app));

            //Faccio le richieste al server
            loginRequest(profileObject);

        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

    }

    /**
     * First step of the login chain: POST the credentials, store the returned token and
     * credentials, then call accountDetailsRequest with the same body and token. The stored values
     * must be written before phase 3 is shown, because inizializzaGrafica clears the login fields
     * and reads the stored account for the label.
     */
    private void loginRequest(final JSONObject p_jsonObject) throws JSONException {

        RequestQueue queue = getRequestQueue(context);

        // The email is read before the request is sent so the success listener can add it to the
        // response object.
        String email=p_jsonObject.getString("userName");

        String urlString = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_login);

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, urlString, p_jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    response.put("email", email);


                    String aStr = response.toString();
                    // A response without a token field throws JSONException, which is caught
                    // below. Nothing is stored, and the wait panel stays.
                    String tokenLogIn = response.getString("token");


                    //Salvo il Token
                    appSettings.getset_stringa(context, "AccountToken", "", true,tokenLogIn);

                    //Aggiungo Account
                    appSettings.getset_stringa(context, "Utente_Account", "", true,txtLogInAccount.getText().toString());

                    //Aggiungo la password
                    appSettings.getset_stringa(context, "Utente_Password", "", true,txtLogInPassword.getText().toString());

                    //Abilito la sincronizzazione
                    appSettings.getset_boolean(context, "Utente_Sincronizzazione", appSettings.Utente_Sincronizzazione_Default, true,true);


                    // The login fields were still filled when they were stored above, because
                    // phase 5 does not clear them. The next step may show phase 3, which does
                    // clear them.
                    accountDetailsRequest(p_jsonObject, tokenLogIn);

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // With no HTTP response at all, such as a timeout or no route, the screen
                        // goes back to login with the service-unavailable Toast. The return skips
                        // the body parsing below, which needs networkResponse.
                        if (error.networkResponse == null) {
                            inizializzaGrafica(2);
                            Toast.makeText(context, context.getString(R.string.config_account_msg_servizio_non_disponibile), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        try {
                            String responseBody = new String( error.networkResponse.data, "utf-8" );

                            // Error texts are matched as plain substrings of the body before any
                            // JSON parsing; for example, a body containing "Password incorrect"
                            // selects the wrong-password message. Any other body must be JSON with
                            // a title field to get the wrong-data message. Anything else ends in
                            // the JSONException branch with the service-unavailable message.
                            if(responseBody.contains("The account is not active")){
                                inizializzaGrafica(2);
                                Toast.makeText(context, context.getString(R.string.config_account_login_account_non_attivo), Toast.LENGTH_SHORT).show();
                            }else{
                                if(responseBody.contains("Password incorrect")){
                                    inizializzaGrafica(2);
                                    Toast.makeText(context, context.getString(R.string.config_account_login_password_errata), Toast.LENGTH_SHORT).show();
                                }else {

                                    JSONObject jsonError = new JSONObject(responseBody);

                                    String title = jsonError.getString("title");

                                    //Do un messaggio di avviso che i dati di accesso sono errati
                                    inizializzaGrafica(2);
                                    Toast.makeText(context, context.getString(R.string.config_account_login_dati_errati), Toast.LENGTH_SHORT).show();
                                }
                            }


                        } catch (UnsupportedEncodingException e) {
                            // This branch only prints the exception and leaves the wait panel on
                            // screen.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            inizializzaGrafica(2);
                            Toast.makeText(context, context.getString(R.string.config_account_msg_servizio_non_disponibile), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // Aggiungo la richiesta alla coda
        queue.add(objectRequest);

    }


    /**
     * Second step: GET the account with the Bearer token. If the three cloud XP counters sum to 0,
     * the account is treated as new and local data is uploaded through UpdateAccount. Otherwise
     * the screen moves to account management and sincronizzaDati(true, ...) imports the cloud
     * data. On error it returns to login, while the token and credentials stored by loginRequest
     * remain.
     */
    void accountDetailsRequest(final JSONObject accountObject, final String token) throws IOException {

        RequestQueue queue = getRequestQueue(getApplicationContext());

        // Request a string response from the provided URL.
        String urlString = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_my_account);

        final JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, urlString, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // getInt and getString throw JSONException when a field is missing. The outer
                    // catch only prints it, so the wait panel stays.
                    int xpAttuale = response.getInt("xpAttuale");
                    int xpComprata = response.getInt("xpComprata");
                    int xpUtilizzata = response.getInt("xpUtilizzata");
                    String potenziamenti = response.getString("potenziamenti");

                    // Example: counters 0, 0, 0 sum to 0 and take the upload branch; counters 0,
                    // 5, 0 sum to 5 and take the import branch.
                    if(xpAttuale+xpComprata+xpUtilizzata==0){
                        //Nel caso di account nuovo va scritto direttamente sul server
                        String mPotenziamenti=appSettings.getset_stringa(context, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, false,"");
                        int mXpAttuale=appSettings.getset_integer(context, "puntiXP", 0, false,0);
                        int mXpComprata=appSettings.getset_integer(context, "puntiXP_Comprati", 0, false,0);
                        int mXpUtilizzata=appSettings.getset_integer(context, "puntiXP_Usati", 0, false,0);

                        try {

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            // The literal Z in the pattern is only accurate because the
                            // formatter's zone is set to UTC here; without this line the local
                            // time would be labelled as UTC.
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                            Date currentTime = new Date();
                            String currentString = sdf.format(currentTime);

                            // accountObject is the login body (userName, password, app). The
                            // upload therefore carries those fields plus the local list, the three
                            // local counters and the timestamp.
                            accountObject.put("potenziamenti", mPotenziamenti);
                            accountObject.put("xpAttuale", mXpAttuale);
                            accountObject.put("xpComprata", mXpComprata);
                            accountObject.put("xpUtilizzata", mXpUtilizzata);

                            accountObject.put("dataSincronizzazione", currentString);


                            UpdateAccount(accountObject, token);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        //Reimposto la grafica
                        inizializzaGrafica(3);

                        // sincronizzaDati logs in again with the stored credentials and a fresh
                        // token. It can find them because loginRequest wrote them to settings just
                        // before this request.
                        sincronizzaDati(true, context);

                        //Do il messaggio di avvio di sincronizzazione
                        Toast.makeText(context, context.getString(R.string.Config_account_registrazione_msg_sincronizzazioneAvviata), Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error it falls back to the login panel, so the user can retry.
                inizializzaGrafica(2);
                Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_login_sync_errore), Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();

                try {
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    // The token is the one passed in from loginRequest, not re-read from settings.
                    // It is therefore the token just issued by this login.
                    params.put("Authorization", "Bearer " + token);
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
                return params;
            }
        };


        queue.add(objectRequest);
    }


    /**
     * POSTs the account JSON to the account path with the Bearer token and the UTF-8 JSON body. On
     * success it shows account management and the sync-started Toast. On failure it returns to the
     * login panel with the session-error Toast, while the stored credentials stay in settings.
     */
    private void UpdateAccount(JSONObject p_jsonObject, final String token){

        RequestQueue queue = getRequestQueue(getApplicationContext());

        // Request a string response from the provided URL.

        final String urlString = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_account);

        //Preparo i dati
        final String mRequestBody = p_jsonObject.toString();

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, urlString,new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                inizializzaGrafica(3);
                //Do il messaggio di avvio di sincronizzazione
                Toast.makeText(getApplicationContext(), context.getString(R.string.Config_account_registrazione_msg_sincronizzazioneAvviata), Toast.LENGTH_SHORT).show();
            }
        },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        inizializzaGrafica(2);
                        Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_msg_sessione_errore), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public String getBodyContentType()
            {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();

                try {
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("Authorization", "Bearer " + token);
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // The same UTF-8 encoding of the JSON text used for registration; null is
                    // returned only if that charset is rejected.
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String responseString = "";
                if (response != null) {
                    responseString = String.valueOf(response.statusCode);
                }
                // The status code, rather than the reply body, becomes the success string; the
                // listener above does not read it.
                return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
            }
        };

        queue.add(mStringRequest);
    }

    /**
     * Static so it can run with any Context. With sync enabled and a stored email, it logs in
     * again with the stored credentials, saves the new token and fetches the cloud account. It
     * then either uploads local values (importaDalCloud false) or merges cloud data into settings
     * (true). All of this runs in callbacks, so the returned value is always the initial false,
     * and results show up only in settings.
     */
    public static Boolean sincronizzaDati(final Boolean importaDalCloud, final Context cont) {
        Boolean retValue=false;

        final String email=appSettings.getset_stringa(cont, "Utente_Account", "", false,"");
        final String password=appSettings.getset_stringa(cont, "Utente_Password", "", false,"");
        // The local power-up list is captured at call time. The merge branch below uses this
        // value, not one read when the response arrives.
        final String mPotenziamenti=appSettings.getset_stringa(cont, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, false,"");

        // When sync is off or no email is stored, for example after rimuoviAccountDaDispositivo,
        // nothing is sent and false is returned.
        if(appSettings.getset_boolean(cont, "Utente_Sincronizzazione", appSettings.Utente_Sincronizzazione_Default, false,false)&&!email.equals("")) {
            try {
                // Creo il JSON da inviare al server
                JSONObject profileObject = new JSONObject();

                //Aggiungo i dati al json dell'account
                profileObject.put("userName", email);
                profileObject.put("password", password);
                profileObject.put("app", cont.getString(R.string.api_app));

                RequestQueue queue = getRequestQueue(cont);
                String urlString = cont.getString(R.string.api_host) + cont.getString(R.string.api_login);

                JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, urlString, profileObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            //Aggiungo l'email all'interno della richiesta
                            response.put("email", email);

                            String aStr = response.toString();
                            // Final so the nested GET and POST can put it in their Bearer headers.
                            // It is stored at once, replacing the previous token in settings.
                            final String tokenLogIn = response.getString("token");

                            //Salvo il Token
                            appSettings.getset_stringa(cont, "AccountToken", "", true,tokenLogIn);

                            //ora procedo a chiedere le informazioni al cloud
                            String urlString = cont.getString(R.string.api_host) + cont.getString(R.string.api_my_account);

                            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, urlString, null, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        int xpAttuale = response.getInt("xpAttuale");
                                        int xpComprata = response.getInt("xpComprata");
                                        int xpUtilizzata = response.getInt("xpUtilizzata");
                                        String potenziamenti = response.getString("potenziamenti");

                                        // false makes the device the source: local values are read
                                        // and POSTed. The cloud counters and list read just above
                                        // are not used in this branch.
                                        if(!importaDalCloud){
                                            //Invio al server i dati presenti sul dispositivo
                                            String mPotenziamenti=appSettings.getset_stringa(cont, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, false,"");
                                            int mXpAttuale=appSettings.getset_integer(cont, "puntiXP", 0, false,0);
                                            int mXpComprata=appSettings.getset_integer(cont, "puntiXP_Comprati", 0, false,0);
                                            int mXpUtilizzata=appSettings.getset_integer(cont, "puntiXP_Usati", 0, false,0);

                                            try {

                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                                                Date currentTime = new Date();
                                                String currentString = sdf.format(currentTime);

                                                // Starts from aStr, which is the login response plus
                                                // the email field, not from the original login body.
                                                // It then adds the local list, the counters and a
                                                // UTC timestamp in the same format as
                                                // accountDetailsRequest.
                                                JSONObject profileObject = new JSONObject(aStr);
                                                profileObject.put("potenziamenti", mPotenziamenti);
                                                profileObject.put("xpAttuale", mXpAttuale);
                                                profileObject.put("xpComprata", mXpComprata);
                                                profileObject.put("xpUtilizzata", mXpUtilizzata);

                                                profileObject.put("dataSincronizzazione", currentString);


                                                RequestQueue queue = getRequestQueue(cont);

                                                String urlString = cont.getString(R.string.api_host) + cont.getString(R.string.api_account);
                                                //Preparo i dati
                                                final String mRequestBody = profileObject.toString();

                                                // Both listeners are empty, so neither success nor
                                                // failure of the upload reaches the user or
                                                // settings.
                                                StringRequest mStringRequest = new StringRequest(Request.Method.POST, urlString,new Response.Listener<String>(){
                                                    @Override
                                                    public void onResponse(String response) {

                                                    }
                                                },
                                                        new Response.ErrorListener()
                                                        {
                                                            @Override
                                                            public void onErrorResponse(VolleyError error) {


                                                            }
                                                        }
                                                ) {
                                                    @Override
                                                    public String getBodyContentType()
                                                    {
                                                        return "application/json; charset=utf-8";
                                                    }

                                                    @Override
                                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                                        Map<String, String>  params = new HashMap<String, String>();

                                                        try {
                                                            params.put("Content-Type", "application/json; charset=UTF-8");
                                                            // Uses the token from this sync's own login
                                                            // response, captured as tokenLogIn.
                                                            params.put("Authorization", "Bearer " + tokenLogIn);
                                                        }
                                                        catch(Exception ex)
                                                        {
                                                            ex.printStackTrace();
                                                        }
                                                        return params;
                                                    }

                                                    @Override
                                                    public byte[] getBody() throws AuthFailureError {
                                                        try {
                                                            return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                                                        } catch (UnsupportedEncodingException uee) {
                                                            return null;
                                                        }
                                                    }

                                                    @Override
                                                    protected Response<String> parseNetworkResponse(NetworkResponse response) {
                                                        String responseString = "";
                                                        if (response != null) {
                                                            responseString = String.valueOf(response.statusCode);
                                                        }
                                                        return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
                                                    }
                                                };

                                                queue.add(mStringRequest);


                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        else {

                                            //Aggiungo ai potenziamenti del cloud quelli locali mancanti
                                            ArrayList<elementoPotenziamento> arrPot = CaricaModuli.verificaPotenziamenti(mPotenziamenti);

                                            // Each local entry whose id is absent from the cloud
                                            // string is appended as id;tipo;xp|. The "|" prefix
                                            // anchors the id: with cloud "17;2;30|" and local id
                                            // 7, "|17;2;30|" does not contain "|7;", so 7 is
                                            // appended. A local 17 would match and be skipped.
                                            // Cloud entries are only added to here, never removed.
                                            for (int i = 0; i < arrPot.size(); i++) {
                                                if (!("|" + potenziamenti).contains("|" + arrPot.get(i).id + ";")) {
                                                    String stringaPotenziamento = arrPot.get(i).id + ";" + arrPot.get(i).tipoPotenziamento + ";" + arrPot.get(i).xp + "|";
                                                    potenziamenti=potenziamenti+stringaPotenziamento;
                                                }
                                            }


                                            // The merged list replaces the local one. The three
                                            // cloud XP counters then overwrite the local counters
                                            // as they are, without combining the numbers.
                                            appSettings.getset_stringa(cont, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, true, potenziamenti);

                                            //Scrivo le informazioni relative ai punti XP
                                            appSettings.getset_integer(cont, "puntiXP", 0, true, xpAttuale);
                                            appSettings.getset_integer(cont, "puntiXP_Comprati", 0, true, xpComprata);
                                            appSettings.getset_integer(cont, "puntiXP_Usati", 0, true, xpUtilizzata);
                                        }


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A failed account fetch only shows this fixed English Toast;
                                    // the token saved above stays in settings.
                                    Toast.makeText(cont, "Response getting error.", Toast.LENGTH_SHORT).show();
                                }
                            }){
                                @Override
                                public Map<String, String> getHeaders() throws AuthFailureError {
                                    Map<String, String>  params = new HashMap<String, String>();

                                    try {
                                        params.put("Content-Type", "application/json; charset=UTF-8");
                                        params.put("Authorization", "Bearer " + tokenLogIn);
                                    }
                                    catch(Exception ex)
                                    {
                                        ex.printStackTrace();
                                    }
                                    return params;
                                }
                            };


                            // The GET is queued only after the login token arrives, so the steps
                            // run strictly in order: login, account fetch, then the upload or
                            // merge.
                            queue.add(objectRequest);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        try {
                            // error.networkResponse is null when no HTTP response arrived. The
                            // resulting exception is caught with any other exception and only
                            // printed.
                            String responseBody = new String(error.networkResponse.data, "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Aggiungo la richiesta alla coda
                queue.add(objectRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return retValue;
    }





}
