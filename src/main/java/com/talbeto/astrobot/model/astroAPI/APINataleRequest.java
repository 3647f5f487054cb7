/*
 * Gson serializes this object as the JSON body of the natal POST, writing placeId under place_id
 * and the other five fields under their own names. Gson omits null fields by default, so a null
 * argument drops that key from the body.
 */
package com.talbeto.astrobot.model.astroAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APINataleRequest {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("time")
    @Expose
    public String time;
    @SerializedName("place_id")
    @Expose
    public Integer placeId;
    @SerializedName("lang")
    @Expose
    public String lang;
    @SerializedName("system")
    @Expose
    public String system;

    public APINataleRequest(String name, String date, String time, Integer placeId, String lang, String system) {
        this.name = name;
        this.date = date;
        this.time = time;
        this.placeId = placeId;
        this.lang = lang;
        this.system = system;
    }

}
