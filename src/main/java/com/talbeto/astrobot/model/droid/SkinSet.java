/*
 * Describes one droid skin, filled in entirely by the constructor from its id. The title comes
 * from the resource key id + "_titolo". A switch then assigns the XP cost, availability, three
 * texture drawables and a preview drawable, each by resource name. Six ids are known; any other id
 * keeps the title but leaves the drawable ids and puntiXP at 0 and disponibile null.
 */
package com.talbeto.astrobot.model.droid;

import android.content.Context;

public class SkinSet {
    public String id;
    public String titolo;
    public int preview;
    public int texturePrincipale;
    public int textureSecondaria;
    public int textureTerziaria;
    public int puntiXP;
    /**
     * Boxed Boolean, so it stays null rather than false for an id the switch does not match.
     */
    public Boolean disponibile;

    public SkinSet(String pIdSkin, Context cont) {
        this.id = pIdSkin;
        // Looked up before the switch, so every id gets a title lookup, known or not.
        this.titolo = Utility.getValoreDaChiaveRisorsaFile(pIdSkin + "_titolo", cont);
        //switch sulla base del codice
        switch (id) {
            // Free default skin at 0 XP and available; every other known id costs 500.
            case "SkinDroide_0":
                puntiXP = 0;
                disponibile = true;
                texturePrincipale = Utility.getDrawableDaChiaveRisorsaFile("texture1", cont);
                textureSecondaria = Utility.getDrawableDaChiaveRisorsaFile("texture2", cont);
                textureTerziaria = Utility.getDrawableDaChiaveRisorsaFile("texture3", cont);
                preview = Utility.getDrawableDaChiaveRisorsaFile("skin_preview_1", cont);
                break;
            // Cases are not in numeric order; skin n uses textures 3n+1 to 3n+3 and preview n+1,
            // e.g. SkinDroide_4 gets texture13 to texture15 and skin_preview_5.
            case "SkinDroide_4":
                puntiXP = 500;
                disponibile = true;
                texturePrincipale = Utility.getDrawableDaChiaveRisorsaFile("texture13", cont);
                textureSecondaria = Utility.getDrawableDaChiaveRisorsaFile("texture14", cont);
                textureTerziaria = Utility.getDrawableDaChiaveRisorsaFile("texture15", cont);
                preview = Utility.getDrawableDaChiaveRisorsaFile("skin_preview_5", cont);
                break;
            // SkinDroide_1, _2, _3 and _5 are marked unavailable; only _0 and _4 start available.
            case "SkinDroide_1":
                puntiXP = 500;
                disponibile = false;
                texturePrincipale = Utility.getDrawableDaChiaveRisorsaFile("texture4", cont);
                textureSecondaria = Utility.getDrawableDaChiaveRisorsaFile("texture5", cont);
                textureTerziaria = Utility.getDrawableDaChiaveRisorsaFile("texture6", cont);
                preview = Utility.getDrawableDaChiaveRisorsaFile("skin_preview_2", cont);
                break;
            case "SkinDroide_3":
                puntiXP = 500;
                disponibile = false;
                texturePrincipale = Utility.getDrawableDaChiaveRisorsaFile("texture10", cont);
                textureSecondaria = Utility.getDrawableDaChiaveRisorsaFile("texture11", cont);
                textureTerziaria = Utility.getDrawableDaChiaveRisorsaFile("texture12", cont);
                preview = Utility.getDrawableDaChiaveRisorsaFile("skin_preview_4", cont);
                break;
            case "SkinDroide_2":
                puntiXP = 500;
                disponibile = false;
                texturePrincipale = Utility.getDrawableDaChiaveRisorsaFile("texture7", cont);
                textureSecondaria = Utility.getDrawableDaChiaveRisorsaFile("texture8", cont);
                textureTerziaria = Utility.getDrawableDaChiaveRisorsaFile("texture9", cont);
                preview = Utility.getDrawableDaChiaveRisorsaFile("skin_preview_3", cont);
                break;
            case "SkinDroide_5":
                puntiXP = 500;
                disponibile = false;
                texturePrincipale = Utility.getDrawableDaChiaveRisorsaFile("texture16", cont);
                textureSecondaria = Utility.getDrawableDaChiaveRisorsaFile("texture17", cont);
                textureTerziaria = Utility.getDrawableDaChiaveRisorsaFile("texture18", cont);
                preview = Utility.getDrawableDaChiaveRisorsaFile("skin_preview_6", cont);
                break;
        }
    }
}
