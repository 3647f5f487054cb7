/*
 * Shows the user's signs under five horoscope systems (zodiac, Chinese, Maya, Egyptian, Celtic)
 * for the birth date chosen in a date picker. At creation the screen reads a stored birth date
 * and, if one exists, fills all five cards at once. After that the calculate button first shows an
 * interstitial ad and fills the cards only when the ad is closed or fails to show. For each
 * system, calcolaSegno reads the picker, builds a list of localized titles, passes it with the
 * date to Utility, sets the card image and returns the sign text that inizializzaScheda writes
 * into the card.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.astrobot.model.droid.Utility;
import com.talbeto.astrobot.model.droid.tipologiaRispostaIniziale;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class PageSchedaSintesi extends CulturaAppCompatActivity {
    /**
     * Set to the activity itself in onCreate, and used by the click listeners and by every
     * resource lookup below.
     */
    public Context context;
    ImageView oroZodiaco_img;
    TextView oroZodiaco_titolo;
    TextView oroZodiaco_descrizione;
    ImageView oroCinese_img;
    TextView oroCinese_titolo;
    TextView oroCinese_descrizione;
    ImageView oroMaya_img;
    TextView oroMaya_titolo;
    TextView oroMaya_descrizione;
    ImageView oroCeltico_img;
    TextView oroCeltico_titolo;
    TextView oroCeltico_descrizione;
    ImageView oroEgizio_img;
    TextView oroEgizio_titolo;
    TextView oroEgizio_descrizione;
    /**
     * The single source of the date for every calculation; it is filled from the stored setting
     * and then changed by the user.
     */
    DatePicker dtDataNascita;
    Button bttnCalcola;
    Button bttnEsci;
    /**
     * Rewritten by every calcolaSegno call with the picker's current date at midnight, so it
     * always reflects the last card computed.
     */
    Date dtNascita;
    /**
     * Screen width and height in pixels, read once in onCreate.
     */
    public int widthDisplay;
    public int heightDisplay;
    /**
     * Raw stored birth date string, empty when none is saved; inizializzaScheda checks it to
     * decide whether the first fill happens.
     */
    String attualeDataNascitaUtente = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_page_sintesi);
        context = this;


        //INTERFACCIA
        ActionBar barra = getSupportActionBar();
        String scheda_sintesi = context.getString(R.string.pulsante_scheda);
        barra.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        barra.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        barra.setTitle(Html.fromHtml("<font color=\"2131034117\">" + scheda_sintesi + "</font>")); // imposta il titolo della barra menú in alto
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_barra);

        //Recuperiamo le dimensioni del display
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        widthDisplay = size.x;
        heightDisplay = size.y;



        //COLLEGAMENTO CONTROLLI GRAFICI XML
        oroZodiaco_img = findViewById(R.id.oroZodiaco_img);
        oroZodiaco_titolo = findViewById(R.id.oroZodiaco_titolo);
        oroZodiaco_descrizione = findViewById(R.id.oroZodiaco_descrizione);
        oroCinese_img = findViewById(R.id.oroCinese_img);
        oroCinese_titolo = findViewById(R.id.oroCinese_titolo);
        oroCinese_descrizione = findViewById(R.id.oroCinese_descrizione);
        oroMaya_img = findViewById(R.id.oroMaya_img);
        oroMaya_titolo = findViewById(R.id.oroMaya_titolo);
        oroMaya_descrizione = findViewById(R.id.oroMaya_descrizione);
        oroCeltico_img = findViewById(R.id.oroCeltico_img);
        oroCeltico_titolo = findViewById(R.id.oroCeltico_titolo);
        oroCeltico_descrizione = findViewById(R.id.oroCeltico_descrizione);
        oroEgizio_img = findViewById(R.id.oroEgizio_img);
        oroEgizio_titolo = findViewById(R.id.oroEgizio_titolo);
        oroEgizio_descrizione = findViewById(R.id.oroEgizio_descrizione);
        dtDataNascita = findViewById(R.id.dtDataNascita);
        bttnCalcola = findViewById(R.id.bttnCalcola);
        bttnEsci = findViewById(R.id.bttnEsci);


        // Must run after findViewById, because a valid stored date is pushed into dtDataNascita
        // here.
        attualeDataNascitaUtente = caricaDataNascitaUtente();

        bttnCalcola.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The cards are not recomputed here directly; the ad callbacks do it.
                gestisciAds();
            }
        });
        bttnEsci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens MainActivity without finishing this activity, so this screen stays in the
                // back stack.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });

        // Runs with the date just loaded; passing true skips the fill when nothing was stored.
        inizializzaScheda(true);

        //************
        //FINE ONCREATE
        //************
    }



    /**
     * Both listener callbacks call inizializzaScheda(false), so the results refresh only after the
     * ad is dismissed or cannot be shown, and never before one of those callbacks runs.
     */
    private void gestisciAds() {

        MyApplication app = ((MyApplication)this.getApplication());

        app.interstitialGoogleAd_Show(this, new AMob.AdMobInterstitialListener() {
            @Override
            public void closedInterstitial() {
                inizializzaScheda(false);
            }

            @Override
            public void failedToShow() {
                inizializzaScheda(false);
            }

        });
    }



    /**
     * Parses the stored YYYYMMDD value and moves the picker to it, returning the raw string
     * whether or not it parsed. Example: "19850312" gives year 1985, month index 2 and day 12, so
     * the picker shows 12 March 1985.
     */
    private String caricaDataNascitaUtente() {
        String attualeDataNascitaUtente = appSettings.getset_stringa(context, "Utente_DataNascita", "", false, "");  // formato YYYYMMDD
        int TAnno, TMese, TGiorno;

        // An empty or short string makes substring throw, and non-digits make parseInt throw; in
        // both cases the picker keeps its own default date.
        try {
            TAnno = Integer.parseInt(attualeDataNascitaUtente.substring(0, 4));
            TMese = Integer.parseInt(attualeDataNascitaUtente.substring(4, 6)) - 1; //il mese ha un valore intero da 0=Gennaio a 11=Dicembre
            TGiorno = Integer.parseInt(attualeDataNascitaUtente.substring(6, 8));

            Calendar time = Calendar.getInstance();
            // Going through a lenient Calendar normalizes impossible dates before they reach the
            // picker: "19850231" becomes 3 March 1985.
            time.set(TAnno, TMese, TGiorno);
            int mYear = time.get(Calendar.YEAR);
            int mMonth = time.get(Calendar.MONTH);
            int mDay = time.get(Calendar.DAY_OF_MONTH);
            dtDataNascita.updateDate(mYear, mMonth, mDay);
        } catch (Exception sf) {
            // Calls the same accessor with the write flag set to true, storing the empty default.
            // The method still returns the original string, so a non-empty malformed value still
            // lets the first fill run, using the picker's default date.
            appSettings.getset_stringa(context, "Utente_DataNascita", "", true, "");  // inizializziamo il dato
        }

        return attualeDataNascitaUtente;

    }


    /**
     * Fills the five cards in a fixed order, and each call to calcolaSegno reads the picker again.
     * With true, it returns early only when no date was stored; with false, it always computes.
     */
    public void inizializzaScheda(boolean prima_inizializzazione) {
        String segno = "";

        // The non-short-circuit & evaluates both sides; the result is the same as && because
        // equals has no side effect.
        if (prima_inizializzazione & attualeDataNascitaUtente.equals("")) {
            return;
        }

        //OROSCOPO
        segno = calcolaSegno(tipologiaRispostaIniziale.calcolatoreOroscopo);
        oroZodiaco_descrizione.setText(segno);


        //OROSCOPO CINESE
        segno = calcolaSegno(tipologiaRispostaIniziale.calcolatoreOroscopoCinese);
        oroCinese_descrizione.setText(segno);


        //OROSCOPO MAYA
        segno = calcolaSegno(tipologiaRispostaIniziale.calcolatoreOroscopoMaya);
        oroMaya_descrizione.setText(segno);


        //OROSCOPO EGIZIANO
        segno = calcolaSegno(tipologiaRispostaIniziale.calcolatoreOroscopoEgiziano);
        oroEgizio_descrizione.setText(segno);


        //OROSCOPO CELTICO
        segno = calcolaSegno(tipologiaRispostaIniziale.calcolatoreOroscopoCeltico);
        oroCeltico_descrizione.setText(segno);

    }



    /**
     * Only the branch matching tipologia runs, so one call sets one card's image and returns that
     * card's text; a value matching no branch returns "" and changes no image.
     */
    private String calcolaSegno(tipologiaRispostaIniziale tipologia) {
        String segno, segnoImmagine;

        segno = "";
        int anno = dtDataNascita.getYear();
        // DatePicker months run from 0 to 11 while Joda's DateTime takes 1 to 12, hence the +1:
        // picker month 2 becomes March.
        int mese = dtDataNascita.getMonth() + 1;
        int giorno = dtDataNascita.getDayOfMonth();

        DateTime dt = new DateTime(anno, mese, giorno, 0, 0, 0);
        dtNascita = dt.toDate();

        // Starts empty for the list-building branches; the zodiac branch replaces it with a list
        // read from a resource file.
        ArrayList<String> lista = new ArrayList<>();


        // Zodiaco
        if (tipologia == tipologiaRispostaIniziale.calcolatoreOroscopo) {
            lista = Utility.getValoriDaRisorsaFile("Segno_Zodiacali", this.context);
            // ZodiacSign returns an array whose element 0 is the displayed sign and element 1 is
            // the key of the drawable to show.
            segno = Utility.ZodiacSign(dtNascita, lista)[0];
            segnoImmagine = Utility.ZodiacSign(dtNascita, lista)[1];
            oroZodiaco_img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(segnoImmagine, this.context));
        }


        // CINESE
        if (tipologia == tipologiaRispostaIniziale.calcolatoreOroscopoCinese){
            // Twelve titles are appended in this fixed order and handed to Utility unchanged, so
            // reordering them changes which title the method finds at each position.
            lista.add(context.getString(R.string.Oroscopo_Cinese_Topo_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Cinese_Bue_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Cinese_Tigre_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Cinese_Coniglio_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Cinese_Drago_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Cinese_Serpente_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Cinese_Cavallo_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Cinese_Pecora_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Cinese_Scimmia_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Cinese_Gallo_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Cinese_Cane_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Cinese_Cinghiale_Titolo));
            segno = Utility.ZodiacSignChinese(dtNascita, lista)[0];
            // The image key comes from the computed sign, so the picture changes with the birth
            // date, as in the zodiac branch.
            segnoImmagine = Utility.ZodiacSignChinese(dtNascita, lista)[1];
            oroCinese_img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(segnoImmagine, this.context));
        }


        // EGIZIANO
        if (tipologia == tipologiaRispostaIniziale.calcolatoreOroscopoEgiziano){
            // Twelve localized strings passed in this order to ZodiacSignEgiziano, which returns
            // only the text.
            lista.add(context.getString(R.string.M_comando_120002));
            lista.add(context.getString(R.string.M_comando_120003));
            lista.add(context.getString(R.string.M_comando_120004));
            lista.add(context.getString(R.string.M_comando_120005));
            lista.add(context.getString(R.string.M_comando_120006));
            lista.add(context.getString(R.string.M_comando_120007));
            lista.add(context.getString(R.string.M_comando_120008));
            lista.add(context.getString(R.string.M_comando_120009));
            lista.add(context.getString(R.string.M_comando_120010));
            lista.add(context.getString(R.string.M_comando_120011));
            lista.add(context.getString(R.string.M_comando_120012));
            lista.add(context.getString(R.string.M_comando_120013));
            segno = Utility.ZodiacSignEgiziano(dtNascita, lista);
            // The Egyptian card always shows the same image whatever the date, unlike the zodiac
            // and Chinese cards.
            segnoImmagine = "m_oroscopoegiziano_large";
            oroEgizio_img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(segnoImmagine, this.context));
        }


        // MAYA
        if (tipologia == tipologiaRispostaIniziale.calcolatoreOroscopoMaya){
            // Thirteen titles in this fixed order; as with the others, the list is passed
            // unchanged, so the order matters.
            lista.add(context.getString(R.string.Oroscopo_Maya_Falcone_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Giaguaro_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Cane_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Serpente_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Lepre_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Tartaruga_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Pipistrello_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Scorpione_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Cervo_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Civetta_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Pavone_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Lucertola_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Maya_Scimmia_Titolo));
            segno = Utility.ZodiacSignMaya(dtNascita, lista);
            // A fixed image key, shown for every birth date.
            segnoImmagine = "m_oroscopomaya_large";
            oroMaya_img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(segnoImmagine, this.context));
        }


        // CELTICO
        if (tipologia == tipologiaRispostaIniziale.calcolatoreOroscopoCeltico){
            // Twenty-one tree titles in this order, handed unchanged to ZodiacSignCeltico, which
            // returns only the text.
            lista.add(context.getString(R.string.Oroscopo_Celtico_Abete_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Betulla_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Carpino_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Castagno_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Acero_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Cipresso_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Bagolaro_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Faggio_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Fico_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Frassino_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Melo_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Nocciolo_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Noce_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Olmo_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Pino_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Pioppo_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Quercia_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Salice_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Sorbolo_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Tiglio_Titolo));
            lista.add(context.getString(R.string.Oroscopo_Celtico_Ulivo_Titolo));
            segno = Utility.ZodiacSignCeltico(dtNascita, lista);
            // A fixed image key, so the Celtic picture never depends on the date.
            segnoImmagine = "m_oroscopoceltico_large";
            oroCeltico_img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(segnoImmagine, this.context));
        }

        // Either the text of the one branch that ran or "" when tipologia matched none of them;
        // the caller writes it straight into the card's description.
        return segno;

    }



}
