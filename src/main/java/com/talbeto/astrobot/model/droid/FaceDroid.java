/*
 * Describes one selectable droid appearance: the constructor looks up its title from the id and,
 * for the three known ids, fills in the XP value, availability, the values Utility returns for
 * each resource key, and a splash-screen file name.
 */
package com.talbeto.astrobot.model.droid;

import android.content.Context;

public class FaceDroid {
    public String id;
    public String titolo;
    public int puntiXP;
    public int SplashScreen;
    public int iconaBarra;
    public int iconaInterna;
    public int droidinoScuro;
    public int preview;
    public Boolean disponibile;
    public String nomeFile;

    public FaceDroid(String p_id, Context cont){
        id = p_id;
        // The title key is the id plus _titolo, e.g. FaceDroide_1_titolo.
        titolo = Utility.getValoreDaChiaveRisorsaFile(id + "_titolo", cont);

        // Any other id leaves the int fields at 0 and disponibile and nomeFile null.
        switch (id){
            // Resource suffixes do not follow the id's digit: FaceDroide_0 uses the _2 set,
            // FaceDroide_1 the _1 set with the plain ic_barra key, and FaceDroide_2 the _3 set.
            case "FaceDroide_0":
                puntiXP = 0;
                disponibile = true;

                SplashScreen = Utility.getDrawableDaChiaveRisorsaFile("splashscreenimage_2", cont);
                iconaBarra = Utility.getDrawableDaChiaveRisorsaFile("ic_barra_2", cont);
                iconaInterna = Utility.getDrawableDaChiaveRisorsaFile("droid_small_2", cont);
                droidinoScuro = Utility.getDrawableDaChiaveRisorsaFile("droidino_scuro_2", cont);
                preview = Utility.getDrawableDaChiaveRisorsaFile("droide_preview_2", cont);
                nomeFile = "splashscreenimage_2";
                break;

            case "FaceDroide_1":
                // puntiXP is not ordered by id: 0, 2000 and 1000 for ids 0, 1 and 2.
                puntiXP = 2000;
                disponibile = true;

                SplashScreen = Utility.getDrawableDaChiaveRisorsaFile("splashscreenimage_1", cont);
                iconaBarra = Utility.getDrawableDaChiaveRisorsaFile("ic_barra", cont);
                iconaInterna = Utility.getDrawableDaChiaveRisorsaFile("droid_small_1", cont);
                droidinoScuro = Utility.getDrawableDaChiaveRisorsaFile("droidino_scuro_1", cont);
                preview = Utility.getDrawableDaChiaveRisorsaFile("droide_preview_1", cont);
                nomeFile = "splashscreenimage_1";
                break;

            case "FaceDroide_2":
                puntiXP = 1000;
                disponibile = true;

                SplashScreen = Utility.getDrawableDaChiaveRisorsaFile("splashscreenimage_3", cont);
                iconaBarra = Utility.getDrawableDaChiaveRisorsaFile("ic_barra_3", cont);
                iconaInterna = Utility.getDrawableDaChiaveRisorsaFile("droid_small_3", cont);
                droidinoScuro = Utility.getDrawableDaChiaveRisorsaFile("droidino_scuro_3", cont);
                preview = Utility.getDrawableDaChiaveRisorsaFile("droide_preview_3", cont);
                nomeFile = "splashscreenimage_3";
                break;


        }

    }
}
