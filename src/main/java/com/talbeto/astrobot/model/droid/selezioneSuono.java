/*
 * Builds a sound choice from one id: the title is looked up through Utility with the static
 * MainActivity.context, the sound path is the lowercased id, and the image name is fixed.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;

public class selezioneSuono {

    public String titolo;
    public String url_immagine_piccola;
    public String percorso_suono;


    public selezioneSuono(String p_id_titolo) {
        this.titolo = getTitoloLingua(p_id_titolo);
        this.percorso_suono  = p_id_titolo.toLowerCase();
        this.url_immagine_piccola = "comando_presentazione";


    }

    public String getTitoloLingua(String id_titolo)
    {
        return Utility.getValoreDaChiaveRisorsaFile(id_titolo,MainActivity.context);
    }

}
