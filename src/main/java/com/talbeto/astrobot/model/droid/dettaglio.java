/*
 * Title and description pair, both set once by the constructor.
 */
package com.talbeto.astrobot.model.droid;

public class dettaglio {
    public String titolo;
    public String descrizione;

    public dettaglio(String pTit, String pDesc) {
        this.titolo = pTit;
        this.descrizione = pDesc;
    }
}
