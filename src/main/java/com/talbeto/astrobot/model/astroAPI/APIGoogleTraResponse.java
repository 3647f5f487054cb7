/*
 * Gson reads the translation reply into this shape: data holds a translations list with one entry
 * per returned translatedText, and the list stays null when its key is missing.
 */
package com.talbeto.astrobot.model.astroAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APIGoogleTraResponse {

    @SerializedName("data")
    @Expose
    public Data data;

    public static class Data {

        @SerializedName("translations")
        @Expose
        public List<APIGoogleTraResponse.Translation> translations = null;

    }

    public static class Translation {

        @SerializedName("translatedText")
        @Expose
        public String translatedText;

    }

}
