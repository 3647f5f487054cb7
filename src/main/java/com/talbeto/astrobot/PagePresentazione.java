/*
 * Plays a narrated slide presentation built from the sections and slides held in
 * MyApplication.slideP, with images drawn from the app's drawables or downloaded from the web.
 * Each section opens with its title fading in. When the fade ends, the first slide is shown and
 * its title and text are read aloud. Each speech callback posts the next step to the main thread:
 * slide title, then slide text, then advance. Advancing moves to the next slide, the next section
 * or the closing screen. All steps share the position counters numSezioneCorrente and
 * numSlideCorrente, which the options-menu handlers overwrite to jump elsewhere before restarting
 * the first phase.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.astrobot.model.droid.Immagine;
import com.talbeto.astrobot.model.droid.Presentazione;
import com.talbeto.astrobot.model.droid.Sezione;
import com.talbeto.astrobot.model.droid.Slide;

import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

public class PagePresentazione extends CulturaAppCompatActivity {
    /**
     * When true, avviaSlides starts from numSlideCorrente instead of slide 0; avviaSlide_faseUno
     * and avviaSlides clear it once read.
     */
    Boolean caricaSlideSpecifica;
    public int heightDisplay, widthDisplay;

    /**
     * numSezioneCorrente and numSlideCorrente are the zero-based position the playback and menu
     * handlers share. numSlideCambioImmagine and numImmagineCorrente feed the test that decides
     * whether a slide shows an image instead of its text.
     */
    public int numSezioneCorrente,
            numSezioneLetturaInCorso,
            numSezioni,
            numSlideCorrente,
            numParole,
            numImmagini_Pre,
            numSlideCambioImmagine,
            numImmagineCorrente,
            numSlide_Pre;
    /**
     * getRandomImage redraws when its draw equals this value; it starts at 999.
     */
    int indexUltimaImmagineUsata;
    public Boolean avanzaSezioneManualmente,
            immaginiPreseLocamente;
    Boolean mostraTesto;

    public ArrayList<Sezione> listaSezioni;
    public ArrayList<Immagine> listaImg;
    /**
     * Holds every resized bitmap shown by DownloadImageTask so onDestroy can recycle them.
     */
    public ArrayList<Bitmap> listaBitMap;

    TextView txtTesto,
            txtTitoloSlide,
            txtSottotitolo,
            txtPiePagina,
            txtTitolo;
    ImageView img;
    public Context context;

    private TTSpeech mTtsSpeech = null;

    /**
     * These runnables are removed from their handlers whenever the user jumps to another slide or
     * to the closing screen.
     */
    Runnable rApertura, rTesto;
    Handler hApertura = new Handler();
    Handler hTesto = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar ab;
        setContentView(R.layout.activity_page_presentazione);

        // The speech engine must exist before avviaSezione runs at the end of onCreate, because
        // the reading phases call it.
        mTtsSpeech = new TTSpeech(this);
        mTtsSpeech.initTtsEngine(this, false);

        context = this;

        listaBitMap = new ArrayList<Bitmap>();

        String nomeSoggetto = MyApplication.rispFinale.soggetto;

        ab = getSupportActionBar();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        widthDisplay = size.x;
        heightDisplay = size.y;

        ab.setBackgroundDrawable(new ColorDrawable(
                getResources().getColor(R.color.VerdeChiaro)));
        ab.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(
                R.color.VerdeScuro)));
        ab.setTitle(Html.fromHtml("<font color=\"2131034117\"></font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        txtPiePagina = (TextView) findViewById(R.id.txtPiePagina);
        txtTesto = (TextView) findViewById(R.id.txtTesto);
        txtTitolo = (TextView) findViewById(R.id.txtTitolo);
        txtTitoloSlide = (TextView) findViewById(R.id.txtTitoloSlide);
        txtSottotitolo = (TextView) findViewById(R.id.txtSottotitolo);

        img = (ImageView) findViewById(R.id.img);
        // Tapping the picture draws another random image, but only when images come from the web
        // list.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!immaginiPreseLocamente)
                    caricaImmagine();
            }
        });

        avanzaSezioneManualmente = false;

        Presentazione slidePresentazione = MyApplication.slideP;
        listaSezioni = slidePresentazione.sezioni;
        listaImg = slidePresentazione.immaginiPresentazione;
        immaginiPreseLocamente = slidePresentazione.immaginiLocali;

        LinearLayout layout = (LinearLayout)findViewById(R.id.GridAD);

        MyApplication application = ((MyApplication) getApplication());
        application.bannerGoogleAd_Show(layout);

        // Starts the "last used" index at 999, so the first random draw never matches it unless
        // the list has that many images.
        indexUltimaImmagineUsata = 999;

        // Faccio una stima di dove e quando caricare le immagini al posto delle slides
        numSezioni = listaSezioni.size();
        numParole = MyApplication.rispFinale.numParolePresentazioneMAX;
        // With no image list, numImmagini_Pre stays at its default 0, and the image switch
        // interval below becomes 0.
        if (listaImg != null)
            numImmagini_Pre = listaImg.size();

        numSezioneLetturaInCorso = 0;
        numImmagineCorrente = 0;
        numSlideCorrente = 0;
        caricaSlideSpecifica = false;
        mostraTesto = false;

        // numSlide_Pre accumulates the slide count of every section. It is only used to spread the
        // images evenly.
        for (int i = 0; i < listaSezioni.size(); i++) {
            numSlide_Pre += listaSezioni.get(i).listaSlide.size();
        }

        // Integer division gives how many slides pass between image changes, e.g. 20 slides and 6
        // images give 3.
        if (numImmagini_Pre != 0) {
            numSlideCambioImmagine = numSlide_Pre / numImmagini_Pre;
        } else {
            numSlideCambioImmagine = 0;
        }

        // Keeps the display on while the presentation reads by itself with no touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SplashScreen.azzeraDatiMemorizzati();

        // Playback starts from section 0, slide 0, as set by the counters above.
        avviaSezione();
    }

    /**
     * Sets the layout height to the display height divided by heightRatio, e.g. 1920 / 2.5 gives
     * 768 pixels.
     */
    public void adattaLinerLayoutContent(LinearLayout layoutContentDescription, double heightRatio) {
        // gets the html content description and adjusts it to make space for add
        double heightLayoutDescription = heightDisplay / heightRatio;

        ViewGroup.LayoutParams paramsDescriptionLayout = layoutContentDescription.getLayoutParams();
        paramsDescriptionLayout.height = (int) heightLayoutDescription;
        layoutContentDescription.requestLayout();
    }

    /**
     * Called before each slide and on every jump. It restores the footer text and hides the image,
     * but leaves txtTesto's visibility as it was.
     */
    void azzeraCampi() {
        // Reset dei vari campi prima del nuovo testo
        txtPiePagina.setText("advertising");
        txtTesto.setText("");
        txtTitolo.setText("");
        txtTitoloSlide.setText("");
        txtSottotitolo.setText("");
        img.setVisibility(View.GONE);
    }

    /**
     * Shows the current section's title with a fade-in; the rest of the section starts only from
     * the animation's end callback.
     */
    public void avviaSezione() {
        azzeraCampi();
        // This local refers to the same view as the txtTitolo field, made final so the listener
        // can use it.
        final TextView txtTitolo = (TextView) findViewById(R.id.txtTitolo);
        txtTitolo.setText(listaSezioni.get(numSezioneCorrente).titoloSezione);
        txtTitolo.setVisibility(View.VISIBLE);
        final Animation an = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                txtTitolo.setVisibility(View.GONE);
                numSezioneLetturaInCorso = numSezioneCorrente;
                // numSlideCorrente is 0 here, both on first start and after
                // avviaSlide_faseTre_continua moves to a new section.
                avviaSlide_faseUno(numSlideCorrente);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        txtTitolo.startAnimation(an);
    }

    /**
     * Shows one slide of the current section, either with an image or with its text, then starts
     * reading its title. Progress to the next slide happens only through the speech callbacks that
     * follow.
     */
    public void avviaSlide_faseUno(int numSlide) {
        // fase uno dove si carica l'immagine in sincronia con la lettura del testo

        if (caricaSlideSpecifica)
            caricaSlideSpecifica = false;

        numSlideCorrente = numSlide;
        int i = numSezioneCorrente; // ID della sezione della sitemap
        // A section with no slides skips display and reading and goes straight to the advance
        // step.
        if (listaSezioni.get(i).listaSlide.size() > 0) {

            Slide oo = listaSezioni.get(i).listaSlide.get(numSlide);

            boolean cambiaImmagine = false;
            // A switch becomes due once the counter reaches the interval, but never in section 0.
            if (numImmagineCorrente >= numSlideCambioImmagine)
                cambiaImmagine = true&(numSezioneCorrente!=0);

            // & binds tighter than ||, so the test reads (first image of a later section, or switch
            // due) with images available, or else local images with a non-empty url for this
            // section and slide. getImmagineLocale runs only for local images.
            if (((numImmagineCorrente == 0 & numSezioneCorrente != 0) | cambiaImmagine) & numImmagini_Pre > 0 || immaginiPreseLocamente && (!getImmagineLocale(Integer.toString(numSezioneCorrente), Integer.toString(numSlideCorrente)).url.equals(""))) {

                // carico ed animo l'immagine dalla raccolta locale
                final Animation an2 = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);
                txtTesto.startAnimation(an2);
                img.setVisibility(View.VISIBLE);
                txtTesto.setVisibility(View.GONE);
                // caricaImmagine replaces numImmagineCorrente with a random list index, so the
                // increment below counts from that index rather than from the previous count.
                caricaImmagine();

                final Animation an3 = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
                img.startAnimation(an3);
                numImmagineCorrente += 1;
            } else {
                // altrimenti carico la slide senza nessun immagine, la lascio visualizzata per un seocndo e poi passo alla successiva
                txtTesto.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                final Animation an2 = AnimationUtils.loadAnimation(this, R.anim.anim_testo_opacity_on);
                txtTesto.startAnimation(an2);
            }

            txtTitoloSlide.setText(oo.titoloSlide);
            txtSottotitolo.setText(oo.sottoTitoloSlide);
            final Animation an1 = AnimationUtils.loadAnimation(this, R.anim.anim_testo_opacity_on);
            txtSottotitolo.startAnimation(an1);
            txtTesto.setText(oo.testo);
            String textToSpeach = "";

            // Reading, and with it the move to the next slide, starts only when the text is
            // non-null and longer than one character after trimming.
            if (oo.testo != null) {
                if (oo.testo.trim().length() > 1) {
                    if (oo.sottoTitoloSlide != null && !oo.sottoTitoloSlide.equals("")) {
                        // The spoken opening is the slide title, joined to the subtitle with " . "
                        // when a subtitle is present.
                        textToSpeach = oo.titoloSlide + " . " + oo.sottoTitoloSlide;
                    } else {
                        textToSpeach = oo.titoloSlide;
                    }

                    // leggiamo il nome della sezione e la leggiamo, cosi ho sotto controllo la voce per inserire le pause
                    // e aumentare il tono
                    numSezioneLetturaInCorso = i;
                    avviaSlide_faseDue_leggeApertura(textToSpeach, oo.testo);
                }
            }
        } else {
            avviaSlide_faseTre_continua();
        }
    }

    /**
     * First reading step. When it ends, the slide text is read. With no speech engine nothing is
     * read and nothing further is called.
     */
    public void avviaSlide_faseDue_leggeApertura(final String testoApertura, final String testo) {

        // lettura per tts Android, a differenza di droideParla la chiamata non è ricorssiva e permette quindi
        // di fare una pausa user friendly tra due letture consecutive

        if (mTtsSpeech != null) {
            mTtsSpeech.speak(testoApertura, new TTSpeech.TTSCallback() {
                @Override
                public void endSpeech() {
                    // Posting to the main looper makes the next step touch the views on the UI
                    // thread, whatever thread calls endSpeech.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            avviaSlide_faseDue_leggeTesto(testo);
                        }
                    });
                }
            });
        }
    }

    /**
     * Second reading step: reads the slide body, then hands control to the advance step on the
     * main thread.
     */
    public void avviaSlide_faseDue_leggeTesto(final String testo) {
        // lettura per tts Android, a differenza di droideParla la chiamata non è ricorssiva e permette quindi
        // di fare una pausa user friendly tra due letture consecutive
        mTtsSpeech.speak(testo, new TTSpeech.TTSCallback() {
            @Override
            public void endSpeech() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        avviaSlide_faseTre_continua();
                    }
                });
            }
        });
    }

    /**
     * Moves to the next slide of the section, to slide 0 of the next section through its title
     * animation, or to the closing screen after the last section.
     */
    public void avviaSlide_faseTre_continua() {
        azzeraCampi();

        numSlideCorrente += 1;

        // With 3 slides, finishing index 2 makes the counter 3, and 3 + 1 > 3 ends the section.
        // For an empty section the counter becomes 1 and 2 > 0 also ends it.
        if (numSlideCorrente + 1 > (listaSezioni.get(numSezioneCorrente).listaSlide.size())) {
            //fine lettura sezione ->next

            numSezioneCorrente += 1;

            if (numSezioneCorrente < listaSezioni.size()) {
                numSlideCorrente = 0;
                avviaSezione();
            } else {


                mostraSlideFinale();
            }
        } else {
            avviaSlide_faseUno(numSlideCorrente);
        }

    }

    /**
     * Pins the position to the last slide of the last section, so "previous slide" from the end
     * screen returns there, and shows the closing message.
     */
    private void mostraSlideFinale() {
        azzeraCampi();
        numSezioneCorrente = listaSezioni.size() - 1;
        numSlideCorrente = listaSezioni.get(listaSezioni.size() - 1).listaSlide.size() - 1;
        txtTitolo.setVisibility(View.VISIBLE);
        final Animation anFine = AnimationUtils.loadAnimation(this, R.anim.anim_testo_opacity_on);
        txtTitolo.startAnimation(anFine);
        txtTitolo.setText(getString(R.string.Presentazione_MessaggioFine));
    }

    /**
     * Walks the current section's slides in one loop on the calling thread, speaking each without
     * waiting for speech callbacks. It resets the fields after each slide.
     */
    public void avviaSlides() {

        int i;
        i = 0;

        if (caricaSlideSpecifica) {
            i = numSlideCorrente;
            caricaSlideSpecifica = false;
        }

        int k2 = numSezioneCorrente;
        for (int k = i; k < listaSezioni.get(k2).listaSlide.size(); k++) {

            numSlideCorrente = k;

            Slide oo = listaSezioni.get(k2).listaSlide.get(k);

            numSlideCorrente = k;

            boolean cambiaImmagine = false;
            if (numImmagineCorrente >= numSlideCambioImmagine)
                cambiaImmagine = true&(numSezioneCorrente!=0);

            // Same condition as in avviaSlide_faseUno.
            if (((numImmagineCorrente == 0 & numSezioneCorrente != 0) | cambiaImmagine) & numImmagini_Pre > 0 || immaginiPreseLocamente && (!getImmagineLocale(Integer.toString(numSezioneCorrente), Integer.toString(numSlideCorrente)).url.equals(""))) {

                // carico ed animo l'immagine dalla raccolta locale
                final Animation an2 = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);
                txtTesto.startAnimation(an2);
                caricaImmagine();
                ImageView img = (ImageView) findViewById(R.id.img);
                final Animation an3 = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
                img.startAnimation(an3);
                numImmagineCorrente += 1;
            } else {
                // altrimenti carico la slide senza nessun immagine, la lascio visualizzata per un seocndo e poi passo alla successiva

                final Animation an2 = AnimationUtils.loadAnimation(this, R.anim.anim_testo_opacity_on);
                txtTesto.startAnimation(an2);
            }

            txtTitoloSlide.setText(oo.titoloSlide);
            txtSottotitolo.setText(oo.sottoTitoloSlide);
            final Animation an1 = AnimationUtils.loadAnimation(this, R.anim.anim_testo_opacity_on);
            txtSottotitolo.startAnimation(an1);
            txtTesto.setText(oo.testo);
            String testoMix = "";

            if (oo.testo != null) {
                // Any exception while speaking or sleeping is swallowed, and the loop goes on with
                // the next slide.
                try {
                    if (oo.sottoTitoloSlide != null && !oo.sottoTitoloSlide.equals("")) {

                        testoMix = oo.titoloSlide + " . " + oo.sottoTitoloSlide;
                    } else {
                        testoMix = oo.titoloSlide;
                    }
                    numSezioneLetturaInCorso = k2;
                    droideParla(testoMix);
                    // Blocks the calling thread for one second between the title and the text.
                    Thread.sleep(1000);
                    droideParla(oo.testo);

                    if (mTtsSpeech != null) {
                        mTtsSpeech.speak(oo.testo, null);
                    }

                } catch (Exception e) {
                }
            }
            azzeraCampi();
        }
    }

    /**
     * Returns a uniform index in [0, numImmagini_Pre). It retries recursively only when the draw
     * equals indexUltimaImmagineUsata and there are at least two images. With a single image it
     * returns 0.
     */
    int getRandomImage() {
        Random rand = new Random();
        int rand1 = rand.nextInt(numImmagini_Pre);

        if ((indexUltimaImmagineUsata == rand1) & (numImmagini_Pre) > 1)
            return getRandomImage();

        return rand1;
    }

    /**
     * Shows an image for the current slide and sets the footer to its source. For local images the
     * entry is matched by section and slide. For web images a random entry is picked and
     * downloaded in the background.
     */
    private void caricaImmagine() {
        img.setVisibility(View.VISIBLE);
        numImmagineCorrente = getRandomImage();
        String linkImg;
        String linkSoloFonte;
        if (immaginiPreseLocamente) {
            // The drawable name is the entry's url without ".jpg", e.g. "nebula.jpg" becomes the
            // resource "nebula".
            String nomeRisorsaSenzaEstensione = getImmagineLocale(Integer.toString(numSezioneCorrente), Integer.toString(numSlideCorrente)).url.replace(".jpg", "");
            int resourceId = getApplicationContext().getResources().getIdentifier(nomeRisorsaSenzaEstensione, "drawable", getApplicationContext().getPackageName());
            img.setImageResource(resourceId);
        } else {
            // The index comes from the random draw just stored in numImmagineCorrente.
            linkImg = listaImg.get(numImmagineCorrente).url;
            new DownloadImageTask((ImageView) findViewById(R.id.img))
                    .execute(linkImg);
        }

        if (!immaginiPreseLocamente)
            linkSoloFonte = listaImg.get(numImmagineCorrente).fonte;
        else
            linkSoloFonte = getImmagineLocale(Integer.toString(numSezioneCorrente), Integer.toString(numSlideCorrente)).fonte;


        // A null or blank source leaves the footer at the text azzeraCampi set.
        if (linkSoloFonte != null && !linkSoloFonte.trim().equals("")) {
            txtPiePagina.setText(linkSoloFonte);
        }
    }

    /**
     * Downloads one image off the UI thread and, back on it, scales it to fit the target view
     * while keeping its aspect ratio.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            // Any url without "http" in it gets "https" prepended as is.
            if (urldisplay.contains("http") == false) {
                urldisplay = "https" + urldisplay;
            }
            Bitmap mIcon11 = null;
            // On any failure the error is logged and null is returned, so onPostExecute leaves the
            // view unchanged.
            try {
                java.net.URL url = new URL(urldisplay);
                mIcon11 = BitmapFactory.decodeStream(url.openStream());
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {

            if (result != null) {

                double w = result.getWidth();
                double h = result.getHeight();

                int Width = bmImage.getWidth();
                int Height = bmImage.getHeight();
                int Hght;
                int Wdth;

                double scal;

                // Landscape keeps the view width and shrinks the height: 800x400 into 600x500
                // gives 600x250. Otherwise the height is kept: 300x600 into 600x500 gives 300x500.
                if (w > h) {
                    scal = h/w;
                    Hght = (int)((double)Height * scal);
                    Wdth = Width;
                } else {
                    scal = w/h;
                    Wdth = (int)((double)Width * scal);
                    Hght = Height;
                }

                Bitmap bitmapResized = getResizedBitmap(result, Wdth, Hght);

                bmImage.setImageBitmap(bitmapResized);
                // The resized copy is kept so onDestroy can recycle it. The downloaded original is
                // recycled right away, unless createBitmap returned it as the copy.
                listaBitMap.add(bitmapResized);
                if (bitmapResized != result)
                    result.recycle();
            }
        }
    }

    /**
     * Returns the first image whose Utilizzabile equals the section index and whose LinkCopyrigth
     * equals the slide index, both as decimal strings. If none matches, it returns a new Immagine
     * with an empty url, which callers test for.
     */
    public Immagine getImmagineLocale(String nomeSezione, String nomeSlide) {
        Immagine imm = new Immagine();
        imm.url = "";
        for (int i = 0; i < listaImg.size(); i++) {
            Immagine Imm2 = listaImg.get(i);
            if (Imm2.Utilizzabile.equals(nomeSezione) & Imm2.LinkCopyrigth.equals(nomeSlide)) {
                imm = Imm2;
                break;
            }
        }
        return imm;
    }

    public void droideParla(final String mTesto) {
        if (mTtsSpeech != null)
            mTtsSpeech.speak(mTesto, null);
    }

    /**
     * Turns a menu item id back into {section, slide}; {999, 999} means the id is not a slide id.
     * The break ends only the inner loop, but at most one pair can match an id.
     */
    public int[] getRiferimentoSlide(int numSlideGeneralizzato) {

        int[] n = {999, 999};
        for (int i = 0; i < listaSezioni.size(); i++) {
            for (int k = 0; k < listaSezioni.get(i).listaSlide.size(); k++) {
                // The id is the section index times 1000 plus the slide index, so section 2, slide 3
                // gives 2003.
                if (numSlideGeneralizzato == i * 1000 + k) {
                    n[0] = i;
                    n[1] = k;
                    break;
                }
            }
        }

        return n;
    }

    /**
     * Adds one menu item per slide, titled "title - subtitle" when a subtitle exists, with id and
     * order both equal to the encoded position.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // creo il menu con i alcuni capitoli della presentazione
        for (int i = 0; i < listaSezioni.size(); i++) {
            for (int k = 0; k < listaSezioni.get(i).listaSlide.size(); k++) {
                String titolo = listaSezioni.get(i).listaSlide.get(k).titoloSlide;
                if ((listaSezioni.get(i).listaSlide.get(k).sottoTitoloSlide != null && !listaSezioni.get(i).listaSlide.get(k).sottoTitoloSlide.trim().equals(""))) {
                    titolo = titolo + " - " + listaSezioni.get(i).listaSlide.get(k).sottoTitoloSlide;
                }
                int code = i * 1000 + k;
                // This method runs each time the menu is prepared, so existing ids are skipped to
                // avoid adding duplicates.
                if (menu.findItem(code) == null) {
                    menu.add(0, code, code, titolo);
                }
            }
        }
        return true;
    }

    /**
     * Jumps straight to a slide. It clears the screen, cancels the pending runnables and stops
     * speech, then restarts the first phase at the new position without the section title
     * animation.
     */
    public void selezionaSlide(int numSlide, int numSezione) {
        azzeraCampi();

        // With web images the image counter restarts from 0, so the switch test starts over after
        // a jump.
        if (!immaginiPreseLocamente)
            numImmagineCorrente = 0;

        hApertura.removeCallbacks(rApertura);
        hTesto.removeCallbacks(rTesto);
        // The flag is true only while stopSpeaking runs and is reset right after.
        avanzaSezioneManualmente = true;
        if (mTtsSpeech != null)
            mTtsSpeech.stopSpeaking(false);

        avanzaSezioneManualmente = false;
        numSlideCorrente = numSlide;
        numSezioneCorrente = numSezione;
        avviaSlide_faseUno(numSlide);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_page_presentazione, menu);
        return true;
    }

    /**
     * Handles slide items from onPrepareOptionsMenu and the fixed navigation actions. Each action
     * adjusts the shared counters, then jumps with selezionaSlide or shows the closing screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // esegue azioni diverse a a seconda della selezione sul menu inferiore
        int i = item.getItemId();

        // A slide item is handled here and the action checks below do not match it.
        int[] riferimento = getRiferimentoSlide(i);
        if (riferimento[0] != 999) {
            selezionaSlide(riferimento[1], riferimento[0]);
        }

        if (i == R.id.action_previous) {

            // Previous section, clamped at section 0, always restarting at its first slide.
            numSezioneCorrente -= 1;
            if (numSezioneCorrente <= 0)
                numSezioneCorrente = 0;

            selezionaSlide(0, numSezioneCorrente);

        }

        if (i == R.id.action_previousslide) {
            // From slide 0 of section 2 this goes to the last slide of section 1. From slide 0 of
            // section 0 it stays at 0.
            numSlideCorrente -= 1;

            if ((numSlideCorrente < 0) & numSezioneCorrente > 0) {
                numSezioneCorrente -= 1;
                numSlideCorrente = listaSezioni.get(numSezioneCorrente).listaSlide.size() - 1;
            } else {
                if (numSlideCorrente < 0) {
                    numSlideCorrente = 0;
                }
            }

            selezionaSlide(numSlideCorrente, numSezioneCorrente);
        }

        if (i == R.id.action_nextslide) {
            numSlideCorrente += 1;

            // Past the end of a section, the position moves to slide 0 of the next one. Past the
            // last section, the closing screen is shown and the method returns early.
            if (numSlideCorrente + 1 > (listaSezioni.get(numSezioneCorrente).listaSlide.size())) {
                numSezioneCorrente += 1;
                numSlideCorrente = 0;
                if (numSezioneCorrente + 1 > listaSezioni.size()) {
                    numSezioneCorrente = listaSezioni.size() - 1;
                    numSlideCorrente = listaSezioni.get(listaSezioni.size() - 1).listaSlide.size() - 1;

                    azzeraCampi();

                    hApertura.removeCallbacks(rApertura);
                    hTesto.removeCallbacks(rTesto);
                    if (mTtsSpeech != null)
                        mTtsSpeech.stopSpeaking(false);
                    mostraSlideFinale();
                    return true;
                } else {
                    // Skips one section with no slides. If that passes the last section, the
                    // closing screen is shown.
                    if (listaSezioni.get(numSezioneCorrente).listaSlide.size() == 0) {
                        numSezioneCorrente += 1;
                    }
                    // The empty branch means the position is valid, and control falls through to
                    // the jump below.
                    if (numSezioneCorrente < listaSezioni.size()) {
                    } else {
                        numSezioneCorrente = listaSezioni.size() - 1;
                        numSlideCorrente = listaSezioni.get(listaSezioni.size() - 1).listaSlide.size() - 1;

                        azzeraCampi();

                        hApertura.removeCallbacks(rApertura);
                        hTesto.removeCallbacks(rTesto);
                        if (mTtsSpeech != null)
                            mTtsSpeech.stopSpeaking(false);
                        mostraSlideFinale();
                        return true;
                    }
                }
            }
            selezionaSlide(numSlideCorrente, numSezioneCorrente);
        }

        if (i == R.id.action_next) {

            numSezioneCorrente += 1;
            if ((numSezioneCorrente + 1) > listaSezioni.size()) {
                // The index is set one past the last section here; mostraSlideFinale then sets it
                // back to the last section.
                numSezioneCorrente = listaSezioni.size();
                azzeraCampi();

                hApertura.removeCallbacks(rApertura);
                hTesto.removeCallbacks(rTesto);
                if (mTtsSpeech != null)
                    mTtsSpeech.stopSpeaking(false);
                mostraSlideFinale();
            } else {
                selezionaSlide(0, numSezioneCorrente);
            }
        }

        // Toggles between showing the current image and showing the slide text in its place.
        if (i == R.id.action_testo) {
            if (mostraTesto) {
                mostraTesto = false;
                img.setVisibility(View.VISIBLE);
                txtTesto.setVisibility(View.GONE);
            } else {
                mostraTesto = true;
                img.setVisibility(View.GONE);
                txtTesto.setVisibility(View.VISIBLE);
            }

        }

        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Speech stops when the activity leaves the foreground, and the banner ad is paused with it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mTtsSpeech != null)
            mTtsSpeech.stopSpeaking(false);

        MyApplication application = ((MyApplication) getApplication());
        application.bannerGoogleAd_Pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        MyApplication application = ((MyApplication) getApplication());
        application.bannerGoogleAd_Resume();
    }

    /**
     * Scales the bitmap by newWidth/width and newHeight/height through a matrix, without
     * filtering.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Speech is stopped again here in case the activity stops without a pause having stopped it
     * first.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mTtsSpeech != null) {
            mTtsSpeech.stopSpeaking(false);
        }
    }

    /**
     * Recycles the resized bitmaps kept during playback, removes the banner from its layout and
     * releases the speech engine.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        for (int i = 0; i < listaBitMap.size(); i++) {
            listaBitMap.get(i).recycle();
        }

        LinearLayout layout = (LinearLayout) findViewById(R.id.GridAD);
        MyApplication application = ((MyApplication) getApplication());
        application.bannerGoogleAd_Hide(layout);
        if (mTtsSpeech != null) {
            mTtsSpeech.onDestroy();
        }
    }
}
