/*
 * Builds the daily-services message for the current launch. The constructor reads saved settings,
 * works out an XP reward and fills listaFrasiContenuto in a fixed order: an opening line, then one
 * reading for each enabled service, then a closing summary. Each reading comes from a helper that
 * creates the matching Modulo with id_cultura and a fixed command id. The helper calls
 * configuraSoggetto, then takes either a quick answer or a generated Presentazione. All the work
 * happens in the constructor, so callers read xpReward, dataUso and the list straight after
 * construction.
 */
package com.talbeto.astrobot.model.droid;

import android.content.Context;

import com.talbeto.astrobot.GRem;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ServiziGiornalieri {

    /**
     * Set to Parametri.REWARD_SERVIZI_GIORNALIERI() when the last-launch date differs from the
     * stored daily-services date, otherwise 0; the constructor computes it but does not persist
     * it.
     */
    public int xpReward;
    /**
     * Phrases in display order: the opening phrase, up to five readings and the summary, so it
     * always holds between 2 and 7 entries.
     */
    public ArrayList<String> listaFrasiContenuto;

    Context context;
    String id_cultura;
    /**
     * Public copy of the dtUltimoAvvio setting as read in the constructor; empty when nothing has
     * been saved under that key.
     */
    public String dataUso;

    public ServiziGiornalieri(Context pContext) {
        context = pContext;

        // Culture code passed to every reading module; falls back to "en" when IDCultura is not
        // saved.
        id_cultura = appSettings.getset_stringa(context, "IDCultura", "en", false, "");

        listaFrasiContenuto = new ArrayList<String>();

        //recupero i dati data
        Date nowDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(nowDate);
        int meseCorrente = cal.get(cal.MONTH) + 1;
        int giornoCorrente = cal.get(cal.DATE);
        int annoCorrente = cal.get(cal.YEAR);
        String Anno = Integer.toString(annoCorrente);
        String Mese = String.format("%02d", meseCorrente);
        String Giorno = String.format("%02d", giornoCorrente);

        //recupero la data dell'ultimo avvio
        //se è diverso dalla data di uso dei servizi giornalieri
        //assegno i punti virtuali
        dataUso = appSettings.getset_stringa(context, "dtUltimoAvvio", "", false, "");

        String dataUsoServizi = appSettings.getset_stringa(context, "dtServiziGiornalieri", "", false, "");

        xpReward = 0;
        // Any difference between the two strings grants the reward, including one of them still
        // being empty; two empty values compare equal and leave xpReward at 0.
        if (!dataUso.equals(dataUsoServizi)) {
            //registro i punti
            xpReward = Parametri.REWARD_SERVIZI_GIORNALIERI();
        }

        //inserisco la frase di apertura
        listaFrasiContenuto.add(context.getString(R.string.serviziogiornalieri_apertura_inizio));
        //inserisco la lettura personale dell'oroscopo
        if (appSettings.getset_boolean(context, "ServizioOroscopo", appSettings.ServizioOroscopo_Default, false, false)) {
            // Each enabled service adds exactly one entry, always in the order horoscope, tarot,
            // runes, lucky numbers, coffee reading, however the switches are set.
            listaFrasiContenuto.add(getOroscopoPersonale());
        }
        //inserisco la lettura personale dei tarocchi
        if (appSettings.getset_boolean(context, "ServizioTarocchi", appSettings.ServizioTarocchi_Default, false, false)) {
            listaFrasiContenuto.add(getLetturaPersonaleTarocchi());
        }
        //inserisco la lettura personale delle rune
        if (appSettings.getset_boolean(context, "ServizioRune", appSettings.ServizioRune_Default, false, false)) {
            listaFrasiContenuto.add(getLetturaPersonaleRune());
        }
        //inserisco la lettura personale dei numeri fortunati
        if (appSettings.getset_boolean(context, "ServizioNumFortunati", appSettings.ServizioNumFortunati_Default, false, false)) {
            listaFrasiContenuto.add(getNumeriFortunati());
        }
        //inserisco la lettura personale della caffeomanzia
        if (appSettings.getset_boolean(context, "ServizioLetturaCaffe", appSettings.ServizioLetturaCaffe_Default, false, false)) {
            listaFrasiContenuto.add(getLetturaCaffe());
        }

        //inserisco la frase di riepilogo
        String nomeUtente = appSettings.getset_stringa(context, "Utente_Nome", "", false, "");
        //riga 1
        String strRap = context.getString(R.string.serviziogiornalieri_apertura_ricompensa_1).replace("_NOME_", nomeUtente);
        //riga 2 (punti guadagnati, solo senza abbonamento premium)
        if (xpReward != 0 && !appSettings.isPremiumSubscription(context)) {
            // _NUM_ is filled from the reward constant rather than xpReward; the two are equal
            // here because this branch runs only when xpReward was set from that constant.
            strRap = strRap + " " + context.getString(R.string.serviziogiornalieri_apertura_ricompensa_2).replace("_NUM_", String.valueOf(Parametri.REWARD_SERVIZI_GIORNALIERI()));
        }
        //riga 3
        strRap = strRap + context.getString(R.string.serviziogiornalieri_apertura_ricompensa_3);
        //aggiungo l'invitochat se il premium non è mai stato attivato e non si è superato il numero massimo di proposte
        int contPromop = appSettings.getset_integer(context, "CounterPropostePremiumGiornalieri", 0, false, 0);
        // The invitation is appended only while PremiumActivatedOnce is false and the stored count
        // is below the limit from GRem; with a limit of 3, counts 0, 1 and 2 show it and 3 onward
        // do not.
        if (!appSettings.getset_boolean(context, "PremiumActivatedOnce", appSettings.PremiumActivatedOnceDefault, false, false) && contPromop < GRem.getInstance().getMaxPropostePremiumGiornalieri())
            strRap = strRap + "\n\n" + context.getString(R.string.pn_piano_natale_desservizio_invitochat);
        // Written back as contPromop + 1 on every construction, whether or not the invitation was
        // appended this time.
        appSettings.getset_integer(context, "CounterPropostePremiumGiornalieri", 0, true, contPromop + 1);


        // The summary is added after every service reading, so it is always the last entry.
        listaFrasiContenuto.add(strRap);
    }


    /**
     * Horoscope reading with command 20001 and an empty module id; only the quick-answer text is
     * kept, under the localized heading and a newline.
     */
    private String getOroscopoPersonale() {
        ModuloOroscopo modOro = new ModuloOroscopo("", id_cultura, "20001");
        modOro.configuraSoggetto();
        risposta rispOroRap = modOro.getRisposta("20001");
        String lettOrec = context.getString(R.string.serviziogiornalieri_apertura_oroscopo) + "\n" + rispOroRap.rispRapida_Testo;
        return lettOrec;
    }

    /**
     * Tarot reading with command 30001, taken from the presentation built by creaLettura(true)
     * instead of getRisposta.
     */
    private String getLetturaPersonaleTarocchi() {
        ModuloTarocchi modTar = new ModuloTarocchi("", id_cultura, "30001");
        modTar.configuraSoggetto();
        Presentazione letturaTarocchi = modTar.creaLettura(true);
        // Reads the first three slide titles of section 0 as the cards and the first slide text of
        // section 1 as the reading, so the lettura needs at least two sections with three slides
        // in the first, or get throws IndexOutOfBoundsException.
        String carteTarocchi = letturaTarocchi.sezioni.get(0).listaSlide.get(0).titoloSlide + ", " +
                letturaTarocchi.sezioni.get(0).listaSlide.get(1).titoloSlide + ", " +
                letturaTarocchi.sezioni.get(0).listaSlide.get(2).titoloSlide;
        String rispTar = letturaTarocchi.sezioni.get(1).listaSlide.get(0).testo;
        String lettTar = context.getString(R.string.serviziogiornalieri_apertura_tarocchi) + "\n" + carteTarocchi + ".\n" + rispTar;
        return lettTar;
    }

    /**
     * Rune reading with command 50001, following the same configure-then-getRisposta pattern as
     * the horoscope.
     */
    private String getLetturaPersonaleRune() {
        ModuloRune modRun = new ModuloRune("", id_cultura, "50001");
        modRun.configuraSoggetto();
        risposta rispRunRap = modRun.getRisposta("50001");
        String lettRunEc = context.getString(R.string.serviziogiornalieri_apertura_rune) + "\n" + rispRunRap.rispRapida_Testo;
        return lettRunEc;
    }

    /**
     * Lucky numbers with command 40003; unlike the other readings, no newline separates the
     * heading from the answer text.
     */
    private String getNumeriFortunati() {
        ModuloNumerologia modPie = new ModuloNumerologia("", id_cultura, "40003");
        modPie.configuraSoggetto();
        risposta rispPieRap = modPie.getRisposta("40003");
        String lettPie = context.getString(R.string.serviziogiornalieri_apertura_numfortunati) + rispPieRap.rispRapida_Testo;
        return lettPie;
    }

    private String getLetturaCaffe() {

        // Coffee reading with command 110001; the presentation needs at least two slides in
        // section 0 and one in section 1.
        ModuloCaffeomanzia modCaffe = new ModuloCaffeomanzia("", id_cultura, "110001");
        modCaffe.configuraSoggetto();
        Presentazione letturaCaffe = modCaffe.creaLettura(true);
        String frase1 = letturaCaffe.sezioni.get(0).listaSlide.get(0).testo;
        String frase2 = letturaCaffe.sezioni.get(0).listaSlide.get(1).testo;
        // The closing line joins the title and text of section 1's first slide with ": ", after
        // the two sentences from section 0, each ending with a period.
        String fraseFinale = letturaCaffe.sezioni.get(1).listaSlide.get(0).titoloSlide + ": " + letturaCaffe.sezioni.get(1).listaSlide.get(0).testo;
        String letturaCaffeEC = context.getString(R.string.serviziogiornalieri_apertura_caffe) + "\n " + frase1 + ".\n" + frase2 + ".\n" + fraseFinale;
        return letturaCaffeEC;
    }
}
