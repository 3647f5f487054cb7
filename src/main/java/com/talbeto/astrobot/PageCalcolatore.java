/*
 * Hosts a calculator screen that turns a birth date, a name, or both into a horoscope sign or
 * numerology number, shows a matching image and can read the result aloud. The mode comes from the
 * shared MyApplication.rispFinale.tipRispIniziale, which inizializzaGrafica reads to show only the
 * inputs that mode needs. bttnCalcola_Click builds the date from the picker into the dtNascita
 * field, then calcolaSegno fills a list of localized sign names and hands it, with the date or
 * name, to a Utility method. The destiny-number mode combines the name number and the date digits
 * through calcolaNumeroDestino and the recursive digit sum in effettuaSomma.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.astrobot.model.droid.Parametri;
import com.talbeto.astrobot.model.droid.Utility;
import com.talbeto.astrobot.model.droid.tipologiaRispostaIniziale;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class PageCalcolatore extends CulturaAppCompatActivity {
    Context context;
    ImageView imgDroide;
    ImageView imgSegno;
    DatePicker dtDataNascita;
    /**
     * Written by bttnCalcola_Click from the picker and read by calcolaSegno and
     * calcolaNumeroDestino; in the name-number mode it is not reassigned, since that mode never
     * reads it.
     */
    public Date dtNascita;
    EditText txtTuoNome;
    TextView lblEtichettaSegnoCalcolato;
    TextView lblEtichettaTuoNome;
    TextView lblEtichettaTuaNascita;
    TextView lblTipo;
    /**
     * Created and started in onCreate, silenced in onPause and onStop, and released in onDestroy;
     * the null checks guard calls made before onCreate has assigned it.
     */
    private TTSpeech mTtsSpeech = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(com.talbeto.astrobot.R.layout.activity_page_calcolatore);
        mTtsSpeech = new TTSpeech(this);
        mTtsSpeech.initTtsEngine(this, false);

        context = this;

        ActionBar t = getSupportActionBar();
        t.setBackgroundDrawable(new ColorDrawable(getResources().getColor(com.talbeto.astrobot.R.color.VerdeChiaro)));
        t.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(com.talbeto.astrobot.R.color.VerdeScuro)));
        // The title is the name stored under the "Droide_Nome" setting, with "AstroBot" as the
        // default, wrapped in an HTML font tag and parsed into styled text.
        t.setTitle(Html.fromHtml("<font color=\"2131034117\">" + appSettings.getset_stringa(getApplicationContext(), "Droide_Nome", "AstroBot",false,"") + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        TextView lblSpazioNoAd = findViewById(R.id.lblEtichettaSpazioNoAD);
        TextView lblAd = findViewById(R.id.lblAd);

        // When the stored "rimuoviPubblicita" setting is true, a spacer label takes the ad's place
        // and no banner is loaded; otherwise the banner is shown in the GridAD layout and the
        // spacer is hidden.
        if(appSettings.getset_boolean(getApplicationContext(), "rimuoviPubblicita",appSettings.rimuoviPubblicita_Default,false,null)) {
            lblSpazioNoAd.setVisibility(View.VISIBLE);
            lblAd.setVisibility(View.GONE);
        }else{
            //Carico il banner di Google AD
            LinearLayout layoutGAD = findViewById(R.id.GridAD);
            ((MyApplication)getApplication()).bannerGoogleAd_Show(layoutGAD);

            lblAd.setVisibility(View.VISIBLE);
            lblSpazioNoAd.setVisibility(View.GONE);
        }

        imgDroide = findViewById(R.id.imgDroide);
        imgSegno = findViewById(R.id.imgTipo);
        dtDataNascita = findViewById(R.id.dtDataNascita);
        txtTuoNome = findViewById(R.id.txtTuoNome);
        lblEtichettaSegnoCalcolato = findViewById(R.id.lblEtichettaSegnoCalcolato);
        lblEtichettaTuoNome = findViewById(R.id.lblEtichettaTuoNome);
        lblEtichettaTuaNascita = findViewById(R.id.lblEtichettaTuaNascita);
        lblTipo = findViewById(R.id.lblTipo);

        // Runs after context is set and imgDroide is found, since applicaPersonalizzazione needs
        // both.
        applicaPersonalizzazione();

        inizializzaGrafica();
    }

    public void inizializzaGrafica(){
        // Every optional input starts hidden and each mode branch reveals only what it needs; a
        // mode matching no branch keeps them all hidden and leaves lblTipo as the layout sets it.
        dtDataNascita.setVisibility(View.GONE);
        txtTuoNome.setVisibility(View.GONE);
        lblEtichettaTuoNome.setVisibility(View.GONE);
        lblEtichettaTuaNascita.setVisibility(View.GONE);
        // Generic calculator image shown until calcolaSegno replaces it with the image for the
        // computed result.
        imgSegno.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("comando_calcolatore_large", getApplicationContext()));

        if (MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.calcolatoreOroscopo) {
            lblEtichettaTuaNascita.setVisibility(View.VISIBLE);
            dtDataNascita.setVisibility(View.VISIBLE);
            lblTipo.setText(getApplicationContext().getString(R.string.M_comando_20026).toUpperCase());
        }else if (MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.calcolatoreOroscopoCeltico) {
            lblEtichettaTuaNascita.setVisibility(View.VISIBLE);
            dtDataNascita.setVisibility(View.VISIBLE);
            lblTipo.setText(getApplicationContext().getString(R.string.M_comando_80001).toUpperCase());
        }else if (MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.calcolatoreOroscopoCinese) {
            lblEtichettaTuaNascita.setVisibility(View.VISIBLE);
            dtDataNascita.setVisibility(View.VISIBLE);
            lblTipo.setText(getApplicationContext().getString(R.string.M_comando_60001).toUpperCase());
        }else if (MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.calcolatoreOroscopoMaya) {
            lblEtichettaTuaNascita.setVisibility(View.VISIBLE);
            dtDataNascita.setVisibility(View.VISIBLE);
            lblTipo.setText(getApplicationContext().getString(R.string.M_comando_70001).toUpperCase());
        }else if (MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.calcolatoreNumeroDestino) {
            lblEtichettaTuoNome.setVisibility(View.VISIBLE);
            lblEtichettaTuaNascita.setVisibility(View.VISIBLE);
            dtDataNascita.setVisibility(View.VISIBLE);
            txtTuoNome.setVisibility(View.VISIBLE);
            lblTipo.setText(getApplicationContext().getString(R.string.M_comando_40001).toUpperCase());
        }else if (MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.calcolatoreNumeroNome) {
            lblEtichettaTuoNome.setVisibility(View.VISIBLE);
            txtTuoNome.setVisibility(View.VISIBLE);
            lblTipo.setText(getApplicationContext().getString(R.string.M_comando_40004).toUpperCase());
        }else if (MyApplication.rispFinale.tipRispIniziale==tipologiaRispostaIniziale.calcolatoreOroscopoEgiziano) {
            lblEtichettaTuaNascita.setVisibility(View.VISIBLE);
            dtDataNascita.setVisibility(View.VISIBLE);
            lblTipo.setText(getApplicationContext().getString(R.string.M_comando_120001).toUpperCase());
        }


    }

    @Override
    public void onStart(){
        super.onStart();

    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Speech is stopped when the screen leaves view so it does not keep talking behind another
        // screen.
        if (mTtsSpeech != null) {
            mTtsSpeech.stopSpeaking(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTtsSpeech != null) {
            mTtsSpeech.stopSpeaking(false);
        }
        ((MyApplication)getApplication()).bannerGoogleAd_Pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MyApplication)getApplication()).bannerGoogleAd_Resume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //Distruggo il banner di Google AD
        LinearLayout layoutGAD = findViewById(R.id.GridAD);
        ((MyApplication)getApplication()).bannerGoogleAd_Hide(layoutGAD);
        if (mTtsSpeech != null) {
            mTtsSpeech.onDestroy();
        }
    }
    public void applicaPersonalizzazione() {
        // Sets the droid image from the drawable key returned by Parametri.IMG_DROIDE(), resolved
        // through Utility.
        imgDroide.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(Parametri.IMG_DROIDE(),context));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_page_domanda, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu items are handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    public void bttnCalcola_Click(View v)
    {
        // Every mode except name number needs the birth date, so only those rebuild dtNascita
        // before computing.
        if(MyApplication.rispFinale.tipRispIniziale!=tipologiaRispostaIniziale.calcolatoreNumeroNome) {
            // DatePicker months are zero-based while Joda-Time months start at 1, hence the +1: a
            // March pick gives 2 and becomes 3; the time is set to midnight.
            DateTime dtNascitaS = new DateTime(dtDataNascita.getYear(), dtDataNascita.getMonth() + 1, dtDataNascita.getDayOfMonth(), 0, 0, 0);
            dtNascita = dtNascitaS.toDate();
            if (dtNascita != null) {
                lblEtichettaSegnoCalcolato.setText(calcolaSegno(MyApplication.rispFinale.tipRispIniziale));
            }
        }
        else
        {
            lblEtichettaSegnoCalcolato.setText(calcolaSegno(MyApplication.rispFinale.tipRispIniziale));
        }

        // The result is spoken only when the "DroideModalita" setting is 0, which is also its
        // default.
        if (appSettings.getset_integer(context, "DroideModalita", 0,false,0) == 0) {
            if (mTtsSpeech != null) {
                // Reads back the text just placed in the label, so spoken and displayed results
                // match.
                mTtsSpeech.speak(lblEtichettaSegnoCalcolato.getText().toString(), null);
            }
        }
    }
    private String calcolaSegno(tipologiaRispostaIniziale tipAstrologia)
    {
        // Stays empty if the mode matches no branch, in which case the label is cleared and the
        // image is left as it was.
        String segnoCalcolato = "";
        ArrayList<String> Segni = new ArrayList<>();
        // Read for every mode, but used only by the two numerology branches.
        String nome = txtTuoNome.getText().toString();

        if (tipAstrologia == tipologiaRispostaIniziale.calcolatoreOroscopo)
        {
            // Western signs come from the "Segno_Zodiacali" resource list; Utility.ZodiacSign
            // returns an array whose element 0 is the sign text and element 1 the drawable key for
            // its image.
            Segni = Utility.getValoriDaRisorsaFile("Segno_Zodiacali", getApplicationContext());
            segnoCalcolato= Utility.ZodiacSign(dtNascita, Segni)[0];
            imgSegno.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(Utility.ZodiacSign(dtNascita, Segni)[1], getApplicationContext()));
        }
        if (tipAstrologia == tipologiaRispostaIniziale.calcolatoreOroscopoCinese)
        {
            // Twelve localized titles are added in a fixed order and passed as the sign list; any
            // reordering changes the list Utility.ZodiacSignChinese receives.
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Topo_Titolo));
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Bue_Titolo));
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Tigre_Titolo));
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Coniglio_Titolo));
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Drago_Titolo));
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Serpente_Titolo));
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Cavallo_Titolo));
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Pecora_Titolo));
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Scimmia_Titolo));
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Gallo_Titolo));
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Cane_Titolo));
            Segni.add(getApplicationContext().getString(R.string.Oroscopo_Cinese_Cinghiale_Titolo));

            // As with the western sign, element 0 is the text and element 1 the drawable key.
            segnoCalcolato=Utility.ZodiacSignChinese(dtNascita, Segni)[0];
            imgSegno.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(Utility.ZodiacSignChinese(dtNascita, Segni)[1], getApplicationContext()));
        }
        if (tipAstrologia == tipologiaRispostaIniziale.calcolatoreOroscopoEgiziano)
        {
            // Twelve localized entries form the Egyptian list; here Utility returns only text, so
            // one fixed image is used for every result.
            Segni.add(getApplicationContext().getString(R.string.M_comando_120002));
            Segni.add(getApplicationContext().getString(R.string.M_comando_120003));
            Segni.add(getApplicationContext().getString(R.string.M_comando_120004));
            Segni.add(getApplicationContext().getString(R.string.M_comando_120005));
            Segni.add(getApplicationContext().getString(R.string.M_comando_120006));
            Segni.add(getApplicationContext().getString(R.string.M_comando_120007));
            Segni.add(getApplicationContext().getString(R.string.M_comando_120008));
            Segni.add(getApplicationContext().getString(R.string.M_comando_120009));
            Segni.add(getApplicationContext().getString(R.string.M_comando_120010));
            Segni.add(getApplicationContext().getString(R.string.M_comando_120011));
            Segni.add(getApplicationContext().getString(R.string.M_comando_120012));
            Segni.add(getApplicationContext().getString(R.string.M_comando_120013));

            segnoCalcolato=Utility.ZodiacSignEgiziano(dtNascita, Segni);
            imgSegno.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("m_oroscopoegiziano_large", getApplicationContext()));
        }
        if (tipAstrologia == tipologiaRispostaIniziale.calcolatoreOroscopoMaya)
        {
            // Thirteen Maya titles are added in a fixed order; the result is text only, paired
            // with a single fixed image.
            Segni.add(context.getString(R.string.Oroscopo_Maya_Falcone_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Giaguaro_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Cane_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Serpente_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Lepre_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Tartaruga_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Pipistrello_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Scorpione_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Cervo_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Civetta_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Pavone_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Lucertola_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Maya_Scimmia_Titolo));

            segnoCalcolato=Utility.ZodiacSignMaya(dtNascita, Segni);
            imgSegno.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("m_oroscopomaya_large", getApplicationContext()));
        }
        if (tipAstrologia == tipologiaRispostaIniziale.calcolatoreOroscopoCeltico)
        {
            // Twenty-one Celtic tree titles are added in a fixed order; the result is text only,
            // paired with a single fixed image.
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Abete_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Betulla_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Carpino_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Castagno_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Acero_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Cipresso_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Bagolaro_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Faggio_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Fico_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Frassino_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Melo_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Nocciolo_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Noce_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Olmo_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Pino_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Pioppo_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Quercia_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Salice_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Sorbolo_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Tiglio_Titolo));
            Segni.add(context.getString(R.string.Oroscopo_Celtico_Ulivo_Titolo));

            segnoCalcolato=Utility.ZodiacSignCeltico(dtNascita, Segni);
            imgSegno.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("m_oroscopoceltico_large", getApplicationContext()));
        }

        if (tipAstrologia == tipologiaRispostaIniziale.calcolatoreNumeroNome)
        {
            int segno = Utility.CalcolatoreNumeriDaNome(nome);
            // The image key is built from the number, so a result of 8 looks up "m_numerologia_8".
            imgSegno.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("m_numerologia_"+String.valueOf(segno), getApplicationContext()));
            segnoCalcolato= String.valueOf(segno);
        }

        if (tipAstrologia == tipologiaRispostaIniziale.calcolatoreNumeroDestino)
        {
            // Passes the field dtNascita, which bttnCalcola_Click has just rebuilt from the picker
            // for this mode.
            int segno = calcolaNumeroDestino(nome, dtNascita);
            imgSegno.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("m_numerologia_"+String.valueOf(segno), getApplicationContext()));
            segnoCalcolato= String.valueOf(segno);
        }

        return segnoCalcolato;
    }


    public int calcolaNumeroDestino(String nome, Date dtNascita)
    {
        // Combines the name number with a reduced date number, then reduces the pair again.
        int numDestino = 0;
        //Calcolo il numero del nome
        int numeroNome = Utility.CalcolatoreNumeriDaNome(nome);

        //Calcolo la somma della data
        int intGiorno;
        int intMese;
        int intAnno;

        // The Calendar uses the default time zone, as the DateTime built in bttnCalcola_Click
        // does, so the midnight date keeps the picked day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dtNascita);

        intAnno = cal.get(Calendar.YEAR);
        intMese = (cal.get(Calendar.MONTH)+1);
        intGiorno = cal.get(Calendar.DATE);

        // The parts are joined as text, not added: 15 March 1990 gives "1531990", whose digits sum
        // to 28, then 10, then 1.
        String stringaData = String.valueOf(intGiorno) + String.valueOf(intMese) + String.valueOf(intAnno);
        int numData = effettuaSomma(stringaData);
        // Again text joining: a name number of 7 and a date number of 1 give "71", which
        // effettuaSomma reduces to 8.
        String stringaNumDestino = String.valueOf(numeroNome) + String.valueOf(numData);

        numDestino = effettuaSomma(stringaNumDestino);

        return numDestino;
    }

    /**
     * Repeatedly sums the decimal digits of a numeric string until one digit remains, so the
     * result is 0 to 9 for any string of digits.
     */
    public int effettuaSomma(String stringa)
    {
        int numDestino = 0;
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric string or on a
        // value beyond int range; the date strings built above have at most eight digits, such as
        // "31122000".
        int ultimoNumero = Integer.parseInt(stringa);
        // A value of 9 or less is already reduced and returned unchanged, which ends the
        // recursion.
        if (ultimoNumero > 9)
        {
            for(int i=0;i<stringa.length();i++)
            {
                int num = Integer.parseInt(Character.toString(stringa.charAt(i)));
                numDestino += num ;
            }
            // Each pass shrinks the value, for example "28" becomes "10" and then 1, so the
            // recursion stops after a few calls.
            numDestino = effettuaSomma(String.valueOf(numDestino));
        }
        else
        {
            numDestino = ultimoNumero;
        }

        return numDestino;
    }
}
