/*
 * Gson mapping for a bot record: each public field is bound through @SerializedName to the JSON
 * key of the same name, and every value, including the XP counts and the sync date, is kept as a
 * String.
 */
package com.talbeto.astrobot.model.droid;

import com.google.gson.annotations.SerializedName;

public class TB_Bots {
    @SerializedName("id")
    public String id;

    @SerializedName("app")
    public String app;

    @SerializedName("password")
    public String password;

    @SerializedName("potenziamenti")
    public String potenziamenti;

    @SerializedName("xp_attuale")
    public String xp_attuale;

    @SerializedName("xp_comprata")
    public String xp_comprata;

    @SerializedName("xp_utilizzata")
    public String xp_utilizzata;

    @SerializedName("data_sincronizzazione")
    public String data_sincronizzazione;
}
