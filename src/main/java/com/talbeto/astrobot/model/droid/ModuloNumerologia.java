/*
 * Provides the numerology module: static methods describe the module and its five catalogue
 * commands, and an instance turns a command id into a response. getRisposta switches on the id.
 * The calculator commands only pick a response type, the presentation commands build a slide deck
 * into the static MyApplication.slideP before the response is built, and the lucky-number commands
 * produce six numbers, with the daily variant persisting them in app settings under today's date.
 * getDecodificaNumero supplies the sign key stems and names for the sign deck, and getRisposta
 * reads listaInformazioni.size(), which configuraSoggetto sets.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ModuloNumerologia extends Modulo {

    public ModuloNumerologia(String s_soggetto, String cultura, String id_comando) {
        super(s_soggetto, cultura, id_comando);
    }

    /**
     * Also assigns the static nomeModulo and the two page-description fields as a side effect. The
     * returned entry carries module id "4" with the numerology icon names.
     */
    public static selezioneModulo configuraModulo() {
        nomeModulo = MainActivity.context.getString(R.string.Modulo_Numerologia_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        String descrizioneModulo = MainActivity.context.getString(R.string.Modulo_Numerologia_descrizione);
        String descrizioneEstesa = MainActivity.context.getString(R.string.Modulo_Numerologia_descrizioneEstesa);
        return new selezioneModulo("4",nomeModulo,descrizioneModulo,"m_numerologia_small",descrizioneEstesa, "m_numerologia_large");
    }

    /**
     * Entries are added in display order 40001, 40002, 40006, 40004 and 40005. The same locals are
     * reused for every entry, so parametri_interni, descrizioneComando, comando and costo must
     * each be reset before each add or the previous command's value carries over. Costs are fascia
     * 2 for 40001 and 40005, fascia 3 for 40002 and fascia 1 for 40006, while 40004 costs 0.
     */
    public static ArrayList<selezioneComando> configuraComandi() {
        ArrayList<selezioneComando> lista = new ArrayList<selezioneComando>();
        int parametri_interni = 0;
        String descrizioneComando = "";
        int costo=0;
        String comando="";

        parametri_interni = 30;
        descrizioneComando = MainActivity.context.getString(R.string.M_comando_40001_desc);
        comando = "40001";
        costo = Parametri.COSTO_FASCIA_2();
        lista.add(new selezioneComando(comando, MainActivity.context.getString(R.string.M_comando_40001), descrizioneComando, "m_numerologia_destino_small", "", false, parametri_interni, false, costo));

        parametri_interni = 10;
        descrizioneComando = MainActivity.context.getString(R.string.M_comando_40002_desc);
        comando = "40002";
        costo = Parametri.COSTO_FASCIA_3();
        lista.add(new selezioneComando(comando, MainActivity.context.getString(R.string.M_comando_40002), descrizioneComando, "m_numerologia_significato_small", "", false, parametri_interni, false, costo));

        parametri_interni = 20;
        descrizioneComando = MainActivity.context.getString(R.string.M_comando_40006_desc);
        comando = "40006";
        costo = Parametri.COSTO_FASCIA_1();
        lista.add(new selezioneComando(comando, MainActivity.context.getString(R.string.M_comando_40006), descrizioneComando, "m_numerologia_fortunati_small", "", false, parametri_interni, false, costo));

        parametri_interni = 10;
        descrizioneComando = MainActivity.context.getString(R.string.M_comando_40004_desc);
        comando = "40004";
        costo = 0;
        lista.add(new selezioneComando(comando, MainActivity.context.getString(R.string.M_comando_40004), descrizioneComando, "m_numerologia_nome_small", "", false, parametri_interni, false, costo));

        parametri_interni = 30;
        descrizioneComando = MainActivity.context.getString(R.string.M_comando_40005_desc);
        comando = "40005";
        costo = Parametri.COSTO_FASCIA_2();
        lista.add(new selezioneComando(comando, MainActivity.context.getString(R.string.M_comando_40005), descrizioneComando, "m_numerologia_segni_small", "", false, parametri_interni, false, costo));

        return lista;
    }

    @Override
    public Boolean configuraSoggetto() {
        if (validaSoggetto()) {
            listaInformazioni = configuraListaDettaglio();
        }
        return true;
    }

    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        int parole;
        try {
            // The word limit comes from the "NumeroParolePresentazione" setting with 800 as the
            // default. If that read throws, the catch also falls back to 800.
            int defaultValue = 800;
            parole = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", defaultValue, false, 0);
        } catch (Exception e) {
            parole = 800;
        }
        return parole;
    }

    /**
     * The list is always empty, so listaInformazioni is empty after configuraSoggetto and
     * getRisposta's OK flag is false.
     */
    @Override
    public ArrayList<dettaglio> configuraListaDettaglio() {
        ArrayList<dettaglio> lista = new ArrayList<dettaglio>();

        return lista;
    }

    @Override
    public Boolean validaSoggetto() {
        Boolean validato = true;
        return validato;
    }

    @Override
    public risposta getRisposta(String comando) {
        String base = "";
        base = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot", false, "");
        tipologiaRispostaIniziale tipoR = tipologiaRispostaIniziale.home;

        int numE = listaInformazioni.size();
        boolean OK = false;
        if (numE > 0) {
            OK = true;
        }

        String suntente = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");
        if ((suntente == null) || suntente.equals("")) {
            Vocabolario.getRispostaDialogo("NomiAlternativiUtente");
        }

        ArrayList<String> temp = new ArrayList<>();
        String descrizioneContenuto = "";


        // validaSoggetto always returns true, so the switch always runs. An unmatched id leaves
        // base as the droid name from settings, the type as home and the content empty.
        if (validaSoggetto()) {
            switch (comando) {
                // 40001 and 40004 only choose a calculator response type, and their content is
                // just the command title.
                case "40001":
                    base = MainActivity.context.getString(R.string.M_comando_40001);
                    tipoR = tipologiaRispostaIniziale.calcolatoreNumeroDestino;
                    String sS = MainActivity.context.getString(R.string.M_comando_40001);
                    descrizioneContenuto = sS;
                    break;
                case "40002":
                    base = MainActivity.context.getString(R.string.M_comando_40002);
                    tipoR = tipologiaRispostaIniziale.presentazione;
                    String trad = MainActivity.context.getString(R.string.M_comando_40002);
                    descrizioneContenuto = trad;
                    // The deck reaches its reader through the static MyApplication.slideP, not
                    // through the risposta. It overwrites any deck stored by an earlier
                    // presentation command.
                    MyApplication.slideP= creaSignificato();
                    break;
                case "40003":
                    base = MainActivity.context.getString(R.string.M_comando_40003);
                    tipoR = tipologiaRispostaIniziale.veloce;
                    // combinazione del giorno, riutilizzata per tutta la giornata
                    descrizioneContenuto = generaNumeri(6,true);
                    break;
                case "40004":
                    tipoR = tipologiaRispostaIniziale.calcolatoreNumeroNome;
                    base = MainActivity.context.getString(R.string.M_comando_40004);
                    String trad1 = MainActivity.context.getString(R.string.M_comando_40004);
                    descrizioneContenuto = trad1;
                    break;
                case "40005":
                    base = MainActivity.context.getString(R.string.M_comando_40005);
                    tipoR = tipologiaRispostaIniziale.presentazione;
                    String trad5 = MainActivity.context.getString(R.string.M_comando_40005);
                    descrizioneContenuto = trad5;
                    MyApplication.slideP= creaNumeriSegni();
                    break;
                // 40006 draws fresh numbers and leaves the stored daily combination untouched.
                case "40006":
                    base = MainActivity.context.getString(R.string.M_comando_40006);
                    tipoR = tipologiaRispostaIniziale.veloce;
                    // nuova combinazione a ogni richiesta
                    descrizioneContenuto = generaNumeri(6,false);
                    break;
                default:
                    break;
            }

        }

        // The third argument is looked up from "M_comando_" + comando, for example
        // "M_comando_40006", regardless of which case ran. configuraFonti contributes an empty
        // list.
        risposta RApp = new risposta(base,nomeModulo,Utility.getValoreDaChiaveRisorsaFile("M_comando_" + comando, MainActivity.context),"",id_cultura,ricerca_contenuto,true,descrizioneContenuto,null,OK,this.listaInformazioni,false,this.configuraFonti(temp),tipoR,numeroParole_MAX_Presentazione,"", "Numerologia");

        return RApp;
    }

    /**
     * Returns an empty list whatever is passed in.
     */
    @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL_Interni) {
        ArrayList<fonte> listaFonti = new ArrayList<>();

        return listaFonti;
    }


    /**
     * numDaGenerare numbers are always drawn with Utility.generaNumero(1,100), each followed by ",
     * ". So three numbers give a string shaped like "12, 57, 3, " with a trailing separator, and 0
     * gives an empty string. When numGiornata is false this fresh string is returned; when true it
     * may be discarded for the stored one.
     */
    public String generaNumeri(int numDaGenerare, boolean numGiornata) {
        String combinazioneGiornaliera = "";
        for (int i=0;i<numDaGenerare;i++) {
            combinazioneGiornaliera = combinazioneGiornaliera + Integer.toString(Utility.generaNumero(1,100)) + ", ";
        }

        if (numGiornata) {
            Date nowDtBase = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(nowDtBase);

            // Calendar.MONTH counts from 0, hence the + 1; month index 2 becomes 3 and is padded
            // to "03". Month and day are zero-padded, so the key reads year, two-digit month,
            // two-digit day and is compared as a plain string.
            int oggiMese = (cal.get(Calendar.MONTH) + 1);
            int oggiGiorno = cal.get(Calendar.DAY_OF_MONTH);
            String datogg = "";
            datogg = Integer.toString(cal.get(Calendar.YEAR)) + String.format("%02d", oggiMese) + String.format("%02d", oggiGiorno);
            String dataUltimaLetturaGG = appSettings.getset_stringa(MainActivity.context, "dtUltimaLetturaNumerologia", appSettings.dtUltimaLetturaNumerologia_Default, false, "");
            // If the stored date equals today's key, the saved combination is returned, so every
            // call on one day yields the same numbers even though new ones were drawn above. On a
            // different day, today's key and the new numbers are written back; true as the fourth
            // argument makes getset_stringa store its last argument.
            if (dataUltimaLetturaGG.equals(datogg)) {
                //la data coincide e posso riutilizzare la scelta che ho fatto
                combinazioneGiornaliera = appSettings.getset_stringa(MainActivity.context, "dailyNumerologiaCombinazione", appSettings.dailyNumerologiaCombinazione_Default, false, "");
            } else {
                //se ho una data diversa salvo la data di oggi e la nuova combinazione
                appSettings.getset_stringa(MainActivity.context, "dtUltimaLetturaNumerologia", appSettings.dtUltimaLetturaNumerologia_Default, true, datogg);

                appSettings.getset_stringa(MainActivity.context, "dailyNumerologiaCombinazione", appSettings.dailyNumerologiaCombinazione_Default, true, combinazioneGiornaliera);
            }
        }
        return combinazioneGiornaliera;
    }

    /**
     * Builds a deck of ten sections: an introduction, then one section per number 1 to 9.
     * listaImmagini is filled in step with listaSezioni, so image index 0 belongs to the
     * introduction and index i to number i. Each image's Utilizzabile holds that same index as
     * text.
     */
    public Presentazione creaSignificato() {

        ArrayList<Sezione> listaSezioni = new ArrayList<>();
        ArrayList<Immagine> listaImmagini = new ArrayList<>();

        Sezione sezioneCorrente = new Sezione();
        String chiave;
        sezioneCorrente.titoloSezione = MainActivity.context.getString(R.string.Numerologia_Spiegazione_Titolo);
        sezioneCorrente.listaSlide = new ArrayList<>();

        Slide slideCorrente = new Slide();
        slideCorrente.titoloSlide = MainActivity.context.getString(R.string.Numerologia_Spiegazione_Titolo);
        slideCorrente.sottoTitoloSlide = "";
        String abstractTesto = MainActivity.context.getString(R.string.Numerologia_Spiegazione);
        slideCorrente.testo = abstractTesto;
        sezioneCorrente.listaSlide.add(slideCorrente);

        Immagine imgAbstract = new Immagine();
        imgAbstract.url = "m_numerologia_large";
        imgAbstract.Utilizzabile = "0";
        imgAbstract.LinkCopyrigth = "0";
        imgAbstract.autore = "";
        imgAbstract.didascalia = "";
        imgAbstract.fonte = "";
        imgAbstract.licenza = "";

        listaImmagini.add(imgAbstract);
        listaSezioni.add(sezioneCorrente);

        // una sezione per ciascun numero da 1 a 9
        for (int i=1;i<10;i++) {

            sezioneCorrente = new Sezione();
            // For i = 4 the title key is "Numerologia_4_Titolo" and the body key is
            // "Numerologia_4". The image is "m_numerologia_4" and the caption is the module name
            // followed by "4".
            chiave = "Numerologia_" + String.valueOf(i) + "_" + "Titolo";
            sezioneCorrente.titoloSezione = Utility.getValoreDaChiaveRisorsaFile(chiave,MainActivity.context);
            sezioneCorrente.listaSlide = new ArrayList<>();

            // The section is added before its slide, but the list holds the same object, so the
            // slide added below still appears in the deck.
            listaSezioni.add(sezioneCorrente);

            slideCorrente = new Slide();
            slideCorrente.titoloSlide = Utility.getValoreDaChiaveRisorsaFile(chiave,MainActivity.context);
            slideCorrente.sottoTitoloSlide = "";

            String numero = "Numerologia_" + String.valueOf(i);
            String testoCorpo = Utility.getValoreDaChiaveRisorsaFile(numero,MainActivity.context);

            slideCorrente.testo = testoCorpo;

            sezioneCorrente.listaSlide.add(slideCorrente);
            Immagine imgCOrr = new Immagine();
            imgCOrr.url = "m_numerologia_" + String.valueOf(i);
            imgCOrr.Utilizzabile = String.valueOf(i);
            imgCOrr.LinkCopyrigth = "0";
            imgCOrr.autore = "";
            imgCOrr.didascalia = MainActivity.context.getString(R.string.Modulo_Numerologia_nome) + String.valueOf(i);
            imgCOrr.fonte = MainActivity.context.getString(R.string.Numerologia_Fonte);
            imgCOrr.licenza = "";
            listaImmagini.add(imgCOrr);

        }


        // The culture comes from MyApplication.id_cultura, not from this instance's id_cultura.
        Presentazione presentazioneRet = new Presentazione(listaSezioni,listaImmagini,MyApplication.id_cultura,"",true);
        return presentazioneRet;
    }

    /**
     * Builds a deck of thirteen sections: an introduction taken from the 40005 command strings,
     * then one section per zodiac index 1 to 12. Images are kept parallel to sections, with index
     * 0 for the introduction and index i for sign i.
     */
    public Presentazione creaNumeriSegni() {

        ArrayList<Sezione> listaSezioni = new ArrayList<>();
        ArrayList<Immagine> listaImmagini = new ArrayList<>();

        Sezione sezioneCorrente = new Sezione();
        String chiave = "";
        sezioneCorrente.titoloSezione = MainActivity.context.getString(R.string.M_comando_40005);
        sezioneCorrente.listaSlide = new ArrayList<>();

        Slide slideCorrente = new Slide();
        slideCorrente.titoloSlide = MainActivity.context.getString(R.string.M_comando_40005);
        slideCorrente.sottoTitoloSlide = "";
        String abstractTesto = MainActivity.context.getString(R.string.M_comando_40005_desc);
        slideCorrente.testo = abstractTesto;
        sezioneCorrente.listaSlide.add(slideCorrente);

        Immagine imgAbstract = new Immagine();
        imgAbstract.url = "m_numerologia_segni_large";
        imgAbstract.Utilizzabile = "0";
        imgAbstract.LinkCopyrigth = "0";
        imgAbstract.autore = "";
        imgAbstract.didascalia = "";
        imgAbstract.fonte = "";
        imgAbstract.licenza = "";

        listaImmagini.add(imgAbstract);
        listaSezioni.add(sezioneCorrente);

        // una sezione per ciascuno dei 12 segni zodiacali
        for (int i = 1; i < 13; i++) {
            // getDecodificaNumero is called twice per index. Entry 0 is the fixed key stem and
            // entry 1 the localized sign name used as the section title. For i = 3 this gives stem
            // "Gemelli", slide key "Oroscopo_Segno_GemelliNumero" and image
            // "m_oroscopo_gemelli_large".
            String cr = getDecodificaNumero(i)[0];
            String nm = getDecodificaNumero(i)[1];
            sezioneCorrente = new Sezione();
            chiave = nm;
            sezioneCorrente.titoloSezione =chiave;
            sezioneCorrente.listaSlide = new ArrayList<>();
            listaSezioni.add(sezioneCorrente);


            slideCorrente = new Slide();
            String numero = "Oroscopo_Segno_" + cr + "Numero";
            // The empty slide list assigned above is replaced by the slides
            // Utility.getSlidePresentazione builds from the key. The section is already in
            // listaSezioni as the same object, so the deck sees this new list.
            sezioneCorrente.listaSlide = Utility.getSlidePresentazione(numero,1,0,sezioneCorrente.titoloSezione,MainActivity.context);
            Immagine imgCOrr = new Immagine();
            imgCOrr.url = "m_oroscopo_" + cr.toLowerCase() + "_large";
            imgCOrr.Utilizzabile = String.valueOf(i);
            imgCOrr.LinkCopyrigth = "0";
            imgCOrr.autore = "";
            imgCOrr.didascalia = MainActivity.context.getString(R.string.Modulo_Numerologia_nome) + String.valueOf(i);
            imgCOrr.fonte = MainActivity.context.getString(R.string.Numerologia_Fonte);
            imgCOrr.licenza = "";
            listaImmagini.add(imgCOrr);

        }

        Presentazione presentazioneRet = new Presentazione(listaSezioni,listaImmagini,MyApplication.id_cultura,"",true);
        return presentazioneRet;
    }
    /**
     * Maps a sign index from 1 to 12 to a pair. The first entry is the Italian stem used in
     * resource and image names; the second is the localized string of command 20001 + 2 × numero,
     * from 20003 for index 1 to 20025 for index 12. Any other index returns an array with both
     * entries null.
     */
    public static String[] getDecodificaNumero (int numero) {
        String[] risultato = new String[2];
        String c1 = "";
        switch (numero) {
            case 1:
                c1 = "Ariete";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20003);
                risultato[1] = c1;
                break;
            case 2:
                c1 = "Toro";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20005);
                risultato[1] = c1;
                break;
            case 3:
                c1 = "Gemelli";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20007);
                risultato[1] = c1;
                break;
            case 4:
                c1 = "Cancro";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20009);
                risultato[1] = c1;
                break;
            case 5:
                c1 = "Leone";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20011);
                risultato[1] = c1;
                break;
            case 6:
                c1 = "Vergine";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20013);
                risultato[1] = c1;
                break;
            case 7:
                c1 = "Bilancia";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20015);
                risultato[1] = c1;
                break;
            case 8:
                c1 = "Scorpione";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20017);
                risultato[1] = c1;
                break;
            case 9:
                c1 = "Sagittario";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20019);
                risultato[1] = c1;
                break;
            case 10:
                c1 = "Capricorno";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20021);
                risultato[1] = c1;
                break;
            case 11:
                c1 = "Aquario";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20023);
                risultato[1] = c1;
                break;
            case 12:
                c1 = "Pesci";
                risultato[0] = c1;
                c1 = MainActivity.context.getString(R.string.M_comando_20025);
                risultato[1] = c1;
                break;
            default:
                break;
        }
        return risultato;

    }


}
