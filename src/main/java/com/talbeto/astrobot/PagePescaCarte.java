/*
 * Draws tarot cards. Each of the three draw buttons calls generaCarte with 1, 2 or 3. Every draw
 * resets the screen through inizializzaGrafica, picks three distinct card numbers from 1 to 22,
 * loads their images, shows only as many cards as requested, lists their titles separated by
 * commas and plays a sound. The title bar shows the stored droid name, and the ad area shows
 * either a banner or a placeholder label depending on rimuoviPubblicita. The lifecycle methods
 * pass resume, pause and destroy on to the banner held by MyApplication.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.astrobot.model.droid.Parametri;
import com.talbeto.astrobot.model.droid.Utility;

import java.util.ArrayList;
import java.util.Random;

public class PagePescaCarte extends CulturaAppCompatActivity {

    ImageView imgCartaUnaGrande;
    ImageView imgCartaDueGrande;
    ImageView imgCartaTreGrande;
    ImageView bttn_PescaUnaCarta;
    ImageView bttn_PescaDueCarte;
    ImageView bttn_PescaTreCarte;
    ImageView bttn_Exit;

    TextView lblCarteEstratte;

    MediaPlayer mp;

    Context context;

    /**
     * Distinct card numbers for the current draw. inizializzaGrafica replaces it with an empty
     * list, and generaCarte fills it up to three entries.
     */
    public ArrayList<Integer> numCarteTarocchi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_pesca_carte);

        context = this;

        ActionBar actionBar = getSupportActionBar();
        String coloreTesto = "2131034117";

        ColorDrawable colorDrawable = new ColorDrawable(this.getResources().getColor(R.color.VerdeChiaro));
        ColorDrawable colorStackedBackground = new ColorDrawable(this.getResources().getColor(R.color.VerdeScuro));

        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setStackedBackgroundDrawable(colorStackedBackground);

        Context appContext = getApplicationContext();

        String nomeDroide = appSettings.getset_stringa(appContext, "Droide_Nome", "AstroBot", false, "");
        actionBar.setTitle(Html.fromHtml("<font color=\"" + coloreTesto + "\">" + nomeDroide + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);


// gestione display Ads o testo di vuoto al suo posto
        TextView lblAd =(TextView)findViewById(R.id.lblAd);
        TextView lblEtichettaSpazioNoAD =(TextView)findViewById(R.id.lblEtichettaSpazioNoAD);



        Boolean rimuoviPubblicita = appSettings.getset_boolean(this.getApplicationContext(), "rimuoviPubblicita", appSettings.rimuoviPubblicita_Default, false, null);

        // When ads are removed, only the placeholder label is shown. Otherwise the banner is
        // placed in the GridAD container and the ad label is shown instead.
        if (rimuoviPubblicita) {

            // non visualizzo i banner pubblicitari
            lblEtichettaSpazioNoAD.setVisibility(View.VISIBLE);
            lblAd.setVisibility(View.GONE);

        }
        else
        {

            // visualizzo i banner pubblicitari
            LinearLayout lnContenitoreAdmob = (LinearLayout)findViewById(R.id.GridAD);
            ((MyApplication) this.getApplication()).bannerGoogleAd_Show(lnContenitoreAdmob);

            lblAd.setVisibility(View.VISIBLE);
            lblEtichettaSpazioNoAD.setVisibility(View.GONE);

      }


        imgCartaUnaGrande=(ImageView) findViewById(R.id.imgCartaUnaGrande);
        imgCartaDueGrande=(ImageView) findViewById(R.id.imgCartaDueGrande);
        imgCartaTreGrande=(ImageView) findViewById(R.id.imgCartaTreGrande);
        bttn_PescaUnaCarta=(ImageView) findViewById(R.id.bttn_PescaUnaCarta);
        bttn_PescaDueCarte=(ImageView) findViewById(R.id.bttn_PescaDueCarte);
        bttn_PescaTreCarte=(ImageView) findViewById(R.id.bttn_PescaTreCarte);
        bttn_Exit=(ImageView) findViewById(R.id.bttn_Exit);
        lblCarteEstratte = (TextView)findViewById(R.id.lblCarteEstratte);

        bttn_PescaUnaCarta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                generaCarte(1);
            }
        });

        bttn_PescaDueCarte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                generaCarte(2);
            }
        });

        bttn_PescaTreCarte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                generaCarte(3);
            }
        });

        // pulsante per chiusura
        bttn_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vaiAllaHome();
            }
        });

        applicaPersonalizzazione();

        // Runs after all views are bound, because it changes their images and visibility.
        inizializzaGrafica();

    }

    /**
     * Puts the screen back to its starting state: the droid image is in the first slot, the other
     * two slots are hidden and the label is empty. It also creates a new empty list, without which
     * generaCarte's loop would not run and would reuse the previous cards.
     */
    public void inizializzaGrafica()
    {
        numCarteTarocchi = new ArrayList<Integer>();

        imgCartaUnaGrande.setVisibility(View.VISIBLE);
        imgCartaUnaGrande.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(Parametri.IMG_DROIDE(), this.context));
        imgCartaDueGrande.setVisibility(View.INVISIBLE);
        imgCartaTreGrande.setVisibility(View.INVISIBLE);

        lblCarteEstratte.setText("");

    }


    /**
     * Starts MainActivity; this activity is not finished here.
     */
    public void vaiAllaHome()
    {
        // torno alla home page
        startActivity(new Intent(this, MainActivity.class));
    }



    public void applicaPersonalizzazione()
    {
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // The banner is paused and resumed together with the activity so it follows the screen's
        // visibility.
        super.onResume();
        ((MyApplication) this.getApplication()).bannerGoogleAd_Resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MyApplication) this.getApplication()).bannerGoogleAd_Pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the ad container to MyApplication so it can remove the banner from it.
        LinearLayout lnContenitoreAdmob = (LinearLayout)findViewById(R.id.GridAD);
        ((MyApplication) this.getApplication()).bannerGoogleAd_Hide(lnContenitoreAdmob);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_page_domanda, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns a random number from min to max, both included, and needs max >= min. nextInt
     * excludes its bound, so the bound is max-min+1. For example, min 1 and max 22 give
     * nextInt(22), which returns 0 to 21, and adding 1 gives 1 to 22.
     */
    public int generaNumero(int min, int max)
    {
        int randomNum=-1;

        // il metodo nextInt riceve un escusivo limite superiore quindi va incrementato di 1
        int iLimiteSuperiore = max-min+1; // ESEMPIO da 1 a 3 ovvero inferiore (1) e superiore (3) mi genera num da 1 a 3

        Random generator=new Random();
        randomNum = generator.nextInt(iLimiteSuperiore) + min;

        return randomNum;
    }


    /**
     * Card numbers run from 1 to 22, which matches the tarocchi_carta_N resource names built in
     * generaCarte.
     */
    public int generaNumeroCartaTarocchi()
    {
        return generaNumero(1,22);
    }


    /**
     * Three distinct cards are always drawn and all three images are set. numCarte only decides
     * how many are shown and how many titles go into the label.
     */
    private void generaCarte(int numCarte)
    {
            inizializzaGrafica();

            // estraggo sempre tre carte diverse
            while (numCarteTarocchi.size()<3)
            {
                //Estraggo una carta
                int carta = generaNumeroCartaTarocchi();
                //Se non è già stata scelta la aggiungo
                if(!(numCarteTarocchi.contains(carta)))
                {
                    numCarteTarocchi.add(carta);
                }
            }


            int numeroCarta1 = numCarteTarocchi.get(0).intValue();
            int numeroCarta2 = numCarteTarocchi.get(1).intValue();
            int numeroCarta3 = numCarteTarocchi.get(2).intValue();

            //Recupero in risorse id img (nome img) relative alle carte generate
            String idCarta1 = "tarocchi_carta_" + numeroCarta1;
            String idCarta2 = "tarocchi_carta_" + numeroCarta2;
            String idCarta3 = "tarocchi_carta_" + numeroCarta3;

            //setto le img coordinate alle carte generate
            imgCartaUnaGrande.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(idCarta1, getApplicationContext()));
            imgCartaDueGrande.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(idCarta2, getApplicationContext()));
            imgCartaTreGrande.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(idCarta3, getApplicationContext()));

            //visualizzo solo le img relative alle carte estratte
            imgCartaUnaGrande.setVisibility(View.VISIBLE);

            String testo = "";
            String idTitoloCarta1 = "Tarocchi_Carta_" + numeroCarta1 + "_titolo";
            testo = Utility.getValoreDaChiaveRisorsaFile(idTitoloCarta1, getApplicationContext());

            // For example, cards 5, 12 and 19 with numCarte 2 show the first two images, and the
            // label reads the title of 5, a comma, then the title of 12. Any value other than 2 or
            // 3 behaves like 1.
            switch (numCarte)
            {

                case 1:
                    break;
                case 2:
                    imgCartaDueGrande.setVisibility(View.VISIBLE);

                    String idTitoloCarta2 = "Tarocchi_Carta_" + numeroCarta2 + "_titolo";
                    testo = testo + ", " + Utility.getValoreDaChiaveRisorsaFile(idTitoloCarta2, getApplicationContext());
                    break;
                case 3:
                    imgCartaDueGrande.setVisibility(View.VISIBLE);
                    imgCartaTreGrande.setVisibility(View.VISIBLE);

                    String idTitoloCarta2b = "Tarocchi_Carta_" + numeroCarta2 + "_titolo";
                    testo = testo + ", " + Utility.getValoreDaChiaveRisorsaFile(idTitoloCarta2b, getApplicationContext());
                    String idTitoloCarta3b = "Tarocchi_Carta_" + numeroCarta3 + "_titolo";
                    testo = testo + ", " + Utility.getValoreDaChiaveRisorsaFile(idTitoloCarta3b, getApplicationContext());
                    break;
            }

            lblCarteEstratte.setText(testo);

            // suono
             mp = MediaPlayer.create(getApplicationContext(), R.raw.suono_carta);

            // al termine del suono rilascio il player
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // avvio il suono
            mp.start();


    }


}
