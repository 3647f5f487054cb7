/*
 * Gson mapping of a chat message with role and content, both null when absent.
 */
package com.talbeto.astrobot.model.droid;

import com.google.gson.annotations.SerializedName;

public class GptMessage {
    @SerializedName("role")
    String role = null;
    @SerializedName("content")
    String content = null;
}
