/*
 * Holds the fields Gson writes as the JSON body of a translation call. The constructor stores its
 * four arguments as given, so the list q is the caller's own list and is not copied.
 */
package com.talbeto.astrobot.model.astroAPI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The body of a Cloud Translation v2 call. */
public class APIGoogleTraRequest {

    /**
     * Each string of q is one text to translate, so a single call can carry several texts.
     */
    @SerializedName("q")
    @Expose
    public List<String> q;

    @SerializedName("source")
    @Expose
    public String source;

    @SerializedName("target")
    @Expose
    public String target;

    @SerializedName("format")
    @Expose
    public String format;

    public APIGoogleTraRequest(List<String> q, String source, String target, String format) {
        this.q = q;
        this.source = source;
        this.target = target;
        this.format = format;
    }
}
