/*
 * Stand-in for the natal-chart server (part of StandInServer, under /astro/): auth, a search of
 * the small city list stubs/server/cities.csv, and the chart computed from the request's date,
 * time and place with textbook formulas (mean orbital elements for the planets, Porphyry houses),
 * with its wheel as an SVG. No served package computes a chart, so precision is about a degree.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Natale {

    static final String[] SEGNI = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] PIANETI = {"Sun", "Moon", "Mercury", "Venus", "Mars", "Jupiter", "Saturn", "Uranus", "Neptune", "Pluto"};
    static final String[] ELEMENTI = {"Fire", "Earth", "Air", "Water"};
    // N, N/day, i, w, w/day, a, e, M, M/day (degrees, AU, days from 2000 Jan 0.0 UT)
    static final double[][] ORBITE = {
            {48.3313, 3.24587E-5, 7.0047, 29.1241, 1.01444E-5, 0.387098, 0.205635, 168.6562, 4.0923344368},
            {76.6799, 2.46590E-5, 3.3946, 54.8910, 1.38374E-5, 0.723330, 0.006773, 48.0052, 1.6021302244},
            {49.5574, 2.11081E-5, 1.8497, 286.5016, 2.92961E-5, 1.523688, 0.093405, 18.6021, 0.5240207766},
            {100.4542, 2.76854E-5, 1.3030, 273.8777, 1.64505E-5, 5.20256, 0.048498, 19.8950, 0.0830853001},
            {113.6634, 2.38980E-5, 2.4886, 339.3939, 2.97661E-5, 9.55475, 0.055546, 316.9670, 0.0334442282},
            {74.0005, 1.3978E-5, 0.7733, 96.6612, 3.0565E-5, 19.18171, 0.047318, 142.5905, 0.011725806},
            {131.7806, 3.0173E-5, 1.7700, 272.8461, -6.027E-6, 30.05826, 0.008606, 260.2471, 0.005995147},
            {110.30, 0, 17.14, 113.77, 0, 39.48, 0.2488, 14.53, 0.003964}};
    static final int[][] ASPETTI = {{0, 8}, {60, 6}, {90, 8}, {120, 8}, {180, 8}};
    static final String[] NOMI_ASPETTI = {"Conjunction", "Sextile", "Square", "Trine", "Opposition"};

    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Map<String, String> ruote = new ConcurrentHashMap<>();

    static void gestisci(HttpExchange ex) throws IOException {
        String percorso = ex.getRequestURI().getPath();
        if (percorso.equals("/astro/api/auth")) {
            String token = UUID.randomUUID().toString();
            tokens.put(token, JsonParser.parseString(StandInServer.corpo(ex)).getAsJsonObject().get("email").getAsString());
            JsonObject json = new JsonObject();
            json.addProperty("access_token", token);
            json.add("user", new JsonObject());
            StandInServer.rispondi(ex, 200, json.toString());
            return;
        }
        if (percorso.startsWith("/astro/wheel/")) {
            String svg = ruote.get(percorso.substring("/astro/wheel/".length()));
            ex.getResponseHeaders().add("Content-Type", "image/svg+xml");
            StandInServer.rispondi(ex, svg == null ? 404 : 200, svg == null ? "" : svg);
            return;
        }
        String autorizzazione = ex.getRequestHeaders().getFirst("Authorization");
        if (autorizzazione == null || !tokens.containsKey(autorizzazione.replace("Bearer ", ""))) {
            StandInServer.rispondi(ex, 401, "{\"message\":\"Unauthenticated.\"}");
            return;
        }
        JsonObject richiesta = JsonParser.parseString(StandInServer.corpo(ex)).getAsJsonObject();
        if (percorso.equals("/astro/api/places")) StandInServer.rispondi(ex, 200, luoghi(richiesta).toString());
        else if (percorso.equals("/astro/api/natal")) {
            String[] luogo = luogo(richiesta.get("place_id").getAsInt());
            if (luogo == null) StandInServer.rispondi(ex, 404, "{\"message\":\"Unknown place\"}");
            else StandInServer.rispondi(ex, 200, tema(richiesta, luogo).toString());
        } else StandInServer.rispondi(ex, 404, "");
    }

    private static List<String[]> citta() throws IOException {
        List<String[]> righe = new java.util.ArrayList<>();
        for (String riga : Files.readAllLines(Path.of("stubs/server/cities.csv"))) righe.add(riga.split(","));
        return righe.subList(1, righe.size());
    }

    private static String[] luogo(int id) throws IOException {
        for (String[] c : citta()) if (Integer.parseInt(c[0]) == id) return c;
        return null;
    }

    static JsonObject luoghi(JsonObject richiesta) throws IOException {
        String nome = richiesta.get("name").getAsString().toLowerCase();
        String paese = richiesta.has("country_code") && !richiesta.get("country_code").isJsonNull() ? richiesta.get("country_code").getAsString() : "";
        JsonArray trovati = new JsonArray();
        for (String[] c : citta()) {
            if (!c[1].toLowerCase().startsWith(nome) || (!paese.isEmpty() && !paese.equalsIgnoreCase(c[2]))) continue;
            JsonObject l = new JsonObject();
            l.addProperty("id", Integer.parseInt(c[0]));
            l.addProperty("name", c[1]);
            l.addProperty("country_code", c[2]);
            l.addProperty("admin1_code", c[3]);
            l.addProperty("latitude", Double.parseDouble(c[4]));
            l.addProperty("longitude", Double.parseDouble(c[5]));
            l.addProperty("population", Integer.parseInt(c[6]));
            l.addProperty("timezone", c[7]);
            trovati.add(l);
        }
        JsonObject json = new JsonObject();
        json.add("data", trovati);
        return json;
    }

    private static double norm(double gradi) {
        return ((gradi % 360) + 360) % 360;
    }

    private static double sin(double g) { return Math.sin(Math.toRadians(g)); }

    private static double cos(double g) { return Math.cos(Math.toRadians(g)); }

    /** Ecliptic x, y of a body from its elements at day d (Kepler's equation by iteration). */
    private static double[] orbita(double n, double i, double w, double a, double e, double m) {
        double ea = m + Math.toDegrees(e * sin(m) * (1 + e * cos(m)));
        for (int k = 0; k < 10; k++) ea = ea - (ea - Math.toDegrees(e * sin(ea)) - m) / (1 - e * cos(ea));
        double xv = a * (cos(ea) - e), yv = a * Math.sqrt(1 - e * e) * sin(ea);
        double v = Math.toDegrees(Math.atan2(yv, xv)), r = Math.hypot(xv, yv);
        return new double[]{r * (cos(n) * cos(v + w) - sin(n) * sin(v + w) * cos(i)),
                r * (sin(n) * cos(v + w) + cos(n) * sin(v + w) * cos(i))};
    }

    /** Geocentric ecliptic longitudes of the ten bodies at day d. */
    static double[] longitudini(double d) {
        double[] lon = new double[10];
        double ws = 282.9404 + 4.70935E-5 * d, es = 0.016709 - 1.151E-9 * d, ms = norm(356.0470 + 0.9856002585 * d);
        double[] sole = orbita(0, 0, ws, 1, es, ms);
        lon[0] = norm(Math.toDegrees(Math.atan2(sole[1], sole[0])));
        double[] luna = orbita(125.1228 - 0.0529538083 * d, 5.1454, 318.0634 + 0.1643573223 * d, 60.2666, 0.0549,
                norm(115.3654 + 13.0649929509 * d));
        lon[1] = norm(Math.toDegrees(Math.atan2(luna[1], luna[0])));
        for (int p = 0; p < ORBITE.length; p++) {
            double[] o = ORBITE[p];
            double[] h = orbita(o[0] + o[1] * d, o[2], o[3] + o[4] * d, o[5], o[6], norm(o[7] + o[8] * d));
            lon[p + 2] = norm(Math.toDegrees(Math.atan2(h[1] + sole[1], h[0] + sole[0])));
        }
        return lon;
    }

    /** The twelve Porphyry cusps: the Ascendant first, the Midheaven tenth. */
    static double[] cuspidi(double d, double oraUT, double lat, double lon) {
        double ramc = norm(282.9404 + 356.0470 + 180 + (0.9856002585 + 4.70935E-5) * d + oraUT * 15 + lon);
        double ecl = 23.4393 - 3.563E-7 * d;
        double mc = norm(Math.toDegrees(Math.atan2(sin(ramc), cos(ramc) * cos(ecl))));
        double asc = norm(Math.toDegrees(Math.atan2(cos(ramc), -(sin(ramc) * cos(ecl) + Math.tan(Math.toRadians(lat)) * sin(ecl)))));
        double[] c = new double[12];
        double[] angoli = {asc, norm(mc + 180), norm(asc + 180), mc};
        for (int q = 0; q < 4; q++) {
            double arco = norm(angoli[(q + 1) % 4] - angoli[q]);
            for (int k = 0; k < 3; k++) c[q * 3 + k] = norm(angoli[q] + arco * k / 3);
        }
        return c;
    }

    private static int casa(double[] cuspidi, double lon) {
        for (int h = 0; h < 12; h++) {
            if (norm(lon - cuspidi[h]) < norm(cuspidi[(h + 1) % 12] - cuspidi[h])) return h + 1;
        }
        return 12;
    }

    private static void posizione(JsonObject o, double lon) {
        int segno = (int) (lon / 30);
        double nel = lon - segno * 30;
        o.addProperty("signName", SEGNI[segno]);
        o.addProperty("signId", segno);
        o.addProperty("degrees", (int) nel);
        o.addProperty("minutes", (int) ((nel % 1) * 60));
        o.addProperty("seconds", (int) ((nel * 3600) % 60));
        o.addProperty("longitude", String.format(java.util.Locale.US, "%.4f", lon));
        o.addProperty("collectText", true);
    }

    private static JsonObject testo(String frase) {
        JsonObject t = new JsonObject();
        t.addProperty("text", "<p>" + frase + "</p>");
        t.addProperty("intro", frase);
        t.addProperty("lang", "en");
        return t;
    }

    static JsonObject tema(JsonObject richiesta, String[] luogo) {
        ZonedDateTime locale = LocalDateTime.parse(richiesta.get("date").getAsString() + "T" + richiesta.get("time").getAsString())
                .atZone(ZoneId.of(luogo[7]));
        ZonedDateTime ut = locale.withZoneSameInstant(ZoneId.of("UTC"));
        double ora = ut.getHour() + ut.getMinute() / 60.0;
        double d = 367 * ut.getYear() - 7 * (ut.getYear() + (ut.getMonthValue() + 9) / 12) / 4
                + 275 * ut.getMonthValue() / 9 + ut.getDayOfMonth() - 730530 + ora / 24.0;
        double lat = Double.parseDouble(luogo[4]), lon = Double.parseDouble(luogo[5]);
        double[] pianeti = longitudini(d), domani = longitudini(d + 1), cuspidi = cuspidi(d, ora, lat, lon);

        JsonArray listaPianeti = new JsonArray();
        int[] perElemento = new int[4], perSegno = new int[12];
        for (int p = 0; p < 10; p++) {
            JsonObject o = new JsonObject();
            o.addProperty("planetName", PIANETI[p]);
            o.addProperty("planetId", p);
            posizione(o, pianeti[p]);
            int h = casa(cuspidi, pianeti[p]);
            o.addProperty("housePosition", h);
            double velocita = ((domani[p] - pianeti[p] + 540) % 360) - 180;
            o.addProperty("retrograde", velocita < 0);
            o.addProperty("speeds", String.format(java.util.Locale.US, "%.4f", velocita));
            o.add("text", testo(PIANETI[p] + " in " + SEGNI[(int) (pianeti[p] / 30)]));
            o.add("housetext", testo(PIANETI[p] + " in house " + h));
            listaPianeti.add(o);
            perElemento[(int) (pianeti[p] / 30) % 4]++;
            perSegno[(int) (pianeti[p] / 30)]++;
        }
        JsonArray elementi = new JsonArray();
        for (int e = 0; e < 4; e++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", ELEMENTI[e]);
            o.addProperty("points", perElemento[e] * 10);
            o.add("text", testo(perElemento[e] + " planets in " + ELEMENTI[e] + " signs"));
            elementi.add(o);
        }
        JsonArray punti = new JsonArray();
        for (int s = 0; s < 12; s++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", SEGNI[s]);
            o.addProperty("strength", perSegno[s] * 10 + ((int) (cuspidi[0] / 30) == s ? 5 : 0));
            o.add("text", testo(SEGNI[s] + ": " + perSegno[s] + " planets"));
            punti.add(o);
        }
        JsonArray case_ = new JsonArray();
        for (int h = 0; h < 12; h++) {
            JsonObject o = new JsonObject();
            o.addProperty("houseName", "House " + (h + 1));
            o.addProperty("houseId", 15 + h);
            posizione(o, cuspidi[h]);
            o.add("text", testo("House " + (h + 1) + " begins in " + SEGNI[(int) (cuspidi[h] / 30)]));
            case_.add(o);
        }
        JsonArray aspetti = new JsonArray();
        for (int p = 0; p < 10; p++) {
            for (int q = p + 1; q < 10; q++) {
                double distanza = Math.abs(((pianeti[q] - pianeti[p] + 540) % 360) - 180);
                for (int a = 0; a < ASPETTI.length; a++) {
                    double scarto = Math.abs(distanza - ASPETTI[a][0]);
                    if (scarto > ASPETTI[a][1]) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("planet1", p);
                    o.addProperty("planet1Name", PIANETI[p]);
                    o.addProperty("planet2", q);
                    o.addProperty("planet2Name", PIANETI[q]);
                    o.addProperty("aspect", ASPETTI[a][0]);
                    o.addProperty("aspectName", NOMI_ASPETTI[a]);
                    posizione(o, pianeti[p]);
                    o.addProperty("degrees", (int) scarto);
                    o.addProperty("minutes", (int) ((scarto % 1) * 60));
                    o.addProperty("longitude", (float) pianeti[p]);
                    o.add("text", testo(PIANETI[p] + " " + NOMI_ASPETTI[a] + " " + PIANETI[q]));
                    aspetti.add(o);
                }
            }
        }
        String ruota = UUID.randomUUID() + ".svg";
        ruote.put(ruota, svg(pianeti, cuspidi));

        JsonObject profilo = new JsonObject();
        profilo.addProperty("name", richiesta.get("name").getAsString());
        profilo.addProperty("cityName", luogo[1]);
        profilo.addProperty("timezoneName", luogo[7]);
        JsonObject intro = new JsonObject();
        intro.addProperty("text", "Natal chart of " + richiesta.get("name").getAsString());
        intro.addProperty("intro", "Sun in " + SEGNI[(int) (pianeti[0] / 30)] + ", Moon in " + SEGNI[(int) (pianeti[1] / 30)]
                + ", Ascendant in " + SEGNI[(int) (cuspidi[0] / 30)]);
        intro.addProperty("lang", "en");
        intro.addProperty("active", 1);
        JsonObject json = new JsonObject();
        json.add("intro", intro);
        json.add("profile", profilo);
        json.add("planets", listaPianeti);
        json.add("elements", elementi);
        json.add("zodiacPoints", punti);
        json.addProperty("wheel", "http://127.0.0.1:" + StandInServer.PORTA + "/astro/wheel/" + ruota);
        json.add("housecusps", case_);
        json.add("aspects", aspetti);
        return json;
    }

    /** The wheel: the twelve signs' sectors, the house cusps, and each planet's initials at its longitude. */
    static String svg(double[] pianeti, double[] cuspidi) {
        StringBuilder s = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"400\" height=\"400\" viewBox=\"-200 -200 400 400\">"
                + "<circle r=\"190\" fill=\"#FFF8E1\" stroke=\"#1B5E20\" stroke-width=\"3\"/><circle r=\"150\" fill=\"none\" stroke=\"#1B5E20\"/>");
        for (int k = 0; k < 12; k++) {
            double a = 180 + cuspidi[0] - k * 30;
            s.append(String.format(java.util.Locale.US, "<line x1=\"%.1f\" y1=\"%.1f\" x2=\"%.1f\" y2=\"%.1f\" stroke=\"#1B5E20\"/>",
                    150 * cos(a), -150 * sin(a), 190 * cos(a), -190 * sin(a)));
            double c = 180 + cuspidi[0] - cuspidi[k];
            s.append(String.format(java.util.Locale.US, "<line x1=\"0\" y1=\"0\" x2=\"%.1f\" y2=\"%.1f\" stroke=\"#9E9E9E\"/>", 150 * cos(c), -150 * sin(c)));
        }
        for (int p = 0; p < 10; p++) {
            double a = 180 + cuspidi[0] - pianeti[p];
            s.append(String.format(java.util.Locale.US, "<circle cx=\"%.1f\" cy=\"%.1f\" r=\"9\" fill=\"#C62828\"/><text x=\"%.1f\" y=\"%.1f\" font-size=\"11\" text-anchor=\"middle\">%s</text>",
                    125 * cos(a), -125 * sin(a), 100 * cos(a), -100 * sin(a) + 4, PIANETI[p].substring(0, 2)));
        }
        return s.append("</svg>").toString();
    }
}
