/*
 * Drives a single screen where the user picks a module, then one of its commands, and the app
 * gives its answer. Both lists share one ListView, and each swaps in its own adapter and click
 * listener. Picking a command may spend XP. It then runs interpretaComandiUtente, which computes
 * the answer into MyApplication.rispFinale, shows a "thinking" state and waits 3 seconds. Next it
 * either reads the answer aloud through TTSpeech or goes straight to eseguiComando. eseguiComando
 * counts commands, sometimes shows an interstitial ad, and then eseguiComandoFinale routes to a
 * dialog or another activity based on the answer type. The selection and the answer are shared
 * with other screens through static fields on MyApplication.
 */
package com.talbeto.astrobot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.astrobot.adapter.adapterSelezioneComando;
import com.talbeto.astrobot.adapter.adapterSelezioneModulo;
import com.talbeto.astrobot.model.droid.Parametri;
import com.talbeto.astrobot.model.droid.Utility;
import com.talbeto.astrobot.model.droid.comando;
import com.talbeto.astrobot.model.droid.selezioneComando;
import com.talbeto.astrobot.model.droid.selezioneModulo;
import com.talbeto.astrobot.msg.OkDialog;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifTextView;

/**
 * Implements OnDismissListener so that both content dialogs report their dismissal to onDismiss,
 * which decides whether a rewarded video must follow.
 */
public class PageServizi extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener {
	
	/**
	 * Shows modules or commands depending on which of the two inizializza methods ran last.
	 */
	ListView list;
	GifTextView imgChat;
	TextView lblXPPuntiAttuali, lblStatus, lblEtichettaStatus, lblDescrizioneContenuto,
			  lblAvviso;
	Button bttnInterrompi;
	LinearLayout gridContenuto, gridAvviso;

	String id_cultura;

	/**
	 * 0 means answers are read aloud and presentations use the voice page. It is read only in
	 * onCreate, so a later change to the stored setting takes effect when the activity is
	 * recreated.
	 */
	int modalitaUso;

	/**
	 * Used as a flag: a non-empty list means the no-XP dialog asked for a rewarded video.
	 */
	ArrayList<Boolean> richiestaVideo;
	adapterSelezioneModulo adbSM;
	adapterSelezioneComando adbSC;
	public int widthDisplay, heightDisplay;
	Context context;
	Handler handlerDroideParla = new Handler();
	/**
	 * Holds the delayed step posted by interpretaComandiUtente. It is non-null only while that
	 * 3-second wait is still pending, which is what onPause checks.
	 */
	Runnable runnableDroideParla;
	/**
	 * Set by onPause when it cancels a pending delayed step, so that onResume can start the
	 * command again.
	 */
	private boolean comandoInSospeso = false;
	private TTSpeech mTtsSpeech = null;
	public Dialog dialog;
	int privacyDati = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_servizi);

		mTtsSpeech = new TTSpeech(this);
		// The engine is created once here and released in onDestroy. onStop and onPause only stop
		// current speech.
		mTtsSpeech.initTtsEngine(this, false);

		context = this;
		
		richiestaVideo = new ArrayList<Boolean>();

		ActionBar myActionBar = getSupportActionBar();
		myActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
		myActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
		String coloreTitoloActionBar = "<font color=\"2131034117\">";
		String imgString = coloreTitoloActionBar + context.getString(R.string.pulsante_servizi) + "</font>";
		myActionBar.setTitle(Html.fromHtml(imgString));
	    getSupportActionBar().setDisplayShowHomeEnabled(true);	

	    // The display size must be known before adattaLinerLayoutAnimazione at the next step,
	    // because that method reads widthDisplay and heightDisplay.
	    final Display display = getWindowManager().getDefaultDisplay();
	    final Point size = new Point();
	    display.getSize(size);
	    widthDisplay = size.x;
	    heightDisplay = size.y;
	    
	    list = (ListView) findViewById(R.id.lstModuli);
	    imgChat = (GifTextView) findViewById(R.id.imgChat);
	    lblXPPuntiAttuali = (TextView) findViewById(R.id.lblXPPuntiAttuali);
	    lblStatus = (TextView) findViewById(R.id.lblStatus);
	    lblEtichettaStatus = (TextView) findViewById(R.id.lblEtichettaStatus);
	    lblDescrizioneContenuto = (TextView) findViewById(R.id.lblDescrizioneContenuto);
	    bttnInterrompi = (Button) findViewById(R.id.bttnInterrompi);
	    lblAvviso = (TextView) findViewById(R.id.lblAvviso);
	    
	    LinearLayout contenitore = (LinearLayout) findViewById(R.id.layoutImmagineChat);
		adattaLinerLayoutAnimazione(contenitore, 1.5);

	    gridContenuto = (LinearLayout) findViewById(R.id.gridContenuto);
	    gridAvviso = (LinearLayout) findViewById(R.id.gridAvviso);
	    
	    // Both settings are read with the write flag false, so stored values are returned and 0 is
	    // used when nothing is stored.
	    this.modalitaUso = appSettings.getset_integer(context, "DroideModalita", 0, false, 0);
		this.privacyDati = appSettings.getset_integer(PageServizi.this, "privacyConsensoDati", 0, false, 0);
	    	    
	    caricaLocalizzazione();

		// Keeps the screen awake during the thinking delay and while the answer is spoken.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

		/**
		 * Adds the video reward to the stored XP with a read followed by a write. The XP label on
		 * screen is refreshed the next time resetStatoDroide runs.
		 */
		public void assegnapuntiVideo(){
			int xpAttuali = Parametri.REWARD_VIDEO();
			int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
			appSettings.getset_integer(context, "puntiXP", 0, true, puntiXP + xpAttuali);

			String messaggio = context.getString(R.string.BottomBar_VoceEsperienza);
			String titolo = context.getString(R.string.strumento_aiuto_video_successo);
			AlertDialog dlgAlert = OkDialog.getMessaggioPulsanteOK(context, messaggio, titolo);
			dlgAlert.show();
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_page_servizi, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The two checks are independent, and either way the item is still passed to the
		// superclass.
		if (item.getItemId() == R.id.voceFreeXP) {
			Intent intent = new Intent(this, PageFreeXP.class);
			startActivity(intent);
		}

		if (item.getItemId() == R.id.vocePotenziamenti) {
			Intent intent = new Intent(this, PagePotenziamenti.class);
			startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}
	   
    public void caricaLocalizzazione(){
		String coloreEstratto = context.getString(R.string.lblEtichettaStatus).toUpperCase();
		lblEtichettaStatus.setText(coloreEstratto);
    }
	
	/**
	 * Sizes the chat animation container from the shorter screen side. For example, on 1080x1920
	 * the side is 1080, divided by 1.5 gives a height of 720, and the width is 720 * 0.663 =
	 * 477.36, truncated to 477.
	 */
	public void adattaLinerLayoutAnimazione(LinearLayout Oggetto, double rapportoProporzionale){

		double lunghezzaPixelLado = 0;

		if(widthDisplay > heightDisplay){
			lunghezzaPixelLado = heightDisplay;
		} else {
			lunghezzaPixelLado = widthDisplay;
		}

		lunghezzaPixelLado = lunghezzaPixelLado / rapportoProporzionale;
		int h = (int) lunghezzaPixelLado;
		int w = (int) (lunghezzaPixelLado * 0.663);
		Oggetto.getLayoutParams().width = w;
		Oggetto.getLayoutParams().height = h;
		Oggetto.requestLayout();
	}
	
	/**
	 * Replaces the adapter and the click listener, so the list behaves as the module list until a
	 * module is chosen. resetStatoDroide calls this, so every resume and every finished command
	 * returns the user to modules.
	 */
	public void inizializzaElencoModuli() {
		lblDescrizioneContenuto.setText(context.getString(R.string.servizi_descrizione_moduli));
		final ArrayList<selezioneModulo> listaModuli = CaricaModuli.inizializzaModuli(context);

		adbSM = new adapterSelezioneModulo(this,0,listaModuli);
		try{
			list.setAdapter(adbSM);
		} catch (Exception e) {
			String s = e.getMessage();
		}
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	
            	final selezioneModulo moduloCliccato = (selezioneModulo) list.getItemAtPosition(position);

				// Id "0" leaves for MainActivity, id "199" is handed to MainActivity's instance,
				// and any other id opens that module's commands.
				if (moduloCliccato.id.equals("0")){
					Intent intent = new Intent(context, MainActivity.class);
					startActivity(intent);
				} else if (moduloCliccato.id.equals("199")){
					// Special module handled by MainActivity (dialog for free users, ads otherwise)
					boolean AppPremium = appSettings.isNotPremium(PageServizi.this);
					if (AppPremium) {
						MainActivity.getInstance().showNataleDialog(PageServizi.this, 0);
					} else {
						MainActivity.getInstance().gestisciAdsNatale();
					}

				} else {
					// Stored globally because interpretaComandiUtente and later screens read the
					// module from MyApplication, not from this listener.
					MyApplication.moduloSelezionato = moduloCliccato;
					
					String desModulo = moduloCliccato.descrizioneBreve;
					lblDescrizioneContenuto.setText(desModulo);
	            	
					inizializzaElencoComandi(String.valueOf(moduloCliccato.id));
				}
            	
            }
		});
	}	

	/**
	 * Loads the chosen module's commands and installs a listener that replaces the module listener
	 * on the same ListView.
	 */
	public void inizializzaElencoComandi(String tipoModuloSelezionato) {
		final ArrayList<selezioneComando> listaComandi = CaricaModuli.inizializzaComandiModulo(tipoModuloSelezionato, context);
		adbSC = new adapterSelezioneComando(this, 0, listaComandi);
		try{
			list.setAdapter(adbSC);
		} catch (Exception e) {
			String s = e.getMessage();
		}


		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads from the captured listaComandi rather than the adapter. Position therefore
				// indexes the same list that was passed to adapterSelezioneComando.
				selezioneComando comandoCliccato = listaComandi.get(position);
				MyApplication.comandoSelezionato = comandoCliccato;

				if (comandoCliccato.id.equals("0")){
					// Back to the module list
					inizializzaElencoModuli();
				} else {
					int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
					// XP is charged only when the command has a requirement and the user has no
					// premium subscription. For example, with a requirement of 20 and 50 points,
					// 30 is stored and the command runs. With 10 points, the no-XP dialog opens
					// and nothing is deducted.
					if (comandoCliccato.requisitoXP > 0 && !appSettings.isPremiumSubscription(context)) {
						if (puntiXP >= comandoCliccato.requisitoXP) {
							int newPunti = puntiXP - comandoCliccato.requisitoXP;
							appSettings.getset_integer(context, "puntiXP", 0, true, newPunti);
							lblXPPuntiAttuali.setText(String.valueOf(newPunti));
							interpretaComandiUtente();
						} else {
							ContentDialogNoXP_Visualizza();
						}
					} else {
						interpretaComandiUtente();
					}
				}
			}
		});
	}
	
	public void clickXP(View view) {
		// Fills the three placeholders in the explanation text with the daily reward, XP per
		// question and video reward from Parametri.
		String ricevutaPagamentoGoogle = (
				context.getString(R.string.esperienza_spiegazione))
				.replace("_NUM1_", String.valueOf(Parametri.REWARD_SERVIZI_GIORNALIERI()))
				.replace("_NUM2_", String.valueOf(Parametri.XP_PER_DOMANDA()))
				.replace("_NUM3_", String.valueOf(Parametri.REWARD_VIDEO()));

		String messaggio = context.getString(R.string.BottomBar_VoceEsperienza);
		AlertDialog dlgAlert = OkDialog.getMessaggioPulsanteOK(PageServizi.this, messaggio, ricevutaPagamentoGoogle);
		dlgAlert.show();

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Read on each resume, with "en" as the default. interpretaComandiUtente passes it to the
		// answer builder.
		id_cultura = appSettings.getset_stringa(context, "IDCultura", "en", false, "");
		// Always restores the idle state and the module list before any pending command is run
		// again.
		resetStatoDroide();

		if (MyApplication.attivazioneComando || comandoInSospeso) {
			// The flags are cleared before running, so the pending command executes only once.
			MyApplication.attivazioneComando = false;
			comandoInSospeso = false;
			interpretaComandiUtente();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mTtsSpeech != null) {
			mTtsSpeech.stopSpeaking(false);
		}
	}
	 
	@Override
	public void onDestroy() {
		   super.onDestroy();
		 if (mTtsSpeech != null) {
			 mTtsSpeech.onDestroy();
		 }
	}
	
	/**
	 * Returns false when there is no active network, as well as when the active one is neither
	 * connected nor connecting.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}  
	
	@Override
	protected void onPause() {
	    super.onPause();
		// Data is synchronised on each pause, but only while a network is reported.
		if (isNetworkAvailable()) {
			PageAccount.sincronizzaDati(false, context);
		}
		// Cancels the 3-second step if it has not run yet and marks the command as pending.
		// onResume then calls interpretaComandiUtente directly, so XP already spent in the list
		// listener is not charged a second time.
		if (runnableDroideParla != null) {
			handlerDroideParla.removeCallbacks(runnableDroideParla);
			runnableDroideParla = null;
			comandoInSospeso = true;
		}
		if (mTtsSpeech != null) {
			mTtsSpeech.stopSpeaking(false);
		}
	}
	
	/**
	 * Switches the stored mode from 0 to 1 and tells the user, but only when voice mode was
	 * active. The modalitaUso field keeps the value read in onCreate.
	 */
	public void disattivaModalitaVoce() {
		int modVoce = 0;
		modVoce = appSettings.getset_integer(context, "DroideModalita", 0, false, 0);
		if (modVoce == 0) {
			appSettings.getset_integer(context, "DroideModalita", 0, true, 1);
			String titolo = context.getString(R.string.BottomBar_VoceConfigurazione);
			String messaggio = context.getString(R.string.Messaggio_Problema_LanguageNotSupported);
			AlertDialog dlgAlert = OkDialog.getMessaggioPulsanteOK(context, titolo, messaggio);
			dlgAlert.show();
		}
	}

	/**
	 * Puts the screen back to idle: content visible, notice hidden, module list, idle animation,
	 * waiting status and the stored XP.
	 */
	public void resetStatoDroide(){
		gridContenuto.setVisibility(View.VISIBLE);
		gridAvviso.setVisibility(View.GONE);

		inizializzaElencoModuli();
		imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_idle", context));
		lblStatus.setText(context.getString(R.string.Status_Aspettando));
		int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false,0);
		lblXPPuntiAttuali.setText(String.valueOf(puntiXP));
	}
	
	public void interpretaComandiUtente() {
 		// Requires both MyApplication.comandoSelezionato and moduloSelezionato to be set. The
 		// answer is computed at once, before the thinking state appears, and the delayed step only
 		// consumes it.
 		comando richiesta = new comando(MyApplication.comandoSelezionato.id, MyApplication.moduloSelezionato.id, id_cultura);
 		MyApplication.rispFinale = richiesta.risposta(MyApplication.comandoSelezionato.id, MyApplication.moduloSelezionato.id, id_cultura, context);

		lblAvviso.setText(context.getString(R.string.avviso_ricerca_in_corso));
 		imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_thinking", context));
 		lblStatus.setText(context.getString(R.string.Status_Pensando));
		gridContenuto.setVisibility(View.GONE);
		gridAvviso.setVisibility(View.VISIBLE);
		bttnInterrompi.setVisibility(View.INVISIBLE);

		runnableDroideParla = new Runnable() {
			@Override
			public void run() {
				// Cleared first, so an onPause after this point does not mark the command as
				// pending again.
				runnableDroideParla = null;
				String droideParlaTesto = MyApplication.rispFinale.rispRapida_Testo;
				// Read the answer aloud only in voice mode
 				if (!(droideParlaTesto.equals("")) & modalitaUso == 0) {
					bttnInterrompi.setVisibility(View.VISIBLE);
					lblAvviso.setText(context.getString(R.string.avviso_lettura_in_corso));
					droide_parla_LeggiRispostaComando(droideParlaTesto);
				} else {
					eseguiComando();
				}
			}
		};
		handlerDroideParla.postDelayed(runnableDroideParla, 3000);
	}

	/**
	 * Shows the talking animation and starts speech. The return value is true in every case, and
	 * the next step, eseguiComando, is triggered from the end-of-speech callback.
	 */
	public Boolean droide_parla_LeggiRispostaComando(final String risposta) {
		Boolean buffer = false;
		imgChat.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("animazione_talking", context));
		lblStatus.setText(context.getString(R.string.Status_Parlando));		
			
		String rispostaVocale = risposta;
		if (mTtsSpeech != null) {
			mTtsSpeech.speak(rispostaVocale, new TTSpeech.TTSCallback() {
				@Override
				public void endSpeech() {
					// The callback comes from the speech engine, so eseguiComando, which touches
					// views, is posted onto the main looper.
					Handler mHandler = new Handler(Looper.getMainLooper());
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							eseguiComando();
						}
					});
				}
			});
		}
		buffer = true;
			
		return buffer;
	}
	
	/**
	 * Restores the idle screen, then increments the persistent command counter before deciding on
	 * an ad.
	 */
	public void eseguiComando() {
		gridContenuto.setVisibility(View.VISIBLE);
		gridAvviso.setVisibility(View.GONE);
		resetStatoDroide();

		int numeroComandi = appSettings.getset_integer(context, "numeroContatoreComandi", 0, false,0);
		numeroComandi++;
		appSettings.getset_integer(context, "numeroContatoreComandi", 0, true,numeroComandi);

		// An interstitial is shown every numComandiPerVideoAds commands
		if ((numeroComandi % Parametri.numComandiPerVideoAds()) == 0) {
			MyApplication appControllerPubblicita = (MyApplication) getApplication();
			appControllerPubblicita.interstitialGoogleAd_Show(PageServizi.this, new AMob.AdMobInterstitialListener() {
				@Override
				public void closedInterstitial() {
					eseguiComandoFinale();
				}

				@Override
				public void failedToShow() {
					eseguiComandoFinale();
				}
			});
		} else {
			eseguiComandoFinale();
		}
	}
	
	public void eseguiComandoFinale() {

		// Routes on the answer's initial type. A type not listed here does nothing.
		switch (MyApplication.rispFinale.tipRispIniziale) {
			case veloce:
				ContentDialogRispostaVeloce_Visualizza();
				break;
			case presentazione:
				// Mode 0 opens the voice presentation page, and any other mode opens the page
				// without voice.
				if (modalitaUso == 0) {
					Intent intent = new Intent(this, PagePresentazione.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, PagePresentazioneNoVoce.class);
					startActivity(intent);
				}
				break;

			case domandaAperta:
				// PageChat receives two extras. indiceStrumento is 0 for the plain questions and 1
				// for the rune variants, and indiceTipoDomanda is 0 for open questions and 1 for
				// the yes/no variants.
				Intent intent = new Intent(this, PageChat.class);
				intent.putExtra("indiceStrumento", 0);
				intent.putExtra("indiceTipoDomanda", 0);
				startActivity(intent);
				break;

			case domandaApertaSINO:
				// Reuses the intent declared in the domandaAperta case, which is in scope for the
				// whole switch block. The presentazione branch declares its own variables inside
				// its if and else blocks.
				intent = new Intent(this, PageChat.class);
				intent.putExtra("indiceStrumento", 0);
				intent.putExtra("indiceTipoDomanda", 1);
				startActivity(intent);
				break;

			case domandaRune:
				intent = new Intent(this, PageChat.class);
				intent.putExtra("indiceStrumento", 1);
				intent.putExtra("indiceTipoDomanda", 0);
				startActivity(intent);
				break;

			case domandaRuneSINO:
				intent = new Intent(this, PageChat.class);
				intent.putExtra("indiceStrumento", 1);
				intent.putExtra("indiceTipoDomanda", 1);
				startActivity(intent);
				break;

			case pescaCarteTarocchi:
				// This and the remaining cases start their pages with no extras. Variants sharing
				// a page, such as the calculators, the ratings and the hand readings, are not told
				// apart by anything in the intent.
				intent = new Intent(this, PagePescaCarte.class);
				startActivity(intent);
				break;

			case calcolatoreOroscopo:
				intent = new Intent(this, PageCalcolatore.class);
				startActivity(intent);
				break;

			case calcolatoreOroscopoCinese:
				intent = new Intent(this, PageCalcolatore.class);
				startActivity(intent);
				break;

			case calcolatoreOroscopoCeltico:
				intent = new Intent(this, PageCalcolatore.class);
				startActivity(intent);
				break;

			case calcolatoreOroscopoMaya:
				intent = new Intent(this, PageCalcolatore.class);
				startActivity(intent);
				break;

			case calcolatoreNumeroDestino:
				intent = new Intent(this, PageCalcolatore.class);
				startActivity(intent);
				break;

			case calcolatoreOroscopoEgiziano:
				intent = new Intent(this, PageCalcolatore.class);
				startActivity(intent);
				break;

			case calcolatoreNumeroNome:
				intent = new Intent(this, PageCalcolatore.class);
				startActivity(intent);
				break;

			case lovematches:
				intent = new Intent(this, PageRatings.class);
				startActivity(intent);
				break;

			case starratings:
				intent = new Intent(this, PageRatings.class);
				startActivity(intent);
				break;

			case manoCompleta:
				intent = new Intent(this, PageMano.class);
				startActivity(intent);
				break;

			case manoCuore:
				intent = new Intent(this, PageMano.class);
				startActivity(intent);
				break;

			case manoVita:
				intent = new Intent(this, PageMano.class);
				startActivity(intent);
				break;

			case manoTesta:
				intent = new Intent(this, PageMano.class);
				startActivity(intent);
				break;

			case manoFortuna:
				intent = new Intent(this, PageMano.class);
				startActivity(intent);
				break;

			case manoForma:
				intent = new Intent(this, PageMano.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Runs for every dismissal of either content dialog, whether by exit, share, buy or video.
	 * Only the video button fills richiestaVideo.
	 */
	@Override
	public void onDismiss(final DialogInterface dialog) {
		// A rewarded video was requested from the "no XP" dialog
		if (richiestaVideo.size()>0){
			// Cleared before the ad is requested, so a later dismissal does not request another
			// video.
			richiestaVideo.clear();
			MyApplication appControllerPubblicita = (MyApplication) getApplication();
			appControllerPubblicita.rewardedGoogleAd_Show(PageServizi.this, new AMob.AdMobRewardedListener() {
				@Override
				public void earnedReward() {
					assegnapuntiVideo();
				}

				@Override
				public void failedToShow() {
					// When no video can be shown, an error dialog appears and no XP is awarded.
					String testo1 = getApplicationContext().getString(R.string.messaggio_video_nondisponibile);
					String testo2 = getApplicationContext().getString(R.string.strumento_aiuto_videoxp_titolo);
					AlertDialog dialogErrore = OkDialog.getMessaggioPulsanteOK(context, testo2, testo1);
					dialogErrore.show();
				}
			});
		}
	}

	/**
	 * Sizes a dialog container. For example, on 1080x1920 with ratio 1.2, the height is 1920 / 1.2
	 * = 1600 and the width is 1080 * 0.75 = 810.
	 */
	public void adattaLinerLayoutContent(LinearLayout Oggetto, double rapportoProporzionale){

		double altezzaAdattata = (double) heightDisplay;
		double larghezzaAdattata = (double) widthDisplay;

		altezzaAdattata = (double) (heightDisplay) / rapportoProporzionale;
		Oggetto.getLayoutParams().height = (int) altezzaAdattata;
		larghezzaAdattata = (larghezzaAdattata * 0.75);
		Oggetto.getLayoutParams().width = (int) larghezzaAdattata;
		Oggetto.requestLayout();
	}

   	/**
   	 * Shows the quick answer with the command title, the answer text and the command's image. The
   	 * dialog is stored in the dialog field so the button listeners can dismiss it.
   	 */
   	public void ContentDialogRispostaVeloce_Visualizza() {
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.contentdialog_rispostaveloce);
		dialog.setTitle(MyApplication.comandoSelezionato.titolo.toUpperCase());
		// Dismissing this dialog also reaches onDismiss. No video follows because nothing here
		// adds to richiestaVideo.
		dialog.setOnDismissListener(this);

		LinearLayout Oggetto = (LinearLayout) dialog.findViewById(R.id.contenitoreRispostaVeloce);
		adattaLinerLayoutContent(Oggetto, 1.2);

		Button bttnCondividi = (Button) dialog.findViewById(R.id.bttnCondividi);
		Button bttnEsci = (Button) dialog.findViewById(R.id.bttnEsci);
		Button bttnEsci2 = (Button) dialog.findViewById(R.id.bttnEsci2);
		TextView lblTitolo = (TextView) dialog.findViewById(R.id.lblTitolo);
		TextView lblDescrizione = (TextView) dialog.findViewById(R.id.lblDescrizione);
		ImageView img = (ImageView) dialog.findViewById(R.id.img);

		lblTitolo.setText(MyApplication.comandoSelezionato.titolo);
		lblDescrizione.setText(MyApplication.rispFinale.rispRapida_Testo);

		// The second exit button is only needed for long answers
		if (lblDescrizione.getText().toString().length() < 60){
			bttnEsci2.setVisibility(View.GONE);
		}

		String urlImgString = MyApplication.comandoSelezionato.url_immagine;
		// The image key comes from the command and is resolved to a drawable resource id through
		// Utility.
		int vetImmagini = Utility.getDrawableDaChiaveRisorsaFile(urlImgString, context);
		img.setBackgroundResource(vetImmagini);

			bttnEsci.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			bttnEsci2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			bttnCondividi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String testoArgomento = MyApplication.comandoSelezionato.titolo;
					String testoRispostaVoce = MyApplication.rispFinale.rispRapida_Testo;
					String stitaApp = Parametri.titoloPromozionale();
					// Builds the shared text as the title, a colon, a newline, the answer, another
					// newline and the promotional title in parentheses.
					String textToPost = testoArgomento + ":\n" + testoRispostaVoce + "\n" + " (" + stitaApp + ")";
					Intent sharingIntent = new Intent();
					sharingIntent.setAction(Intent.ACTION_SEND);
					sharingIntent.putExtra(Intent.EXTRA_TEXT, textToPost);
					sharingIntent.setType("text/plain");
					startActivity(sharingIntent);
					dialog.dismiss();
				}
			});
			dialog.show();
		}

	/**
	 * Offered when the user lacks the XP a command needs. It lets the user watch a video, go to
	 * the boosts page or close.
	 */
	public void ContentDialogNoXP_Visualizza() {
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.contentdialog_noxp);
		dialog.setTitle(MyApplication.comandoSelezionato.titolo.toUpperCase());
		dialog.setOnDismissListener(this);

		LinearLayout Oggetto = (LinearLayout) dialog.findViewById(R.id.contenitoreNoXp);
		adattaLinerLayoutContent(Oggetto, 1.2);

		Button bttnVideoReward = (Button)dialog.findViewById(R.id.bttnVideoReward);
		Button bttnAcquista = (Button)dialog.findViewById(R.id.bttnAcquista);
		Button bttnEsci = (Button)dialog.findViewById(R.id.bttnEsci);

		bttnVideoReward.setText(context.getString(R.string.strumento_aiuto_videoxp_titolo).toUpperCase() + " +50 XP");
		bttnAcquista.setText(context.getString(R.string.Messaggio_VisitaStore_Acquistami_OK).toUpperCase() + " XP");

		bttnEsci.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			dialog.dismiss();
			}
		});

		bttnAcquista.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is dismissed before the boosts page starts. onDismiss sees an empty
				// richiestaVideo, so no video is requested.
				dialog.dismiss();
				Intent intent = new Intent(context, PagePotenziamenti.class);
				startActivity(intent);
			}
		});

		bttnVideoReward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The video is shown once the dialog is dismissed (see onDismiss)
				richiestaVideo.add(true);
				// Dismissing this dialog is what triggers onDismiss, which reads the flag just
				// added and shows the rewarded video.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Only stops speech. The flow continues or not depending on how TTSpeech handles
	 * stopSpeaking(true) and its end callback.
	 */
	public void bttnInterrompi_Click(View v) {
		if (mTtsSpeech != null) {
			mTtsSpeech.stopSpeaking(true);
		}
	}

	/**
	 * Asks for confirmation before stopping speech. The positive button stops it with the same
	 * call as bttnInterrompi_Click, and the negative button does nothing.
	 */
	private void bloccaParlato() {
		String strTitoloMessaggio = getString(R.string.Messaggio_StopParlato_Titolo);
		String strMessaggio = getString(R.string.Messaggio_StopParlato_Domanda);

		new AlertDialog.Builder(this)
				.setTitle(strTitoloMessaggio)
				.setMessage(strMessaggio)
				.setPositiveButton(context.getString(R.string.modalita_0), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (mTtsSpeech != null) {
							mTtsSpeech.stopSpeaking(true);
						}
					}
				})
				.setNegativeButton(context.getString(R.string.modalita_1), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}
}
