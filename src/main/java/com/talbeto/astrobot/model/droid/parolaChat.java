package com.talbeto.astrobot.model.droid;

/**
 * One keyword of a chat phrase, with its attinenza and position.
 */
public class parolaChat {

    public String parola;
    public double attinenza;
    public int ordine;         //indica come sono ordinate le parole chiave
}
