/*
 * Single slide of a section: order, title, subtitle, word count, body text and footnote, each
 * initialised to 0 or an empty string so no field starts null.
 */
package com.talbeto.astrobot.model.droid;

public class Slide {
    public Integer ordine;
    public String titoloSlide;
    public String sottoTitoloSlide;
    public Integer numParole;
    public String testo;
    public String notePiePagina;

    public Slide() {
        ordine = 0;
        titoloSlide = "";
        sottoTitoloSlide = "";
        numParole = 0;
        testo = "";
        notePiePagina = "";
    }
}
