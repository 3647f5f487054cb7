/*
 * Holds one expansion entry and turns its two image paths into lowercase names without the ".jpg"
 * suffix, falling back to default names when a path ends up empty.
 */
package com.talbeto.astrobot.model.droid;

public class selezioneEspansione {

    public String id;
    public String titolo;
    public String descrizioneBreve;
    public String descrizioneEstesa;
    public String url_immagine_piccola;
    public String url_immagine_grande;
    public int xp;
    public String codPromoXP;


    public selezioneEspansione(String p_id, String p_titolo, String p_descrizione_breve,
                               String p_url_img_piccola,  String descrizione_estesa, String p_url_img_grande, int p_xp, String p_codPromoXP) {

        this.id = p_id;
        this.titolo = p_titolo;
        this.descrizioneBreve = p_descrizione_breve;
        // Order matters: "/Images/" is removed before lowercasing, so only that exact casing is
        // stripped; "/Images/M_Top.JPG" becomes "m_top". A null path throws here.
        this.url_immagine_piccola = p_url_img_piccola.replace("/Images/","").toLowerCase().replace(".jpg","");

        if (this.url_immagine_piccola.equals(""))
        {
            // The default resolves to "m_standard"; the large image below falls back the same way
            // to "m_standard_large".
            this.url_immagine_piccola = "M_Standard.jpg".toLowerCase().replace(".jpg","");
        }

        this.url_immagine_grande = p_url_img_grande.replace("/Images/","").toLowerCase().replace(".jpg","");

        if (this.url_immagine_grande.equals(""))
        {
            this.url_immagine_grande = "M_Standard_Large.jpg".toLowerCase().replace(".jpg","");
        }

        this.descrizioneEstesa = descrizione_estesa;
        this.xp = p_xp;
        this.codPromoXP = p_codPromoXP;

    }



}
