/*
 * Runs the tarot module of the assistant. The static configuraModulo and configuraComandi describe
 * the module and its menu commands, and getRisposta maps a command id to a risposta. For
 * presentation commands, getRisposta also builds a Presentazione and stores it in the static
 * MyApplication.slideP. A reading draws a combination number, loads the resource string
 * TarocchiCombinazione_N, takes three card numbers and a text from it, and turns them into slides
 * and images. The daily reading is kept stable for one calendar day by saving the date and the
 * number in app settings under dtUltimaLettura and dailyTarotCombinazione.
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

import org.joda.time.LocalDate;

public class ModuloTarocchi extends Modulo {

    /**
     * The three card numbers of the current reading. It stays null until creaLettura replaces it
     * with a new list, and getNumeriCombinazione fills it, so a new reading never keeps cards from
     * an earlier one.
     */
    ArrayList<Integer> numCarteTarocchi;

    public ModuloTarocchi(String soggetto, String cultura, String id_comando){
        super(soggetto, cultura, id_comando);
    }

    /**
     * Fills the static description fields nomeModulo, descrizionePaginaDettaglio and
     * descrizionePaginaSource from string resources before building the selezioneModulo with id
     * "3". getRisposta later passes nomeModulo into every risposta, so this should run before it.
     */
    public static selezioneModulo configuraModulo(){
        nomeModulo = MainActivity.context.getString (R.string.Modulo_Tarocchi_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString ( R.string.PPA_Descrizione_Pagina_Dettaglio );
        descrizionePaginaSource = MainActivity.context.getString ( R.string.PPA_Descrizione_Pagina_Source );

        String descrizione = MainActivity.context.getString ( R.string.Modulo_Tarocchi_descrizione );
        String descrizioneEstesa = MainActivity.context.getString ( R.string.Modulo_Tarocchi_descrizioneEstesa );

        selezioneModulo selModulo = new selezioneModulo ( "3", nomeModulo, descrizione, "m_tarocchi_small",
                descrizioneEstesa, "m_tarocchi_large" );

        return selModulo;
    }

    /**
     * Builds the module's five menu entries in a fixed order: 30002, 30003, 30006, 30004, 30005.
     * Daily reading 30001 has no entry here, but getRisposta still handles it. The last
     * constructor argument is 0 for the first two entries and Parametri.COSTO_FASCIA_2, _3 and _1
     * (20, 30, 10) for the other three.
     */
    public static ArrayList<selezioneComando> configuraComandi(){
        ArrayList<selezioneComando> listaComandi = new ArrayList<>();

        // Every entry receives !showDesc, which is false.
        Boolean showDesc = true;

        selezioneComando selComando = new selezioneComando ( "30002", MainActivity.context.getString (R.string.M_comando_30002),
                MainActivity.context.getString (R.string.M_comando_30002_desc),
                "m_tarocchi_domanda_small", "", false, 10, !showDesc, 0 );

        listaComandi.add ( selComando );
        selComando = new selezioneComando ( "30003", MainActivity.context.getString (R.string.M_comando_30003),
                MainActivity.context.getString (R.string.M_comando_30003_desc),
                "m_tarocchi_sino_small", "", false, 20, !showDesc, 0 );
        listaComandi.add ( selComando );

        //tarocchi - presentazione
        selComando = new selezioneComando ( "30006", MainActivity.context.getString (R.string.M_comando_30006),
                MainActivity.context.getString (R.string.M_comando_30006_desc),
                "m_tarocchi_small", "", false, 30, !showDesc, Parametri.COSTO_FASCIA_2() );
        listaComandi.add ( selComando );
        //tarocchi - mazzo dei tarocchi
        selComando = new selezioneComando ( "30004", MainActivity.context.getString (R.string.M_comando_30004),
                MainActivity.context.getString(R.string.M_comando_30004_desc),
                "m_tarocchi_significato_small", "", false, 10, !showDesc, Parametri.COSTO_FASCIA_3() );
        listaComandi.add ( selComando );

        //tarocchi - tre carte
        selComando = new selezioneComando ( "30005", MainActivity.context.getString (R.string.M_comando_30005),
                MainActivity.context.getString(R.string.M_comando_30005_desc),
                "m_tarocchi_trecarte_small", "", false, 30, !showDesc, Parametri.COSTO_FASCIA_1() );
        listaComandi.add ( selComando );

        return listaComandi;
    }

    /**
     * Loads listaInformazioni only when validaSoggetto passes. The value returned is true in both
     * branches.
     */
    @Override
    public Boolean configuraSoggetto(){
        Boolean ret = false;
        //controlli di integrità
        if(validaSoggetto()){
            listaInformazioni = configuraListaDettaglio ();
        }
        return true;
    }

    /**
     * Maximum presentation word count, read from the setting NumeroParolePresentazione. If the
     * setting is absent the default 800 is used, and if reading it throws, the catch keeps the
     * initial 800.
     */
    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione(){
        int numeroParole = 800;
        int log_level = 0;

        try{
            numeroParole = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", 800, false, log_level);
        } catch (Exception e){

        }
        return  numeroParole;
    }

    /**
     * Always empty, so listaInformazioni has no entries and getRisposta reports hasInformazioni as
     * false.
     */
    @Override
    public ArrayList<dettaglio> configuraListaDettaglio(){
        ArrayList<dettaglio> listaDettaglio = new ArrayList<> ();

        return listaDettaglio;
    }

    /**
     * Always true, so the command switch in getRisposta always runs.
     */
    @Override
    public Boolean validaSoggetto(){
        Boolean ret = true;
        return ret;
    }

    /**
     * Starts from a home response titled with the Droide_Nome setting (default "AstroBot"). The
     * switch then sets the title, the description and the response type for each known command.
     * Unknown ids keep those defaults.
     */
    @Override
    public risposta getRisposta(String id_comando){
        String titoloRisposta = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot", false, "");
        String descrizioneRisposta = "";
        tipologiaRispostaIniziale TipoRisposta = tipologiaRispostaIniziale.home;

        Boolean hasInformazioni = false;
        String InformazionePrincipale = "";

        // Reads listaInformazioni, which configuraSoggetto must have set first, or size() is
        // called on a field that may still be unset.
        if(listaInformazioni.size ()>0) hasInformazioni = true;

        String nomeUtente = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");

        if(nomeUtente == null || nomeUtente.equals("")) nomeUtente = Vocabolario.getRispostaDialogo("NomiAlternativiUtente");

        ArrayList<String> listaUrl = new ArrayList<> ();

        //controllo integrita dell'informazione

        if(validaSoggetto ()){
            // Only 30001, 30004 and 30006 build content eagerly, and they do it by writing
            // MyApplication.slideP. The other cases set only the response type: an open question,
            // a yes/no question, or a card draw.
            switch (id_comando){
                case "30001": //lettura giornaliera
                    titoloRisposta = MainActivity.context.getString (R.string.M_comando_30001);
                    TipoRisposta = tipologiaRispostaIniziale.presentazione;
                    descrizioneRisposta = MainActivity.context.getString (R.string.M_comando_30001);
                    //recupero il contenuto diretto.
                    MyApplication.slideP = creaLettura ( true );
                    break;
                case "30002":
                    titoloRisposta = MainActivity.context.getString (R.string.M_comando_30002);
                    TipoRisposta = tipologiaRispostaIniziale.domandaAperta;
                    descrizioneRisposta = MainActivity.context.getString (R.string.M_comando_30002_desc);
                    break;
                case "30003":
                    titoloRisposta = MainActivity.context.getString (R.string.M_comando_30003);
                    TipoRisposta = tipologiaRispostaIniziale.domandaApertaSINO;
                    descrizioneRisposta = MainActivity.context.getString (R.string.M_comando_30003);
                    break;
                case "30004":
                    TipoRisposta = tipologiaRispostaIniziale.presentazione;
                    titoloRisposta = MainActivity.context.getString (R.string.M_comando_30004);
                    descrizioneRisposta = MainActivity.context.getString(R.string.M_comando_30004);
                    MyApplication.slideP = creaMazzo ();
                    break;

                case "30005":
                    titoloRisposta = MainActivity.context.getString (R.string.M_comando_30005);
                    TipoRisposta = tipologiaRispostaIniziale.pescaCarteTarocchi;
                    descrizioneRisposta = MainActivity.context.getString (R.string.M_comando_30005_desc);
                    break;
                case "30006":
                    titoloRisposta = MainActivity.context.getString (R.string.M_comando_30006);
                    TipoRisposta = tipologiaRispostaIniziale.presentazione;
                    descrizioneRisposta = MainActivity.context.getString (R.string.M_comando_30006);
                    //recupero il contenuto diretto.
                    MyApplication.slideP = creaLettura (false);
                    break;

                default:
                    break;
            }
        }

        // The subtitle comes from the resource key M_comando_ plus the id, such as
        // M_comando_30005. ricerca_contenuto, id_cultura and numeroParole_MAX_Presentazione are
        // not declared in this class, so they come from Modulo.
        risposta rispondi = new risposta (titoloRisposta, nomeModulo,
                Utility.getValoreDaChiaveRisorsaFile ( "M_comando_" + id_comando, MainActivity.context ),
                "", id_cultura,
                ricerca_contenuto, true, descrizioneRisposta, null, hasInformazioni, listaInformazioni, false,
                configuraFonti(listaUrl), TipoRisposta, numeroParole_MAX_Presentazione, InformazionePrincipale, "Tarocchi" );

        return rispondi;
    }

    /**
     * Ignores listaURL and returns an empty list, so the risposta carries no sources.
     */
    @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL){
        ArrayList<fonte> listaFonti = new ArrayList<> ();
        return listaFonti;
    }

    /**
     * Draws a combination number with Utility.generaNumero between 1 and 150 and returns it. For a
     * daily reading it also writes that number as text to the dailyTarotCombinazione setting,
     * using the write flag true. This is the same call form creaLettura uses to save the date.
     */
    public int generaLettura(boolean letturaGiornaliera){
        int numCombinazioni = 150;
        int combAscelta = Utility.generaNumero ( 1, numCombinazioni);

        String valore = Utility.getValoreDaChiaveRisorsaFile ( "TarocchiCombinazione_"+Integer.toString ( combAscelta ), MainActivity.context );
        if(letturaGiornaliera){
            String app = appSettings.getset_stringa(MainActivity.context, "dailyTarotCombinazione", appSettings.dailyTarotCombinazione_Default, true, Integer.toString ( combAscelta )  );
        }
        return combAscelta;
    }

    /**
     * Expects a resource value shaped as "text|a,b,c". It takes the part after the first pipe,
     * splits it on commas and appends the first three integers to numCarteTarocchi. For example,
     * "…|4,11,19" adds 4, 11 and 19. Any failure is caught and ignored, including a missing pipe,
     * fewer than three numbers, a non-numeric part, or a null list. Numbers added before the
     * failure stay in the list, and creaLettura reads indexes 0 to 2 without checking.
     */
    public void getNumeriCombinazione(String numeroLettura){
        try{
            String valore = Utility.getValoreDaChiaveRisorsaFile ( "TarocchiCombinazione_"+numeroLettura, MainActivity.context );
            String[] elementi = valore.split ( "\\|" );
            String[] elNumeri = elementi[1].split ( "," );
            numCarteTarocchi.add(Integer.parseInt ( elNumeri[0] ));
            numCarteTarocchi.add(Integer.parseInt ( elNumeri[1] ));
            numCarteTarocchi.add(Integer.parseInt ( elNumeri[2] ));

        }catch (Exception ex){

        }
    }

    /**
     * Reads the saved daily combination without writing it. If the value is null or empty, it
     * saves a new one through generaLettura(true), but it still returns the value read before
     * that. In that case creaLettura's parseInt throws, and its catch draws the number it uses.
     */
    public String recuperaCombinazioneSalvata(){
        //per prima cosa apro il salvataggio per vedere se devo creare una nuova lettura o se ne esiste una nuova
        String combinazioneDisponibile = appSettings.getset_stringa(MainActivity.context, "dailyTarotCombinazione", appSettings.dailyTarotCombinazione_Default, false, "" );
        if( combinazioneDisponibile == null || combinazioneDisponibile.equals ( "" )){
            //se non esiste è perché ho la prima lettura della mia vita
            generaLettura(true);
        }

        return combinazioneDisponibile;
    }

    /**
     * Returns the text before the first pipe of TarocchiCombinazione_N. For example, "text|3,7,9"
     * yields "text". If the value has no pipe, the whole value is returned.
     */
    public String getLetturaDaCombinazione(String combinazione){
        String testoLettura = "";
        //ora ho la combinazione da usare quindi posso risalire al testo della lettura corretta
        String valore =  Utility.getValoreDaChiaveRisorsaFile ( "TarocchiCombinazione_"+combinazione, MainActivity.context );
        String[] elementi = valore.split ( "\\|" );
        testoLettura = elementi[0];

        return testoLettura;
    }

    /**
     * Chooses a combination number, loads its three cards and builds two sections. The first holds
     * one slide per card, and the second holds the reading text. The images list gets the three
     * card images first and then the droid face, and this order matches the order of the slides
     * across both sections.
     */
    public Presentazione creaLettura(boolean letturaGiornaliera){

        // A new list for each reading, because getNumeriCombinazione only appends.
        numCarteTarocchi = new ArrayList<> ();

        ArrayList<Sezione> listaSezioni = new ArrayList<> ();
        ArrayList<Immagine> immaginiPresentazione = new ArrayList<> ();

        Date datoggi = new Date ();
        Calendar calOggi = Calendar.getInstance();
        calOggi.setTime( datoggi );
        int m = calOggi.get ( Calendar.MONTH );
        int d = calOggi.get ( Calendar.DAY_OF_MONTH );
        // Builds today's key as the year followed by a two-digit month and a two-digit day.
        // Calendar.MONTH is zero-based, so 1 is added: month index 0 with day 7 gives "01" and
        // "07". The key must keep this exact shape to match the stored dtUltimaLettura.
        String oggi = Integer.toString ( calOggi.get ( Calendar.YEAR ) ) + String.format(Locale.US,"%02d", (m+1)) + String.format(Locale.US,"%02d", d);


        String dtUltimaLettura = appSettings.getset_stringa(MainActivity.context, "dtUltimaLettura", appSettings.dtUltimaLettura_Default, false, "" );

        int combinazione = 0;
        //devo scegliere se prendere la prossima lettura (qualunque sia lo stato)
        //oppure se devo verificare che non sia gia stata presa una lettura giornaliera
        if(letturaGiornaliera){
            // If the same day has a stored date, the saved number is reused. If the date is
            // different, the new date is stored first and then a new daily number is drawn and
            // saved.
            if(dtUltimaLettura.equals ( oggi )){
                //recupero l'ultima lettura (combinazione)
                try{
                    // parseInt throws on a null or empty saved value, and the catch then draws a
                    // new daily number.
                    combinazione = Integer.parseInt ( recuperaCombinazioneSalvata() );
                }catch (Exception ex){
                    //se non esiste è perché ho la prima combinazione generata da quando scarico l'app
                    //allora genero quella del giorno.
                    combinazione = generaLettura(true);
                }
            }else{
                //salvo la nuova data
                String update = appSettings.getset_stringa(MainActivity.context, "dtUltimaLettura", appSettings.dtUltimaLettura_Default, true, oggi  );

                //genero una nuova lettura giornaliera
                combinazione = generaLettura(true);
            }
        }else{
            // A non-daily reading draws a number without saving it, so the daily combination is
            // left unchanged.
            combinazione = generaLettura(false);;
        }

        //se è passato un giorno devo far generare un nuovo numero casuale
        //altrimenti devo recuperare dal salvataggio il numero salvato
        getNumeriCombinazione ( String.valueOf(combinazione) );

        // Assumes getNumeriCombinazione added at least three numbers, because these reads have no
        // guard.
        int c1 = numCarteTarocchi.get ( 0 );
        int c2 = numCarteTarocchi.get ( 1 );
        int c3 = numCarteTarocchi.get ( 2 );


        Sezione nuovaSezione = new Sezione ();
        nuovaSezione.listaSlide = new ArrayList<> ();
        // Joda LocalDate.toString gives the ISO year-month-day form, which is appended to the
        // section title.
        LocalDate oggi_data = LocalDate.now();
        nuovaSezione.titoloSezione = MainActivity.context.getString (R.string.Tarocchi_Estrazione)
                +" - "+oggi_data.toString ();

        //carta 1
        Slide presentazione = new Slide ();
        // Card titles come from the resources Tarocchi_Carta_N_titolo, and the slide text only
        // gives the card's position, 1 to 3.
        presentazione.titoloSlide = Utility.getValoreDaChiaveRisorsaFile ("Tarocchi_Carta_" + String.valueOf(c1) + "_titolo",
                MainActivity.context);
        presentazione.sottoTitoloSlide = "";
        presentazione.testo = MainActivity.context.getString ( R.string.Tarocchi_carta ) + " 1 ";
        nuovaSezione.listaSlide.add ( presentazione );
        Immagine nuovaImmagine = new Immagine ();
        // The image name tarocchi_carta_N follows the card number. LinkCopyrigth is set to "0",
        // "1" and "2" for the three positions.
        nuovaImmagine.url = "tarocchi_carta_"+String.valueOf(c1);
        nuovaImmagine.Utilizzabile = "0";
        nuovaImmagine.LinkCopyrigth = "0";
        nuovaImmagine.autore = "";
        nuovaImmagine.didascalia = "Image Copyright PhotoMaker77 | Dreamstime.com";
        nuovaImmagine.fonte = MainActivity.context.getString ( R.string.Tarocchi_Fonte_Carta );
        nuovaImmagine.licenza = "";
        immaginiPresentazione.add ( nuovaImmagine );

        //carta 2
        presentazione = new Slide ();
        presentazione.titoloSlide = Utility.getValoreDaChiaveRisorsaFile ("Tarocchi_Carta_" + String.valueOf(c2) + "_titolo",
                MainActivity.context);
        presentazione.sottoTitoloSlide = "";
        presentazione.testo = MainActivity.context.getString ( R.string.Tarocchi_carta ) + " 2 ";
        nuovaSezione.listaSlide.add ( presentazione );
        nuovaImmagine = new Immagine ();
        nuovaImmagine.url = "tarocchi_carta_"+String.valueOf(c2);
        nuovaImmagine.Utilizzabile = "0";
        nuovaImmagine.LinkCopyrigth = "1";
        nuovaImmagine.autore = "";
        nuovaImmagine.didascalia = "Image Copyright PhotoMaker77 | Dreamstime.com";
        nuovaImmagine.fonte = MainActivity.context.getString ( R.string.Tarocchi_Fonte_Carta );
        nuovaImmagine.licenza = "";
        immaginiPresentazione.add ( nuovaImmagine );

        //carta 3
        presentazione = new Slide ();
        presentazione.titoloSlide = Utility.getValoreDaChiaveRisorsaFile ("Tarocchi_Carta_" + String.valueOf(c3) + "_titolo",
                MainActivity.context);
        presentazione.sottoTitoloSlide = "";
        presentazione.testo = MainActivity.context.getString ( R.string.Tarocchi_carta ) + " 3 ";
        nuovaSezione.listaSlide.add ( presentazione );
        nuovaImmagine = new Immagine ();
        nuovaImmagine.url = "tarocchi_carta_"+String.valueOf(c3);
        nuovaImmagine.Utilizzabile = "0";
        nuovaImmagine.LinkCopyrigth = "2";
        nuovaImmagine.autore = "";
        nuovaImmagine.didascalia = "Image Copyright PhotoMaker77 | Dreamstime.com";
        nuovaImmagine.fonte = MainActivity.context.getString ( R.string.Tarocchi_Fonte_Carta );
        nuovaImmagine.licenza = "";
        immaginiPresentazione.add ( nuovaImmagine );

        listaSezioni.add ( nuovaSezione );

        // The second section holds a single slide whose text is taken from the same combination
        // number as the cards, so the reading matches the cards drawn.
        Sezione sezSette = new Sezione ();
        sezSette.listaSlide = new ArrayList<> ();
        sezSette.titoloSezione = MainActivity.context.getString (R.string.M_comando_30001);
        listaSezioni.add ( sezSette );


        //il testo della lettura deve corrispondere alle carte estratte
        String comb = String.valueOf(combinazione);
        Slide presentazione2 = new Slide ();
        presentazione2.titoloSlide = MainActivity.context.getString (R.string.M_comando_30001);
        presentazione2.sottoTitoloSlide = "";
        presentazione2.testo = getLetturaDaCombinazione (comb);
        sezSette.listaSlide.add ( presentazione2 );
        Immagine nuovaImmagine3 = new Immagine ();
        // The face image name comes from Parametri.FACCIA_DROIDE. Only this image gets
        // Utilizzabile "1", while the card images get "0".
        nuovaImmagine3.url = Parametri.FACCIA_DROIDE();
        nuovaImmagine3.Utilizzabile = "1";
        nuovaImmagine3.LinkCopyrigth = "0";
        nuovaImmagine3.autore = "";
        nuovaImmagine3.didascalia = MainActivity.context.getString (R.string.NomeDroide)+" - "+MainActivity.context.getString (R.string.M_comando_30001);
        nuovaImmagine3.fonte = MainActivity.context.getString ( R.string.Tarocchi_Fonte_Letture );
        nuovaImmagine3.licenza = "";
        immaginiPresentazione.add ( nuovaImmagine3 );

        // The subject is empty and local images are flagged true. The word count stays unset,
        // because the constructor does not receive it.
        return new Presentazione ( listaSezioni, immaginiPresentazione, MyApplication.id_cultura, "", true );
    }

    /**
     * Builds the deck reference. It has one intro section with the module's large image, then one
     * section per card with its title, the word from Tarocchi_significato, and the resource text
     * Tarocchi_Carta_N_descrizioneCompleta.
     */
    public Presentazione creaMazzo(){

        ArrayList<Sezione> listaSezioni = new ArrayList<> ();
        ArrayList<Immagine> immaginiPresentazione = new ArrayList<> ();

        Sezione sezPres = new Sezione ();
        sezPres.titoloSezione = MainActivity.context.getString (R.string.Modulo_Tarocchi_nome);
        sezPres.listaSlide = new ArrayList<> ();
        Slide presentazione = new Slide ();
        presentazione.titoloSlide = MainActivity.context.getString (R.string.M_comando_30004);
        presentazione.sottoTitoloSlide = MainActivity.context.getString(R.string.M_comando_30004_desc);
        presentazione.testo = MainActivity.context.getString (R.string.Modulo_Tarocchi_descrizione);
        sezPres.listaSlide.add ( presentazione );
        Immagine nuovaImmagine = new Immagine ();
        nuovaImmagine.url = "m_tarocchi_large";
        nuovaImmagine.Utilizzabile = "0";
        nuovaImmagine.LinkCopyrigth = "0";
        nuovaImmagine.autore = "";
        nuovaImmagine.didascalia = "";
        nuovaImmagine.fonte = "";
        nuovaImmagine.licenza = "";
        immaginiPresentazione.add ( nuovaImmagine );
        // The loop that follows runs i from 1 to 22, adding 22 card sections after the intro, for
        // 23 sections and 23 images in all.
        listaSezioni.add(sezPres);

        //per ogni carta creo una sezione
        for(int i=1; i<23; i++){

            Sezione nuovaSezione = new Sezione ();

            //leggo il titolo
            nuovaSezione.titoloSezione = Utility.getValoreDaChiaveRisorsaFile ("Tarocchi_Carta_" + String.valueOf(i) + "_titolo",
                    MainActivity.context);
            nuovaSezione.listaSlide = new ArrayList<> ();
            listaSezioni.add(nuovaSezione);

            //nuova slide
            Slide nuovaSlide = new Slide ();
            nuovaSlide.titoloSlide = Utility.getValoreDaChiaveRisorsaFile ("Tarocchi_Carta_" + String.valueOf(i) + "_titolo",
                    MainActivity.context) + " " + MainActivity.context.getString(R.string.Tarocchi_significato );
            nuovaSlide.sottoTitoloSlide = "";
            nuovaSlide.testo = Utility.getValoreDaChiaveRisorsaFile ("Tarocchi_Carta_" + String.valueOf(i) + "_descrizioneCompleta",
                    MainActivity.context);
            nuovaSezione.listaSlide.add ( nuovaSlide );

            Immagine nuovaImmagine2 = new Immagine ();
            nuovaImmagine2.url = "tarocchi_carta_"+String.valueOf(i);
            // Here Utilizzabile is set to the card number rather than "0" or "1", so each card
            // image has a different value.
            nuovaImmagine2.Utilizzabile = String.valueOf(i);
            nuovaImmagine2.LinkCopyrigth = "0";
            nuovaImmagine2.autore = "";
            nuovaImmagine2.didascalia = "Image Copyright PhotoMaker77 | Dreamstime.com";
            nuovaImmagine2.fonte = MainActivity.context.getString ( R.string.Tarocchi_Fonte_Carta );
            nuovaImmagine2.licenza = "";
            immaginiPresentazione.add ( nuovaImmagine2 );

        }

        // Images are added in the same order as the sections: intro first, then cards 1 to 22.
        return new Presentazione ( listaSezioni, immaginiPresentazione, MyApplication.id_cultura, "", true );
    }
}
