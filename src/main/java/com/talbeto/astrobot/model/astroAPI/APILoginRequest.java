/*
 * Login body that Gson writes with the keys email and password; the constructor only stores the
 * two values and does not check them for null or emptiness.
 */
package com.talbeto.astrobot.model.astroAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APILoginRequest {

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("password")
    @Expose
    public String password;

    public APILoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
