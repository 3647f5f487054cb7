/*
 * Gson fills accessToken from the JSON key access_token. The field user is typed Object, so Gson
 * gives it a generic shape, such as a map when the JSON holds an object.
 */
package com.talbeto.astrobot.model.astroAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APILoginResponse {

    @SerializedName("access_token")
    @Expose
    public String accessToken;

    @SerializedName("user")
    @Expose
    public Object user;

    public String getAccessToken() {
        return accessToken;
    }

    public Object getUser() {
        return user;
    }
}
