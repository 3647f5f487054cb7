/*
 * Body of a place lookup by name within one country; Gson writes the two fields under the keys
 * name and country_code, and the constructor stores them as given.
 */
package com.talbeto.astrobot.model.astroAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPlacesRequest {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("country_code")
    @Expose
    public String country_code;

    public APIPlacesRequest(String name, String country_code) {
        this.name = name;
        this.country_code = country_code;
    }
}
