/*
 * Stand-in for the app's servers, which can't be had here: the GPT chat-completions endpoint, the
 * account server, the natal-chart server (Natale, under /astro/) and Cloud translation. It runs on 127.0.0.1 (port 8765, the one the app's api_host and gpt_url
 * strings name), keeps its accounts in memory and records the mails it would send.
 * Start: java -cp target/classes:target/test-classes standin.StandInServer, or StandInServer.avvia()
 * from a test.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    public static final int PORTA = 8765;
    private static HttpServer server;

    /** An account: its password, whether it is active, and what the app synced up. */
    public static class Account {
        public String password;
        public boolean attivo;
        public JsonObject dati = new JsonObject();
    }

    public static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The mails the account server would send: "activation email ADDRESS LINK" or "reset email ADDRESS". */
    public static final List<String> posta = new ArrayList<>();
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    public static synchronized void avvia() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORTA), 0);
        server.createContext("/v1/chat/completions", StandInServer::chat);
        server.createContext("/api/", StandInServer::account);
        server.createContext("/astro/", Natale::gestisci);
        server.createContext("/language/translate/v2", StandInServer::traduzione);
        server.start();
    }

    public static synchronized void ferma() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        avvia();
        System.out.println("stand-in server on http://127.0.0.1:" + PORTA);
    }

    // ---- GPT: the reply is made from the last question the request carries
    private static void chat(HttpExchange ex) throws IOException {
        JsonObject richiesta = JsonParser.parseString(corpo(ex)).getAsJsonObject();
        JsonArray messaggi = richiesta.getAsJsonArray("messages");
        // Unlike the OpenAI chat-completions API, which answers from the whole message list, only
        // the last message's content is read here; earlier messages and any system message have no
        // effect.
        String domanda = messaggi.get(messaggi.size() - 1).getAsJsonObject().get("content").getAsString();
        String parole = domanda.replaceAll("[?!.]", "").trim();
        String risposta = "Le stelle hanno ascoltato: \"" + parole + "\". La risposta che cerchi arriverà presto.";
        JsonObject messaggio = new JsonObject();
        messaggio.addProperty("role", "assistant");
        messaggio.addProperty("content", risposta);
        JsonObject scelta = new JsonObject();
        scelta.add("message", messaggio);
        // Chat-completions choices carry message, index and finish_reason but no text field; this
        // one adds text and leaves out finish_reason.
        scelta.addProperty("text", risposta);
        scelta.addProperty("index", 0);
        JsonArray scelte = new JsonArray();
        scelte.add(scelta);
        JsonObject uso = new JsonObject();
        // This total is the number of whitespace-separated words in the last question plus those
        // in the reply. The real API counts tokenizer tokens over the whole prompt and the
        // completion, and also returns prompt_tokens and completion_tokens.
        uso.addProperty("total_tokens", domanda.split("\\s+").length + risposta.split("\\s+").length);
        JsonObject json = new JsonObject();
        // The model is echoed from the request, and the id, object and created fields that the
        // real API always returns are not sent.
        json.addProperty("model", richiesta.get("model").getAsString());
        json.add("choices", scelte);
        json.add("usage", uso);
        rispondi(ex, 200, json.toString());
    }

    // ---- Cloud translation: the texts come back unchanged
    private static void traduzione(HttpExchange ex) throws IOException {
        // Only a JSON body whose q is an array is read. The Cloud Translation v2 API also takes q
        // as a single string or as query parameters and needs a target, but target and source are
        // never read here.
        JsonArray testi = JsonParser.parseString(corpo(ex)).getAsJsonObject().getAsJsonArray("q");
        JsonArray tradotti = new JsonArray();
        for (int i = 0; i < testi.size(); i++) {
            JsonObject t = new JsonObject();
            // The real API adds detectedSourceLanguage when no source is given, and this stub
            // never does.
            t.addProperty("translatedText", testi.get(i).getAsString());
            tradotti.add(t);
        }
        JsonObject dati = new JsonObject();
        dati.add("translations", tradotti);
        JsonObject json = new JsonObject();
        json.add("data", dati);
        rispondi(ex, 200, json.toString());
    }

    // ---- account server
    private static void account(HttpExchange ex) throws IOException {
        String percorso = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        switch (percorso) {
            case "/api/register": {
                JsonObject dati = JsonParser.parseString(corpo(ex)).getAsJsonObject();
                String email = dati.get("userName").getAsString();
                if (accounts.containsKey(email)) {
                    rispondi(ex, 409, errore("The account already exists"));
                    return;
                }
                Account nuovo = new Account();
                nuovo.password = dati.get("password").getAsString();
                accounts.put(email, nuovo);
                posta.add(attivazione(email));
                rispondi(ex, 200, "");
                return;
            }
            case "/api/activate":
                if (!accounts.containsKey(query.get("email"))) rispondi(ex, 404, errore("Unknown account"));
                else {
                    accounts.get(query.get("email")).attivo = true;
                    rispondi(ex, 200, "");
                }
                return;
            case "/api/activation_email":
            case "/api/reset_password": {
                String email = query.get("email");
                if (!accounts.containsKey(email)) {
                    rispondi(ex, 404, errore("Unknown account"));
                    return;
                }
                posta.add(percorso.endsWith("reset_password") ? "reset email " + email : attivazione(email));
                rispondi(ex, 200, "");
                return;
            }
            case "/api/login": {
                JsonObject dati = JsonParser.parseString(corpo(ex)).getAsJsonObject();
                String email = dati.get("userName").getAsString().toLowerCase();
                Account account = accounts.get(email);
                if (account == null) rispondi(ex, 404, errore("Unknown account"));
                else if (!account.password.equals(dati.get("password").getAsString())) rispondi(ex, 400, errore("Password incorrect"));
                else if (!account.attivo) rispondi(ex, 403, errore("The account is not active"));
                else {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, email);
                    JsonObject json = new JsonObject();
                    json.addProperty("token", token);
                    rispondi(ex, 200, json.toString());
                }
                return;
            }
            default:
        }
        String autorizzazione = ex.getRequestHeaders().getFirst("Authorization");
        String email = autorizzazione == null ? null : tokens.get(autorizzazione.replace("Bearer ", ""));
        if (email == null || !accounts.containsKey(email)) {
            rispondi(ex, 401, errore("Unauthorized"));
            return;
        }
        if (percorso.equals("/api/my_account")) {
            JsonObject dati = accounts.get(email).dati;
            JsonObject json = new JsonObject();
            json.addProperty("potenziamenti", dati.has("potenziamenti") ? dati.get("potenziamenti").getAsString() : "");
            for (String campo : new String[]{"xpAttuale", "xpComprata", "xpUtilizzata"}) {
                json.addProperty(campo, dati.has(campo) ? dati.get(campo).getAsInt() : 0);
            }
            json.addProperty("dataSincronizzazione", dati.has("dataSincronizzazione") ? dati.get("dataSincronizzazione").getAsString() : "");
            rispondi(ex, 200, json.toString());
        } else if (percorso.equals("/api/account") && ex.getRequestMethod().equals("DELETE")) {
            accounts.remove(email);
            tokens.values().removeIf(email::equals);
            rispondi(ex, 200, "");
        } else if (percorso.equals("/api/account")) {
            accounts.get(email).dati = JsonParser.parseString(corpo(ex)).getAsJsonObject();
            rispondi(ex, 200, "");
        } else {
            rispondi(ex, 404, errore("Not found"));
        }
    }

    private static String attivazione(String email) {
        return "activation email " + email + " http://127.0.0.1:" + PORTA + "/api/activate?email=" + email;
    }

    private static String errore(String titolo) {
        JsonObject json = new JsonObject();
        json.addProperty("title", titolo);
        return new Gson().toJson(json);
    }

    private static Map<String, String> query(String query) {
        Map<String, String> valori = new HashMap<>();
        if (query == null) return valori;
        for (String coppia : query.split("&")) {
            String[] kv = coppia.split("=", 2);
            valori.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return valori;
    }

    static String corpo(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void rispondi(HttpExchange ex, int codice, String testo) throws IOException {
        byte[] dati = testo.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(codice, dati.length == 0 ? -1 : dati.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(dati);
        }
    }
}
