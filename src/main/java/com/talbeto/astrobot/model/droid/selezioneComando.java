/*
 * Describes one selectable command whose display title gets an experience-points suffix when a
 * requirement is set, and maps an ordering number to one of five fixed image names.
 */
package com.talbeto.astrobot.model.droid;

public class selezioneComando {

    public String id;
    public String titolo;
    public String descrizione;
    public String soggettoRichiesto;
    public String ricerca;
    public String url_immagine;
    public Boolean soggettoRandom;
    public Boolean manutenzione;
    public Boolean disponibile;
    public int requisitoXP;
    public int ordine;


    public selezioneComando(String p_id, String p_soggetto, String p_descrizione, String p_url_img, String p_ricerca, Boolean p_soggRand,  int ordine, Boolean p_manuntenzione, int p_requisitoXP) {

        this.id = p_id;
        this.titolo = p_soggetto;
        this.descrizione = p_descrizione;
        this.url_immagine = p_url_img;
        this.requisitoXP = p_requisitoXP;

        this.disponibile = true;

        // Only a positive requirement changes the title: "Cards" with 50 becomes "Cards [50 XP]",
        // while 0 or a negative value leaves it as is.
        if (this.requisitoXP > 0)
        {
            this.titolo = this.titolo + " [" + String.valueOf(this.requisitoXP)  + " XP]";
        }

        if (disponibile) {
            // disponibile was set true just above, so this check always runs; p_url_img must not
            // be null because equals is called on it.
            if (!p_url_img.equals("")) {
                this.url_immagine = p_url_img;
            }
        }
        soggettoRichiesto = "";
        ricerca = p_ricerca;
        soggettoRandom = p_soggRand;
        manutenzione = p_manuntenzione;
        requisitoXP = p_requisitoXP;
    }


    public String getUrlComando(int ordine)
    {
        // The ranges are: 1 and 2 have their own names, 3 to 10 give level 1, 11 to 20 give level
        // 2, and anything else, including 0, negatives and values above 20, falls to level 3; for
        // example 15 returns comando_livello_2_small.
        if (ordine == 1) return "comando_presentazione_small";
            else
                if (ordine == 2) return "comando_identifica_small";
                    else
                        if (ordine > 2 & ordine <= 10) return "comando_livello_1_small";
                        else
                            if (ordine > 10 & ordine <= 20) return "comando_livello_2_small";
                            else
                                return "comando_livello_3_small";
    }
}
