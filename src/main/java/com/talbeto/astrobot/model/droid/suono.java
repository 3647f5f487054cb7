/*
 * Plain holder of six public string fields with no behaviour.
 */
package com.talbeto.astrobot.model.droid;

public class suono {

    public String titolo;
    public String autore;
    public String testo;
    public String url;
    public String id;
    public String tema;

}
