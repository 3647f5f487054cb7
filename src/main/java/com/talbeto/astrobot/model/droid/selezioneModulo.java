/*
 * Holds one module entry and normalises its two image names as lowercase text without ".jpg",
 * falling back to default names when a name ends up empty; unlike selezioneEspansione it keeps any
 * "/Images/" prefix.
 */
package com.talbeto.astrobot.model.droid;

public class selezioneModulo {

    public selezioneModulo(String p_id, String p_titolo, String p_descrizione_breve,
                           String p_url_img_piccola,  String descrizione_estesa, String p_url_img_grande) {

        this.id = p_id;
        this.titolo = p_titolo;
        this.descrizioneBreve = p_descrizione_breve;
        // Lowercases first, then drops ".jpg" wherever it occurs: "M_Love.JPG" becomes "m_love";
        // an empty result falls back to "m_standard", and a null argument throws.
        this.url_immagine_piccola = p_url_img_piccola.toLowerCase().replace(".jpg","");

        if (this.url_immagine_piccola.equals(""))
        {
            this.url_immagine_piccola = "M_Standard.jpg".toLowerCase().replace(".jpg","");
        }

        this.url_immagine_grande = p_url_img_grande.toLowerCase().replace(".jpg","");

        if (this.url_immagine_grande.equals(""))
        {
            this.url_immagine_grande = "M_Standard_Large.jpg".toLowerCase().replace(".jpg","");
        }

        this.descrizioneEstesa = descrizione_estesa;

    }

    public String id;
    public String titolo;
    public String descrizioneBreve;
    public String descrizioneEstesa;
    public String url_immagine_piccola;
    public String url_immagine_grande;

}
