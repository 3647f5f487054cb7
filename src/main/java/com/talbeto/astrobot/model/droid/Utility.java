package com.talbeto.astrobot.model.droid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Resource lookups by key, the presentation parsers and the sign calculators that the modules and
 * the pages share.
 */
public class Utility {

    private static final Random random = new Random();

    // sign start dates as month*100+day, each with the index of the sign it opens, in date order
    private static final int[][] ZODIACO = {{120, 10}, {219, 11}, {321, 0}, {420, 1}, {521, 2}, {621, 3},
            {723, 4}, {823, 5}, {923, 6}, {1023, 7}, {1122, 8}, {1222, 9}};
    private static final String[] ZODIACO_IMMAGINI = {"ariete", "toro", "gemelli", "cancro", "leone", "vergine",
            "bilancia", "scorpione", "sagittario", "capricorno", "aquario", "pesci"};
    private static final String[] CINESE_IMMAGINI = {"rat", "ox", "tiger", "rabbit", "dragon", "snake", "horse",
            "goat", "monkey", "rooster", "dog", "pig"};
    // Nilo, Amon-Ra, Mut, Geb, Osiride, Iside, Thot, Horus, Anubi, Seth, Bastet, Sekhmet
    private static final int[][] EGIZIANO = {{101, 0}, {108, 1}, {122, 2}, {201, 1}, {212, 3}, {301, 4}, {311, 5},
            {401, 6}, {420, 7}, {508, 8}, {528, 9}, {619, 0}, {629, 8}, {714, 10}, {729, 11}, {812, 7}, {820, 3},
            {901, 0}, {908, 2}, {923, 10}, {928, 9}, {1003, 10}, {1018, 5}, {1030, 11}, {1108, 6}, {1118, 0},
            {1127, 4}, {1219, 5}};
    // Falcone, Giaguaro, Cane, Serpente, Lepre, Tartaruga, Pipistrello, Scorpione, Cervo, Civetta, Pavone, Lucertola, Scimmia
    private static final int[][] MAYA = {{109, 6}, {206, 7}, {306, 8}, {403, 9}, {501, 10}, {529, 11}, {626, 12},
            {724, 0}, {821, 1}, {918, 2}, {1016, 3}, {1113, 4}, {1211, 5}};
    // Abete, Betulla, Carpino, Castagno, Acero, Cipresso, Bagolaro, Faggio, Fico, Frassino, Melo,
    // Nocciolo, Noce, Olmo, Pino, Pioppo, Quercia, Salice, Sorbolo, Tiglio, Ulivo
    private static final int[][] CELTICO = {{102, 0}, {112, 13}, {125, 5}, {204, 15}, {209, 6}, {219, 14}, {301, 17},
            {311, 19}, {321, 16}, {322, 11}, {401, 18}, {411, 4}, {421, 12}, {501, 15}, {515, 3}, {525, 9}, {604, 2},
            {614, 8}, {624, 1}, {625, 10}, {705, 0}, {715, 13}, {726, 5}, {805, 15}, {814, 6}, {824, 14}, {903, 17},
            {913, 19}, {923, 20}, {924, 11}, {1004, 18}, {1014, 4}, {1024, 12}, {1112, 3}, {1122, 9}, {1202, 2},
            {1212, 8}, {1222, 7}, {1223, 10}};

    /** The string named key, or null when there is none. */
    public static String getValoreDaChiaveRisorsaFile(String key, Context context) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** The id of the drawable named key, 0 when there is none. */
    public static int getDrawableDaChiaveRisorsaFile(String key, Context context) {
        return context.getResources().getIdentifier(key, "drawable", context.getPackageName());
    }

    public static ArrayList<String> getValoriDaRisorsaFile(String key, Context context) {
        int id = context.getResources().getIdentifier(key, "array", context.getPackageName());
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(id)));
    }

    /** A random whole number from min to max, both included. */
    public static int generaNumero(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /** The text of key cut into numSlide slides, by paragraph, each titled with the section's title. */
    public static ArrayList<Slide> getSlidePresentazione(String key, int numSlide, int sezione, String titolo, Context context) {
        ArrayList<Slide> lista = new ArrayList<>();
        String testo = getValoreDaChiaveRisorsaFile(key, context);
        String[] paragrafi = (testo == null ? "" : testo).split("\n");
        int perSlide = Math.max(1, (int) Math.ceil(paragrafi.length / (double) numSlide));
        for (int i = 0; i < paragrafi.length; i += perSlide) {
            Slide slide = new Slide();
            slide.ordine = lista.size();
            slide.titoloSlide = titolo;
            slide.testo = String.join("\n", Arrays.copyOfRange(paragrafi, i, Math.min(paragrafi.length, i + perSlide))).trim();
            slide.numParole = slide.testo.isEmpty() ? 0 : slide.testo.split("\\s+").length;
            lista.add(slide);
        }
        return lista;
    }

    /** "title:text" of key: [0] the title, [1] the text. */
    public static String[] getContenutoPresentazione(String key, Context context) {
        String testo = getValoreDaChiaveRisorsaFile(key, context);
        String[] parti = (testo == null ? ":" : testo).split(":", 2);
        return new String[]{parti[0].trim(), parti.length > 1 ? parti[1].trim() : ""};
    }

    /** Credits of the image img_oroscopo_n: author, source and licence. */
    public static String[] getDatiImmagine(int n) {
        return new String[]{"AstroBot", "img_oroscopo_" + n, "CC0"};
    }

    /** [0] the sign's name from names (Aries first), [1] the key of its image. */
    public static String[] ZodiacSign(Date data, ArrayList<String> nomi) {
        int segno = cerca(ZODIACO, data);
        return new String[]{nomi.get(segno), "m_oroscopo_" + ZODIACO_IMMAGINI[segno] + "_large"};
    }

    /** [0] the sign's name from names (Rat first), [1] the key of its image; by calendar year. */
    public static String[] ZodiacSignChinese(Date data, ArrayList<String> nomi) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        int segno = Math.floorMod(cal.get(Calendar.YEAR) - 4, 12);
        return new String[]{nomi.get(segno), "m_cinese_" + CINESE_IMMAGINI[segno] + "_small"};
    }

    public static String ZodiacSignEgiziano(Date data, ArrayList<String> nomi) {
        return nomi.get(cerca(EGIZIANO, data));
    }

    public static String ZodiacSignMaya(Date data, ArrayList<String> nomi) {
        return nomi.get(cerca(MAYA, data));
    }

    public static String ZodiacSignCeltico(Date data, ArrayList<String> nomi) {
        return nomi.get(cerca(CELTICO, data));
    }

    /** Pythagorean numerology: a=1 ... i=9, j=1 ..., summed and reduced to one digit. */
    public static int CalcolatoreNumeriDaNome(String nome) {
        int somma = 0;
        for (char c : nome.toLowerCase().toCharArray()) {
            if (c >= 'a' && c <= 'z') somma += (c - 'a') % 9 + 1;
        }
        while (somma > 9) {
            int cifre = 0;
            for (; somma > 0; somma /= 10) cifre += somma % 10;
            somma = cifre;
        }
        return somma;
    }

    // the sign of the last start date on or before the date; before the first, the year's last one
    private static int cerca(int[][] tabella, Date data) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        int giorno = (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
        int segno = tabella[tabella.length - 1][1];
        for (int[] inizio : tabella) {
            if (inizio[0] <= giorno) segno = inizio[1];
        }
        return segno;
    }
}
