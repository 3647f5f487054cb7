/*
 * Plain holder pairing a letter string with an integer count.
 */
package com.talbeto.astrobot.model.droid;

public class affLettera {
    public String lettera;
    public int conteggio;
}
