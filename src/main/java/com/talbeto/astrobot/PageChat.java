/*
 * Runs a chat screen in which a bot either walks the user through a fixed list of daily-service
 * phrases or acts as an oracle that answers typed questions with drawn tarot cards or runes.
 * onCreate reads the tool and question type from the intent, builds the views and calls
 * inizializzaOracolo, which picks the starting phase and sends the first line. Bot lines come from
 * impostaInterazione or rispondi and are delivered through getRisposta, which waits, optionally
 * speaks the line, and hands it to aggiornaChat; aggiornaChat appends it and shows the buttons or
 * keyboard for the phase. Button clicks and submitted questions advance faseDialogo and repeat
 * that chain, and typed questions pass through gestisciAds, which may show an interstitial before
 * rispondi reuses a stored reply or draws a new one. faseDialogo, indiceStrumento,
 * indiceTipoDomanda and usaServiziGiornalieri are the state every step reads, and experience
 * points live in appSettings under puntiXP.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.astrobot.adapter.ChatArrayAdapter;
import com.talbeto.astrobot.model.droid.ChatMessage;
import com.talbeto.astrobot.model.droid.ModuloRune;
import com.talbeto.astrobot.model.droid.Parametri;
import com.talbeto.astrobot.model.droid.ServiziGiornalieri;
import com.talbeto.astrobot.model.droid.Utility;
import com.talbeto.astrobot.model.droid.fraseChatUtente;
import com.talbeto.astrobot.model.droid.parolaChat;
import com.talbeto.astrobot.msg.OkDialog;

import java.util.ArrayList;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import pl.droidsonroids.gif.GifTextView;

/**
 * Acts as its own dismiss listener for both content dialogs, so that closing the oracle-settings
 * dialog after a save can restart the conversation through onDismiss.
 */
public class PageChat extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener {

	/* vista elementi */
	TextView lblTitoloPagina, lblXPPuntiAttuali , lblStatus;

    LinearLayout layoutImmagineChat, gridTastiera, gridPulsanti;

    public String id_cultura;
	
	Button bttnFermaParlato,bttnRisposta1, bttnRisposta2;

    /**
     * Used as a flag: the save button of the oracle-settings dialog adds an entry, and onDismiss
     * restarts the oracle only when the list is non-empty, clearing it first.
     */
    ArrayList<Boolean> richiestaModificaModalitaOracolo;

	/* lista risposte */
    ArrayList<fraseChatUtente> listaDomandeRisposte;
	
	public Context context;
	
	/**
	 * Holds whichever content dialog was opened last; both dialog builders assign it and their
	 * button listeners dismiss through it.
	 */
	public Dialog dialog;
	
	MenuItem icoImpostaOracolo; 

    /* layout animazioni */
    GifTextView imgChat;
	
	/* TTS Engine */
	private TTSpeech mTtsSpeech = null;
    Handler handlerDroideParla = new Handler();
    Runnable runnableDroideParla;

	/* Variabili diverse e utilità */
    String nomeUtente, nomeAstroBot;
    /**
     * Loaded from DroideModalita by caricaParametri; getRisposta speaks a line through TTS only
     * when this is 0, and any other value posts the line straight to the chat.
     */
    int modalita = 0; //0=Testuale, 1=Vocale
    /**
     * In oracle mode faseDialogo is 1 (choose tool), 2 (choose question type) or 3 (free
     * questions); in daily-services mode it is the index into sg.listaFrasiContenuto.
     * indiceStrumento is 0 for tarot and otherwise runes, with 2 marking daily services;
     * indiceTipoDomanda is 0 for inspiration and 1 for yes/no.
     */
    int faseDialogo = 0,indiceStrumento = 0, indiceTipoDomanda = 0;
    /**
     * Filled in onCreate from the default display size and read by the three layout-sizing
     * methods, which therefore must run after that point.
     */
    public int widthDisplay, heightDisplay;
	
	Menu menuPage;
	
	Button buttonSend;
	
	/**
	 * Last side passed to sendChatMessage; true marks a bot message, false the user's own line.
	 */
	private boolean side = false;
	
	private ChatArrayAdapter chatArrayAdapter;
	private EditText chatText;
	private ListView listView;
	
	/**
	 * Created by inizializzaOracolo for daily services; its listaFrasiContenuto, xpReward and
	 * dataUso drive the daily phrases and the once-a-day reward.
	 */
	ServiziGiornalieri sg;
	
	/**
	 * Set by inizializzaOracolo when the intent asks for daily services; from then on
	 * impostaInterazione, aggiornaChat, both answer buttons and gestisciAds take their daily
	 * branch.
	 */
	boolean usaServiziGiornalieri = false;
	
	/**
	 * Order matters here: the display size is read before the layout sizers use it,
	 * lblXPPuntiAttuali is looked up before caricaParametri writes to it, nomeUtente is loaded
	 * before the first phrase needs it, and the adapter is attached before inizializzaOracolo can
	 * post a message.
	 */
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_page_chat);
        // The TTS engine exists before any bot line can be spoken; onStop, onPause and onDestroy
        // below stop or release it.
        mTtsSpeech = new TTSpeech(this);
        mTtsSpeech.initTtsEngine(this,false);
 
		context = this;

        id_cultura = appSettings.getset_stringa(context,"IDCultura", "en", false, "");

        richiestaModificaModalitaOracolo = new ArrayList<Boolean>();

        /* creazione strumenti */
        listaDomandeRisposte = new ArrayList<fraseChatUtente>();

        /* display info */
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Raw display size in pixels, for example 1080 by 1920 on a portrait phone, used by the
		// sizing methods.
		widthDisplay = size.x;
		heightDisplay = size.y;

        /* posiziona TitleBar */
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        actionBar.setTitle(Html.fromHtml("<font color=\"2131034117\">" + appSettings.getset_stringa(context,"Droide_Nome", "AstroBot", false, "") + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
		
		/* visualizza elementi */
        layoutImmagineChat = (LinearLayout)findViewById(R.id.layoutImmagineChat);

        // Both extras must be Integer values, since a missing extra makes the unboxing cast throw.
        // -1 means no preset and 2 selects daily services, as inizializzaOracolo shows.
        indiceStrumento = (Integer)getIntent().getSerializableExtra("indiceStrumento");
        indiceTipoDomanda = (Integer)getIntent().getSerializableExtra("indiceTipoDomanda");

        lblTitoloPagina = (TextView) findViewById(R.id.lblTitoloPagina);
        gridTastiera = (LinearLayout) findViewById(R.id.gridTastiera);
        gridPulsanti = (LinearLayout) findViewById(R.id.gridPulsanti);

        bttnRisposta2 = (Button) findViewById(R.id.bttnRisposta2);
        bttnRisposta2.setOnClickListener(new View.OnClickListener() { public void onClick(View arg0) {bttnRisposta2_Click();} });

        bttnRisposta1 = (Button) findViewById(R.id.bttnRisposta1);
        bttnRisposta1.setOnClickListener(new View.OnClickListener() { public void onClick(View arg0) {bttnRisposta1_Click();} });

        bttnFermaParlato = (Button) findViewById(R.id.bttnFermaParlato);
        bttnFermaParlato.setOnClickListener(new View.OnClickListener() { public void onClick(View arg0) {bttnFermaParlato_Click();} });

        buttonSend = (Button) findViewById(R.id.buttonSend);

        lblXPPuntiAttuali = (TextView) findViewById(R.id.lblXPPuntiAttuali);

        /* oggetti comuni a tutte le variabili */
        imgChat = (GifTextView) findViewById(R.id.imgChat);
        listView = (ListView) findViewById(R.id.listView1);


		/* altri elementi utili */
        lblStatus = (TextView) findViewById(R.id.lblStatus);

        // Same view as layoutImmagineChat; it is sized twice, square by adattaLinerLayout and
        // later by adattaLinerLayoutAnimazione, and the later call sets the final size.
        LinearLayout laySquadraUtente = (LinearLayout)findViewById(R.id.layoutImmagineChat);

        adattaLinerLayout(laySquadraUtente,1.40d);

        /* legge parametri utente */
        caricaParametri();
	
		/* -----------------------------------------------Chat ----------------------------------------------------*/
        chatArrayAdapter = new ChatArrayAdapter(context, R.layout.activity_chat_singlemessage);

        listView.setAdapter(chatArrayAdapter);

        chatText = (EditText) findViewById(R.id.chatText);
		// Enter on key-down submits through gestisciAds; returning false leaves the event
		// unconsumed, so the EditText still handles the key itself.
		chatText.setOnKeyListener(new View.OnKeyListener() {
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        if (event.getAction() == KeyEvent.ACTION_DOWN) {
		            if (keyCode == KeyEvent.KEYCODE_ENTER) {
		            	gestisciAds();
		            	
		                return false;
		            }
		        }
		        return false;
		    }
		});
		 
		buttonSend.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View arg0) {
		    	gestisciAds();
		     }
		  });

		// Transcript mode keeps the newest message in view; the observer below also selects the
		// last row on every data change.
		listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

		listView.setAdapter(chatArrayAdapter);


		//to scroll the list view to bottom on data change
		chatArrayAdapter.registerDataSetObserver(new DataSetObserver() {
		    @Override
		    public void onChanged() {
		        super.onChanged();
		        listView.setSelection(chatArrayAdapter.getCount() - 1);
		    }
		});
		
		/* rispsota veloce */
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// Tapping any row, bot or user, opens the share dialog with that row's text under
				// the current page title.
				String rispostaLunga = ((ChatMessage)listView.getItemAtPosition(position)).message;

				ContentDialogRispostaVeloce_Visualizza(rispostaLunga,lblTitoloPagina.getText().toString());
			}
		});
		
	   /* mantiene acceso lo schermo */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adattaLinerLayoutAnimazione(laySquadraUtente,1.5);

        // Each bot turn switches between the idle, thinking and talking animations by resource
        // key; idle is the resting state.
        imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_idle", context));

        /* visualizza ads */
        if (indiceStrumento == 2) { //servizi giornalieri
            MyApplication myApp;
            myApp = (MyApplication) this.getApplication();

            myApp.interstitialGoogleAd_Show(this, new AMob.AdMobInterstitialListener() {
                @Override
                public void closedInterstitial() {
                    inizializzaOracolo();
                }

                @Override
                public void failedToShow() {
                    inizializzaOracolo();
                }
            });
        } else {
            inizializzaOracolo();
        }
}

    /**
     * Opens a dialog showing one chat message with a share button. Its dismiss listener is this
     * activity, but dismissing it changes nothing because only the oracle-settings save adds to
     * richiestaModificaModalitaOracolo.
     */
    public void ContentDialogRispostaVeloce_Visualizza(final String testoCondivisione, final String tit) {
        dialog = new Dialog(context);

        dialog.setContentView(R.layout.contentdialog_rispostaveloce);

        dialog.setTitle(tit);

        dialog.setOnDismissListener(this);

        LinearLayout contenitore = (LinearLayout) dialog.findViewById(R.id.contenitoreRispostaVeloce);
        // Sized from full screen height and width: on 1080 by 1920, height 1920 / 1.2 = 1600 and
        // width 810.
        adattaLinerLayoutContent(contenitore,1.2d);

        // set the custom dialog components - text, image and button
        final Button bttnCondividi = (Button) dialog.findViewById(R.id.bttnCondividi);
        Button bttnEsci = (Button) dialog.findViewById(R.id.bttnEsci);
        Button bttnEsci2 = (Button) dialog.findViewById(R.id.bttnEsci2);
        TextView lblTitolo = (TextView) dialog.findViewById(R.id.lblTitolo);
        TextView lblDescrizione = (TextView) dialog.findViewById(R.id.lblDescrizione);
        ImageView img = (ImageView) dialog.findViewById(R.id.img);

        lblTitolo.setText(tit);
        lblDescrizione.setText(testoCondivisione);

        bttnEsci2.setVisibility(View.GONE);

        bttnEsci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        bttnCondividi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared text joins title, message and Parametri.titoloPromozionale(), as in
                // "Title:\nmessage\n (promo)".
                String messaggioCondivisione = tit + ":\n" + testoCondivisione + "\n (" + Parametri.titoloPromozionale() + ")";

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, messaggioCondivisione);
                sendIntent.setType("text/plain");
                // An implicit ACTION_SEND of text/plain lets the platform pick a receiving app;
                // the dialog is dismissed right after that activity is started.
                startActivity(sendIntent);

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Only input longer than three characters counts as a question: a four-letter word goes on to
     * rispondi with the keyboard row hidden, while a two-letter one is just cleared and the row
     * stays visible. Spaces count toward the length.
     */
    private void inoltraRispostaTestualeUtente() {
        //invia la risposta dell'utente all'algoritmo di ricerca del bot
        if (chatText.getText().toString().length() > 3)
        {
            gridTastiera.setVisibility(View.GONE);
            rispondi(chatText.getText().toString());
        } else {
            chatText.setText("");
        }
    }
    
    /**
     * Chooses the starting state from the intent values and immediately sends the first bot line.
     * Daily services start at phrase index 0 of a new ServiziGiornalieri; otherwise a missing tool
     * (-1) starts at phase 1 to ask for it, and a preset tool jumps to phase 3, free questions. It
     * is also the restart point after a settings save, when both indices are 0 or 1.
     */
    private void inizializzaOracolo() {
        if (indiceStrumento == 2) { // servizi giornalieri
            DateTime dataAttuale = DateTime.now();
            // The date is rebuilt from today's day of week and printed with pattern EEEE, the full
            // weekday name in the default locale, such as "Monday".
            LocalDate now = new LocalDate().withDayOfWeek(dataAttuale.getDayOfWeek());
            String nomeGiorno = DateTimeFormat.forPattern("EEEE").print(now);

            lblTitoloPagina.setText(context.getString(R.string.servizigiornalieri_titolo).toUpperCase() + ": " + nomeGiorno);

            usaServiziGiornalieri = true;
            // Both indices are forced to 2, which onCreateOptionsMenu checks to hide the
            // oracle-settings item.
            indiceStrumento = 2;
            indiceTipoDomanda = 2;
            faseDialogo = 0;

            sg = new ServiziGiornalieri(context);
        } else {
            lblTitoloPagina.setText(context.getString(R.string.pulsante_domanda).toUpperCase());

            faseDialogo = 1;

            if (indiceStrumento == -1) { //nessuna impostazione
                indiceStrumento = 0;
                faseDialogo = 1; // fase 1
            } else {
                faseDialogo = 3; // fase 3
            }

            // A missing question type defaults to 0, inspiration, even when the tool was preset.
            if (indiceTipoDomanda == -1) { //nessuna impostazione
                indiceTipoDomanda = 0;
            }
        }

        //visualizza interazione e pulsanti
        String testoFrase = impostaInterazione(faseDialogo);

        //salva frasi e interroga database
        getRisposta(testoFrase);
    }

    /**
     * Hides every control, sets the two answer-button labels for the phase and returns the bot
     * line for it with _NOME_ replaced by the user's name. It shows nothing itself; aggiornaChat
     * re-shows the right controls once the line is delivered. From phase 3 on it writes the chosen
     * tool and question type into the page title instead of button labels.
     */
    private String impostaInterazione(int faseDialogo) {
        bttnFermaParlato.setVisibility(View.GONE);
        gridTastiera.setVisibility(View.GONE);
        gridPulsanti.setVisibility(View.GONE);

        String testoFrase = "";
        String testoStrumento = "";

        if (usaServiziGiornalieri) {
            bttnRisposta1.setText(context.getString(R.string.pulsante_esci));//ESCI
            bttnRisposta2.setText(context.getString(R.string.servizi_giornalieri_continua)); //CONTINUA

            // Daily mode reads the line at index faseDialogo, so callers must keep it below
            // listaFrasiContenuto.size(); bttnRisposta2_Click checks this before calling.
            testoFrase = sg.listaFrasiContenuto.get(faseDialogo);

            // The daily reward is granted on the last phrase only, once per sg.dataUso: the date
            // is stored in dtServiziGiornalieri before XP is added, so a repeat call for the same
            // day, such as the one from bloccaParlato, adds nothing. Premium subscribers never
            // take this branch.
            if (faseDialogo == (sg.listaFrasiContenuto.size()-1) && sg.xpReward > 0) {
                String dtData = appSettings.getset_stringa(context, "dtServiziGiornalieri", "", false, "");

                if (!(sg.dataUso.equals(dtData)) && !appSettings.isPremiumSubscription(context)) {
                    appSettings.getset_stringa(context, "dtServiziGiornalieri", "", true, sg.dataUso);


                    // Worked example: 120 stored points plus a reward of 10 from
                    // REWARD_SERVIZI_GIORNALIERI are written back as 130 and shown at once.
                    int xpTotalePur = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
                    xpTotalePur += Parametri.REWARD_SERVIZI_GIORNALIERI();



                    appSettings.getset_integer(context, "puntiXP", 0, true, xpTotalePur);

                    lblXPPuntiAttuali.setText(String.valueOf(xpTotalePur));
                }
            }
        } else {
            //imposta le parole del pulsanti
            switch (faseDialogo) {
                case 1: //fase 1: scelta dello strumento
                    bttnRisposta1.setText(context.getString(R.string.oracolo_fase_1_risposta_0).toLowerCase());
                    bttnRisposta2.setText(context.getString(R.string.oracolo_fase_1_risposta_1).toLowerCase());

                    testoFrase = context.getString(R.string.oracolo_fase_1);
                    break;
                case 2: //fase 2: scelta domanda si/no
                    bttnRisposta1.setText(context.getString(R.string.oracolo_fase_2_risposta_0).toLowerCase());
                    bttnRisposta2.setText(context.getString(R.string.oracolo_fase_2_risposta_1).toLowerCase());

                    testoFrase = context.getString(R.string.oracolo_fase_2);
                    break;
                // Phase 3 and any higher value land here; no button labels are set because the
                // free-question phase uses the keyboard row.
                default:

                    testoFrase = context.getString(R.string.oracolo_fase_3);

                    testoStrumento = context.getString(R.string.oracolo_eti_strumento).toUpperCase() + ": "; //STRUMENTO:

                    // Any tool other than 0 is labelled as runes, matching rispondi, which draws
                    // runes for every non-zero tool.
                    if (indiceStrumento == 0) {
                        testoStrumento += context.getString(R.string.oracolo_fase_1_risposta_0);//TAROCCHI
                    } else {
                        testoStrumento += context.getString(R.string.oracolo_fase_1_risposta_1); //RUNE
                    }

                    testoStrumento += ", " + context.getString(R.string.oracolo_eti_domanda).toUpperCase() + ": "; //DOMANDA:

                    if (indiceTipoDomanda == 0) {
                        testoStrumento += context.getString(R.string.oracolo_fase_2_risposta_0); //SOLO ISPIRAZIONE
                    } else {
                        testoStrumento += context.getString(R.string.oracolo_fase_2_risposta_1); //SI O NO
                    }

                    lblTitoloPagina.setText(testoStrumento);
                    break;
            }
        }

        /* sostituisce 'eventuale' TAG col nome dell'utente */
        testoFrase = testoFrase.replace("_NOME_", nomeUtente);

	    return testoFrase;
    }

    /**
     * Shows the thinking animation, then after a fixed 3000 ms delay on the calling thread's
     * looper delivers the line. With modalita 0 and a non-empty line it is spoken first and
     * reaches the chat only when speech ends; otherwise, including an empty line, it goes straight
     * to aggiornaChat as a bot message.
     */
    public void getRisposta(final String fraseRisposta) {

        imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_thinking", context));

        lblStatus.setText(context.getString(R.string.Status_Pensando));

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                if (modalita == 0 & !fraseRisposta.equals("")) // oracolo
                {
                    bttnFermaParlato.setVisibility(View.VISIBLE);

                    droide_parla_LeggiRispostaComando(fraseRisposta);
                } else {
                    aggiornaChat(fraseRisposta, true);
                }
            }
        }, 3000);

    }

    /**
     * Starts TTS for the line and returns true at once; the chat entry is added later from the
     * endSpeech callback, posted to the main looper so aggiornaChat touches views on the UI thread
     * whichever thread the callback runs on.
     */
    public Boolean droide_parla_LeggiRispostaComando(String testoDownload)
    {
        imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_talking", context));

        lblStatus.setText(context.getString(R.string.Status_Parlando));

        final String testoFrase = testoDownload;

        if (mTtsSpeech != null)
        {
            mTtsSpeech.speak(testoDownload, new TTSpeech.TTSCallback() {
                @Override
                public void endSpeech() {
                    //your code, this will run after TTS finish speech
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            aggiornaChat(testoFrase, true);
                        }
                    });
                }
            });
        }

        return true;
    }

    /**
     * Delivers one chat line: ritornoAstroBot true adds it as a bot message, false as the user's
     * echo. The answer buttons return in phases 1 and 2 and in daily mode, but the question
     * keyboard in phase 3 only after a bot line, so it stays hidden while the user's own question
     * waits for its reply.
     */
    public void aggiornaChat(String testoFrase,boolean ritornoAstroBot){

        bttnFermaParlato.setVisibility(View.GONE);

        //avanza interazione e pulsanti
        if (usaServiziGiornalieri) {
            gridPulsanti.setVisibility(View.VISIBLE);
        } else {
            switch (faseDialogo) {
                case 1: //fase 1: scelta dello strumento
                    gridPulsanti.setVisibility(View.VISIBLE);
                    break;
                case 2: //fase 2: scelta domanda si/no
                    gridPulsanti.setVisibility(View.VISIBLE);
                    break;
                default:
                    if (ritornoAstroBot) {
                        gridTastiera.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        sendChatMessage(ritornoAstroBot,testoFrase);

        imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_idle",context));

        lblStatus.setText(context.getString(R.string.Status_Aspettando));
    }

	
	/**
	 * Sizes the layout from the shorter screen side: height is side / ratio and width 0.663 of
	 * that. With 1080 by 1920 and ratio 1.5, height is 720 and width (int)477.36 = 477.
	 */
	public void adattaLinerLayoutAnimazione(LinearLayout viewLayout,double RapportoAltezza) {
		
		double dimensioneAltezzaLayout= 0d;
		double widthScreen = widthDisplay;
        double heightScreen = heightDisplay;

		
		if (widthScreen> heightScreen)
		{
			widthScreen = heightScreen;
		} 

		dimensioneAltezzaLayout= (widthScreen / RapportoAltezza);
		
		android.view.ViewGroup.LayoutParams params = null;
		params = viewLayout.getLayoutParams();
						
		params.width = (int)(dimensioneAltezzaLayout * 0.663d);
		
		params = viewLayout.getLayoutParams();
		params.height = (int)(dimensioneAltezzaLayout);
										
		viewLayout.requestLayout();
	}
	
	/**
	 * Reads the XP total, user and bot names and the speech mode from appSettings. It runs once in
	 * onCreate, so of these only the XP label is refreshed later, by onResume.
	 */
	private void caricaParametri() {
		/* ------------------------- XP ------------------------- */
        aggiornaXPVisualizzati();
		/* --------------------------------------------- utente */
	    nomeUtente = appSettings.getset_stringa(context, "Utente_Nome", "", false, "");
		nomeAstroBot = appSettings.getset_stringa(context, "Droide_Nome", "AstroBot", false, "");
		/* --------------------------------------------------------------------------- modalita' del droide robot */
		modalita = appSettings.getset_integer(context, "DroideModalita", 0, false, 0);
	}
	
	/**
	 * Fills the _NUM1_, _NUM2_ and _NUM3_ placeholders of the explanation text with the daily
	 * reward, the per-question XP and the video reward from Parametri, then shows it in an OK
	 * dialog.
	 */
	public void clickXP(View v) {
		String messaggio = "";
		messaggio = context.getString(R.string.esperienza_spiegazione).replace("_NUM1_", String.valueOf(Parametri.REWARD_SERVIZI_GIORNALIERI())).replace("_NUM2_", String.valueOf(Parametri.XP_PER_DOMANDA())).replace("_NUM3_", String.valueOf(Parametri.REWARD_VIDEO()));
		OkDialog.getMessaggioPulsanteOK(this, context.getString(R.string.BottomBar_VoceEsperienza), messaggio).show();
		return;
	}
	
	/**
	 * Asks before stopping speech: the positive button stops TTS and rebuilds the phase state
	 * through impostaInterazione, while the negative one leaves speech running.
	 */
	private void bloccaParlato() {
		// ---------------------------------- interrompi il parlato --------------------------
        String domandaStopHint = getString(R.string.Messaggio_StopParlato_Domanda);
        String domandaStopTitolo = getString(R.string.Messaggio_StopParlato_Titolo);

        new AlertDialog.Builder(this)
                .setTitle(domandaStopTitolo)
                .setMessage(domandaStopHint)
                .setPositiveButton(context.getString(R.string.modalita_0), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        if (mTtsSpeech != null)
                        {
                            mTtsSpeech.stopSpeaking(true);
                        }

                        // The returned line is discarded; the call is made for its effects of
                        // hiding controls and resetting labels and title.
                        impostaInterazione(faseDialogo);

                    }})
                .setNegativeButton(context.getString(R.string.modalita_1), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        //un clic annulla
                    }})
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
	}

	/**
	 * Square version of the sizer: both sides are the shorter screen side / ratio, so 1080 / 1.40
	 * = 771.43 gives 771 by 771.
	 */
	public void adattaLinerLayout(LinearLayout viewLayout,double RapportoAltezza) {
		
		double dimensioneAltezzaLayout= 0d;
		double widthScreen = widthDisplay;
        double heightScreen = heightDisplay;

		if (widthScreen> heightScreen)
		{
			widthScreen = heightScreen;
		} 

		dimensioneAltezzaLayout= (widthScreen / RapportoAltezza);
		
		android.view.ViewGroup.LayoutParams params = null;
		params = viewLayout.getLayoutParams();
						
		params.width = (int)(dimensioneAltezzaLayout);
		
		params = viewLayout.getLayoutParams();
		params.height = (int)(dimensioneAltezzaLayout);
										
		viewLayout.requestLayout();
	}
	
	/**
	 * Returns the screen to idle: controls hidden, input cleared, waiting status and idle
	 * animation. It leaves faseDialogo and the indices untouched, so callers reinitialise or leave
	 * afterwards.
	 */
	public void resetStatoDroide() {
		bttnFermaParlato.setVisibility(View.GONE);
        gridPulsanti.setVisibility(View.GONE);
		gridTastiera.setVisibility(View.GONE);
		chatText.setText("");
		lblStatus.setText(context.getString(R.string.Status_Aspettando));
		imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_idle",context));
	}

    /**
     * Clears the visible conversation by swapping in an empty adapter; listaDomandeRisposte, the
     * stored replies rispondi matches against, is left intact.
     */
    private void resetChat(){
        chatArrayAdapter = null;
        chatArrayAdapter = new ChatArrayAdapter(context, R.layout.activity_chat_singlemessage);

        listView.setAdapter(chatArrayAdapter);
    }
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		menuPage = menu;
		getMenuInflater().inflate(R.menu.menu_page_chat, menu);

        icoImpostaOracolo =  menuPage.findItem(R.id.voceImpostaOracolo);

        // indiceStrumento or indiceTipoDomanda is 2 only in daily-services mode, where the oracle
        // settings do not apply.
        if (indiceStrumento == 2 || indiceTipoDomanda == 2) {
            icoImpostaOracolo.setVisible(false);
        }

        return true;
    }

	/**
	 * Each menu choice is tested separately, and the call always falls through to the superclass.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
	  int id = item.getItemId();

	  if (id == R.id.voceImpostaOracolo) {
          ContentDialogImpostaOracolo_Visualizza();
      }

      if (id == R.id.voceFreeXP) {
          /* presenta la pagina XP Free */
          Intent myIntent = new Intent(PageChat.this, PageFreeXP.class);
          startActivity(myIntent);

      }

      if (id == R.id.vocePotenziamenti) {
          /* presenta Potenziamenti */
          Intent myIntent = new Intent(PageChat.this, PagePotenziamenti.class);
          startActivity(myIntent);

      }

	  //richiama il metodo della superclasse
      return super.onOptionsItemSelected(item);
	}

	/**
	 * Called for both dialogs; only a save in the settings dialog leaves an entry in the flag
	 * list. Then speech stops, the chat and screen are reset and inizializzaOracolo restarts:
	 * saving runes and yes/no gives indiceStrumento 1 and indiceTipoDomanda 1, so the chat resumes
	 * at phase 3 with the new title. Clearing first stops a later plain dismissal from restarting
	 * again.
	 */
	@Override
	   public void onDismiss(final DialogInterface dialog) {
		if (richiestaModificaModalitaOracolo.size()>0)
	    {
			richiestaModificaModalitaOracolo.clear();
			
			/* stoppa parlato */
            if (mTtsSpeech != null)
            {
                mTtsSpeech.stopSpeaking(false);
            }

            resetChat();
			resetStatoDroide();
            inizializzaOracolo();
	    }
	}
	
	/**
	 * Appends to the adapter, whose observer scrolls to the new row, and clears the input box
	 * every time, bot lines included.
	 */
	private boolean sendChatMessage(boolean ritornoAstroBot, String messaggioAstrobot){
	    side= ritornoAstroBot;
		chatArrayAdapter.add(new ChatMessage(side, messaggioAstrobot));
	    chatText.setText("");
	    
	    return true;
	}
	
	/**
	 * Runs from caricaParametri in onCreate and again in onResume, so changes made while another
	 * page was open show on return.
	 */
	public void aggiornaXPVisualizzati(){
	    int xpAttuali = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        lblXPPuntiAttuali.setText(String.valueOf(xpAttuali));
	}

    /**
     * Switches the stored mode from 0 to 1 and shows the language-not-supported notice; when the
     * stored mode is already non-zero it does nothing, so the notice appears only on that switch.
     * It writes appSettings only, and the field modalita is reloaded only by caricaParametri.
     */
    public void disattivaModalitaVoce() {
        int modalita = appSettings.getset_integer(context, "DroideModalita", 0, false, 0);
        if (modalita == 0) { //vocale
            appSettings.getset_integer(context, "DroideModalita", 0, true, 1);

            /* avvisa che la lingua non e' supportata */
            String titolo = context.getString(R.string.BottomBar_VoceConfigurazione);
            String descrizione = context.getString(R.string.Messaggio_Problema_LanguageNotSupported);

            OkDialog.getMessaggioPulsanteOK(context, titolo, descrizione).show();
        }
    }

    /**
     * First answer button. In daily mode it exits: the chat is cleared and gestisciAds shows an ad
     * and returns home. In oracle phases 1 and 2 it picks option 0 (tarot, then inspiration),
     * advances one phase, echoes its own label as the user's line and sends the next prompt.
     */
    public void bttnRisposta1_Click() {
        if (usaServiziGiornalieri) {
            resetChat();
            resetStatoDroide();

            gestisciAds();
        } else {
            String testoFrase;

            // No case matches phase 3, where the buttons are hidden, so the phase stays as it is.
            switch (faseDialogo){
                case 1: //fase 1: Scelta Strumento Tarocchi
                    faseDialogo += 1;

                    indiceStrumento = 0;
                    break;
                case 2: //fase 2: scelta domanda si/no
                    faseDialogo += 1;

                    indiceTipoDomanda = 0;
                    break;
            }

            aggiornaChat(bttnRisposta1.getText().toString(), false);

            // visualizza interazione e pulsanti
            testoFrase = impostaInterazione(faseDialogo);
            getRisposta(testoFrase);
        }
    }

    /**
     * Second answer button: in daily mode it moves to the next phrase, and in oracle phases 1 and
     * 2 it picks option 1 (runes, then yes/no) and advances.
     */
    public void bttnRisposta2_Click() {
        if (usaServiziGiornalieri) {
            faseDialogo++;

            // Past the last phrase the daily session ends: a user who never activated premium and
            // whose stored offer counter is at most GRem's maximum sees the offer dialog, and
            // everyone else gets the ad and goes home. With three phrases, the click at index 2
            // makes faseDialogo 3 and ends here.
            if (faseDialogo >= sg.listaFrasiContenuto.size()) {
                int counterServiziGiornalieri = appSettings.getset_integer(context, "CounterPropostePremiumGiornalieri", 0, false, 0);

                if (!appSettings.getset_boolean(context, "PremiumActivatedOnce", appSettings.PremiumActivatedOnceDefault, false, false) &&
                        counterServiziGiornalieri <= GRem.getInstance().getMaxPropostePremiumGiornalieri()) {
                    MainActivity.getInstance().showNataleDialog(this, 0);

                } else {
                    gestisciAds();
                }
            } else {
                aggiornaChat(bttnRisposta2.getText().toString(), false);
                String testoFrase = impostaInterazione(faseDialogo);
                getRisposta(testoFrase);
            }
        } else {
            String testoFrase = "";

            switch (faseDialogo) {
                case 1: //fase 1: scelta dello strumento
                    faseDialogo += 1; // passa fase 2; scelta domanda si/no
                    indiceStrumento = 1;
                    break;
                case 2: //fase 2: scelta domanda si/no
                    faseDialogo += 1;
                    indiceTipoDomanda = 1;
                    break;
            }

            aggiornaChat(bttnRisposta2.getText().toString(), false);

            // visualizza interazione e pulsanti
            testoFrase = impostaInterazione(faseDialogo);

            //prepara e cerca la risposta del sistema
            getRisposta(testoFrase);
        }
    }

    /**
     * Answers one typed question: it looks for a stored reply of the same question type, adds XP,
     * echoes the question, and without a match draws new cards or runes and stores the result for
     * later questions.
     */
    private void rispondi(String domandaUtente){
        String strRisposta = "";
        fraseChatUtente nuovaDomanda = new fraseChatUtente(domandaUtente,context);

        nuovaDomanda.tipoRisposta = indiceTipoDomanda;

        //cerca una frase con una parola che sia presente nel database autorisposte
        //si utilizza un algoritmo di confronto parole per diminuire il carico di lavoro dell'analizzatore semantico
        //rimuovendo ridondanze e parole fuori contesto

        /* cerca domanda: il punteggio di corrispondenza tra i token si calcola per ogni domanda salvata */
        int percentualeCorrispondenza = 0;

        // Words are compared case-insensitively and each shared word adds its attinenza truncated
        // to int: weights 40 and 35 reach 40, then 75, and reuse that entry. The score restarts
        // for each entry and the break leaves only the innermost loop, so every entry is scanned
        // and the last one in list order to reach 70 supplies strRisposta.
        for (fraseChatUtente elementoLista : listaDomandeRisposte) {
            percentualeCorrispondenza = 0;
            if (elementoLista.tipoRisposta == indiceTipoDomanda) {
                for (parolaChat tokenElemento : elementoLista.listaParole) {
                    for (parolaChat tokenDomandaUtente : nuovaDomanda.listaParole) {
                        if (tokenElemento.parola.toLowerCase().equals(tokenDomandaUtente.parola.toLowerCase()))
                        {
                            // An entry of the same question type whose shared words weigh 70 or
                            // more supplies a stored reply, and then no new cards or runes are
                            // drawn.
                            percentualeCorrispondenza += (int) tokenElemento.attinenza;

                            if (percentualeCorrispondenza >= 70) { // caso positivo
                                strRisposta = elementoLista.risposta;
                                break;
                            }
                        }
                    }
                }
            }
        }

		/* -------------------------------- aggiorna i punti esperienze e visualizza XP ------------------- */
        int xpTotalePur = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        // XP_PER_DOMANDA is added for every question that reaches rispondi, whether or not a
        // stored reply is reused.
        xpTotalePur += Parametri.XP_PER_DOMANDA();

        appSettings.getset_integer(context, "puntiXP", 0, true, xpTotalePur);

        lblXPPuntiAttuali.setText(String.valueOf(xpTotalePur));

        hideSoftKeyboard(PageChat.this);

        aggiornaChat(domandaUtente,false);

        // A reused reply is sent as its saved text only; a fresh draw sends the title line and the
        // result line joined by a newline.
        if (strRisposta.equals(""))
		{
            if (indiceStrumento == 0) { //tarocchi
                String[] carteTarocchi = generaCarteTarocchi();

                // For yes/no tarot the saved reply drops the significato label and every ": ",
                // keeping the bare yes or no word; inspiration saves the interpretation text.
                nuovaDomanda.risposta = carteTarocchi[1];

                if (indiceTipoDomanda == 1) { //caso SI o NO
                    nuovaDomanda.risposta = carteTarocchi[1].replace(context.getString(R.string.Tarocchi_significato), "").replace(": ", "");
                }

                strRisposta = carteTarocchi[0] + "\n" + carteTarocchi[1];
            } else { //rune
                String[] rispostaRune = generaRispostaRune();

                // Only yes/no rune questions assign a reply here, again as the bare yes or no
                // word.
                if (indiceTipoDomanda == 1) { //caso SI o NO
                    nuovaDomanda.risposta = rispostaRune[1].replace(context.getString(R.string.Tarocchi_risposta), "").replace(": ", "");
                }

                strRisposta = rispostaRune[0] + "\n" + rispostaRune[1];
            }

            // Only freshly drawn answers are stored, so the list grows by one per unmatched
            // question for the life of this activity.
            listaDomandeRisposte.add(nuovaDomanda);
        }

		// The answer arrives after getRisposta's delay, while impostaInterazione below hides the
		// controls straight away; the keyboard returns in aggiornaChat once the reply lands.
		getRisposta(strRisposta);

        //costruisce interazione e pulsanti
        impostaInterazione(faseDialogo);
				
		/* rimuove il testo */		
		chatText.setText("");
	}

    /**
     * Counts favourable runes with getSINO_daRUNA. falseCount starts at 3, so yes needs trueCount
     * > 3 + (6 - trueCount), that is five or six favourable runes: four favourable give 4 against
     * 5 and answer no.
     */
    private String risposaRuneSINO(int R1, int R2, int R3, int R4, int R5, int R6) {
        String risposta = "";
        Boolean esito = false;

        int trueCount = 0;
        int falseCount = 3;

        /* determina esito runa 1 */
        esito = getSINO_daRUNA(R1);
        if (esito == true) {
            trueCount = trueCount + 1;
        } else {
            falseCount = falseCount + 1;
        }

        /* determina esito runa 2 */
        esito = getSINO_daRUNA(R2);
        if (esito == true) {
            trueCount = trueCount + 1;
        } else {
            falseCount = falseCount + 1;
        }

        /* determina esito runa 3 */
        esito = getSINO_daRUNA(R3);
        if (esito == true) {
            trueCount = trueCount + 1;
        } else {
            falseCount = falseCount + 1;
        }

        /* determina esito runa 4 */
        esito = getSINO_daRUNA(R4);
        if (esito == true) {
            trueCount = trueCount + 1;
        } else {
            falseCount = falseCount + 1;
        }

        /* determina esito runa 5 */
        esito = getSINO_daRUNA(R5);
        if (esito == true) {
            trueCount = trueCount + 1;
        } else {
            falseCount = falseCount + 1;
        }

        /* determina esito runa 6 */
        esito = getSINO_daRUNA(R6);
        if (esito == true) {
            trueCount = trueCount + 1;
        } else {
            falseCount = falseCount + 1;
        }

        // The result has the form "Tarocchi_risposta label: yes/no", which rispondi strips back to
        // the bare word.
        risposta = context.getString(R.string.Tarocchi_risposta) + ": ";

        if (trueCount > falseCount) {
            risposta += context.getString(R.string.Tarocchi_Si);
        } else {
            risposta += context.getString(R.string.Tarocchi_No);
        }

        return risposta;
    }

    /**
     * Draws distinct rune numbers from Utility.generaNumero(1, 24), rejecting repeats, and reads
     * the first six. Entry 0 joins each rune's index-1 text from ModuloRune.getFraseRuna after a
     * fixed lead-in; entry 1 joins their index-0 texts for inspiration, or holds the yes/no
     * verdict.
     */
    public String[] generaRispostaRune() {
        /* ********************************* vettore frase ambientale ************************************* */
        String[] fraseAmbientale = new String[3]; //(0): titolo (1):descrizione
        String rispostaFinale = "";

        /* ********************************* PESCA LE RUNE DAL MAZZO ************************************* */

        /* preleva le carte */
        ArrayList<Integer> mazzo = new ArrayList<Integer>();

        while (mazzo.size() < 7)
        {
            int nuovaCarta = Utility.generaNumero(1, 24);

            if (!mazzo.contains(nuovaCarta)) {
                mazzo.add(nuovaCarta);
            }
        }

        int runa1 = mazzo.get(0);
        int runa2 = mazzo.get(1);
        int runa3 = mazzo.get(2);
        int runa4 = mazzo.get(3);
        int runa5 = mazzo.get(4);
        int runa6 = mazzo.get(5);

        fraseAmbientale[0] = "";
        fraseAmbientale[1] = "";

        /* ********************************* VISUALIZZA LE CARTE EXTRATTE ********************************** */
        String[] infoCarta1 = ModuloRune.getFraseRuna(runa1);
        String[] infoCarta2 = ModuloRune.getFraseRuna(runa2);
        String[] infoCarta3 = ModuloRune.getFraseRuna(runa3);
        String[] infoCarta4 = ModuloRune.getFraseRuna(runa4);
        String[] infoCarta5 = ModuloRune.getFraseRuna(runa5);
        String[] infoCarta6 = ModuloRune.getFraseRuna(runa6);

        fraseAmbientale[0] = context.getString(R.string.oracolo_descrizione_risultato_2) + " " +  infoCarta1[1] + ", " + infoCarta2[1] + ", " + infoCarta3[1]
                + ", " + infoCarta4[1] + ", " + infoCarta5[1] + ", " + infoCarta6[1];

        if (indiceTipoDomanda == 0) {

            /* ********************************* VISUALIZZA LA SPIEGAZIONE GENERALE DELLE CARTE ********************************** */
            fraseAmbientale[1] = infoCarta1[0] + ". " + infoCarta2[0] + ". " + infoCarta3[0] + ". "
                    + infoCarta4[0] + ". " + infoCarta5[0] + ". " + infoCarta6[0];

        } else {
            /* ********************************* RISPOSTA SI O NO ********************************** */

            rispostaFinale = risposaRuneSINO(runa1, runa2, runa3,  runa4, runa5, runa6);
            fraseAmbientale[1] = rispostaFinale;
        }

        return fraseAmbientale;
    }

    /**
     * Gives an orientation only for yes/no questions: a number from generaNumero(1, 11) up to 6
     * means upright and above 6 reversed. Inspiration gets an empty string, which
     * generaCarteTarocchi does not read in that case.
     */
    public String drittoRovescio() {
        String orientamento = "";

        if (indiceTipoDomanda == 1) { //si/no
            int estrattoImmagine = Utility.generaNumero(1, 11);

            if (estrattoImmagine <= 6) { /* carta Dritta */
                orientamento = context.getString(R.string.Tarocchi_CartaDritta);
            } else { /* carta rovesciata */
                orientamento = context.getString(R.string.Tarocchi_CartaRovesciata);
            }
        }


        return orientamento;
    }

    /**
     * Draws three distinct tarot numbers from generaNumero(1, 22) and builds the pair of title
     * line and result line from string resources named Tarocchi_Carta_<n>_titolo and
     * _interpretazione. Inspiration joins the three interpretations; yes/no counts upright cards.
     * Any other question type leaves both entries null.
     */
    private String[] generaCarteTarocchi(){
        /* ********************************* vettore frase ambientale ************************************* */
        String[] fraseAmbientale = new String[2];
        String cardOrientation1 = "";
        String cardOrientation2 = "";
        String cardOrientation3 = "";

        /* ********************************* PESCA LE 3 CARTE DAL MAZZO ************************************* */

        /* DEFINISCI E MESCOLA LE CARTE */
        ArrayList<Integer> MazzoTarocchi = new ArrayList<Integer>();

        while (MazzoTarocchi.size() < 3)
        {
            int nuovaCarta = Utility.generaNumero(1, 22);

            if (!MazzoTarocchi.contains(nuovaCarta)) {
                MazzoTarocchi.add(nuovaCarta);
            }
        }

        int carta1 = MazzoTarocchi.get(0);
        int carta2 = MazzoTarocchi.get(1);
        int carta3 = MazzoTarocchi.get(2);

        /* determina l'orientamento delle carte */
        cardOrientation1 = drittoRovescio();
        cardOrientation2 = drittoRovescio();
        cardOrientation3 = drittoRovescio();

        /* ********************************* VISUALIZZA LE CARTE EXTRATTE ********************************** */
        if (indiceTipoDomanda == 0) { //solo ispirazione

            String infoCarta1 = Utility.getValoreDaChiaveRisorsaFile("Tarocchi_Carta_" + String.valueOf(carta1) + "_interpretazione", context);
            String infoCarta2 = Utility.getValoreDaChiaveRisorsaFile("Tarocchi_Carta_" + String.valueOf(carta2) + "_interpretazione", context);
            String infoCarta3 = Utility.getValoreDaChiaveRisorsaFile("Tarocchi_Carta_" + String.valueOf(carta3) + "_interpretazione", context);

            fraseAmbientale[1] = infoCarta1 + " " + infoCarta2 + " " + infoCarta3;

            /* ********************************* VISUALIZZA LA SPIEGAZIONE GENERALE DELLE CARTE ********************************** */
            String infoCartaTitolo1 = Utility.getValoreDaChiaveRisorsaFile("Tarocchi_Carta_" + String.valueOf(carta1) + "_titolo", context);
            String infoCartaTitolo2 = Utility.getValoreDaChiaveRisorsaFile("Tarocchi_Carta_" + String.valueOf(carta2) + "_titolo", context);
            String infoCartaTitolo3 = Utility.getValoreDaChiaveRisorsaFile("Tarocchi_Carta_" + String.valueOf(carta3) + "_titolo", context);

            fraseAmbientale[0] = context.getString(R.string.oracolo_descrizione_risultato_1) + " " + infoCartaTitolo1 + ", " + infoCartaTitolo2 + ", " + infoCartaTitolo3;

        } else if (indiceTipoDomanda == 1) { //si o no

            String tarocchiRisposta = context.getString(R.string.Tarocchi_significato) + ": ";

            int numeroCarteDritte = 0;

            /* determina esito carta 1 */
            if (!cardOrientation1.equals(context.getString(R.string.Tarocchi_CartaRovesciata))) { /* carta Dritta */
                numeroCarteDritte = numeroCarteDritte + 1;
            }

            /* determina esito carta 2 */
            if (!cardOrientation2.equals(context.getString(R.string.Tarocchi_CartaRovesciata))) { /* carta Dritta */
                numeroCarteDritte = numeroCarteDritte + 1;
            }

            /* determina esito carta 3 */
            if (!cardOrientation3.equals(context.getString(R.string.Tarocchi_CartaRovesciata))) { /* carta Dritta */
                numeroCarteDritte = numeroCarteDritte + 1;
            }

            if (numeroCarteDritte >= 2) { //tre carte dritte (l'ideale) oppure due carte dritte 1 carta rovesciata
                tarocchiRisposta = tarocchiRisposta + context.getString(R.string.Tarocchi_Si);
            } else { // la restante combinazione
                tarocchiRisposta = tarocchiRisposta + context.getString(R.string.Tarocchi_No);
            }

            /* ********************************* VISUALIZZA LA SPIEGAZIONE GENERALE DELLE CARTE ********************************** */
            String infoCarta1 = Utility.getValoreDaChiaveRisorsaFile("Tarocchi_Carta_" + String.valueOf(carta1) + "_titolo", context);
            String infoCarta2 = Utility.getValoreDaChiaveRisorsaFile("Tarocchi_Carta_" + carta2 + "_titolo", context);
            String infoCarta3 = Utility.getValoreDaChiaveRisorsaFile("Tarocchi_Carta_" + String.valueOf(carta3) + "_titolo", context);

            fraseAmbientale[0] = context.getString(R.string.oracolo_descrizione_risultato_1) + " " + infoCarta1 + " " + cardOrientation1 + ", "
                    + infoCarta2 + " " + cardOrientation2 + ", " + infoCarta3 + " " + cardOrientation3;


            fraseAmbientale[1] = tarocchiRisposta;

        }

        return fraseAmbientale;
    }

	/**
	 * The stop button is visible only while a mode-0 line is being spoken, and it opens the
	 * confirmation rather than stopping at once.
	 */
	public void bttnFermaParlato_Click() {
        bloccaParlato();
    }


    /**
     * Hides the keyboard for the focused view; with nothing focused requireNonNull throws and the
     * catch swallows it, so the call does nothing.
     */
    public void hideSoftKeyboard(Activity activity) {
	    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    try {
	    	View viewParent = (View) Objects.requireNonNull(activity.getCurrentFocus());
	        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	    } catch (Exception e)
	    {
	    }
	}
	
	/**
	 * Unlike the other sizers it uses full screen height and width rather than the shorter side:
	 * height is screen height / ratio and width 75% of screen width, giving 1600 by 810 on 1080 by
	 * 1920 with ratio 1.2.
	 */
	public void adattaLinerLayoutContent(LinearLayout viewLayout,double RapportoAltezza) {
		
		double dimensioneAltezzaLayout = 0d;
		double dimensioneAltezzaScreen = heightDisplay;
		double dimensioneLarghezzaScreen = widthDisplay;
		
		dimensioneAltezzaLayout= (dimensioneAltezzaScreen / RapportoAltezza);
		
		android.view.ViewGroup.LayoutParams params = null;
		params = viewLayout.getLayoutParams();
										
		viewLayout.getLayoutParams().height = (int)(dimensioneAltezzaLayout);
		viewLayout.getLayoutParams().width = (int)(dimensioneLarghezzaScreen * 0.75);
										
		viewLayout.requestLayout();
	}
	
	/**
	 * Lets the user pick tool and question type with two spinners. Choices are held in
	 * sceltaOracolo and copied to the fields only on save, which also flags
	 * richiestaModificaModalitaOracolo so onDismiss restarts; the exit button dismisses without
	 * flagging, leaving everything unchanged.
	 */
	public void ContentDialogImpostaOracolo_Visualizza() {
		dialog = new Dialog(context);

		dialog.setContentView(R.layout.contentdialog_impostaoracolo);
	    
		dialog.setTitle(context.getString(R.string.pulsante_personalizzazione));
		
		dialog.setOnDismissListener(this);

		Button bttnEsci = (Button) dialog.findViewById(R.id.bttnEsci);
		Button bttnSalva = (Button) dialog.findViewById(R.id.bttnSalva);
		
		LinearLayout contenitore = (LinearLayout) dialog.findViewById(R.id.contenitoreImpostaOracolo);
		adattaLinerLayoutContent(contenitore,1.2d);
		
		TextView lblTitolo = (TextView) dialog.findViewById(R.id.lblTitolo);
		TextView lblStrumentoDescrizione = (TextView) dialog.findViewById(R.id.lblStrumentoDescrizione);
		TextView lblTipoDomandaDescrizione = (TextView) dialog.findViewById(R.id.lblTipoDomandaDescrizione);

		Spinner spinnerStrumento = (Spinner) dialog.findViewById(R.id.spinnerStrumento);
        String[] lista = {context.getString(R.string.oracolo_fase_1_risposta_0), context.getString(R.string.oracolo_fase_1_risposta_1)};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item,lista);

        spinnerStrumento.setAdapter(adapter);
        // Spinner positions match the index values 0 and 1, so the current settings preselect
        // directly.
        spinnerStrumento.setSelection(indiceStrumento);

        // A final array lets the anonymous listeners record pending choices; it starts at the
        // current values so an untouched spinner keeps its setting.
        final int[] sceltaOracolo = {indiceStrumento, indiceTipoDomanda};

        spinnerStrumento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                sceltaOracolo[0] = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        Spinner spinnerTipoDomanda = (Spinner) dialog.findViewById(R.id.spinnerTipoDomanda);
        // Spinner Drop down elements
        String[] lista2 = {context.getString(R.string.oracolo_fase_2_risposta_0), context.getString(R.string.oracolo_fase_2_risposta_1)};

        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item,lista2);

        spinnerTipoDomanda.setAdapter(adapter2);
        spinnerTipoDomanda.setSelection(indiceTipoDomanda);

        spinnerTipoDomanda.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                sceltaOracolo[1] = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        lblStrumentoDescrizione.setText(context.getString(R.string.oracolo_fase_1).replace("_NOME_", nomeUtente));

        bttnSalva.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	
		    	indiceStrumento = sceltaOracolo[0];
		    	indiceTipoDomanda = sceltaOracolo[1];
		    	richiestaModificaModalitaOracolo.add(true);
		    	
		    	dialog.dismiss();      
		    }
		 });
		 
		 bttnEsci.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {

		    	dialog.dismiss();	    	
		     
		    }
		 });
		 
		dialog.show();
	}


    /**
     * Rune numbers 2, 3, 5, 6, 7, 19 and 23 count as unfavourable; every other number counts as
     * favourable.
     */
    private boolean getSINO_daRUNA(int numeroCarta) {
        Boolean risposta = false;

        /* risposte negative */
        if ((numeroCarta == 2) || (numeroCarta == 3)
                || (numeroCarta == 5) || (numeroCarta == 6)
                || (numeroCarta == 7)  || (numeroCarta == 19)
                || (numeroCarta == 23)
                ) {
            risposta = false;

        } else {
            //altri simboli favorevoli
            risposta = true;


        }

        return risposta;
    }

	@Override
	public void onStart() {
	    super.onStart();
	}
	
	@Override
	public void onStop() {
	  super.onStop();

        // Speech is stopped whenever the page stops or pauses, and onDestroy releases the engine.
        if (mTtsSpeech != null)
        {
            mTtsSpeech.stopSpeaking(false);
        }
	}
	
	@Override
    public void onDestroy() {
		super.onDestroy();

        if (mTtsSpeech != null)
        {
            mTtsSpeech.onDestroy();
        }
	}
	
	@Override
	protected void onPause() {

	  super.onPause();

        if (mTtsSpeech != null)
        {
            mTtsSpeech.stopSpeaking(false);
        }
	}
	
	@Override
	public void onResume() {
	    // Refreshes the XP label so any change made while another page was open shows on return.
	    super.onResume();

		/* -----------------------------------------------aggiorna XP ----------------------------------------------------*/
        aggiornaXPVisualizzati();
	}
	
	/**
	 * Starts MainActivity; both outcomes of the daily-services ad end here.
	 */
	public void tornaAllaHome(){
		Intent myIntent = new Intent(PageChat.this, MainActivity.class);
		startActivity(myIntent);
	}
	
	/**
	 * Gate in front of daily exits and typed questions. Daily mode shows an interstitial and goes
	 * home whether it closes or fails. Oracle mode bumps the persisted numeroContatoreComandi on
	 * every submission, even ones inoltraRispostaTestualeUtente then rejects as too short, and
	 * forwards the question either directly or after an ad.
	 */
	public void gestisciAds() {
	if (usaServiziGiornalieri) {
		MyApplication myApp;
        myApp = (MyApplication)this.getApplication();

     // visualizzo la pubblicita' di Interstitial Google AdMob Advertising
         myApp.interstitialGoogleAd_Show(this, new AMob.AdMobInterstitialListener() {
        	   @Override
        	   public void closedInterstitial()
        	   {
        		    // qui ritorno alla home
        		    tornaAllaHome();
        	   }
        	   
        	   @Override
        	   public void failedToShow()
        	   {
        	   		//if we fail to show the ad we perform the same code of the "closedInterstitial()"
                   tornaAllaHome();
        	   }
        	});
	} else {

        int numComandiProposti = appSettings.getset_integer(context, "numeroContatoreComandi", 0,  false, 0);
        numComandiProposti += 1;

        appSettings.getset_integer(context, "numeroContatoreComandi", 0,  true, numComandiProposti);

        // If numComandiPerVideoAds() returns 5, submissions 5, 10, 15 and so on show the ad first;
        // the value must not be 0, since integer % 0 throws.
        if (numComandiProposti % Parametri.numComandiPerVideoAds() == 0) {
            MyApplication myApp;
            myApp = (MyApplication) this.getApplication();

            // visualizzo la pubblicita' di Interstitial Google AdMob Advertising
            myApp.interstitialGoogleAd_Show(this, new AMob.AdMobInterstitialListener() {
                @Override
                public void closedInterstitial() {
                    inoltraRispostaTestualeUtente();
                }

                @Override
                public void failedToShow() {
                    //if we fail to show the ad we perform the same code of the "closedInterstitial()"
                    inoltraRispostaTestualeUtente();
                }
            });
        } else {
            inoltraRispostaTestualeUtente();
        }
    }
	}
}
