/*
 * Runs a multi-step questionnaire about the user's hand on one screen and hands the collected text
 * to PageServizi. onCreate picks a starting phase from MyApplication.rispFinale.tipRispIniziale.
 * avanzaSlide then advances faseLettura, and inizializzaGrafica redraws the image, labels and up
 * to three buttons for that phase. Each button click first appends the reading text for the
 * current phase to rispostaFinale through costruisciRisposta, and only then lets gestioneRisposta
 * either cycle a candidate image or advance. When faseLettura reaches 30, effettuaLetturaFinale_2
 * stores a selezioneComando built from soggetto and rispostaFinale in MyApplication and starts
 * PageServizi.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.astrobot.model.droid.ModuloChiromanzia;
import com.talbeto.astrobot.model.droid.Utility;
import com.talbeto.astrobot.model.droid.selezioneComando;
import com.talbeto.astrobot.model.droid.tipologiaRispostaIniziale;

/**
 * Activity keeping all questionnaire state in instance fields: faseLettura is the current phase,
 * the img* fields hold the current candidate for each image-choice phase, and rispostaFinale
 * collects the reading text. None of this is written to or read from savedInstanceState, so a
 * recreated activity starts over from onCreate.
 */
public class PageMano extends CulturaAppCompatActivity {
	Context context;
	
	ImageView imgMano;
	TextView lblDescrizioneMano;
	TextView lblDomanda;
	Button bttn_Risposta1;
	Button bttn_Risposta2;
	Button bttn_Risposta3;
	/**
	 * Subject text copied from MyApplication.rispFinale in onCreate. It is shown as the action bar
	 * title and passed into the final selezioneComando, both as a constructor argument and as its
	 * titolo.
	 */
	String soggetto;
	
	/**
	 * Phase index read by inizializzaGrafica. 0-4 are opening slides; 5-8, 9-13, 14-19, 20-23 and
	 * 24-29 are five topic sections; 30 or any unmatched value ends the reading. It is set one
	 * below the first wanted slide, because avanzaSlide increments before drawing.
	 */
	private int faseLettura=0;
	/**
	 * Zero-based candidate indexes for the image-choice phases; resource keys use index+1. Each is
	 * incremented by a press on button 1 and wrapped back to 0 inside its inizializzaImmagine*
	 * method, so the wrap limits live there.
	 */
	private int imgCuore=0;
	private int imgVita=0;	
	private int imgTesta=0;
	private int imgFortuna=0;
	private int imgFormaMano=0;
	/**
	 * Shared by phases 26 and 27 and not reset between them, so phase 27 opens on whichever
	 * candidate was on screen when phase 26 was confirmed.
	 */
	private int imgMonteMano=0;	
	/**
	 * Reading text built across the session. Every append adds a leading space, so after two
	 * answers A and B it reads " A B". It stays empty if the user only passes through phases that
	 * add nothing.
	 */
	private String rispostaFinale="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_mano);
	    context=this;
	    
	    // getSupportActionBar is used without a null check, so the activity theme must supply an
	    // action bar.
	    ActionBar actBar=getSupportActionBar();
	    actBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
	    actBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
		// Requires MyApplication.rispFinale to be set before this activity is launched; soggetto
		// here and tipRispIniziale below both come from it.
		soggetto=MyApplication.rispFinale.soggetto;
		// The title is soggetto wrapped in an HTML font tag and parsed by Html.fromHtml, so any
		// markup in soggetto is interpreted rather than shown literally.
		actBar.setTitle(Html.fromHtml("<font color=\"2131034117\">"+soggetto+"</font>"));
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		//*****************************************
		//***************Publicita***************
		TextView lblSpazioNoAd=(TextView)findViewById(R.id.lblEtichettaSpazioNoAD);
		TextView lblAd=(TextView)findViewById(R.id.lblAd);
		// Reads the rimuoviPubblicita setting. When it is true, the placeholder label shows and no
		// banner is requested. Otherwise the application puts a banner into the GridAD layout and
		// the ad label is shown.
		boolean disattivaPubblicita=appSettings.getset_boolean(getApplicationContext(),"rimuoviPubblicita", appSettings.rimuoviPubblicita_Default, false, null);
		if (disattivaPubblicita) {
			lblSpazioNoAd.setVisibility(View.VISIBLE);
			lblAd.setVisibility(View.GONE);
		}else{
			LinearLayout layGrid=(LinearLayout)findViewById(R.id.GridAD);
			((MyApplication)getApplication()).bannerGoogleAd_Show(layGrid);
			lblAd.setVisibility(View.VISIBLE);
			lblSpazioNoAd.setVisibility(View.GONE);
		}
		//*****************************************
		//*****************************************
	    
	    imgMano=(ImageView)findViewById(R.id.imgMano);
		lblDescrizioneMano=(TextView)findViewById(R.id.lblDescrizioneMano);
		lblDomanda=(TextView)findViewById(R.id.lblDomanda);
	    bttn_Risposta1=(Button)findViewById(R.id.bttn_Risposta1);
	    bttn_Risposta2=(Button)findViewById(R.id.bttn_Risposta2);
	    bttn_Risposta3=(Button)findViewById(R.id.bttn_Risposta3);
	    
	    //Applica personalizzazione
	    applicaPersonalizzazione();
	    
		//Individua fase iniziale
		faseLettura=-1;
		if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoCompleta){
			faseLettura=-1;
		}else if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoCuore){
			faseLettura=4;
		}else if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoVita){
			faseLettura=8;
		}else if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoTesta){
			faseLettura=13;
		}else if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoFortuna){
			faseLettura=19;
		}else if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoForma){
			faseLettura=23;
		}

		// Draws the first slide. From here on, only button clicks call avanzaSlide.
		avanzaSlide();	    
	}
	
	@Override
    public void onStart() {
        super.onStart();
    }
	
	/**
	 * Forwards resume to the application's shared banner so the banner follows this activity's
	 * lifecycle; onPause below does the same for pause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((MyApplication)getApplication()).bannerGoogleAd_Resume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		((MyApplication)getApplication()).bannerGoogleAd_Pause();
	}
	
	/**
	 * Detaches the banner through the same GridAD container that onCreate passes when showing it.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		LinearLayout layGrid=(LinearLayout)findViewById(R.id.GridAD);
		((MyApplication)getApplication()).bannerGoogleAd_Hide(layGrid);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Returning true makes the inflated menu display.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

		getMenuInflater().inflate(R.menu.menu_page_domanda, menu);
        return true;
    }
	
	/**
	 * Hands every menu item to the superclass, so this activity adds no item handling of its own.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Moves to the next phase and redraws. The clamps end a single-section run: the step after a
	 * section's last phase maps to 30. For example, manoCuore goes 8 -> 9 -> 30 and reaches the
	 * final reading instead of the next section's opening slide at 9.
	 */
	private void avanzaSlide(){
		faseLettura++;
		
		if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoCompleta){
			// manoCompleta and manoForma both stop after 29. Phase 30 triggers
			// effettuaLetturaFinale in inizializzaGrafica.
			if(faseLettura>29){faseLettura=30;}
		}else if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoCuore){
			if(faseLettura>8){faseLettura=30;}
		}else if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoVita){
			if(faseLettura>13){faseLettura=30;}
		}else if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoTesta){
			if(faseLettura>19){faseLettura=30;}
		}else if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoFortuna){
			if(faseLettura>23){faseLettura=30;}
		}else if(MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.manoForma){
			if(faseLettura>29){faseLettura=30;}
		}

		// The redraw comes after the clamp, so a finished section lands on case 30 and not on the
		// next section's first slide.
		inizializzaGrafica();
	}
	
	/**
	 * Redraws the screen for faseLettura. Every button and label is first hidden or cleared, so
	 * each case only switches on what it uses. Any button a case does not set stays hidden, and
	 * bttn_Risposta3 appears only in phase 29.
	 */
	private void inizializzaGrafica(){
		bttn_Risposta1.setVisibility(View.GONE);
		bttn_Risposta2.setVisibility(View.GONE);
		bttn_Risposta3.setVisibility(View.GONE);
		lblDomanda.setText("");
		lblDescrizioneMano.setText("");
		lblDescrizioneMano.setVisibility(View.GONE);
		
		switch(faseLettura){
			// Opening slide: text only, with the image hidden and a single button labelled from
			// tutorial_veloce_avanti.
			case  0: //Primo Introduzione;
				lblDomanda.setText("");
				imgMano.setVisibility(View.GONE);
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				lblDescrizioneMano.setText(getApplicationContext().getString(R.string.chiro_descrizione_iniziale));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.tutorial_veloce_avanti));
				break;
			case  1: //Descrizione Linee;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_descrizione_linee));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linee", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.tutorial_veloce_avanti));
				break;
			// Phases 2 to 4 ask questions whose answers costruisciRisposta does not record; any
			// button simply advances.
			case  2: //Selezione Mano Dominante;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_seleziona_dominante));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_sceglimano", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;
			case  3: //Selezione Mano ;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_seleziona_mano));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_sceglimano", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_seleziona_mano_sx));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_seleziona_mano_dx));				
				break;
			case  4: //Selezione Sesso;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_seleziona_sesso));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_intro", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_seleziona_sesso_uomo));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_seleziona_sesso_donna));				
				break;				
			// Each section opens this way: a title in lblDescrizioneMano, a description in
			// lblDomanda and a single continue button. A press here adds nothing to
			// rispostaFinale.
			case  5: //Descrizione Linea Amore;
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				lblDescrizioneMano.setText(getApplicationContext().getString(R.string.chiro_linea_cuore_titolo));
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_cuore_descrizione));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_cuore_introduzione", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.tutorial_veloce_avanti));
				break;
			// Image-choice slide: button 1 cycles the candidates and button 2 confirms one.
			// lblDescrizioneMano is made visible without text, because inizializzaImmagineCuore
			// fills it with the caption of the current candidate.
			case  6: //Domanda selezione immagine Amore;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_cuore_domanda_1));
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				imgMano.setVisibility(View.VISIBLE);
				inizializzaImmagineCuore();
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_immagine_cambia));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_immagine_conferma));				
				break;
			// Yes/no slide. In costruisciRisposta, button 1 maps to the _sì reading text and
			// button 2 maps to _no.
			case  7: //Domanda  Amore;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_cuore_domanda_2));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_cuore_domanda_2", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;
			case  8: //Domanda  Amore;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_cuore_domanda_3));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_cuore_domanda_3", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;	
				
			case  9: //Descrizione Linea Salute;
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				lblDescrizioneMano.setText(getApplicationContext().getString(R.string.chiro_linea_vita_titolo));
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_vita_descrizione));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_vita_introduzione", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.tutorial_veloce_avanti));
				break;
			// Same image-choice pattern as phase 6, driven by imgVita and inizializzaImmagineVita.
			case  10: //Domanda selezione immagine Salute;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_vita_domanda_1));
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				imgMano.setVisibility(View.VISIBLE);
				inizializzaImmagineVita();
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_immagine_cambia));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_immagine_conferma));				
				break;
			case  11: //Domanda  Salute;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_vita_domanda_2));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_vita_domanda_2", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;
			case  12: //Domanda  Salute;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_vita_domanda_3));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_vita_domanda_3", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;
			case  13: //Domanda  Salute;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_vita_domanda_4));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_vita_domanda_4", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;
				
			case  14: //Descrizione Linea Intelligenza;
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				lblDescrizioneMano.setText(getApplicationContext().getString(R.string.chiro_linea_testa_titolo));
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_testa_descrizione));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_testa_introduzione", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.tutorial_veloce_avanti));
				break;
			// Same image-choice pattern, driven by imgTesta.
			case  15: //Domanda selezione immagine Intelligenza;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_testa_domanda_1));
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				imgMano.setVisibility(View.VISIBLE);
				inizializzaImmagineTesta();
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_immagine_cambia));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_immagine_conferma));				
				break;
			case  16: //Domanda  Intelligenza;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_testa_domanda_2));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_testa_domanda_2", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;
			case  17: //Domanda  Intelligenza;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_testa_domanda_3));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_testa_domanda_3", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;
			case  18: //Domanda  Intelligenza;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_testa_domanda_4));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_testa_domanda_4", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;
			case  19: //Domanda  Intelligenza;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_testa_domanda_5));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_testa_domanda_5", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;
									
			case  20: //Descrizione Linea Fortuna;
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				lblDescrizioneMano.setText(getApplicationContext().getString(R.string.chiro_linea_fortuna_titolo));
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_fortuna_descrizione));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_fortuna_introduzione", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.tutorial_veloce_avanti));
				break;
			// Same image-choice pattern, driven by imgFortuna.
			case  21: //Domanda selezione immagine Fortuna;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_fortuna_domanda_1));
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				imgMano.setVisibility(View.VISIBLE);
				inizializzaImmagineFortuna();
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_immagine_cambia));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_immagine_conferma));				
				break;
			case  22: //Domanda  Fortuna;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_fortuna_domanda_2));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_fortuna_domanda_2", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;
			case  23: //Domanda  Fortuna;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_linea_fortuna_domanda_3));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_linea_fortuna_domanda_3", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_si));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_no));				
				break;
			case  24: //Descrizione Forma Mano;
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				lblDescrizioneMano.setText(getApplicationContext().getString(R.string.chiro_forma_mano_titolo));
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_forma_mano_descrizione));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_forma_mano_introduzione", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.tutorial_veloce_avanti));
				break;
			case  25: //Domanda selezione immagine Forma Mano;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_forma_mano_domanda_1));
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				imgMano.setVisibility(View.VISIBLE);
				inizializzaImmagineFormaMano();
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_immagine_cambia));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_immagine_conferma));				
				break;
			// Phases 26 and 27 both draw from inizializzaImmagineMonteMano, so they show the same
			// image set and the same chiro_forma_mano_domanda_2_r* captions; only their question
			// and confirmation text differ.
			case  26: //Domanda selezione immagine Monte Mano;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_forma_mano_domanda_2));
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				imgMano.setVisibility(View.VISIBLE);
				inizializzaImmagineMonteMano();
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_immagine_cambia));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_immagine_conferma));				
				break;
			case  27: //Domanda selezione immagine Monte Mano;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_forma_mano_domanda_3));
				lblDescrizioneMano.setVisibility(View.VISIBLE);
				imgMano.setVisibility(View.VISIBLE);
				inizializzaImmagineMonteMano();				
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_immagine_cambia));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_immagine_conferma));				
				break;
			// Two-choice slide whose buttons carry their own answer labels instead of yes/no.
			case  28: //Domanda  Forma Mano;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_forma_mano_domanda_4));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_forma_mano_domanda_4", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_forma_mano_domanda_4_r1));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_forma_mano_domanda_4_r2));
				break;
			// The only slide that shows bttn_Risposta3. Its three labels pair with the three
			// _lettura strings in case 29 of costruisciRisposta.
			case  29: //Domanda  Forma Mano;
				lblDomanda.setText(getApplicationContext().getString(R.string.chiro_forma_mano_domanda_5));
				imgMano.setVisibility(View.VISIBLE);
				imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_forma_mano_domanda_5", getApplicationContext()));
				bttn_Risposta1.setVisibility(View.VISIBLE);
				bttn_Risposta1.setText(getApplicationContext().getString(R.string.chiro_forma_mano_domanda_5_r1));
				bttn_Risposta2.setVisibility(View.VISIBLE);
				bttn_Risposta2.setText(getApplicationContext().getString(R.string.chiro_forma_mano_domanda_5_r2));
				bttn_Risposta3.setVisibility(View.VISIBLE);
				bttn_Risposta3.setText(getApplicationContext().getString(R.string.chiro_forma_mano_domanda_5_r3));
				break;											
			// End state. All buttons were hidden above, so while the activity stays on this phase
			// no further click reaches gestioneRisposta.
			case  30: //Fine;
				effettuaLetturaFinale();
				break;								
			// Any phase outside 0-30 also ends the reading.
			default: //Fine;
				effettuaLetturaFinale();
				break;			
		}
		
	}
	
	private void effettuaLetturaFinale(){
		effettuaLetturaFinale_2();
	}

	/**
	 * Publishes the result through MyApplication static fields rather than Intent extras: the
	 * configured module, a selezioneComando carrying soggetto and rispostaFinale, and
	 * attivazioneComando set to true. All of these are assigned before startActivity, so they are
	 * already in place when PageServizi is launched.
	 */
	private void effettuaLetturaFinale_2(){
		MyApplication.moduloSelezionato=ModuloChiromanzia.configuraModulo();
		//Costruiamo l'oggetto comando
		MyApplication.comandoSelezionato=new selezioneComando("100007",soggetto,rispostaFinale,"m_chiromanzia_large","",false,30,false,0);
		MyApplication.comandoSelezionato.titolo=soggetto;
		MyApplication.attivazioneComando=true;
		Intent intent=new Intent(PageMano.this,PageServizi.class);
		// finish is not called, so this activity is not closed here and is left on phase 30.
		startActivity(intent);		
	}
	
	/**
	 * Wraps imgMonteMano to 0 after 4, giving five candidates with keys 1-5. For example, index 4
	 * plus a press becomes 5, wraps to 0 and shows chiro_monte_mano_seleziona_1. Image and caption
	 * are looked up with the same index, so they always match.
	 */
	private void inizializzaImmagineMonteMano(){
		if(imgMonteMano>4){imgMonteMano=0;}
		imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_monte_mano_seleziona_"+(String.valueOf(imgMonteMano+1)), getApplicationContext()));
		lblDescrizioneMano.setText(Utility.getValoreDaChiaveRisorsaFile("chiro_forma_mano_domanda_2_r"+String.valueOf(imgMonteMano+1),getApplicationContext()));
	}
	
	/**
	 * Four candidates: imgFormaMano wraps after 3, covering keys chiro_formamano_seleziona_1 to _4
	 * and the matching captions.
	 */
	private void inizializzaImmagineFormaMano(){
		if(imgFormaMano>3){imgFormaMano=0;}
		imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_formamano_seleziona_"+(String.valueOf(imgFormaMano+1)), getApplicationContext()));
		lblDescrizioneMano.setText(Utility.getValoreDaChiaveRisorsaFile("chiro_forma_mano_domanda_1_r"+String.valueOf(imgFormaMano+1),getApplicationContext()));
	}	
	
	/**
	 * Three candidates: imgFortuna runs 0-2, so a press while _3 is shown brings back _1.
	 */
	private void inizializzaImmagineFortuna(){
		if(imgFortuna>2){imgFortuna=0;}
		imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_fortuna_seleziona_"+(String.valueOf(imgFortuna+1)), getApplicationContext()));
		lblDescrizioneMano.setText(Utility.getValoreDaChiaveRisorsaFile("chiro_linea_fortuna_domanda_1_r"+String.valueOf(imgFortuna+1),getApplicationContext()));
	}
	
	/**
	 * Five candidates: imgTesta runs 0-4, with keys _1 to _5.
	 */
	private void inizializzaImmagineTesta(){
		if(imgTesta>4){imgTesta=0;}
		imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_testa_seleziona_"+(String.valueOf(imgTesta+1)), getApplicationContext()));
		lblDescrizioneMano.setText(Utility.getValoreDaChiaveRisorsaFile("chiro_linea_testa_domanda_1_r"+String.valueOf(imgTesta+1),getApplicationContext()));
	}
	
	/**
	 * Seven candidates: imgCuore runs 0-6. Starting from _1, the seventh press wraps the index to
	 * 0 and shows chiro_cuore_seleziona_1 again.
	 */
	private void inizializzaImmagineCuore(){
		if(imgCuore>6){imgCuore=0;}
		imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_cuore_seleziona_"+(String.valueOf(imgCuore+1)), getApplicationContext()));
		lblDescrizioneMano.setText(Utility.getValoreDaChiaveRisorsaFile("chiro_linea_cuore_domanda_1_r"+String.valueOf(imgCuore+1),getApplicationContext()));
	}
	
	/**
	 * Six candidates: imgVita runs 0-5, with keys _1 to _6.
	 */
	private void inizializzaImmagineVita(){
		if(imgVita>5){imgVita=0;}
		imgMano.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chiro_vita_seleziona_"+(String.valueOf(imgVita+1)), getApplicationContext()));
		lblDescrizioneMano.setText(Utility.getValoreDaChiaveRisorsaFile("chiro_linea_vita_domanda_1_r"+String.valueOf(imgVita+1),getApplicationContext()));
	}
			
	/**
	 * Public with a single View parameter, the signature Android's android:onClick layout
	 * attribute expects. Recording comes before dispatch: costruisciRisposta must read faseLettura
	 * and the image index before gestioneRisposta advances or cycles them. In the other order, the
	 * text would be looked up for the next phase.
	 */
	public void bttn_Risposta1_Click(View v){
		costruisciRisposta(1);
		gestioneRisposta(1);
	}
	
	/**
	 * Button 2 confirms on image-choice slides and answers no on yes/no slides.
	 */
	public void bttn_Risposta2_Click(View v){
		costruisciRisposta(2);
		gestioneRisposta(2);
	}
	
	/**
	 * Only visible, and so only clickable, in phase 29.
	 */
	public void bttn_Risposta3_Click(View v){
		costruisciRisposta(3);
		gestioneRisposta(3);
	}	
	
	/**
	 * Decides what a press does. On the seven image-choice phases (6, 10, 15, 21, 25, 26, 27),
	 * button 1 increments that section's index and redraws only the image and caption, staying on
	 * the same phase. Any other button there, and any button elsewhere, advances. Example: in
	 * phase 6 with imgCuore 2, button 1 shows candidate _4, while button 2 moves on to phase 7.
	 */
	private void gestioneRisposta(int pulsanteUsato){
		if(faseLettura==6){
			if(pulsanteUsato==1){//Premuto il cambia
				imgCuore++;
				inizializzaImmagineCuore();
			}else{
				avanzaSlide();
			}
		}else if(faseLettura==10){
			if(pulsanteUsato==1){//Premuto il cambia
				imgVita++;
				inizializzaImmagineVita();
			}else{
				avanzaSlide();
			}
		}else if(faseLettura==15){
			if(pulsanteUsato==1){//Premuto il cambia
				imgTesta++;
				inizializzaImmagineTesta();
			}else{
				avanzaSlide();
			}
		}else if(faseLettura==21){
			if(pulsanteUsato==1){//Premuto il cambia
				imgFortuna++;
				inizializzaImmagineFortuna();
			}else{
				avanzaSlide();
			}	
		}else if(faseLettura==25){
			if(pulsanteUsato==1){//Premuto il cambia
				imgFormaMano++;
				inizializzaImmagineFormaMano();
			}else{
				avanzaSlide();
			}		
		}else if(faseLettura==26){
			if(pulsanteUsato==1){//Premuto il cambia
				imgMonteMano++;
				inizializzaImmagineMonteMano();
			}else{
				avanzaSlide();
			}		
		}else if(faseLettura==27){
			if(pulsanteUsato==1){//Premuto il cambia
				imgMonteMano++;
				inizializzaImmagineMonteMano();
			}else{
				avanzaSlide();
			}	
		}else{
			avanzaSlide();
		}			
	}	
	
	/**
	 * Appends the reading text for this press to rispostaFinale, chosen by phase and button. Image
	 * phases append only on button 2, looking up the caption key plus _lettura for the current
	 * index; for example, phase 10 with imgVita 3 appends chiro_linea_vita_domanda_1_r4_lettura. A
	 * press on button 1 adds nothing. Phases without a case add nothing.
	 */
	private void costruisciRisposta(int pulsantePremuto){
		switch(faseLettura){
			case 6:
				if(pulsantePremuto==2){ //Selezionata Immagine
					// The key is built at run time through Utility.getValoreDaChiaveRisorsaFile,
					// so each candidate needs a matching _lettura resource. The yes/no branches
					// use fixed R.string ids instead.
					rispostaFinale=rispostaFinale+" "+
							Utility.getValoreDaChiaveRisorsaFile("chiro_linea_cuore_domanda_1_r"+String.valueOf(imgCuore+1)+"_lettura", getApplicationContext());
				}
				break;
			case 7:
				// Button 1 is sì; any other button falls into the no branch.
				if(pulsantePremuto==1){ //SI
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_cuore_domanda_2_lettura_sì);
				}else{
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_cuore_domanda_2_lettura_no);
				}
				break;
			case 8:
				if(pulsantePremuto==1){ //SI
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_cuore_domanda_3_lettura_sì);
				}else{
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_cuore_domanda_3_lettura_no);
				}
				break;
			case 10:
				if(pulsantePremuto==2){ //Selezionata Immagine
					rispostaFinale=rispostaFinale+" "+
							Utility.getValoreDaChiaveRisorsaFile("chiro_linea_vita_domanda_1_r"+String.valueOf(imgVita+1)+"_lettura", getApplicationContext());
				}
				break;
			case 11:
				if(pulsantePremuto==1){ //SI
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_vita_domanda_2_lettura_sì);
				}else{
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_vita_domanda_2_lettura_no);
				}
				break;
			case 12:
				if(pulsantePremuto==1){ //SI
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_vita_domanda_3_lettura_sì);
				}else{
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_vita_domanda_3_lettura_no);
				}
				break;
			case 13:
				if(pulsantePremuto==1){ //SI
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_vita_domanda_4_lettura_sì);
				}else{
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_vita_domanda_4_lettura_no);
				}
				break;
			case 15:
				if(pulsantePremuto==2){ //Selezionata Immagine
					rispostaFinale=rispostaFinale+" "+
							Utility.getValoreDaChiaveRisorsaFile("chiro_linea_testa_domanda_1_r"+String.valueOf(imgTesta+1)+"_lettura", getApplicationContext());
				}
				break;
			case 16:
				if(pulsantePremuto==1){ //SI
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_testa_domanda_2_lettura_sì);
				}else{
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_testa_domanda_2_lettura_no);
				}
				break;
			case 17:
				if(pulsantePremuto==1){ //SI
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_testa_domanda_3_lettura_sì);
				}else{
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_testa_domanda_3_lettura_no);
				}
				break;
			case 18:
				if(pulsantePremuto==1){ //SI
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_testa_domanda_4_lettura_sì);
				}else{
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_testa_domanda_4_lettura_no);
				}
				break;
			case 19:
				if(pulsantePremuto==1){ //SI
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_testa_domanda_5_lettura_sì);
				}else{
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_testa_domanda_5_lettura_no);
				}
				break;
			case 21:
				if(pulsantePremuto==2){ //Selezionata Immagine
					rispostaFinale=rispostaFinale+" "+
							Utility.getValoreDaChiaveRisorsaFile("chiro_linea_fortuna_domanda_1_r"+String.valueOf(imgFortuna+1)+"_lettura", getApplicationContext());
				}
				break;
			case 22:
				if(pulsantePremuto==1){ //SI
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_fortuna_domanda_2_lettura_sì);
				}else{
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_fortuna_domanda_2_lettura_no);
				}
				break;
			case 23:
				if(pulsantePremuto==1){ //SI
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_fortuna_domanda_3_lettura_sì);
				}else{
					rispostaFinale=rispostaFinale+" "+
							getApplicationContext().getString(R.string.chiro_linea_fortuna_domanda_3_lettura_no);
				}
				break;
			case 25:
				if(pulsantePremuto==2){ //Selezionata Immagine
					rispostaFinale=rispostaFinale+" "+
							Utility.getValoreDaChiaveRisorsaFile("chiro_forma_mano_domanda_1_r"+String.valueOf(imgFormaMano+1)+"_lettura", getApplicationContext());
				}
				break;
			case 26:
				if(pulsantePremuto==2){ //Selezionata Immagine
					rispostaFinale=rispostaFinale+" "+
							Utility.getValoreDaChiaveRisorsaFile("chiro_forma_mano_domanda_2_r"+String.valueOf(imgMonteMano+1)+"_lettura", getApplicationContext());
				}
				break;
			case 27:
				// Looks up the domanda_3 key with the index shared from phase 26, while the image
				// and caption on screen came from the domanda_2 set.
				if(pulsantePremuto==2){ //Selezionata Immagine
					rispostaFinale=rispostaFinale+" "+
							Utility.getValoreDaChiaveRisorsaFile("chiro_forma_mano_domanda_3_r"+String.valueOf(imgMonteMano+1)+"_lettura", getApplicationContext());
				}
				break;
			case 28:	
	        		// Two-answer question: button 1 takes the r1 text and every other button takes
	        		// r2.
	        		if(pulsantePremuto==1){ //Risposta 1
	        			rispostaFinale=rispostaFinale+" "+
	        					getApplicationContext().getString(R.string.chiro_forma_mano_domanda_4_r1_lettura);
	        		}else{
	        			rispostaFinale=rispostaFinale+" "+
	        					getApplicationContext().getString(R.string.chiro_forma_mano_domanda_4_r2_lettura);
	        		}
				break;
			case 29:	
	        		// Three-way branch matching the three buttons shown in phase 29.
	        		if(pulsantePremuto==1){ //Risposta 1
	        			rispostaFinale=rispostaFinale+" "+
	        				getApplicationContext().getString(R.string.chiro_forma_mano_domanda_5_r1_lettura);
	        		}else if(pulsantePremuto==2){ //Risposta 2
	        			rispostaFinale=rispostaFinale+" "+
	        					getApplicationContext().getString(R.string.chiro_forma_mano_domanda_5_r2_lettura);
	        		}else{
	        			rispostaFinale=rispostaFinale+" "+
	        					getApplicationContext().getString(R.string.chiro_forma_mano_domanda_5_r3_lettura);
	        		}
				break;					
		}
	}
	
	//*************************Gestione Personalizzazione************************************************************************	
	public void applicaPersonalizzazione(){
	}

}
