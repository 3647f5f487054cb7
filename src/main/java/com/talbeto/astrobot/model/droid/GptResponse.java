/*
 * Gson target for a completion reply: each choice carries either a text field or a message object,
 * and usage holds the token counts that ChatViewModel reads as cost.
 */
package com.talbeto.astrobot.model.droid;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GptResponse {
    public static class GptMessage {
        @SerializedName("role")
        String role = null;
        @SerializedName("content")
        String content = null;
    }
    public static class Choices {
        @SerializedName("text")
        String text = null;
        @SerializedName("index")
        Integer index = null;
        @SerializedName("logprobs")
        String logprobs = null;
        @SerializedName("message")
        GptMessage message = new GptMessage();
        @SerializedName("finish_reason")
        String finishReason = null;
    }

    public static class Usage{
        @SerializedName("prompt_tokens")
        Integer promptTokens = null;
        @SerializedName("completion_tokens")
        Integer completionTokens = null;
        @SerializedName("total_tokens")
        Integer totalTokens = null;
    }

    @SerializedName("id")
    String id = null;
    @SerializedName("object")
    String oggetto = null;
    @SerializedName("created")
    Integer created = null;
    @SerializedName("model")
    String model = null;
    @SerializedName("choices")
    ArrayList<Choices> choices = new ArrayList<>();
    @SerializedName("usage")
    Usage usage  = new Usage();
}
