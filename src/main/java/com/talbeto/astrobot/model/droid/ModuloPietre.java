/*
 * Provides a chat module about stones. It registers one module card and nineteen commands, and
 * turns a command id into a response object. The static configuraModulo and configuraComandi build
 * the menu entries. On an instance, getRisposta reads the listaInformazioni that configuraSoggetto
 * fills. Command 90001 builds a slide presentation through creaPietreFortunateSegni and stores it
 * in MyApplication.slideP, while 90002 to 90019 each answer with one resource text about a single
 * stone. Every text comes from Android string resources through the static MainActivity.context,
 * so that context must be set before any method here runs.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;

/**
 * Subclass of Modulo that overrides its instance hooks. Its static methods write module-wide
 * fields such as nomeModulo, so their effects are shared by every instance.
 */
public class ModuloPietre extends Modulo {

    /**
     * Costruttore del modulo Pietre
     *
     * @param s_soggetto soggetto della ricerca
     * @param cultura    cultura della risposta
     */
    public ModuloPietre(String s_soggetto, String cultura, String id_comando) {
        // Passes subject, culture and command id to Modulo unchanged, since this class declares no
        // fields of its own.
        super(s_soggetto, cultura, id_comando);
    }

    /**
     * Builds the menu card for this module with id "9", its short and extended descriptions and
     * the small and large image names. As a side effect it overwrites the static nomeModulo and
     * the two page-description fields. getRisposta later passes nomeModulo as the module name of
     * every response.
     */
    public static selezioneModulo configuraModulo() {
        nomeModulo = MainActivity.context.getString(R.string.Modulo_Pietre_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        String descrizione = MainActivity.context.getString(R.string.Modulo_Pietre_descrizione);
        String descrizioneEstesa = MainActivity.context.getString(R.string.Modulo_Pietre_descrizioneEstesa);
        selezioneModulo modulo = new selezioneModulo("9", nomeModulo, descrizione, "m_pietre_small", descrizioneEstesa, "m_pietre_large");
        return modulo;
    }

    /**
     * Returns the nineteen commands, ids 90001 to 90019, in list order. getRisposta derives each
     * description from the key "M_comando_" plus the id, and an id with no case there gets the
     * default home answer. Adding a command therefore needs an entry here, a case in getRisposta
     * and the matching string resources.
     */
    public static ArrayList<selezioneComando> configuraComandi() {
        ArrayList<selezioneComando> comandi = new ArrayList<>();
        // The same false value fills both boolean arguments of every command below.
        Boolean flag=false;
        // Only 90001 has an empty image name, and it shares the value 30 in the seventh argument
        // with 90002. 90003 has 20 and all later commands have 10. Every command uses the same
        // cost, Parametri.COSTO_FASCIA_1().
        comandi.add(new selezioneComando("90001", MainActivity.context.getString(R.string.M_comando_90001), MainActivity.context.getString(R.string.M_comando_90001_desc), "", "", flag, 30, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90002", MainActivity.context.getString(R.string.M_comando_90002), MainActivity.context.getString(R.string.M_comando_90002_desc), "m_pietre_small", "", flag, 30, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90003", MainActivity.context.getString(R.string.M_comando_90003), MainActivity.context.getString(R.string.M_comando_90003_desc), "m_pietre_small", "", flag, 20, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90004", MainActivity.context.getString(R.string.M_comando_90004), MainActivity.context.getString(R.string.M_comando_90004_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90005", MainActivity.context.getString(R.string.M_comando_90005), MainActivity.context.getString(R.string.M_comando_90005_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90006", MainActivity.context.getString(R.string.M_comando_90006), MainActivity.context.getString(R.string.M_comando_90006_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90007", MainActivity.context.getString(R.string.M_comando_90007), MainActivity.context.getString(R.string.M_comando_90007_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90008", MainActivity.context.getString(R.string.M_comando_90008), MainActivity.context.getString(R.string.M_comando_90008_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90009", MainActivity.context.getString(R.string.M_comando_90009), MainActivity.context.getString(R.string.M_comando_90009_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90010", MainActivity.context.getString(R.string.M_comando_90010), MainActivity.context.getString(R.string.M_comando_90010_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90011", MainActivity.context.getString(R.string.M_comando_90011), MainActivity.context.getString(R.string.M_comando_90011_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90012", MainActivity.context.getString(R.string.M_comando_90012), MainActivity.context.getString(R.string.M_comando_90012_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90013", MainActivity.context.getString(R.string.M_comando_90013), MainActivity.context.getString(R.string.M_comando_90013_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90014", MainActivity.context.getString(R.string.M_comando_90014), MainActivity.context.getString(R.string.M_comando_90014_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90015", MainActivity.context.getString(R.string.M_comando_90015), MainActivity.context.getString(R.string.M_comando_90015_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90016", MainActivity.context.getString(R.string.M_comando_90016), MainActivity.context.getString(R.string.M_comando_90016_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90017", MainActivity.context.getString(R.string.M_comando_90017), MainActivity.context.getString(R.string.M_comando_90017_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90018", MainActivity.context.getString(R.string.M_comando_90018), MainActivity.context.getString(R.string.M_comando_90018_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));
        comandi.add(new selezioneComando("90019", MainActivity.context.getString(R.string.M_comando_90019), MainActivity.context.getString(R.string.M_comando_90019_desc), "m_pietre_small", "", flag, 10, flag,Parametri.COSTO_FASCIA_1()));

        return comandi;
    }

    /**
     * Verifica la validità del soggetto e lo prepara per la risposta
     *
     * @return La validità della ricerca
     */
    @Override
    public Boolean configuraSoggetto() {
        // validaSoggetto always returns true in this class, so listaInformazioni is always
        // replaced by the list from configuraListaDettaglio, which is empty.
        Boolean ricercaValida = false;

        ricercaValida = validaSoggetto();

        if (ricercaValida) //creo i dettagli della lista informazioni se la ricerca è valida
            listaInformazioni = configuraListaDettaglio();

        // Returns true whatever the validation gave, so this module never reports a subject as
        // invalid.
        return true;
    }

    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {

        //recupero il numero massimo di parole della presentazione
        int dimensioneInterfaccia = 800;
        try {
            // Reads the NumeroParolePresentazione setting, with 800 as its default value.
            dimensioneInterfaccia = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", 800, false, 0);
        } catch (Exception ex) {
            // Any exception from the settings read falls back to the same limit of 800, so this
            // method never fails because of that call.
            dimensioneInterfaccia = 800;
        }

        return dimensioneInterfaccia;
    }

    /**
     * Configura una lista di dettagli
     *
     * @return lista di dettagli
     */
    @Override
    public ArrayList<dettaglio> configuraListaDettaglio() {
        // Always returns an empty list. When listaInformazioni comes from here, getRisposta finds
        // it empty and leaves ricercaAttiva false.
        ArrayList<dettaglio> listaDettaglio = new ArrayList<>();

        return listaDettaglio;
    }

    /**
     * Valida il soggetto usato come parametro di ricerca
     *
     * @return La validità del soggetto
     */
    @Override
    public Boolean validaSoggetto() {

        // Accepts every subject, including empty ones, because it never reads the subject at all.
        return true;

    }

    /**
     * Configura la risposta per il manager
     *
     * @return risposta
     */
    @Override
    public risposta getRisposta(String id_comando) {

        //configuro la conversione
        tipologiaRispostaIniziale tipoRispostaIniziale = tipologiaRispostaIniziale.home;
        Boolean ricercaAttiva = false;
        // ricercaAttiva becomes true only when listaInformazioni holds at least one entry. With
        // the empty list set by configuraSoggetto it stays false.
        if (listaInformazioni.size() > 0) {
            ricercaAttiva = true;
        }

        //il titolo predefinito è il nome del droide
        String titolo = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot", false, "");
        String nomeUtente = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");
        if (nomeUtente == null || nomeUtente.equals("")) {
            nomeUtente = Vocabolario.getRispostaDialogo("NomiAlternativiUtente");
        }

        // Stays empty when id_comando matches no case, so the response then carries an empty text.
        String rispostaVocale = "";


        // Stays empty. configuraFonti ignores its argument and always returns the same single
        // source entry.
        ArrayList<String> URLSource = new ArrayList<>();

        //configuro la risposta
        if (validaSoggetto()) {
            // An id without a case keeps the defaults: the Droide_Nome setting (default
            // "AstroBot") as title, type home and an empty text. For example, "90020" returns that
            // home answer titled with the droid name.
            switch (id_comando) {
                case "90001":
                    titolo = MainActivity.context.getString(R.string.M_comando_90001);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.presentazione;
                    rispostaVocale = MainActivity.context.getString(R.string.M_comando_90001);
                    // Each 90001 call builds a fresh presentation and overwrites the static
                    // MyApplication.slideP with it. The previous presentation is replaced, not
                    // merged.
                    MyApplication.slideP = creaPietreFortunateSegni();
                    break;
                // Cases 90002 to 90019 all follow one pattern: a stone's _Titolo resource as
                // title, the stone's text resource as the answer, and the veloce type.
                case "90002":
                    titolo = MainActivity.context.getString(R.string.Pietre_Acquamarina_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Acquamarina);
                    break;
                case "90003":
                    titolo = MainActivity.context.getString(R.string.Pietre_Agata_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Agata);
                    break;
                case "90004":
                    titolo = MainActivity.context.getString(R.string.Pietre_Ambra_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Ambra);
                    break;
                case "90005":
                    titolo = MainActivity.context.getString(R.string.Pietre_Ametista_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Ametista);
                    break;
                case "90006":
                    titolo = MainActivity.context.getString(R.string.Pietre_Avventurina_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Avventurina);
                    break;
                case "90007":
                    titolo = MainActivity.context.getString(R.string.Pietre_Calcedonio_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Calcedonio);
                    break;
                case "90008":
                    titolo = MainActivity.context.getString(R.string.Pietre_Ematite_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Ematite);
                    break;
                case "90009":
                    titolo = MainActivity.context.getString(R.string.Pietre_Giada_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Giada);
                    break;
                case "90010":
                    titolo = MainActivity.context.getString(R.string.Pietre_Malachite_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Malachite);
                    break;
                case "90011":
                    titolo = MainActivity.context.getString(R.string.Pietre_Opale_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Opale);
                    break;
                case "90012":
                    titolo = MainActivity.context.getString(R.string.Pietre_Ossidiana_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Ossidiana);
                    break;
                case "90013":
                    titolo = MainActivity.context.getString(R.string.Pietre_PietraLuna_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_PietraLuna);
                    break;
                case "90014":
                    titolo = MainActivity.context.getString(R.string.Pietre_QuarzoRosa_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_QuarzoRosa);
                    break;
                case "90015":
                    titolo = MainActivity.context.getString(R.string.Pietre_Rubino_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Rubino);
                    break;
                case "90016":
                    titolo = MainActivity.context.getString(R.string.Pietre_Smeraldo_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Smeraldo);
                    break;
                case "90017":
                    titolo = MainActivity.context.getString(R.string.Pietre_Tourmalina_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Tourmalina);
                    break;
                case "90018":
                    titolo = MainActivity.context.getString(R.string.Pietre_Turchese_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Turchese);
                    break;
                case "90019":
                    titolo = MainActivity.context.getString(R.string.Pietre_Zaffiro_Titolo);
                    tipoRispostaIniziale = tipologiaRispostaIniziale.veloce;
                    rispostaVocale = MainActivity.context.getString(R.string.Pietre_Zaffiro);
                    break;

            }
        }

        // The description is looked up by key, for example "M_comando_90007" for id 90007, so it
        // resolves for every id that configuraComandi registers. id_cultura, ricerca_contenuto and
        // numeroParole_MAX_Presentazione come from the superclass. The sources list is built by
        // configuraFonti on each call.
        return new risposta(titolo, nomeModulo, Utility.getValoreDaChiaveRisorsaFile("M_comando_" + id_comando, MainActivity.context), "", id_cultura, ricerca_contenuto, true, rispostaVocale, null, ricercaAttiva, listaInformazioni, false, configuraFonti(URLSource), tipoRispostaIniziale, numeroParole_MAX_Presentazione, "", "Pietre");

    }

    /**
     * Configura la sintesi delle fonti
     *
     * @param listaURL La lista degli URL delle fonti
     * @return lista di fonti
     */
    @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL) {
        // Ignores listaURL, so every response gets exactly one source. Both of its middle fields
        // hold the Pietre_Fonte text, and its other fields are fixed literals.
        ArrayList<fonte> listaFonti = new ArrayList<>();
        String fonte = MainActivity.context.getString(R.string.Pietre_Fonte);
        listaFonti.add(new fonte("Source: Internet", "Author: ", fonte, fonte, "link"));
        return listaFonti;
    }

    /**
     * Builds a thirteen-section presentation. The first section is an opening titled
     * Pietre_PortaFortuna, followed by one section for each number from 1 to 12. Each section gets
     * exactly one slide and adds exactly one image, in the same order, so the image at position k
     * in listaImmagini belongs to the section at position k in listaSezioni.
     */
    public Presentazione creaPietreFortunateSegni() {

        ArrayList<Sezione> listaSezioni = new ArrayList<>();
        ArrayList<Immagine> listaImmagini = new ArrayList<>();

        //slide iniziale
        Sezione sezioneInizio = new Sezione();
        sezioneInizio.titoloSezione = MainActivity.context.getString(R.string.Pietre_PortaFortuna); //titolo della sezione

        sezioneInizio.listaSlide = new ArrayList<>();
        Slide slideInizio = new Slide();
        slideInizio.titoloSlide = MainActivity.context.getString(R.string.Pietre_PortaFortuna); //titolo della sezione
        slideInizio.sottoTitoloSlide = "";
        // The opening slide reuses the 90001 command label as its body text.
        slideInizio.testo = MainActivity.context.getString(R.string.M_comando_90001);
        //aggiungo la slide alle lista delle slide della sezione
        sezioneInizio.listaSlide.add(slideInizio);
        //immagine iniziale
        Immagine imgIniz = new Immagine();
        // The opening image has "0" in Utilizzabile, while each numbered image below carries its
        // own number, 1 to 12, in that field.
        imgIniz.url = "img_pietre";
        imgIniz.Utilizzabile = "0";
        imgIniz.LinkCopyrigth = "0";
        imgIniz.autore = "";
        imgIniz.didascalia = "";
        imgIniz.fonte = "";
        imgIniz.licenza = "";
        listaImmagini.add(imgIniz);


        //aggiungo la sezione alla lista delle sezioni
        listaSezioni.add(sezioneInizio);


        //altre sezioni per i segni
        for (int i = 1; i < 13; i++) {

            // getDecodificaNumero is called twice with the same i. Index 0 gives the code used to
            // build resource and image names, and index 1 gives the display name used for titles.
            String codNumero = ModuloNumerologia.getDecodificaNumero(i)[0];
            String nomeNumero = ModuloNumerologia.getDecodificaNumero(i)[1];


            //sezione
            Sezione sezioneSegni = new Sezione();
            sezioneSegni.titoloSezione = nomeNumero; //titolo della sezione
            sezioneSegni.listaSlide = new ArrayList<>();

            // The section is added before its slide. This works because the list holds a reference
            // to the same object, which is filled just below.
            listaSezioni.add(sezioneSegni);

            //slide del segno
            Slide slide = new Slide();
            slide.titoloSlide = nomeNumero;
            slide.sottoTitoloSlide = "";
            // The slide text is looked up by the key "Pietre_PortaFortuna_" plus the code, so each
            // code needs a matching string resource.
            slide.testo = Utility.getValoreDaChiaveRisorsaFile("Pietre_PortaFortuna_" + codNumero, MainActivity.context);
            sezioneSegni.listaSlide.add(slide);
            Immagine immagine = new Immagine();
            // The image name is "m_oroscopo_" plus the lowercased code plus "_large".
            // String.valueOf on a String returns it as it is, so only toLowerCase changes the
            // code.
            immagine.url = "m_oroscopo_" + String.valueOf(codNumero).toLowerCase() + "_large";
            immagine.Utilizzabile = String.valueOf(i);
            immagine.LinkCopyrigth = "0";
            immagine.autore = "";
            // The caption is the numerology module name with the number appended directly, with no
            // space. For example, i = 4 gives that name followed by "4".
            immagine.didascalia = MainActivity.context.getString(R.string.Modulo_Numerologia_nome) + String.valueOf(i);
            // Each numbered image credits the Numerologia_Fonte text, not Pietre_Fonte.
            immagine.fonte = MainActivity.context.getString(R.string.Numerologia_Fonte);
            immagine.licenza = "";
            listaImmagini.add(immagine);
        }


        //creo e ritorno la presentazione
        return new Presentazione(listaSezioni, listaImmagini, MyApplication.id_cultura, "", true);
    }

}
