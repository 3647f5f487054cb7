/*
 * Source record of five strings (title, description, source URL, subject URL and image URL),
 * assigned by the constructor in that parameter order.
 */
package com.talbeto.astrobot.model.droid;

public class fonte {
    public String titolo;
    public String descrizione;
    public String url_fonte;
    public String url_soggetto_fonte;
    public String url_immagine;

    public fonte(String pTitolo, String pDescrizione, String pUrlFonte, String pUrlSoggetto, String pUrlImmagine) {
        this.titolo = pTitolo;
        this.descrizione = pDescrizione;
        this.url_fonte = pUrlFonte;
        this.url_soggetto_fonte = pUrlSoggetto;
        this.url_immagine = pUrlImmagine;
    }
}
