/*
 * Promotional bundle: a list of boosts with an integer price and a description.
 */
package com.talbeto.astrobot.model.droid;

import java.util.ArrayList;

public class contenutoPromo {
    public ArrayList<elementoPotenziamento> potenziamenti;
    public int prezzo;
    public String descrizione;
}
