/*
 * Runs the chatbot conversation for the UI. ask assembles a message list from a persona preamble,
 * three scripted exchanges, recent answered rounds and the new question, and posts it as JSON
 * through a lazily created Volley queue. Each reply is mapped by Gson onto GptResponse, stored as
 * a Round in chatRounds and published through rispostaGpt, which gets an empty string on any
 * failure. predisponeDati separately reports progress 0 to 4 through statusPredisposizione, and
 * onCleared stops the queue.
 */
package com.talbeto.astrobot.model.droid;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.common.primitives.Ints;
import com.google.gson.Gson;
import com.talbeto.astrobot.GRem;
import com.talbeto.astrobot.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatViewModel extends AndroidViewModel {
    /**
     * Round of the latest ask still awaiting a reply; a reply clears it only if no newer ask
     * replaced it, and a failed request leaves it set.
     */
    private Round currentRound=null;
    /**
     * Answered rounds, appended as replies arrive, so overlapping asks are stored in arrival order
     * rather than send order.
     */
    private final ArrayList<Round> chatRounds=new ArrayList<>();
    private int totalChatCost=0;
    /**
     * Created on first use with the application context, not the caller's.
     */
    private RequestQueue requestQueue=null;
    private static class Round {
        String question;
        String answer="";
        int cost=0;
        public Round(String question) {
            this.question = question;
        }

        public void setAnswer(String answer, int cost){
            this.answer=answer;
            this.cost=cost;
        }
    }

    /**
     * 0 when predisponeDati starts, then 1 to 4 posted from the worker thread.
     */
    private MutableLiveData<Integer> statusPredisposizione = new MutableLiveData<>(0);
    /**
     * Null until the first reply, then the latest answer, or an empty string after an error or a
     * reply without choices.
     */
    private MutableLiveData<String> rispostaGpt = new MutableLiveData<>(null);

    public MutableLiveData<Integer> getStatusPredisposizione() {return statusPredisposizione;}
    public MutableLiveData<String> getRispostaGpt(){
        return rispostaGpt;
    }

    public ChatViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stopping halts the queue's dispatcher threads so queued requests are not sent after the
        // ViewModel is cleared.
        if (requestQueue!=null) {
            requestQueue.stop();
        }
    }

    public void inquiryGpt(Context context,String question, String userName, String droidName, boolean nomeUtenteInContent){
        ask(question,userName,droidName,context);
    }


    public void predisponeDati(Executor executor, Context context, String soggetto) {
        statusPredisposizione.setValue(0);

        executor.execute(new Runnable() {
        @Override
        public void run() {
            // postValue hands values to the main thread and can merge quick successive posts, so
            // observers may see only 4.
            statusPredisposizione.postValue(1);

            statusPredisposizione.postValue(2);

            statusPredisposizione.postValue(3);

            statusPredisposizione.postValue(4);

        }
    });
    }

    String TAG="gpt";
    /**
     * Rebuilds the whole message list on every call, in this order: the system preamble, three
     * fixed priming exchanges, the most recent stored rounds, then the new question. Each call
     * replaces currentRound, and each reply is stored under the question of the ask that sent it.
     */
    public void ask(String question,String userName, String droidName, Context applicationContext) {
        // Captured by the listener, so each reply fills its own request's round even after later
        // asks replace currentRound.
        final Round thisRound=new Round(question);
        currentRound=thisRound;
        // Read per ask and frozen into isTurbo below: 2 makes the reply parser read message
        // content, any other value the text field.
        boolean chatGptModelIsTurbo=GRem.getInstance().CHATGPT_ON_OFF==2;

        String preamble="This is a conversation of a human user with an AI assistant. The assistant is pretending to be a fortune teller and astrology expert. " +
                "User's name is "+userName+". Assistant name's is "+droidName+". " +
                "Assistant tries not to talk about too serious topics. Assistant can't answer using more than 200 characters.\n\n";
        // With k history rounds this holds 1 system message, 6 scripted messages, 2k history
        // messages and the question.
        JSONArray messageJsonArray=new JSONArray();
        JSONObject messageJson = new JSONObject();
        try {
            messageJson.put("role", "system");
            messageJson.put("content", preamble);
            messageJsonArray.put(messageJson);

            messageJson = new JSONObject();
            messageJson.put("role", "user");
            messageJson.put("content", "What's your name?");
            messageJsonArray.put(messageJson);

            messageJson = new JSONObject();
            messageJson.put("role", "assistant");
            messageJson.put("content", "My name is "+droidName);
            messageJsonArray.put(messageJson);

            messageJson = new JSONObject();
            messageJson.put("role", "user");
            messageJson.put("content", "What's my name?");
            messageJsonArray.put(messageJson);

            messageJson = new JSONObject();
            messageJson.put("role", "assistant");
            messageJson.put("content", "Your name is "+userName);
            messageJsonArray.put(messageJson);

            messageJson = new JSONObject();
            messageJson.put("role", "user");
            messageJson.put("content", "Who are you?");
            messageJsonArray.put(messageJson);

            messageJson = new JSONObject();
            messageJson.put("role", "assistant");
            messageJson.put("content", "I'm your fortune teller");
            messageJsonArray.put(messageJson);

            // only the most recent rounds are sent back as conversation history
            int startIndex=Ints.max(0,chatRounds.size()- GRem.getInstance().CHATGPT_MAX_CRONOLOGIA_CHAT);
            // Example: 5 stored rounds with a limit of 3 give startIndex 2, so rounds 2 to 4 go
            // out as six messages; a limit of 5 or more sends all.
            for (int i=startIndex;i<chatRounds.size();i++) {
                Round round = chatRounds.get(i);
                messageJson = new JSONObject();
                messageJson.put("role", "user");
                messageJson.put("content", round.question);
                messageJsonArray.put(messageJson);

                messageJson = new JSONObject();
                messageJson.put("role", "assistant");
                messageJson.put("content", round.answer);
                messageJsonArray.put(messageJson);
            }

            messageJson = new JSONObject();
            messageJson.put("role", "user");
            // The question itself enters chatRounds only when its reply arrives.
            messageJson.put("content", question);
            messageJsonArray.put(messageJson);
        } catch (JSONException e) {
            // Puts with literal keys and string values are not expected to throw, so the checked
            // exception is rethrown unchecked.
            throw new RuntimeException(e);
        }
        if (requestQueue==null) {
            requestQueue=Volley.newRequestQueue(getApplication());
        }
        RequestQueue queue = requestQueue;
        // Endpoint is the gpt_url string resource.
        final String url = applicationContext.getString(R.string.gpt_url);

        JSONObject jsonBody = new JSONObject();
        try {
            // max_tokens 150 caps the reply; the stop array ends generation at either turn marker.
            jsonBody.put("model", "gpt-3.5-turbo");
            jsonBody.put("messages",messageJsonArray);
            jsonBody.put("temperature",0.7);
            jsonBody.put("max_tokens",150);
            jsonBody.put("top_p",1);
            jsonBody.put("frequency_penalty", 0.0);
            jsonBody.put("presence_penalty", 0.0);
            jsonBody.put("stop", new JSONArray().put(" Human:").put(" AI:"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        final boolean isTurbo=chatGptModelIsTurbo;
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>(){
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                // Fields the JSON lacks keep their initial values from GptResponse.
                GptResponse gptResponse = gson.fromJson(response.toString(), GptResponse.class);
                String answer;
                int cost=0;
                // An empty answer with cost 0 is still stored as a round and published.
                if (gptResponse == null || gptResponse.choices== null || gptResponse.choices.size()<1){
                    answer="";
                    Log.e(TAG,"Volley null response");
                }else {
                    if (isTurbo){
                        answer=gptResponse.choices.get(0).message.content;
                    }else {
                        answer=gptResponse.choices.get(0).text.replace("\n\n","");
                    }
                    // Cost is usage's total token count, also added to totalChatCost.
                    cost=gptResponse.usage.totalTokens;
                    totalChatCost+=cost;
                }

                // Moves the round of this request into history, and clears it if it is still
                // the pending one.
                thisRound.setAnswer(answer,cost);
                chatRounds.add(thisRound);
                if (currentRound==thisRound){
                    currentRound=null;
                }
                // Volley delivers callbacks on the main thread, so setValue can be used here.
                rispostaGpt.setValue(answer);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the round is not stored, so later history omits this
                // question.
                Log.e(TAG,"Volley error "+error);

                rispostaGpt.setValue("");

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                // the stored key is padded with filler substrings that are stripped here
                params.put("Authorization", "Bearer " + GRem.getInstance().FREQUENZA_BATTERIA.replace(GRem.getInstance().FREQUENZA_BATTERIA_S1, "").replace(GRem.getInstance().FREQUENZA_BATTERIA_S2, ""));
                return params;
            }
        };
        // 20 second timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(20000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

}
