/*
 * Builds a coffee-reading module. Static calls describe the module and its menu commands, and
 * configuraSoggetto loads up to seventy symbol entries from resource strings. getRisposta turns a
 * command id into a risposta; for the reading commands it also builds a slide presentation in
 * MyApplication.slideP. A reading is four distinct symbol numbers: the first two feed the present
 * (rim) lists and the last two the future (bottom) lists. The daily reading is saved in app
 * settings under today's yyyyMMdd string, so calls on the same day rebuild the same symbols, while
 * the other reading is drawn fresh and not saved.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.joda.time.LocalDate;

 /**
  * Each instance keeps its own reading lists, and creaLettura replaces all of them on every call,
  * so the lists always describe the last reading built by this instance.
  */
 public class ModuloCaffeomanzia extends Modulo {

    public ModuloCaffeomanzia(String s_soggetto, String cultura, String id_comando) {
        super(s_soggetto, cultura, id_comando);
    }

    /**
     * Upper bound of the symbol resource index: glossary entries are read as
     * caffeomanzia_lettura_1 through caffeomanzia_lettura_70, and symbol numbers are drawn up to
     * this value.
     */
    public final int SIMBOLI_DISPONIBILI = 70;

    /**
     * Symbol numbers of the current reading in draw order: positions 0 and 1 are the present
     * symbols and 2 and 3 the future ones. generaSimbolo checks this list to avoid repeats.
     */
    ArrayList<Integer> numSimboliCaffeomanzia;
    /**
     * Titles and texts split out of the resource entries by creaLettura. Each title list is
     * index-aligned with its text list, and the slide text and getLetturaDaCombinazione need at
     * least two entries in each.
     */
    ArrayList<String> simboliPresente;
    ArrayList<String> simboliFuturo;
    ArrayList<String> letturaPresente;
    ArrayList<String> letturaFuturo;



    /**
     * Sets nomeModulo and the two page descriptions, which are inherited static fields that
     * ModuloChiromanzia.configuraModulo also writes. The module name later used by getRisposta is
     * therefore whatever the most recent configuraModulo call stored. Returns the menu entry with
     * id 11 and the small and large icon names.
     */
    public static selezioneModulo configuraModulo() {
        nomeModulo = MainActivity.context.getString(R.string.Modulo_Caffeomanzia_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource  = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        String testoFonte = MainActivity.context.getString(R.string.Modulo_Caffeomanzia_descrizione);
        String testoFonteEstesa = MainActivity.context.getString(R.string.Modulo_Caffeomanzia_descrizioneEstesa);
        return (new selezioneModulo("11", nomeModulo,
                testoFonte, "m_caffeomanzia_small",
                testoFonteEstesa, "m_caffeomanzia_large"));
    }

    /**
     * Lists the menu commands in display order. 110001, the daily reading, is not among them even
     * though getRisposta handles it; 110006 opens a reading drawn fresh each time.
     */
    public static ArrayList<selezioneComando> configuraComandi() {
        ArrayList<selezioneComando> listaComandi = new ArrayList<selezioneComando>();

        listaComandi.add(new selezioneComando("110006", MainActivity.context.getString(R.string.M_comando_110006), MainActivity.context.getString(R.string.M_comando_110006_desc),
                "m_caffeomanzia_small", "", false, 30, false, Parametri.COSTO_FASCIA_2()));

        listaComandi.add(new selezioneComando("110002", MainActivity.context.getString(R.string.M_comando_110002), MainActivity.context.getString(R.string.M_comando_110002_desc),
                "m_caffeomanzia_small", "", false, 10, false, Parametri.COSTO_FASCIA_1()));

        listaComandi.add(new selezioneComando("110003", MainActivity.context.getString(R.string.M_comando_110003), MainActivity.context.getString(R.string.M_comando_110003_desc),
                "m_caffeomanzia_small", "", false, 20, false, Parametri.COSTO_FASCIA_1()));

        listaComandi.add(new selezioneComando("110004", MainActivity.context.getString(R.string.M_comando_110004), MainActivity.context.getString(R.string.M_comando_110004_desc),
                "m_caffeomanzia_small", "", false, 20, false, Parametri.COSTO_FASCIA_1()));

        return listaComandi;
    }

    /**
     * Loads the symbol glossary into listaInformazioni; because validaSoggetto always returns
     * true, the load always runs and the method returns true regardless. It has to run before
     * getRisposta handles command 110002, which counts these entries.
     */
    public Boolean configuraSoggetto() {
        Boolean risultato = false;
        if (validaSoggetto()) {
            listaInformazioni = configuraListaDettaglio();
        }
        return true;
    }

    /**
     * Reads the word limit from the NumeroParolePresentazione setting, with 800 as default; any
     * exception from the settings call also yields 800.
     */
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        int numeroMax = 0;
        try {
            numeroMax = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", 800, false, 0);
        } catch (Exception ex) {
            numeroMax = 800;
        }
        return numeroMax;
    }

    /**
     * Builds the glossary by reading each numbered entry, splitting it into a title and a text,
     * then sorting the whole list by title.
     */
    public ArrayList<dettaglio> configuraListaDettaglio() {
        ArrayList<dettaglio> retVal = new ArrayList<dettaglio>();
        String messaggio = "";
        for (int i = 1; i <= SIMBOLI_DISPONIBILI; i++)
        try {
            String titolo = "";
            String contenuto = "";
            // An entry with no separator splits into a one-element array, so valori[1] throws and
            // the catch below skips that symbol without stopping the loop. Text after a second
            // separator is dropped, since only valori[1] is kept.
            String dettaglio = Utility.getValoreDaChiaveRisorsaFile("caffeomanzia_lettura_" + String.valueOf(i), MainActivity.context);
            String separatore = ":";
            // A full-width colon takes priority when present, so entries written with either colon
            // style split at the right place.
            if (dettaglio.contains("：")) {
                separatore = "：";
            }
            String[] valori = dettaglio.split(separatore);
            titolo = valori[0];
            contenuto = valori[1];
            retVal.add(new dettaglio(titolo, contenuto));
        } catch (Exception ex) {
            messaggio = ex.getMessage();
        }
        Collections.sort(retVal, new dettaglioComparator());
        return retVal;
    }


    /**
     * Orders entries by titolo with String.compareTo, which is case-sensitive and compares UTF-16
     * code units. Titles starting with an uppercase letter therefore sort before lowercase ones
     * rather than in dictionary order.
     */
    public class dettaglioComparator implements Comparator<dettaglio> {
        public int compare(dettaglio d1, dettaglio d2) {
            return d1.titolo.compareTo(d2.titolo);
        }
    }

    /**
     * Always accepts the subject, so every branch guarded by it runs.
     */
    public Boolean validaSoggetto() {
        Boolean risultato = true;
        return risultato;
    }

    /**
     * Chooses the response type and text for the command id and wraps them, together with module
     * data, into a risposta; an unknown id leaves the type as home and the content empty.
     */
    public risposta getRisposta(String id_comando) {
        String contenutoRisposta = "";
        Boolean informazioneValida = false;

        tipologiaRispostaIniziale tipologiaRisposta = tipologiaRispostaIniziale.home;


        if (validaSoggetto()) {
            switch (id_comando) {
                // 110001 and 110006 both build a presentation with the same title text. The first
                // uses the daily saved reading through creaLettura(true); the second draws a new
                // one without saving it.
                case "110001":
                    tipologiaRisposta = tipologiaRispostaIniziale.presentazione;
                    contenutoRisposta = MainActivity.context.getString(R.string.M_comando_110001);
                    MyApplication.slideP = creaLettura(true);
                    break;
                case "110002":
                    // True only when configuraSoggetto has loaded at least one glossary entry;
                    // every other command leaves informazioneValida false.
                    informazioneValida = listaInformazioni.size() > 0;
                    soggetto = MainActivity.context.getString(R.string.M_comando_110002);
                    tipologiaRisposta = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.caffeomanzia_metodi);
                    break;
                case "110003":
                    soggetto = MainActivity.context.getString(R.string.M_comando_110003);
                    tipologiaRisposta = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.caffeomanzia_origini);
                    break;
                case "110004":
                    soggetto = MainActivity.context.getString(R.string.M_comando_110004);
                    tipologiaRisposta = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.caffeomanzia_preparazione);
                    break;
                case "110006":
                    tipologiaRisposta = tipologiaRispostaIniziale.presentazione;
                    contenutoRisposta = MainActivity.context.getString(R.string.M_comando_110001);
                    MyApplication.slideP = creaLettura(false);
                    break;

            }
        }

        ArrayList<String> listaURL = new ArrayList<String>();
        // The third argument looks up the resource key M_comando_ plus the id, so every handled id
        // needs such a resource. soggetto is reassigned only by 110002 to 110004; the presentation
        // commands keep the inherited value.
        risposta ris = new risposta(soggetto
                , nomeModulo
                , Utility.getValoreDaChiaveRisorsaFile("M_comando_"+id_comando, MainActivity.context)
                , ""
                , id_cultura
                , ricerca_contenuto
                , true
                , contenutoRisposta
                , null
                , informazioneValida
                , listaInformazioni
                , false
                , configuraFonti(listaURL)
                , tipologiaRisposta
                , numeroParole_MAX_Presentazione // CONFIGURA NUMERO PAROLE
                , ""
                , "Caffeomanzia"
        );

        return ris;

    }

    /**
     * Returns three fixed sources: the localized caffeomanzia_fonte link, followed by two
     * Wikipedia pages.
     */
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL) {
        String discriminante = "";
        ArrayList<fonte> Fonti = new ArrayList<fonte>();

        String link = MainActivity.context.getString(R.string.caffeomanzia_fonte);
        discriminante = "Author: " + " - " + "Source: Internet ";
        Fonti.add(new fonte("", discriminante, link, link, "link"));

        link = "https://en.wikipedia.org/wiki/Tasseography";
        discriminante = "Tasseography - Wikipedia ";
        Fonti.add(new fonte("", discriminante, link, link, "link"));

        link = "https://en.wikipedia.org/wiki/Turkish_coffee";
        discriminante = "Turkish Coffee - Wikipedia ";
        Fonti.add(new fonte("", discriminante, link, link, "link"));

        return Fonti;
    }

    /**
     * Builds the two-section slide presentation for a reading: it picks or restores four symbol
     * numbers, splits their resource entries into present and future titles and texts, then
     * assembles the symbol slides, the meaning slide and three images. Passing true ties the
     * reading to today's date through settings; false draws a new one.
     */
    public Presentazione creaLettura(boolean lettura_dataSistema) {
        // All reading lists are recreated here, so a previous reading on this instance never mixes
        // into the new one.
        numSimboliCaffeomanzia = new ArrayList<>();
        Presentazione toReturn = null;
        ArrayList<Sezione> listaSezioni = new ArrayList<Sezione>();

        ArrayList<Immagine> listaImmagini = new ArrayList<Immagine>();

        simboliPresente = new ArrayList<String>();
        simboliFuturo = new ArrayList<String>();
        letturaPresente = new ArrayList<String>();
        letturaFuturo = new ArrayList<String>();
        Date dataSistema = new Date();
        Boolean tipoCombinazione = true;

        Calendar calendario = Calendar.getInstance();
        calendario.setTime(dataSistema);

        int mese = calendario.get(Calendar.MONTH);
        int giorno = calendario.get(Calendar.DAY_OF_MONTH);
        // Builds the yyyyMMdd key compared with the stored date. For month index 2 (the third
        // month) and day 5 the string ends in 0305; the padding keeps every day the same length,
        // so equals compares like with like.
        String oggi = Integer.toString(calendario.get(Calendar.YEAR)) + String.format("%02d", (mese + 1)) + String.format("%02d", giorno); // Calendar.MONTH parte da 0

        String ultimaVisualizzazione = appSettings.getset_stringa(MainActivity.context, "dtUltimaLetturaCaffeomanzia", appSettings.dtUltimaLetturaCaffeomanzia_Default, false, "");

        if (lettura_dataSistema) {
            // la lettura personale resta la stessa per tutto il giorno
            if (ultimaVisualizzazione.equals(oggi)) {
                // Same day: reload the saved numbers; if nothing is saved,
                // recuperaCombinazioneSalvata falls back to a fresh draw that is saved.
                recuperaCombinazioneSalvata();
            } else {
                // The same setting, called with true and today's string, stores the date before
                // drawing, so later calls today take the restore branch.
                appSettings.getset_stringa(MainActivity.context, "dtUltimaLetturaCaffeomanzia", appSettings.dtUltimaLetturaCaffeomanzia_Default, true, oggi);
                generaLettura(true);
            }

            // The present and future lists are still empty at this point, so this condition holds
            // and generaLettura runs. It adds numbers only while fewer than four are held, so a
            // complete restored combination keeps its symbols and is saved again.
            if (simboliFuturo.size() != 2 || simboliPresente.size() != 2)
            {
                generaLettura(true);
            }
        } else {
            // A fresh reading that is not written to dailyCaffeomanziaCombinazione, so the saved
            // daily reading stays untouched.
            generaLettura(false);
        }

        String contenuto = "";
        String discriminante = "";

        for (int i = 0; i < numSimboliCaffeomanzia.size(); i++) {
            // There is no try here: an entry without either colon makes valori[1] throw out of
            // creaLettura.
            String dettaglio = Utility.getValoreDaChiaveRisorsaFile("caffeomanzia_lettura_" + String.valueOf(numSimboliCaffeomanzia.get(i)), MainActivity.context);
            String separatore = "：";
            if (!dettaglio.contains("：")) {
                separatore = ":";
            }
            String[] valori = dettaglio.split(separatore);
            discriminante = valori[0];
            contenuto = valori[1];
            // i primi due simboli sono il presente, gli altri il futuro
            if (i < 2) {
                simboliPresente.add(discriminante);
                letturaPresente.add(contenuto);
            } else {
                simboliFuturo.add(discriminante);
                letturaFuturo.add(contenuto);
            }
        }

        Sezione sezioneSimboli = new Sezione();
        sezioneSimboli.listaSlide = new ArrayList<Slide>();

        LocalDate oggi_Lettura = LocalDate.now();
        // Joda LocalDate.toString gives the ISO yyyy-MM-dd form, which is appended to the section
        // title.
        sezioneSimboli.titoloSezione = MainActivity.context.getString(R.string.M_comando_110001) + " - " + oggi_Lettura.toString();

        Slide slideSimboli = new Slide();
        slideSimboli.titoloSlide = MainActivity.context.getString(R.string.caffeomanzia_analisibordo);
        slideSimboli.sottoTitoloSlide = "";
        // get(0) and get(1) need two present symbols; the future slide below likewise needs two
        // future symbols.
        slideSimboli.testo = MainActivity.context.getString(R.string.caffeomanzia_simboli_bordo) + ": " + simboliPresente.get(0) + ", " + simboliPresente.get(1);
        sezioneSimboli.listaSlide.add(slideSimboli);

        Immagine imm = new Immagine();
        imm.url = "caffeomanzia_simbolo_bordo";
        imm.Utilizzabile = "0";
        imm.LinkCopyrigth  = "0";
        imm.autore = "";
        imm.didascalia = "Image Copyright Sample Artist | Dreamstime.com";
        imm.fonte = MainActivity.context.getString(R.string.caffeomanzia_fonte);
        imm.licenza = "";
        listaImmagini.add(imm);

        slideSimboli = new Slide();
        slideSimboli.titoloSlide = MainActivity.context.getString(R.string.caffeomanzia_analisifondo);
        slideSimboli.sottoTitoloSlide = "";
        slideSimboli.testo = MainActivity.context.getString(R.string.caffeomanzia_simboli_fondo) + ": " + simboliFuturo.get(0) + ", " + simboliFuturo.get(1);

        sezioneSimboli.listaSlide.add(slideSimboli);

        imm = new Immagine();
        imm.url = "caffeomanzia_simbolo_fondo";
        imm.Utilizzabile = "0";
        imm.LinkCopyrigth  = "1";
        imm.autore = "";
        imm.didascalia = "Image Copyright Demo Author | Dreamstime.com";
        imm.fonte = MainActivity.context.getString(R.string.Tarocchi_Fonte_Carta);
        imm.licenza = "";
        listaImmagini.add(imm);

        listaSezioni.add(sezioneSimboli);

        Sezione sezioneLettura = new Sezione();
        sezioneLettura.listaSlide = new ArrayList<Slide>();
        sezioneLettura.titoloSezione = MainActivity.context.getString(R.string.caffeomanzia_significato);
        listaSezioni.add(sezioneLettura);

        Slide slideLettura = new Slide();
        slideLettura.titoloSlide = MainActivity.context.getString(R.string.caffeomanzia_significato);
        slideLettura.sottoTitoloSlide = "";
        // Needs both texts of each list, as getLetturaDaCombinazione reads indexes 0 and 1 of the
        // present and future lists.
        slideLettura.testo = getLetturaDaCombinazione();

        sezioneLettura.listaSlide.add(slideLettura);

        imm = new Immagine();
        imm.url = Parametri.FACCIA_DROIDE();
        imm.Utilizzabile = "1";
        imm.LinkCopyrigth  = "0";
        imm.autore = "";
        imm.didascalia = MainActivity.context.getString(R.string.NomeDroide) + " - " + MainActivity.context.getString(R.string.M_comando_30001);
        imm.fonte = MainActivity.context.getString(R.string.caffeomanzia_fonte);
        imm.licenza = "";
        listaImmagini.add(imm);

        // Built with the application's current culture id, MyApplication.id_cultura, rather than
        // this module's id_cultura.
        toReturn = new Presentazione(listaSezioni, listaImmagini, MyApplication.id_cultura, "", true);

        return toReturn;
    }


    /**
     * Joins the present texts and then the future texts, each followed by "; " and preceded by its
     * localized label, giving label: A; B; label2: C; D; . It throws if either list has fewer than
     * two entries.
     */
    public String getLetturaDaCombinazione(){
        String lettura = MainActivity.context.getString(R.string.caffeomanzia_presente) + ": ";
        lettura+= letturaPresente.get(0) + "; " + letturaPresente.get(1) + "; ";
        lettura+= MainActivity.context.getString(R.string.caffeomanzia_futuro) + ": ";
        lettura+= letturaFuturo.get(0) + "; " + letturaFuturo.get(1) + "; ";
        return lettura;
    }

    /**
     * Rebuilds the symbol numbers from the saved string: "12;5;33;70;" splits into four items
     * because String.split drops the trailing empty field. An empty or null saved value starts a
     * new saved draw instead, and a non-numeric item makes Integer.parseInt throw.
     */
    public void recuperaCombinazioneSalvata(){
        String combinazioneSalvata = appSettings.getset_stringa(MainActivity.context, "dailyCaffeomanziaCombinazione", appSettings.dailyCaffeomanziaCombinazione_Default, false, "");
        if (combinazioneSalvata != null && !combinazioneSalvata.equals("")){
            String[] combinazione = combinazioneSalvata.split(";");
            for (int i = 0; i<combinazione.length; i++)
            {
                numSimboliCaffeomanzia.add(Integer.parseInt(combinazione[i]));
            }
        }
        else
        {
            generaLettura(true);
        }
    }

    // estrae un simbolo non ancora presente nella combinazione
    public int generaSimbolo(){
        int toReturn = 0;
        boolean generandoNumero = true;
        while (generandoNumero)
        {
            // Repeats the draw until the number is not already in numSimboliCaffeomanzia, so the
            // four symbols are distinct; generaLettura calls this only while fewer than four
            // numbers are held.
            toReturn = Utility.generaNumero(1,SIMBOLI_DISPONIBILI);
            if (!numSimboliCaffeomanzia.contains(toReturn)){
                generandoNumero = false;
            }
        }
        return toReturn;
    }

    /**
     * Tops the combination up to four numbers and serialises it as each number followed by a
     * semicolon, for example 12;5;33;70;, which is the form recuperaCombinazioneSalvata parses.
     * Only the daily reading, passed true, is saved.
     */
    public void generaLettura(boolean dataSistema) {
        while (numSimboliCaffeomanzia.size() < 4)
        {
            numSimboliCaffeomanzia.add(generaSimbolo());
        }

        String combinazione = "";
        for (int i = 0; i < numSimboliCaffeomanzia.size(); i++) {
            combinazione += String.valueOf(numSimboliCaffeomanzia.get(i)) + ";";
        }


        if (dataSistema) {
            appSettings.getset_stringa(MainActivity.context, "dailyCaffeomanziaCombinazione", appSettings.dailyCaffeomanziaCombinazione_Default, true, combinazione);
        }

    }
}
