/*
 * Runs a chat screen in which the user talks to an AI character through ChatViewModel, with
 * optional spoken replies. onCreate reads stored settings and sizes the layouts to the screen. It
 * wires the buttons and the Enter key, observes the view model's reply stream, and sends the
 * opening instructions for the requested service. User text goes through rispondi, which awards
 * XP, echoes the message and forwards it to the view model. Each reply comes back through the
 * observer, sometimes after an interstitial ad, then through getRisposta (a 3-second "thinking"
 * pause) and optionally text-to-speech, and finally into aggiornaChat, which appends it to the
 * list and restores the idle state. faseDialogo decides which input controls reappear after each
 * message. Speech is stopped on pause and stop and released on destroy.
 */
package com.talbeto.astrobot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talbeto.astrobot.adapter.ChatArrayAdapter;
import com.talbeto.astrobot.model.droid.ChatMessage;
import com.talbeto.astrobot.model.droid.ChatViewModel;
import com.talbeto.astrobot.model.droid.Parametri;
import com.talbeto.astrobot.model.droid.Utility;
import com.talbeto.astrobot.model.droid.fraseChatUtente;
import com.talbeto.astrobot.msg.OkDialog;

import java.util.Objects;

import pl.droidsonroids.gif.GifTextView;

/**
 * The activity also registers as a dialog dismiss listener, but its onDismiss handler has an empty
 * body.
 */
public class PageOracolo extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener {

    Button bttnRisposta1;
    Button bttnRisposta2;
    Button bttnFermaParlato;
    Button buttonSend;
    LinearLayout layoutImmagineChat;
    LinearLayout gridTastiera;
    LinearLayout gridPulsanti;
    GifTextView imgChat;
    TextView lblStatus;
    TextView lblTitoloPagina;
    TextView lblXPPuntiAttuali;
    private EditText chatText;
    private ChatArrayAdapter chatArrayAdapter;
    public int widthDisplay;
    public int heightDisplay;
    public String id_cultura;
    public Dialog dialog;
    private ListView listView;
    /**
     * Created and initialised in onCreate; onPause, onStop and the stop-speech dialog halt it, and
     * onDestroy releases it.
     */
    private TTSpeech mTtsSpeech = null;
    /**
     * Records the sender of the last message added by sendChatMessage: true for the droid, false
     * for the user.
     */
    private boolean side = false;
    int modalita = 0; //0=Parlato+testuale; 1=Testuale
    /**
     * Chooses which controls aggiornaChat shows again. Phase 0 brings back the keyboard row, while
     * phases 1 and 2 bring back the answer buttons. The answer-button handlers advance it only
     * from 1 or 2.
     */
    int faseDialogo = 0;
    public Context context;
    String nomeAstroBot;
    String nomeUtente;
    private ChatViewModel mViewModel = null;
    /**
     * Counts replies since the last interstitial ad and starts at 1. The reply observer compares
     * it with the remote ad frequency.
     */
    private int interstitialsGpt = 1;

    /*
    INTENT INPUT
    servizio = 1 --> servizio generale (domande alla truce entità)
    servizio = 2 --> Lettura psichica di tipo esoterico-energetici
     */
    int servizio = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page_oracolo);

        // Must exist before any reply arrives, because droide_parla_LeggiRispostaComando speaks
        // through it.
        mTtsSpeech = new TTSpeech(this);
        mTtsSpeech.initTtsEngine(this, false);

        context = this;

        id_cultura = appSettings.getset_stringa(this, "IDCultura", "en", false, "");

        //MISURO LA DIMENSIONE DELLO SCHERMO
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Stores the display size in pixels; every adattaLinerLayout* method sizes layouts from
        // these two fields, so this must run before those calls.
        display.getSize(size);
        widthDisplay = size.x;
        heightDisplay = size.y;

        //Set della TOP APP BAR
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro))); //assett
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));//assett

        String nomeDroide = appSettings.getset_stringa(this, "Droide_Nome", "AstroBot", false, "");
        actionBar.setTitle(Html.fromHtml("<font color=\"2131034117\">" + nomeDroide + "</font>"));

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //INIZIALIZZO LE VIEW
        layoutImmagineChat = (LinearLayout) findViewById(R.id.layoutImmagineChat);

        //Verifico il servizio che mi è stato richiesto
        Intent intent=getIntent();
        // The caller must put an Integer extra named "servizio" in the Intent. If it is missing,
        // the cast yields null and unboxing it to int throws a NullPointerException. A value of 2
        // selects the psychic-reading instructions and title, and any other value uses the general
        // service.
        servizio = (int) intent.getSerializableExtra("servizio");

        //Istanzio
        lblTitoloPagina = (TextView) findViewById(R.id.lblTitoloPagina);
        gridTastiera = (LinearLayout) findViewById(R.id.gridTastiera);
        gridPulsanti = (LinearLayout) findViewById(R.id.gridPulsanti);

        bttnRisposta2 = (Button) findViewById(R.id.bttnRisposta2);
        bttnRisposta2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bttnRisposta2_Click();
            }
        });

        bttnRisposta1 = (Button) findViewById(R.id.bttnRisposta1);
        bttnRisposta1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bttnRisposta1_Click();
            }
        });

        bttnFermaParlato = (Button) findViewById(R.id.bttnFermaParlato);
        bttnFermaParlato.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            bttnFermaParlato_Click();
            }
        });

        buttonSend = (Button) findViewById(R.id.buttonSend);
        lblXPPuntiAttuali = (TextView) findViewById(R.id.lblXPPuntiAttuali);
        imgChat = (GifTextView) findViewById(R.id.imgChat);
        listView = (ListView) findViewById(R.id.listView1);
        lblStatus = (TextView) findViewById(R.id.lblStatus);
        // Refers to the same layoutImmagineChat view stored in the field above.
        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutImmagineChat);

        //ADATTO LE MIE LinearLayoyt
        adattaLinerLayout(layout, 1.4);

        //CARICO I PARAMETRI
        caricaParametri();

        chatArrayAdapter = new ChatArrayAdapter(context, R.layout.activity_chat_singlemessage);
        listView.setAdapter(chatArrayAdapter);

        //Creo un oggeto ChatText in modo da permettere l'invio del messaggio con il tasto invio
        chatText = (EditText) findViewById(R.id.chatText);
        chatText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_DOWN, so one press of Enter sends once instead of twice
                // (down and up). Returning false lets the EditText still handle the key itself.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                   inoltraRispostaTestualeUtente();
                }
                return false;
            }
        });

        //Al click sul pulsante SEND sulla domanda posta dall'utente viene inoltrata a GPT
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                inoltraRispostaTestualeUtente();
            }
        });

        //ALTRO
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setAdapter(chatArrayAdapter);

        //to scroll the list view to bottom on data change
        chatArrayAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Runs after every add to the adapter, so the count is at least 1 here. It jumps
                // to the newest message in addition to the transcript-mode scrolling.
                listView.setSelection(chatArrayAdapter.getCount() - 1);
            }
        });

        //Alla pressione su un messaggio della chat mostro il suo testo in un dialog
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                // Each list item is a ChatMessage; tapping one shows its full text in an OK dialog
                // with an empty title.
                ChatMessage obj = (ChatMessage) listView.getItemAtPosition(position);
                String testoDaLeggere = obj.message;
                OkDialog.getMessaggioPulsanteOK(context, "", testoDaLeggere).show();
            }
        });

        //MANTENGO LO SCHERMO ACCESO
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // With a 1080x2340 portrait screen, dim is 1080, so the height becomes 1080/1.5 = 720 and
        // the width becomes (int)(0.663*720) = 477. This replaces the earlier 771x771 square.
        adattaLinerLayoutAnimazione(layout, 1.5);

        // Drawables are looked up by resource name; the same idle, thinking and talking names are
        // reused in getRisposta, droide_parla_LeggiRispostaComando, aggiornaChat and
        // resetStatoDroide.
        int idImmaginePrincipale = Utility.getDrawableDaChiaveRisorsaFile("animazione_idle", context);
        imgChat.setBackgroundResource(idImmaginePrincipale);

        mViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // Observes the view model's status value; the callback body is empty, so status changes
        // cause no UI change here.
        final Observer<Integer> statusObserver = new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer statusPredisposizione) {
            }
        };
        mViewModel.getStatusPredisposizione().observe(this, statusObserver);

        final Observer<String> rispostaObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String rispostaGPT) {
                //Riattivo la barra di input tastiere
                chatText.setEnabled(true);
                buttonSend.setEnabled(true);
                if (rispostaGPT != null) {
                    // Replaces an empty reply with "---" so that a visible message is still added
                    // and, in voice mode, spoken, because getRisposta sends empty text straight to
                    // the chat.
                    if(rispostaGPT.isEmpty()) { rispostaGPT = "---"; }
                    int freqAD = GRem.getInstance().FREQUENZA_ADS_CHAT;
                    //eventualmente mostro un annuncio
                    if(interstitialsGpt >= freqAD){
                        interstitialsGpt = 1;
                        // Copied into a final local so the ad listener's inner class can capture
                        // it. Both closing the ad and a failed show lead to the reply being
                        // displayed.
                        final String finalRispostaGPT = rispostaGPT;
                        ((MyApplication) getApplication()).interstitialGoogleAd_Show(PageOracolo.this, new AMob.AdMobInterstitialListener() {
                            @Override
                            public void closedInterstitial() {
                                //Avviso su msg in chat la risposta di GPT
                                getRisposta(finalRispostaGPT);
                            }
                            @Override
                            public void failedToShow() { getRisposta(finalRispostaGPT); }
                        });
                    }else {
                        interstitialsGpt = interstitialsGpt + 1;
                        //Avviso su msg in chat la risposta di GPT
                        getRisposta(rispostaGPT);
                    }
                }
            }
        };
        mViewModel.getRispostaGpt().observe(this, rispostaObserver);

        // Invio a GPT le istruzioni iniziali del servizio richiesto
        String droide_nome = appSettings.getset_stringa(context, "Droide_Nome", "AstroBot", false, "");
        String utente_nome = appSettings.getset_stringa(context, "Utente_Nome", "", false, "");
        String utente_datanascita = appSettings.getset_stringa(context, "Utente_DataNascita", "", false, "");
        String datiInput = context.getString(R.string.gpt_istruzioni);
        // Service 2 swaps the general instruction string for the psychic-reading one; both
        // templates get _NOME_ and _DATA_ replaced with the stored user name and birth date.
        if(servizio == 2){ datiInput = context.getString(R.string.gpt_letturapsichica_istruzioni); }

        datiInput = datiInput.replace("_NOME_", utente_nome);
        datiInput = datiInput.replace("_DATA_", utente_datanascita);

        // This is the first request of the session and passes true with the droid's name, while
        // user messages in rispondi pass false and an empty name. Its reply arrives through
        // rispostaObserver like any other.
        mViewModel.inquiryGpt(context, datiInput, utente_nome, droide_nome, true);
    }

    /**
     * Text of four or more characters is sent: "ciao" is forwarded, while "ok" or "" is just
     * cleared from the field. The keyboard row is hidden so no second message can be typed before
     * the reply.
     */
    private void inoltraRispostaTestualeUtente(){
        //Vedo se il testo è di più di 3 lettere, altrimenti lo ignoro
        if(chatText.getText().toString().length() > 3){
            //Lo inoltro
            gridTastiera.setVisibility(View.GONE);
            rispondi(chatText.getText().toString());
        }else{
            chatText.setText("");
        }
    }

    /**
     * Sets the page title from the question string and then runs the phase's intro text through
     * the normal reply path.
     */
    private void inizializzaOracolo(){
        String stitlept1 = context.getString(R.string.pulsante_domanda);
        lblTitoloPagina.setText(stitlept1.toUpperCase());
        getRisposta(impostaInterazione(faseDialogo));
    }


    /**
     * Hides the stop-speech button, the keyboard row and the answer buttons. It sets the page
     * title "TOOL: <service name>" for service 1 or 2 and returns the oracolo_fase_3 text with
     * _NOME_ set to the user name. aggiornaChat makes the right controls visible again later.
     */
    private String impostaInterazione(int fase ) {
        String rispostaGPT = "";
        //Nascondo i pulsanti
        bttnFermaParlato.setVisibility(View.GONE);
        gridTastiera.setVisibility(View.GONE);
        gridPulsanti.setVisibility(View.GONE);
        rispostaGPT  = context.getString(R.string.oracolo_fase_3);
        String titoloPagina = context.getString(R.string.oracolo_eti_strumento).toUpperCase() + ": ";
        if(servizio == 2){
            titoloPagina = titoloPagina + context.getString(R.string.gpt_letturapsichica);
        }else{
            titoloPagina = titoloPagina + context.getString(R.string.oracolo_fase_2_risposta_0);
        }
        lblTitoloPagina.setText(titoloPagina);
        // nomeUtente must already be loaded by caricaParametri, which onCreate calls before any
        // reply can reach this point.
        rispostaGPT = rispostaGPT.replace("_NOME_", nomeUtente);

        return rispostaGPT;
    }


    /**
     * Shows the thinking animation and status, then after 3000 ms either speaks the text (voice
     * mode) or adds it straight to the chat. new Handler() binds to the calling thread's looper,
     * so this must be called from the main thread, as all callers here are.
     */
    public void getRisposta(final String fraseRisposta) {
        //Persentazione Droide
        //FACCIO PARTIRE ANIMAZIONE ALOW CHIUSO
        imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_thinking", context));
        String statusPensando = context.getString(R.string.Status_Pensando);
        lblStatus.setText(statusPensando);
        //Attendo tre secondi poi avvio il parlato
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String frase = fraseRisposta;
                    //Avvio il parlato (con effetto visivo e stampo anche su chat)
                    //Mostro il pulsante Ferma Parlato
                    if(!frase.equals("") & modalita == 0){
                        bttnFermaParlato.setVisibility(View.VISIBLE);
                        droide_parla_LeggiRispostaComando(frase);
                    }else{
                        //Avviso immediatamente l'aggiunta del messaggio in chat
                        aggiornaChat(frase, true);
                    }
            }
        }, 3000L);
    }

    //METODO che traduce il testo in audio grazie all'engine e lo filtra visivamente ne chatbox
    public Boolean droide_parla_LeggiRispostaComando(final String testo) {
        Boolean ris = false;
        //FACCIO PARTIRE ANIMAZIONE ALOW APERTO
        imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_talking", context));
        String statusParlando = context.getString(R.string.Status_Parlando);
        lblStatus.setText(statusParlando);

        if (mTtsSpeech != null) {
            //Faccio parlare il droide e poi faccio si che l'androide aggiorni la sua chat
            mTtsSpeech.speak(testo, new TTSpeech.TTSCallback() {
                @Override
                public void endSpeech() {
                    // The end-of-speech callback may not run on the UI thread, so the chat update
                    // is posted to the main looper before touching views.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            //Avviso l'aggiunta del messaggio in chat
                            aggiornaChat(testo, true);
                        }
                    });
                }
            });
        }

        return true;
    }

    /**
     * Adds a message to the chat and returns the screen to idle, showing the controls that fit
     * faseDialogo. In phase 0, only droid messages bring the keyboard row back. After the user's
     * own message it stays hidden until the reply arrives.
     */
    public void aggiornaChat(String testoFrase, boolean isChatDroide){
        //Riattivo i pulsanti consoni alla fase
        bttnFermaParlato.setVisibility(View.GONE);
        switch (faseDialogo){
            case 1:
                gridPulsanti.setVisibility(View.VISIBLE);
                break;
            case 2:
                gridPulsanti.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                if (isChatDroide) { gridTastiera.setVisibility(View.VISIBLE); }
                break;
        }
        //AGGIORNO LA CHAT
        boolean isChat = sendChatMessage(isChatDroide, testoFrase);
        //In ogni caso fermo l'animazione
        imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_idle", context));
        String statusAspettando = context.getString(R.string.Status_Aspettando);
        lblStatus.setText(statusAspettando);
    }


    /**
     * Sizes a layout to a portrait frame based on the shorter screen side: height =
     * dim/proporzioneAltezza, width = 0.663 of that height.
     */
    public void adattaLinerLayoutAnimazione(LinearLayout fl, double proporzioneAltezza){
        double dim = 0;
        if(widthDisplay > heightDisplay) dim = heightDisplay; else dim = widthDisplay;
        //Adatto la dimensione come richiesto
        fl.getLayoutParams().width = (int) (0.663 * (dim / proporzioneAltezza));
        fl.getLayoutParams().height = (int) (dim / proporzioneAltezza);

        //Faccio il riset onDisplay
        fl.requestLayout();
    }


    /**
     * Reads the XP label value, the user and droid names (default "AstroBot") and the speech mode
     * (default 0, voice plus text) from stored settings.
     */
    private void caricaParametri(){
        aggiornaXPVisualizzati();
        nomeUtente = appSettings.getset_stringa(context, "Utente_Nome", "", false, "");
        nomeAstroBot = appSettings.getset_stringa(context, "Droide_Nome", "AstroBot", false, "");
        //Recupero la modalita
        modalita = appSettings.getset_integer(context, "DroideModalita", 0, false, 0);
    }


    /**
     * Fills the _NUM1_, _NUM2_ and _NUM3_ placeholders with the daily-service reward, the XP per
     * question and the video reward from Parametri, then shows the text in an OK dialog.
     */
    public void clickXP(View v){
        String msg = context.getString(R.string.esperienza_spiegazione);
        msg = msg.replace("_NUM1_", String.valueOf(Parametri.REWARD_SERVIZI_GIORNALIERI()));
        msg = msg.replace("_NUM2_", String.valueOf(Parametri.XP_PER_DOMANDA()));
        msg = msg.replace("_NUM3_", String.valueOf(Parametri.REWARD_VIDEO()));
        OkDialog.getMessaggioPulsanteOK(context, context.getString(R.string.BottomBar_VoceEsperienza), msg).show();
    }


    //Chiedo se bloccare il parlato dei messaggi
    private void bloccaParlato() {
        String titolo = getString(R.string.Messaggio_StopParlato_Titolo);
        String msg = getString(R.string.Messaggio_StopParlato_Domanda);
        AlertDialog deleteDialog = new AlertDialog.Builder(this)
                .setTitle(titolo)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.modalita_0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //Invio il blocco
                        if (mTtsSpeech != null) {
                            mTtsSpeech.stopSpeaking(true);
                        }
                        impostaInterazione(faseDialogo);
                    }
                })
                .setNegativeButton(context.getString(R.string.modalita_1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //Continuo il parlato
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    //Adatto il layout a un quadrato proporzionato al lato minore dello schermo
    public void adattaLinerLayout(LinearLayout fl, double proporzioneAltezza){

        //ADATTO LA LARGHEZZA AL SOLITO MODO
        double dim = 0;
        if(widthDisplay > heightDisplay) dim = heightDisplay; else dim = widthDisplay;

        //Adatto la dimensione come richiesto
        fl.getLayoutParams().width = (int) (dim / proporzioneAltezza);
        fl.getLayoutParams().height = (int) (dim / proporzioneAltezza);

        //Faccio il riset onDisplay
        fl.requestLayout();
    }


    /**
     * Hides every input control, clears the text field and sets the waiting status and idle
     * animation.
     */
    public void resetStatoDroide(){
        //Ripristino l'interfaccia
        bttnFermaParlato.setVisibility(View.GONE);
        gridPulsanti.setVisibility(View.GONE);
        gridTastiera.setVisibility(View.GONE);
        chatText.setText("");
        String statusPensando = context.getString(R.string.Status_Aspettando);
        lblStatus.setText(statusPensando);

        imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_idle", context));
    }


    //Menu della barra TOP APP BAR
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The two checks are independent ifs; each matching item starts its page, and the call
        // always falls through to super.
        if (id == R.id.voceFreeXP) {           //FREE REWARD
            Intent i = new Intent(PageOracolo.this, PageFreeXP.class);
            startActivity(i);
        }
        if (id == R.id.vocePotenziamenti) {           //STORE
            Intent z = new Intent(PageOracolo.this, PagePotenziamenti.class);
            startActivity(z);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDismiss(final DialogInterface dialog){
    }

    /**
     * The adapter stores a new ChatMessage with the sender flag, and the input field is cleared
     * each time. The result is always true.
     */
    private boolean sendChatMessage(boolean chatDroide, String tipoMessaggio) {
        side = chatDroide;
        chatArrayAdapter.add(new ChatMessage(side, tipoMessaggio));
        chatText.setText("");
        return true; }


    /**
     * Called from caricaParametri and onResume, so the label shows the stored XP total each time
     * the activity returns to the foreground.
     */
    public void aggiornaXPVisualizzati(){
        int puntiEsperienza = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        lblXPPuntiAttuali.setText(String.valueOf(puntiEsperienza));
    }


    /**
     * When the stored mode is 0 (voice), this switches the stored mode to 1 (text only) and shows
     * the language-not-supported message. Later calls find 1 and do nothing. The modalita field is
     * not changed here.
     */
    public void disattivaModalitaVoce(){
        int modalitaEseguita = appSettings.getset_integer(context, "DroideModalita", 0, false, 0);
        if(modalitaEseguita == 0){
            appSettings.getset_integer(context, "DroideModalita", 0, true, 1);
            String titolo = context.getString(R.string.BottomBar_VoceConfigurazione);
            String msg = context.getString(R.string.Messaggio_Problema_LanguageNotSupported);
            OkDialog.getMessaggioPulsanteOK(context, titolo, msg).show();
        }

    }


    /**
     * Phases 1 and 2 advance by one, while 0 and anything above 2 stay the same. The button's
     * caption is then echoed as a user message before the next intro text goes through
     * getRisposta. The echo comes first so the choice appears ahead of the 3-second thinking
     * pause.
     */
    public void bttnRisposta1_Click(){
        //Diversificato in base al tipo di corrente del dialogo
        switch (faseDialogo){
            case 1:
                faseDialogo = faseDialogo + 1;
                break;
            case 2:
                faseDialogo = faseDialogo + 1;
                break;
            default: //se la modalità non è valida, esco
                break;
        }
        //Imposto la stampa su chat
        aggiornaChat(bttnRisposta1.getText().toString(), false);
        //Mostro la spiegazione della risposta selezionata
        getRisposta(impostaInterazione(faseDialogo));
    }

    //AL CLICK DE PULSANTE RISPOSTA AD UNO A CHI VIENE POSTA LA DOMANDA
    public void bttnRisposta2_Click(){
        //Diversificato in base al tipo di corrente del dialogo
        switch (faseDialogo){
            case 1:
                faseDialogo = faseDialogo + 1;
                break;
            case 2:
                faseDialogo = faseDialogo + 1;
                break;
            default: //se la modalità non è valida, esco
                break;

        }
        //Imposto la stampa su chat
        aggiornaChat(bttnRisposta2.getText().toString(), false);
        //Mostro la spiegazione della risposta selezionata
        getRisposta(impostaInterazione(faseDialogo));
    }


    /**
     * Order matters here. XP is added and shown first, then the keyboard is hidden and the user
     * message is echoed, and the question goes to the view model last. Its reply comes back
     * through rispostaObserver, which is what makes the keyboard row visible again.
     */
    private void rispondi(String tipoMessaggio){
        fraseChatUtente fraseUtente = new fraseChatUtente(tipoMessaggio, context);
        //Mi guadagno XP per la risposta data
        int xpGuadagnati = appSettings.getset_integer(context, "puntiXP", 0, false, 0) + Parametri.XP_PER_DOMANDA();
        appSettings.getset_integer(context, "puntiXP", 0, true, xpGuadagnati);
        //Aggiorno i punti esperienza a schermo
        lblXPPuntiAttuali.setText(String.valueOf(xpGuadagnati));
        String risposta = "";
        //Nascondo la tastiera
        hideSoftKeyboard(this);
        //Imposto la stampa su chat
        aggiornaChat(tipoMessaggio, false);
        risposta = "test";
        fraseUtente.risposta = risposta;
        //chiedo a GTP
        mViewModel.inquiryGpt(context, tipoMessaggio, nomeUtente, "", false);
        //Mostro la spiegazione della risposta selezionata
        String spiegazioneFinale = impostaInterazione(faseDialogo);
        //Refresh della testiera
        chatText.setText("");
    }


    /**
     * Opens the stop-speech confirmation dialog.
     */
    public void bttnFermaParlato_Click(){
        bloccaParlato();
    }


    //Questo metodo permette di nascondere la tastiera di input da qualsiasi riferimento all'activity sia chiamato
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        try {
            View f = activity.getCurrentFocus();
            Objects.requireNonNull(f);
            inputMethodManager.hideSoftInputFromWindow(f.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }


    //Metodo che adatta il layout all'immagine di sfondo della chat
    public void adattaLinerLayoutContent(LinearLayout ll, double proporzioneAltezza) {
        //Calcolo l'altezza
        double altezza = heightDisplay / proporzioneAltezza;
        double larghezza = widthDisplay * 0.75;
        ll.getLayoutParams().height = (int) altezza;
        ll.getLayoutParams().width = (int) larghezza;
        //Faccio il riset onDisplay
        ll.requestLayout();
        }


        /*IMPLEMENTAZIONI ACTIVITY**/
        @Override
        public void onStart() {
            super.onStart();
        }

    /**
     * Stops any speech when the activity is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mTtsSpeech != null) {
            mTtsSpeech.stopSpeaking(false);
        }
    }


    /**
     * Releases the text-to-speech engine together with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTtsSpeech != null) {
            mTtsSpeech.onDestroy();
        }
    }

    /**
     * Stops speech as soon as the activity loses the foreground, before onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mTtsSpeech != null) {
            mTtsSpeech.stopSpeaking(false);
        }
    }


    /**
     * Refreshes the XP label so it shows the stored total each time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        aggiornaXPVisualizzati();
    }

    /**
     * Starts MainActivity while this activity stays on the back stack.
     */
    public void tornaAllaHome(){
        Intent i = new Intent(PageOracolo.this, MainActivity.class);
        startActivity(i);
    }

}
