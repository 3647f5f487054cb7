package com.talbeto.astrobot.model.droid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A question of the user split into its key words. Each word weighs an equal share of 100 (its
 * attinenza), so that a new question sharing words worth 70 or more counts as the same question.
 */
public class fraseChatUtente {

    // words this short are articles, prepositions and the like, which say nothing of the question
    private static final int LUNGHEZZA_MINIMA = 3;

    public int tipoRisposta;
    public ArrayList<parolaChat> listaParole = new ArrayList<>();
    public String risposta = "";

    public fraseChatUtente(String frase, Context context) {
        ArrayList<String> parole = new ArrayList<>();
        for (String parola : frase.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (parola.length() >= LUNGHEZZA_MINIMA && !parole.contains(parola)) parole.add(parola);
        }
        for (String parola : parole) {
            parolaChat token = new parolaChat();
            token.parola = parola;
            token.attinenza = 100.0 / parole.size();
            token.ordine = listaParole.size();
            listaParole.add(token);
        }
    }
}
