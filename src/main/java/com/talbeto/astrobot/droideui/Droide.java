/*
 * Supplies two radii that pulse between 5 and 15 by 0.5 per call, one for the normal state and one
 * for scanning, each with its own value and direction. The values are kept as doubles and returned
 * truncated to int, so most whole numbers come back on two consecutive calls.
 */
package com.talbeto.astrobot.droideui;

public class Droide {

    public final int MIN_RAGGIO_COLORE_RADIALE_DROIDE = 5;
    public final int MAX_RAGGIO_COLORE_RADIALE_DROIDE = 15;
    private double varRaggioColRadiale = 0;
    private Boolean aumentaRaggio = false;

    public final int MIN_RAGGIO_COLORE_RADIALE_DROIDE_SCANSIONE = 5;
    public final int MAX_RAGGIO_COLORE_RADIALE_DROIDE_SCANSIONE = 15;
    private double varRaggioColRadialeScansione = 0;
    private Boolean aumentaRaggioScansione  = false;

    /**
     * Both radii start at the minimum; the scan radius starts with its flag false, but its first
     * call sees the minimum and turns upward.
     */
    public Droide(){
        this.varRaggioColRadiale=MIN_RAGGIO_COLORE_RADIALE_DROIDE;
        this.aumentaRaggio=true;

        this.aumentaRaggioScansione  = false;
        this.varRaggioColRadialeScansione=MIN_RAGGIO_COLORE_RADIALE_DROIDE_SCANSIONE;
    }
    public int getRaggioColRadiale (){
        // Exact equality works here because 0.5 steps starting from 5 land exactly on 15 in double
        // arithmetic; one full pass upward takes 20 calls.
        if ((this.varRaggioColRadiale==MAX_RAGGIO_COLORE_RADIALE_DROIDE)|(this.varRaggioColRadiale==MIN_RAGGIO_COLORE_RADIALE_DROIDE)){
            if (this.varRaggioColRadiale==MAX_RAGGIO_COLORE_RADIALE_DROIDE)
                this.aumentaRaggio = false;
            else this.aumentaRaggio = true;
        }
        if (aumentaRaggio)this.varRaggioColRadiale=this.varRaggioColRadiale + 0.5;
        else this.varRaggioColRadiale=this.varRaggioColRadiale - 0.5;

        return (int)this.varRaggioColRadiale;
    }
    public int getRaggioColRadialeScansione (){
        // Uses >= and <= rather than equality, so a value that is past either bound still turns
        // back.
        if ((this.varRaggioColRadialeScansione>=MAX_RAGGIO_COLORE_RADIALE_DROIDE_SCANSIONE)|(this.varRaggioColRadialeScansione<=MIN_RAGGIO_COLORE_RADIALE_DROIDE_SCANSIONE)){
            if (this.varRaggioColRadialeScansione>=MAX_RAGGIO_COLORE_RADIALE_DROIDE_SCANSIONE)
                this.aumentaRaggioScansione = false;
            else this.aumentaRaggioScansione = true;
        }
        if (aumentaRaggioScansione)this.varRaggioColRadialeScansione=this.varRaggioColRadialeScansione + 0.5;
        else this.varRaggioColRadialeScansione=this.varRaggioColRadialeScansione - 0.5;

        return (int)this.varRaggioColRadialeScansione;
    }
}
