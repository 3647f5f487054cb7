/*
 * Carries one reply as public fields: identifying strings, and for each way of presenting it
 * (quick text with image, a list of details, a slideshow, a web page) a Boolean availability flag
 * next to its content. The three constructors fill different amounts: the first takes nearly
 * everything from the caller, the second forces details and slideshow off, and the third builds a
 * quick-text reply with empty identifiers. Any field a constructor does not assign keeps the Java
 * default, null for objects and 0 for numbers, so readers should not assume every field is set.
 */
package com.talbeto.astrobot.model.droid;

import java.util.ArrayList;

public class risposta {

    public String soggetto;
    public String modulo;
    public String id_cultura;
    public String des_comando;          //che variabile o comando c'è dietro
    public String des_titolo;           //titolo della risposta

    public String ricerca_contenuto;
    /**
     * The flags are boxed Boolean, so they can hold null; testing a null one in a condition
     * unboxes it and throws NullPointerException.
     */
    public Boolean rispRapida_isDisponibile;
    public String rispRapida_Testo;
    public Immagine rispRapida_IMG;

    public Boolean rispDett_isDisponibile;
    public ArrayList<dettaglio> rispDett_listaDettagli;

    public Boolean rispSlideShow_isDisponibile;
    public Presentazione rispSlideShow_presentazione;

    public ArrayList<fonte> rispFonti_listaFonti;

    public tipologiaRispostaIniziale tipRispIniziale;

    public Boolean rispWebBrowser_isDisponibile;
    public String urlWebBrowser;

    public int numParolePresentazioneMAX;
    public String modulo_ID_Nome;                                  //modulo di servizio da chiamare


    /**
     * Full constructor that copies each argument as given, storing the caller's list references
     * rather than copies, so later changes to those lists show through here;
     * rispSlideShow_presentazione is not among its parameters.
     */
    public risposta(String p_soggetto, String p_modulo, String p_des_comando, String p_des_titolo, String p_cultura,
                    String p_ricerca_contenuto,
                    Boolean p_rispRapida_isDisponibile, String p_rispRapida_Testo, Immagine p_rispRapida_IMG,
                    Boolean p_rispDett_isDisponibile, ArrayList<dettaglio> p_rispDett_listaDettagli,
                    Boolean p_rispSlideShow_isDisponibile,
                    ArrayList<fonte> p_rispFonti_listaFonti,
                    tipologiaRispostaIniziale p_tipRispIniziale, int p_numParolePresentazioneMAX, String p_urlWebBrowser, String p_modulo_ID_nome
                    ) {

        this.soggetto = p_soggetto;
        this.modulo = p_modulo;
        this.des_comando = p_des_comando;
        this.des_titolo = p_des_titolo;
        this.id_cultura = p_cultura;

        this.ricerca_contenuto = p_ricerca_contenuto;

        this.rispRapida_isDisponibile = p_rispRapida_isDisponibile;
        this.rispRapida_Testo = p_rispRapida_Testo;
        this.rispRapida_IMG = p_rispRapida_IMG;

        this.rispDett_isDisponibile = p_rispDett_isDisponibile;
        this.rispDett_listaDettagli = p_rispDett_listaDettagli;

        this.rispFonti_listaFonti = p_rispFonti_listaFonti;

        this.rispSlideShow_isDisponibile = p_rispSlideShow_isDisponibile;

        this.tipRispIniziale = p_tipRispIniziale;

        this.numParolePresentazioneMAX = p_numParolePresentazioneMAX;
        this.urlWebBrowser = p_urlWebBrowser;
        this.modulo_ID_Nome = p_modulo_ID_nome;
    }


    /**
     * Constructor for replies without details or slideshow; rispFonti_listaFonti is not assigned
     * here and stays null.
     */
    public risposta(String p_soggetto, String p_modulo, String p_des_comando, String p_des_titolo,
                    String p_cultura, String p_ricerca_contenuto,
                    Boolean p_rispRapida_isDisponibile, String p_rispRapida_Testo, Immagine p_rispRapida_IMG,
                    tipologiaRispostaIniziale p_tipRispIniziale, int p_numParolePresentazioneMAX, String p_urlWebBrowser, String p_modulo_ID_nome
    ) {

        this.soggetto = p_soggetto;
        this.modulo = p_modulo;
        this.des_comando = p_des_comando;
        this.des_titolo = p_des_titolo;
        this.id_cultura = p_cultura;

        this.ricerca_contenuto = p_ricerca_contenuto;

        this.rispRapida_isDisponibile = p_rispRapida_isDisponibile;
        this.rispRapida_Testo = p_rispRapida_Testo;
        this.rispRapida_IMG = p_rispRapida_IMG;

        // A false detail flag is paired with a null list, so check rispDett_isDisponibile before
        // iterating rispDett_listaDettagli.
        this.rispDett_isDisponibile = false;
        this.rispDett_listaDettagli = null;

        this.rispSlideShow_isDisponibile = false;
        this.tipRispIniziale = p_tipRispIniziale;

        this.numParolePresentazioneMAX = p_numParolePresentazioneMAX;
        this.urlWebBrowser = p_urlWebBrowser;
        this.modulo_ID_Nome = p_modulo_ID_nome;
    }


    /**
     * Minimal constructor: the quick text is always marked available, identifiers become empty
     * strings, rispRapida_IMG and rispFonti_listaFonti stay null, and numParolePresentazioneMAX
     * stays 0.
     */
    public risposta(String p_rispRapida_Testo, String p_des_comando, String p_des_titolo, tipologiaRispostaIniziale p_tipRispIniziale) {

        this.soggetto = "";
        this.modulo = "";
        this.des_comando = p_des_comando;
        this.des_titolo = p_des_titolo;
        this.id_cultura = "";

        this.ricerca_contenuto = "";

        this.rispRapida_isDisponibile = true;
        this.rispRapida_Testo = p_rispRapida_Testo;

        this.rispDett_isDisponibile = false;
        this.rispDett_listaDettagli = null;

        this.rispSlideShow_isDisponibile = false;
        this.tipRispIniziale = p_tipRispIniziale;

        this.urlWebBrowser = "";
        this.modulo_ID_Nome = "";
    }

}
