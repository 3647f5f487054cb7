/*
 * Implements the droid's rune module, which turns a command id into a response object. Static
 * methods describe the module and its selectable commands. getRisposta draws a random rune number
 * and reads that rune's title and text from resource keys built from the number. The daily command
 * saves today's date and rune in app settings, so later calls on the same day reuse that rune. The
 * presentation command builds a slide deck and stores it in MyApplication.slideP, and a static
 * helper returns one sentence of a rune's text together with its name.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ModuloRune extends Modulo {

    public ModuloRune(String s_soggetto, String cultura, String id_comando) {
        super(s_soggetto, cultura, id_comando);
    }

    /**
     * getRisposta later reads nomeModulo, so this must run before a response is built for the
     * response to carry the rune module's name.
     */
    public static selezioneModulo configuraModulo() {
        String id = "5";
        nomeModulo = MainActivity.context.getString(R.string.Modulo_Rune_nome);
        descrizionePaginaDettaglio=MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource=MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        String descrizione = MainActivity.context.getString(R.string.Modulo_Rune_descrizione);
        String descrizioneestesa = MainActivity.context.getString(R.string.Modulo_Rune_descrizioneEstesa);
        String iconsmall = "m_rune_small";
        String iconlarge = "m_rune_large";

        return new selezioneModulo(id, nomeModulo, descrizione, iconsmall, descrizioneestesa, iconlarge);
    }

    public static ArrayList<selezioneComando> configuraComandi() {
        ArrayList<selezioneComando> listaComandi = new ArrayList();
        // Commands appear in the order they are added here. Only 50005 and 50003 carry the
        // Parametri.COSTO_FASCIA_3 cost, while the others pass 0. Command 50001 is handled by
        // getRisposta but is not in this list.
        listaComandi.add(new selezioneComando("50005", MainActivity.context.getString(R.string.M_comando_50005), MainActivity.context.getString(R.string.M_comando_50005_desc), "m_rune_lettura_small", "", false, 30, false, Parametri.COSTO_FASCIA_3()));
        listaComandi.add(new selezioneComando("50002", MainActivity.context.getString(R.string.M_comando_50002), MainActivity.context.getString(R.string.M_comando_50002_desc), "m_rune_interpretazione_small", "", false, 10, false, 0));
        listaComandi.add(new selezioneComando("50004", MainActivity.context.getString(R.string.M_comando_50004), MainActivity.context.getString(R.string.M_comando_50004_desc), "m_rune_lettura_small", "", false, 20, false, 0));
        listaComandi.add(new selezioneComando("50003", MainActivity.context.getString(R.string.M_comando_50003), MainActivity.context.getString(R.string.M_comando_50003_desc), "m_rune_libro_small", "", false, 20, false, Parametri.COSTO_FASCIA_3()));
        return listaComandi;
    }

    @Override
    public Boolean configuraSoggetto() {
        Boolean ricodificaEseguita = false;
        if (validaSoggetto()) {
            //Configura soggetto
            listaInformazioni = configuraListaDettaglio();
        }
        return true;
    }

    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        int numeroParole = 800;
        try {
            // The setting is read with a default of 800. If the read throws, the initial value of
            // 800 is kept.
            numeroParole = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", 800, false, 0);
        } catch (Exception e) {
            // in caso di errore resta il valore predefinito
        }
        return numeroParole;
    }

    @Override
    public ArrayList<dettaglio> configuraListaDettaglio() {
        // Because this list is empty, risultato in getRisposta is false whenever listaInformazioni
        // was filled from here.
        return new ArrayList<dettaglio>();
    }


    @Override
    public Boolean validaSoggetto() {
        Boolean soggettoOK = true;
        return soggettoOK;
    }

    @Override
    public risposta getRisposta(String id_comando) {
        Calendar cal;
        Date rightNow;
        tipologiaRispostaIniziale Home_usa = tipologiaRispostaIniziale.home;
        String testoRisposta = "";
        // Reads listaInformazioni, so configuraSoggetto must have run first or the field may not
        // be set.
        Boolean risultato = listaInformazioni.size() > 0;
        String nomeAI = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot", false, "");
        // senza un comando riconosciuto si usa il nome del droide
        String nomeComando = nomeAI;
        String nomeUtente = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");

        // Both a null and an empty stored user name fall back to a phrase from Vocabolario.
        if (nomeUtente == null || nomeUtente.equals("")) {
            nomeUtente = Vocabolario.getRispostaDialogo("NomiAlternativiUtente");
        }

        ArrayList<String> listaURL = new ArrayList();
        // The number is drawn before the switch. Command 50005 uses it directly, and 50001 uses it
        // only when no rune is saved for today.
        int numRuna = Utility.generaNumero(1, 24);
        if (validaSoggetto()) {
            //Se si supera la validazione del soggetto si può proseguire normalmente
        /* Comandi possibili
        50001	Rune giornaliera
        50002	Interpretazione sconosciuta
        50003 Presentazione
        50004 domanda si/no
        50005 Rune veloce*/
            switch (id_comando) {
                // Builds "title - text" from two keys. For example, numRuna 7 reads
                // Rune_Celtiche_7_Titolo, appends " - ", then appends Rune_Celtiche_7.
                case("50005"):
                    //50005	Rune veloce
                    nomeComando = MainActivity.context.getString(R.string.M_comando_50005);
                    Home_usa = tipologiaRispostaIniziale.veloce;
                    String titoloRispostaV = Utility.getValoreDaChiaveRisorsaFile("Rune_Celtiche_" + String.valueOf(numRuna) + "_Titolo", MainActivity.context) + " - ";
                    String testoRispostaV = Utility.getValoreDaChiaveRisorsaFile("Rune_Celtiche_" + String.valueOf(numRuna), MainActivity.context);
                    testoRisposta = titoloRispostaV + testoRispostaV;
                    break;
                case ("50001"):
                    //50001	Rune giornaliera
                    nomeComando = MainActivity.context.getString(R.string.M_comando_50001);
                    Home_usa = tipologiaRispostaIniziale.veloce;

                    //------------------------------------------------------------------
                    //Se oggi è già stata estratta una runa si riusa quella salvata,
                    //altrimenti si salvano la data odierna e la runa estratta
                    rightNow = new Date();
                    cal = Calendar.getInstance();
                    cal.setTime(rightNow);
                    String dtLettura_oggi1;
                    int mm = cal.get(Calendar.MONTH) + 1;
                    int gg = cal.get(Calendar.DAY_OF_MONTH);
                    int yyyy = cal.get(Calendar.YEAR);

                    // Calendar.MONTH is zero-based, hence the +1. Month 3 and day 5 are padded to
                    // "03" and "05", giving yyyy followed by "0305". Locale.US keeps the digits
                    // ASCII, so the string comparison below stays consistent.
                    dtLettura_oggi1 = Integer.toString(yyyy) + String.format(Locale.US, "%02d", mm) + String.format(Locale.US, "%02d", gg);
                    String dtUltimaLetturaMoon1 = appSettings.getset_stringa(MainActivity.context, "dtUltimaLetturaRune", appSettings.dtUltimaLetturaRune_Default, false, "");

                    //Configuro la data dell'ultima lettura delle rune se diversa da oggi
                    if (dtUltimaLetturaMoon1.equals(dtLettura_oggi1)) {
                        //La runa di oggi è già salvata
                        numRuna = appSettings.getset_integer(MainActivity.context, "dailyRunaNumero", appSettings.dailyRunaNumero_Default, false, 0);
                    } else {
                        //La data è da aggiornare
                        appSettings.getset_stringa(MainActivity.context, "dtUltimaLetturaRune", appSettings.dtUltimaLetturaRune_Default, true, dtLettura_oggi1);

                        // The date and the rune number are written together. A matching date on a
                        // later call therefore always pairs with the rune drawn on that day.
                        appSettings.getset_integer(MainActivity.context, "dailyRunaNumero", appSettings.dailyRunaNumero_Default, true, numRuna);
                    }
                    // Unlike 50005, the separator is added here rather than inside the title
                    // string. The resulting text has the same shape.
                    String titoloRisposta = Utility.getValoreDaChiaveRisorsaFile("Rune_Celtiche_" + String.valueOf(numRuna) + "_Titolo", MainActivity.context);
                    String testoRisposta1 = Utility.getValoreDaChiaveRisorsaFile("Rune_Celtiche_" + String.valueOf(numRuna), MainActivity.context);
                    testoRisposta = titoloRisposta + " - " + testoRisposta1;
                    break;

                // Both 50002 and 50004 only return the command label as text. The response type
                // set here is what distinguishes them.
                case ("50002"):
                    //50002	Interpretazione sconosciuta
                    nomeComando = MainActivity.context.getString(R.string.M_comando_50002);
                    Home_usa = tipologiaRispostaIniziale.domandaRune;
                    testoRisposta = MainActivity.context.getString(R.string.M_comando_50002);
                    break;
                case ("50003"):
                    //Presentazione
                    nomeComando = MainActivity.context.getString(R.string.M_comando_50003);
                    Home_usa = tipologiaRispostaIniziale.presentazione;
                    testoRisposta = MainActivity.context.getString(R.string.M_comando_50003);
                    // Side effect: the freshly built deck replaces any presentation previously
                    // stored in MyApplication.slideP.
                    MyApplication.slideP = creaSignificato();
                    break;
                case ("50004"):
                    nomeComando = MainActivity.context.getString(R.string.M_comando_50004);
                    Home_usa = tipologiaRispostaIniziale.domandaRuneSINO;
                    testoRisposta = MainActivity.context.getString(R.string.M_comando_50004);
                    break;
            }
        }

        //Costruisco risposta
        risposta rispostaFinale = new risposta(nomeComando, nomeModulo,
                Utility.getValoreDaChiaveRisorsaFile("M_comando_" + id_comando, MainActivity.context), "",
                id_cultura, ricerca_contenuto, true, testoRisposta,
                null, risultato, listaInformazioni,
                false,
                configuraFonti(listaURL), Home_usa, numeroParole_MAX_Presentazione, "", "Rune");

        // The response takes its command label from key M_comando_<id>, its sources from
        // configuraFonti and its word limit from numeroParole_MAX_Presentazione. An id not matched
        // by the switch keeps the droid name as command name, empty text and the home type.
        return (rispostaFinale);
    }

    @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL) {
        ArrayList<fonte> listaFonti = new ArrayList<fonte>();
        // Returns one fixed source entry. The URL list passed in is not read.
        listaFonti.add(new fonte("Source: Internet ", "Author: unknown", "", "", "link"));
        return listaFonti;
    }

    /**
     * Builds two parallel lists: 25 sections (one intro, then runes 1 to 24) and 25 images. Image
     * index 0 belongs to the intro and image index i to rune i.
     */
    public Presentazione creaSignificato() {
        //Preparo array di tutte le rune
        ArrayList<Sezione> listaSezioni = new ArrayList<>();
        ArrayList<Immagine> listaImmagini = new ArrayList<>();

        //Intro
        Sezione sezione = new Sezione();
        sezione.titoloSezione = MainActivity.context.getString(R.string.M_comando_50003);
        sezione.listaSlide = new ArrayList<>();

        Slide slide = new Slide();
        slide.titoloSlide = MainActivity.context.getString(R.string.M_comando_50003);
        slide.sottoTitoloSlide = MainActivity.context.getString(R.string.Rune_Celtiche_Spiegazione_Titolo);
        slide.testo = MainActivity.context.getString(R.string.Rune_Celtiche_Spiegazione);
        sezione.listaSlide.add(slide);

        Immagine img = new Immagine();
        img.url = "m_rune_libro_large";
        // The intro image uses "0", while rune images store their rune number here.
        img.Utilizzabile = "0";//Quale immagine usare
        img.LinkCopyrigth = "0";
        img.autore = "";
        img.didascalia = "";
        img.fonte = "";
        img.licenza = "";
        listaImmagini.add(img);
        listaSezioni.add(sezione);

        //Una sezione per ogni runa
        for (int i = 1; i < 25; i++) {
            Sezione sezione1 = new Sezione();
            String titoloSezione = Utility.getValoreDaChiaveRisorsaFile("Rune_Celtiche_" + String.valueOf(i) + "_Titolo", MainActivity.context);
            sezione1.titoloSezione = titoloSezione;
            sezione1.listaSlide = new ArrayList<>();
            // The section is added before its slide list is filled. This works because the list
            // holds the same object that is filled below.
            listaSezioni.add(sezione1);

            Slide slide1 = new Slide();
            String titoloSlide = Utility.getValoreDaChiaveRisorsaFile("Rune_Celtiche_" + String.valueOf(i) + "_Titolo", MainActivity.context);
            slide1.titoloSlide = titoloSlide;
            slide1.sottoTitoloSlide = "";
            String testoSlide = Utility.getValoreDaChiaveRisorsaFile("Rune_Celtiche_" + String.valueOf(i), MainActivity.context);
            slide1.testo = testoSlide;
            sezione1.listaSlide.add(slide1);

            Immagine img1 = new Immagine();
            img1.url = "m_rune_lettura_large";
            img1.Utilizzabile = String.valueOf(i);//Quale immagine usare
            img1.LinkCopyrigth = "0";
            img1.autore = "";
            // The caption is the explanation title directly followed by the rune number, with no
            // separator, so rune 3 gets that title with "3" appended.
            img1.didascalia = MainActivity.context.getString(R.string.Rune_Celtiche_Spiegazione_Titolo) + String.valueOf(i);
            img1.fonte = MainActivity.context.getString(R.string.Rune_Celtiche_Fonte);
            img1.licenza = "";
            listaImmagini.add(img1);
        }

        // Uses the application-wide MyApplication.id_cultura rather than this instance's
        // id_cultura.
        Presentazione pRit = new Presentazione(listaSezioni, listaImmagini, MyApplication.id_cultura, "", true);
        return pRit;
    }

    public static String[] getFraseRuna(int numRuna) {
        String[] rit = new String[2];
        //[INIZIO TESTO] Recupero il testo della runa; se contiene più frasi
        // ne scelgo una a caso
        String testo = Utility.getValoreDaChiaveRisorsaFile("Rune_Celtiche_" + String.valueOf(numRuna), MainActivity.context);
        // Splits on a literal period. "A. B. C" gives "A", " B" and " C", with leading spaces
        // kept, and String.split drops trailing empty pieces. Text with no period yields one
        // element holding the whole text, and an empty text yields a single empty string.
        String[] parti = testo.split("\\.");
        String testoF = "";
        if (parti.length > 1) {
            // Picks one piece at random with an index from 0 to length-1. The single-piece case
            // skips the draw.
            int iRandom = Utility.generaNumero(0, parti.length - 1);
            testoF = parti[iRandom];
        } else {
            testoF = parti[0];
        }
        //[FINE TESTO]
        String nomeRuna = Utility.getValoreDaChiaveRisorsaFile("Rune_Celtiche_" + String.valueOf(numRuna) + "_Titolo", MainActivity.context);
        // Slot 0 holds the chosen sentence and slot 1 the rune title.
        rit[0] = testoF;
        rit[1] = nomeRuna;
        return rit;
    }


}
