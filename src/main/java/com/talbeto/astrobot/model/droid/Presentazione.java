/*
 * Holds a slide presentation as public fields: sections of slides, a list of images, a culture
 * code, a subject and a local-images flag.
 */
package com.talbeto.astrobot.model.droid;

import java.util.ArrayList;

public class Presentazione {
    public ArrayList<Sezione> sezioni;
    public ArrayList<Immagine> immaginiPresentazione;
    public String soggetto;
    public String cultura;
    /**
     * The constructor never sets this field, so it keeps Java's default of 0 unless a caller
     * assigns it.
     */
    public int numeroParole_Presentazione;
    public Boolean immaginiLocali;

    public Presentazione(ArrayList<Sezione> nuoveSezioni, ArrayList<Immagine> nuoveImmagini, String nuovaCultura, String nuovoSoggetto, Boolean nuoviImmaginiLocali){
        this.sezioni = nuoveSezioni;
        this.soggetto = nuovoSoggetto;
        this.immaginiPresentazione = nuoveImmagini;
        this.cultura = nuovaCultura;
        this.immaginiLocali = nuoviImmaginiLocali;
    }
}
