/*
 * Builds a scrolling text of twelve sign lines, titled with rispFinale's quick text. Daily stars
 * come from a Random seeded with the day, so they are fixed for a day. Love matches need an
 * eight-character yyyyMMdd birth date. The user's sign is found in the Segno_Zodiacali list, and
 * each sign is scored by affinita, which groups the list positions modulo 4. stelle turns a score
 * into five filled or empty stars.
 */
package com.talbeto.astrobot;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbeto.astrobot.model.droid.Utility;
import com.talbeto.astrobot.model.droid.tipologiaRispostaIniziale;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The ratings of the horoscope: today's stars of every sign (starratings), or the love match of the
 * user's sign with every sign (lovematches), after MyApplication.rispFinale.
 */
public class PageRatings extends CulturaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView testo = new TextView(this);
        testo.setPadding(32, 32, 32, 32);
        testo.setTextSize(18);
        ScrollView scorrimento = new ScrollView(this);
        scorrimento.addView(testo);
        setContentView(scorrimento);
        setTitle(MyApplication.rispFinale.rispRapida_Testo);
        testo.setText(valutazioni(MyApplication.rispFinale.tipRispIniziale,
                appSettings.getset_stringa(this, "Utente_DataNascita", "", false, ""), new Date()));
    }

    String valutazioni(tipologiaRispostaIniziale tipo, String dataNascita, Date oggi) {
        ArrayList<String> segni = Utility.getValoriDaRisorsaFile("Segno_Zodiacali", this);
        StringBuilder righe = new StringBuilder();
        if (tipo == tipologiaRispostaIniziale.lovematches) {
            // A missing or malformed birth date returns the prompt message instead of the ratings.
            if (dataNascita.length() != 8) return getString(R.string.Modulo_Oroscopo_msgDataNascita);
            Date nascita;
            try {
                nascita = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dataNascita);
            } catch (java.text.ParseException e) {
                return getString(R.string.Modulo_Oroscopo_msgDataNascita);
            }
            // mio is the position of the user's sign in the same list that affinita's position
            // arithmetic uses.
            int mio = segni.indexOf(Utility.ZodiacSign(nascita, segni)[0]);
            righe.append(segni.get(mio)).append("\n\n");
            // Exactly twelve signs are listed, in resource order.
            for (int i = 0; i < 12; i++) righe.append(segni.get(i)).append("  ").append(stelle(affinita(mio, i))).append('\n');
        } else {
            // the same stars all day, new ones tomorrow
            Random giorno = new Random(Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(oggi)));
            // The seed is the day as a number, so every open on the same day repeats the same
            // draws. nextInt(5) gives 0 to 4, so the stars run from 1 to 5.
            for (int i = 0; i < 12; i++) righe.append(segni.get(i)).append("  ").append(stelle(1 + giorno.nextInt(5))).append('\n');
        }
        return righe.toString();
    }

    /** Signs of one element match best (5), fire with air and earth with water next (4), the rest 2. */
    static int affinita(int segno1, int segno2) {
        // Example: signs 0 and 4 both give 0, so they score 5. Signs 0 and 2 give 0 and 2, both
        // even, so 4. Signs 0 and 1 differ in parity, so 2.
        int elemento1 = segno1 % 4, elemento2 = segno2 % 4;
        if (elemento1 == elemento2) return 5;
        return elemento1 % 2 == elemento2 % 2 ? 4 : 2;
    }

    private static String stelle(int numero) {
        // stelle(3) gives three filled and two empty stars. numero must be 0 to 5 or substring
        // throws.
        return "★★★★★".substring(0, numero) + "☆☆☆☆☆".substring(numero);
    }
}
