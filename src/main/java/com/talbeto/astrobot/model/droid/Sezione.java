/*
 * One presentation section: a title, two integer counters starting at 0, and an initially empty,
 * ordered list of slides.
 */
package com.talbeto.astrobot.model.droid;

import java.util.ArrayList;

public class Sezione {
    public String titoloSezione;
    public Integer numParole;
    public Integer numRifCapitolo;
    public ArrayList<Slide> listaSlide;

    public Sezione() {
        titoloSezione = "";
        numParole = numRifCapitolo = 0;
        listaSlide = new ArrayList<Slide>();
    }
}
