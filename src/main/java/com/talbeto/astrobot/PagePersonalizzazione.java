/*
 * Lets the user edit and save the app's personal settings: droid name, user name, birth date,
 * opening mode, daily services, language, notifications and text-to-speech engine. onCreate binds
 * every control and fills the mode spinner, then predisponePagina loads the stored values into the
 * controls. Reads and writes both go through appSettings.getset_*: calls with a false fourth
 * argument read a key with the given default, and calls with true store the last argument.
 * Pressing Save goes through gestisciAds, which runs effettuaSalvataggio once the interstitial
 * closes or fails to show. Saving writes every control back, applies the language, recreates this
 * activity and MainActivity, updates FCM notifications and then opens MainActivity.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.astrobot.msg.OkDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class PagePersonalizzazione extends CulturaAppCompatActivity {

    EditText txtNomeDroide;
    EditText txtTuoNome;
    Spinner spinnerModalita;
    /**
     * Position of the chosen opening mode in spinnerModalita, 0 or 1 for the two options. The
     * spinner listener keeps it current, and effettuaSalvataggio stores it as DroideModalita.
     */
    int indiceModalita;
    DatePicker dtDataNascita;

    CheckBox chkbx_SG_Oroscopo;
    CheckBox chkbx_SG_Tarocchi;
    CheckBox chkbx_SG_Rune;
    CheckBox chkbx_SG_NumFortunati;
    CheckBox chkbx_SG_LetturaCaffe;

    Button bttnSalva;

    public Context context;
    /**
     * Screen width and height in pixels, set in onCreate; adattaLinerLayout reads them, so it
     * gives a zero size if called before onCreate fills them.
     */
    public int widthDisplay;
    public int heightDisplay;

    private TextView custom_nomedroide_titolo;
    private TextView custom_tuonome_titolo;
    private TextView personalizzazione_modalita_titolo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_personalizzazione);

        // Starting value only; caricaPersonalizzazioneCorrente later replaces it with the stored
        // DroideModalita.
        indiceModalita=0;

        context = this;

        ActionBar actionBar = getSupportActionBar();
        String coloreTesto = "2131034117";
        String nomeSezione = context.getString(R.string.pulsante_personalizzazione);

        ColorDrawable colorDrawable = new ColorDrawable(this.getResources().getColor(R.color.VerdeChiaro));
        ColorDrawable colorStackedBackground = new ColorDrawable(this.getResources().getColor(R.color.VerdeScuro));

        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setStackedBackgroundDrawable(colorStackedBackground);

        // The title is passed through Html.fromHtml so the font tag colours the section name
        // instead of showing as literal text.
        actionBar.setTitle(Html.fromHtml("<font color=\"" + coloreTesto + "\">" + nomeSezione + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_barra);

        // ricavo il l'altezza e la larghezza in px dello schermo dell'apparecchio
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        widthDisplay = size.x;
        heightDisplay = size.y;

        custom_nomedroide_titolo=(TextView) findViewById(R.id.custom_nomedroide_titolo);
        txtNomeDroide=(EditText)findViewById(R.id.txtNomeDroide);
        custom_tuonome_titolo=(TextView) findViewById(R.id.custom_tuonome_titolo);
        txtTuoNome=(EditText)findViewById(R.id.txtTuoNome);
        personalizzazione_modalita_titolo=(TextView) findViewById(R.id.personalizzazione_modalita_titolo);
        spinnerModalita = (Spinner)findViewById(R.id.spinnerModalita);

        dtDataNascita = (DatePicker) findViewById(R.id.dtDataNascita);
        chkbx_SG_Oroscopo=(CheckBox) findViewById(R.id.chkbx_SG_Oroscopo);
        chkbx_SG_Tarocchi=(CheckBox) findViewById(R.id.chkbx_SG_Tarocchi);
        chkbx_SG_Rune=(CheckBox) findViewById(R.id.chkbx_SG_Rune);
        chkbx_SG_NumFortunati=(CheckBox) findViewById(R.id.chkbx_SG_NumFortunati);
        chkbx_SG_LetturaCaffe=(CheckBox) findViewById(R.id.chkbx_SG_LetturaCaffe);

        bttnSalva=(Button)findViewById(R.id.bttnSalva);

        // popolo il Combobox della modalita apertura
        String[] opzImpostazioni = new String[] {
                context.getString(R.string.modalita_0),
                context.getString(R.string.modalita_1)
        };

        ArrayAdapter<String> adapterModalita = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, opzImpostazioni);
        spinnerModalita.setAdapter(adapterModalita);
        spinnerModalita.setSelection(indiceModalita);

        spinnerModalita.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the field is updated here; nothing is written until Save is pressed.
                indiceModalita = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });


        // Must run after every findViewById above, because loading writes straight into those
        // controls.
        predisponePagina();

        bttnSalva=(Button)findViewById(R.id.bttnSalva);
        bttnSalva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Saving is not done here directly; it waits for the interstitial ad flow to
                // finish.
                gestisciAds();
            }
        });



        Button bttnInstallTTS=(Button)findViewById(R.id.bttnInstallTTS);
        bttnInstallTTS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market: URI opens the store page of the Google text-to-speech engine.
                intent.setData(Uri.parse("market://details?id=com.google.android.tts"));
                startActivity(intent);
            }
        });


        Button bttnSettingsTTS = (Button)findViewById(R.id.bttnSettingsTTS);
        bttnSettingsTTS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //per aprire direttamente le impostazioni TTS
                Intent intent = new Intent();
                // Opens the system text-to-speech settings screen through its action string; the
                // NEW_TASK flag starts it in its own task.
                intent.setAction("com.android.settings.TTS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });


    }



    /**
     * Sizes the layout as a square whose side is the smaller screen dimension divided by the
     * ratio, which should be positive. For example, on a 1080x1920 screen a ratio of 3 gives
     * 1080/3 = 360 px for both width and height. requestLayout makes the new size take effect.
     */
    public void adattaLinerLayout(LinearLayout ll, double rapportoLarghezzaAltezza)
    {
        // recupero larghezza e altezza schermo corrente e la confronto determinando la piu piccola
        double dimensioneRiferimento = widthDisplay;
        if (widthDisplay > heightDisplay) {dimensioneRiferimento = heightDisplay;}

        int larghezza = (int) (dimensioneRiferimento/rapportoLarghezzaAltezza);
        ll.getLayoutParams().width = larghezza;
        ll.getLayoutParams().height = larghezza;
        ll.requestLayout();
    }



    private void predisponePagina()
    {
        // carico nella pagina i dati salvati precedenti
        caricaPersonalizzazioneCorrente();

    }


    private void gestisciAds()
    {
        // mostro l'interstitial e al termine procedo al salvataggio
        MyApplication myApplication = ((MyApplication) this.getApplication());
        // Both callbacks call effettuaSalvataggio, so settings are saved whether or not the ad
        // appears. The save happens only from inside these callbacks.
        myApplication.interstitialGoogleAd_Show(this, new AMob.AdMobInterstitialListener() {
            public void closedInterstitial() {

                effettuaSalvataggio();

            }
            public void failedToShow() {

                effettuaSalvataggio(); // le ad non appaiono quindi procedo al salvataggio

            }
        });


    }


    /**
     * Copies each stored setting into its control, using the same keys and defaults that
     * effettuaSalvataggio writes with, so the page opens showing the last saved state.
     */
    private void caricaPersonalizzazioneCorrente()
    {
        // metto i valori salvati precedentemente
        txtNomeDroide.setText(appSettings.getset_stringa(this.context, "Droide_Nome", "AstroBot", false, ""));
        txtTuoNome.setText(appSettings.getset_stringa(this.context, "Utente_Nome", "", false, ""));

        // ricavo data nascita da formato yyyymmdd per poter impostare il default sull controllo data
        String strDataNascita = appSettings.getset_stringa(this.context, "Utente_DataNascita", "", false, "");
        // The date is stored as yyyymmdd. For example, "19850317" gives year 1985, month index 2
        // (March) and day 17. Calendar is lenient, so a value such as "19850231" rolls over to 3
        // March before the picker is updated. A string shorter than 8 characters, including an
        // empty one, or one with non-digits throws; the catch then clears the key and the picker
        // keeps its own default date.
        try {
            int  iAnno = Integer.parseInt(strDataNascita.substring(0, 4));
            int iMese = Integer.parseInt(strDataNascita.substring(4, 6)) - 1; // nel calendar il primo mese e' 0
            int iGiorno = Integer.parseInt(strDataNascita.substring(6, 8));
            Calendar c = Calendar.getInstance();
            c.set(iAnno, iMese, iGiorno);
            int iAnnoNascita = c.get(Calendar.YEAR);
            int iMeseNascita = c.get(Calendar.MONTH);
            int iGiornoNascita = c.get(Calendar.DAY_OF_MONTH);
            dtDataNascita.updateDate(iAnnoNascita, iMeseNascita, iGiornoNascita);
        }
        catch (Exception e)
        {
            // nel caso la data salvata precedentemente contenga qualche problema la cancello
            appSettings.getset_stringa(this.context, "Utente_DataNascita", "", true, "");
        }

        // Restores the saved mode, falling back to 0 (the first option) when none is stored.
        indiceModalita = appSettings.getset_integer(this.context, "DroideModalita", 0, false, 0);
        spinnerModalita.setSelection(indiceModalita);

        chkbx_SG_Oroscopo.setChecked(appSettings.getset_boolean(this.context, "ServizioOroscopo", appSettings.ServizioOroscopo_Default, false, false));
        chkbx_SG_Tarocchi.setChecked(appSettings.getset_boolean(this.context, "ServizioTarocchi", appSettings.ServizioTarocchi_Default, false, false));
        chkbx_SG_Rune.setChecked(appSettings.getset_boolean(this.context, "ServizioRune", appSettings.ServizioRune_Default, false, false));
        chkbx_SG_NumFortunati.setChecked(appSettings.getset_boolean(this.context, "ServizioNumFortunati", appSettings.ServizioNumFortunati_Default, false, false));
        chkbx_SG_LetturaCaffe.setChecked(appSettings.getset_boolean(this.context, "ServizioLetturaCaffe", appSettings.ServizioLetturaCaffe_Default, false, false));

        // popolo lista lingue
        Spinner spinnerLingue = (Spinner)findViewById(R.id.comboLingua);
        // Converts the names in languagesMap into a String[] for the adapter. The spinner lists
        // them in the order the map's values() returns them.
        String[] lingue = Arrays.copyOf(CulturaManager.languagesMap.values().toArray(),
                CulturaManager.languagesMap.values().toArray().length, String[].class);
        ArrayAdapter<String> adapterLingue = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_dropdown_item, lingue);
        spinnerLingue.setAdapter(adapterLingue);
        String linguaCorrente = CulturaManager.getCurrentLanguageName(this.context);
        // Selects the entry matching the current language name, ignoring case. If nothing matches,
        // the spinner stays on its first item.
        for (int idx=0; idx < adapterLingue.getCount(); idx++)
        {
            if ((adapterLingue.getItem(idx) != null) && (adapterLingue.getItem(idx).equalsIgnoreCase(linguaCorrente)))
            {
                spinnerLingue.setSelection(idx);
                break;
            }
        }

        // gestisco le notifiche
        CheckBox chkbxNotifiche = (CheckBox)findViewById(R.id.chkbxNotifiche);
        // il checkbox Notifiche lo abilito solo se privacyConsensoDati vale 0, altrimenti
        // lo deseleziono e lo disabilito
        int privacyConsensoDati = appSettings.getset_integer(this.context, "privacyConsensoDati", 0, false, 0);
        // When privacyConsensoDati is 0, the box shows the stored preference, which defaults to
        // true. Any other value forces it unchecked and disabled, so the next save stores false
        // for receiveNotifications.
        if (privacyConsensoDati == 0) {
            chkbxNotifiche.setChecked(appSettings.getset_boolean(this.context, "receiveNotifications", true, false, true));
            chkbxNotifiche.setEnabled(true);
        }
        else
        {
            chkbxNotifiche.setChecked(false);
            chkbxNotifiche.setEnabled(false);
        }



        // popolo la lista del text to speach
        Spinner spinnerTTS = (Spinner)findViewById(R.id.comboTTS);
        // These display strings are themselves what gets stored under engineTTS, so the stored
        // value must match one of them, ignoring case, to be selected again.
        String[] soundEngines = new String[] {"Google TTS", "Default"};
        ArrayAdapter<String> adapterTTS = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_dropdown_item, soundEngines);
        spinnerTTS.setAdapter(adapterTTS);
        String defaultTTS = appSettings.getset_stringa(this.context, "engineTTS", "Google TTS", false, "");
        for (int idx=0; idx < adapterTTS.getCount(); idx++)
        {
            if ((adapterTTS.getItem(idx) != null) && (adapterTTS.getItem(idx).equalsIgnoreCase(defaultTTS)))
            {
                spinnerTTS.setSelection(idx);
                break;
            }
        }

    }



    /**
     * Writes every control back to appSettings, then applies the chosen language and redraws the
     * screens. It is called only from the ad callbacks in gestisciAds.
     */
    public void effettuaSalvataggio()
    {
        // memorizzo i dati inseriti salvandoli come opzioni globali
        String nomeDroide = txtNomeDroide.getText().toString();
        // A name shorter than 2 characters, including an empty one, is ignored and the previously
        // stored name is kept; the same rule applies to the user name below.
        if (nomeDroide.length()>1)
        {
            appSettings.getset_stringa(this.context, "Droide_Nome", "AstroBot", true, nomeDroide);
        }

        String nomeUtente = txtTuoNome.getText().toString();
        if (nomeUtente.length()>1)
        {
            appSettings.getset_stringa(this.context, "Utente_Nome", "", true, nomeUtente);
        }

        DatePicker dpDataNascita = (DatePicker)findViewById(R.id.dtDataNascita);
        int iAnno=dpDataNascita.getYear();
        // DatePicker months run 0-11 while Joda months run 1-12, hence the +1. For example, a
        // picker month of 2 becomes 3 (March).
        int iMese=dpDataNascita.getMonth() + 1; // in joda-time i mesi sono compresi tra 1-12
        int iGiorno=dpDataNascita.getDayOfMonth();

        // Midnight of the chosen date in the default time zone.
        DateTime dataNascita = new DateTime(iAnno, iMese, iGiorno, 0,0,0);
        Date dtDataNascita = dataNascita.toDate();
        Calendar cDataNascita = Calendar.getInstance();
        cDataNascita.setTime(dtDataNascita);
        int iMeseNascita = cDataNascita.get(Calendar.MONTH) + 1; // in calendar i mesi sono compresi tra 0-11
        int iGiornoNascita=cDataNascita.get(Calendar.DAY_OF_MONTH);
        // Rebuilds the yyyymmdd form that caricaPersonalizzazioneCorrente parses. Month and day
        // are zero-padded to two digits, so 17 March 1985 becomes "1985" + "03" + "17" =
        // "19850317".
        String strDataNascita = Integer.toString(cDataNascita.get(Calendar.YEAR)) + String.format("%02d",iMeseNascita) + String.format("%02d",iGiornoNascita);
        appSettings.getset_stringa(this.context, "Utente_DataNascita", "", true, strDataNascita);


        appSettings.getset_integer(this.context, "DroideModalita", 0, true, indiceModalita);

        appSettings.getset_boolean(this.context, "ServizioOroscopo", appSettings.ServizioOroscopo_Default, true, chkbx_SG_Oroscopo.isChecked());
        appSettings.getset_boolean(this.context, "ServizioTarocchi", appSettings.ServizioTarocchi_Default, true, chkbx_SG_Tarocchi.isChecked());
        appSettings.getset_boolean(this.context, "ServizioRune", appSettings.ServizioRune_Default, true, chkbx_SG_Rune.isChecked());
        appSettings.getset_boolean(this.context, "ServizioNumFortunati", appSettings.ServizioNumFortunati_Default, true, chkbx_SG_NumFortunati.isChecked());
        appSettings.getset_boolean(this.context, "ServizioLetturaCaffe", appSettings.ServizioLetturaCaffe_Default, true, chkbx_SG_LetturaCaffe.isChecked());


        // gestisco supporto lingue
        Spinner spinnerLingue = (Spinner)findViewById(R.id.comboLingua);
        String linguaScelta = spinnerLingue.getSelectedItem().toString();

        // salvo la lingua scelta nelle preferenze generali e la attivo
        CulturaManager.setNewLanguageByName(this.context, linguaScelta);

        // applico il refresh dell'activity della pagina intera per fare riapplicare le impostazioni e la lingua
        this.recreate();
        // applico il refresh anche alla MainActivity sottostante
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().recreate();
        }

        CheckBox chkbxNotifiche = (CheckBox)findViewById(R.id.chkbxNotifiche);
        appSettings.getset_boolean(this.context, "receiveNotifications", true, true, chkbxNotifiche.isChecked());
        // testo se la modifica necessita di attivare o disattivare le notifiche di FCM
        int privacyConsensoDati = appSettings.getset_integer(this.context, "privacyConsensoDati", 0, false, 0);
        GMessaging gMessaging = GMessaging.getInstance();
        // FCM is started or stopped only when a GMessaging instance exists; otherwise only the
        // preference is stored. Starting passes the current privacy consent value along.
        if (gMessaging != null) {
            if (chkbxNotifiche.isChecked()) {
                // avvio le notifiche FCM passando il consenso privacy
                gMessaging.initFCM(this.context, privacyConsensoDati);
            }
            else
            {
                // disabilito le notifiche FCM
                gMessaging.stopFCM(this.context);
            }
        }

        // salvo l'engine scelto nel text to speach
        Spinner spinnerTTS = (Spinner)findViewById(R.id.comboTTS);
        String ttsScelto = spinnerTTS.getSelectedItem().toString();
        // Stores the displayed engine name, for example "Default", which
        // caricaPersonalizzazioneCorrente later matches against the same list.
        appSettings.getset_stringa(this.context, "engineTTS", "Google TTS", true, ttsScelto);


        // torno alla home page
        startActivity(new Intent(this, MainActivity.class));

    }


    /**
     * Counts the five daily-service checkboxes. When none are checked, for example after the user
     * clears the last one, it re-checks the horoscope box and shows a dialog, so at least one
     * service always stays selected.
     */
    public void controllaSelezioneServizi(View v)
    {
        // almeno un servizio giornaliero deve restare attivo
        int iServiziAttivi = 0;

        if (chkbx_SG_Oroscopo.isChecked()) {iServiziAttivi = iServiziAttivi + 1;}
        if (chkbx_SG_LetturaCaffe.isChecked()) {iServiziAttivi = iServiziAttivi + 1;}
        if (chkbx_SG_NumFortunati.isChecked()) {iServiziAttivi = iServiziAttivi + 1;}
        if (chkbx_SG_Rune.isChecked()) {iServiziAttivi = iServiziAttivi + 1;}
        if (chkbx_SG_Tarocchi.isChecked()) {iServiziAttivi = iServiziAttivi + 1;}

        if (iServiziAttivi==0)
        {
            chkbx_SG_Oroscopo.setChecked(true);
            OkDialog.getMessaggioPulsanteOK(this, "", context.getString(R.string.personalizzazione_servizigiornalieri_min)).show();
        }
    }


}
