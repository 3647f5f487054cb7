/*
 * Picks a random dialogue line for a key. Variants are stored as resources chiaveDialogo_1,
 * chiaveDialogo_2 and so on; they are counted first, then one index is drawn and its text fetched
 * again. Placeholders {NOME_UTENTE} and {NOME_DROIDE} in the chosen line are replaced with saved
 * settings.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;
import java.util.Random;

public class Vocabolario {
    public static String getRispostaDialogo(String chiaveDialogo) {

        String valoreRisposta = "";
        ArrayList<String> lstAppo = new ArrayList<String>();
        String valoreAppo = "";
        int counterIndice = 1;

        // Counts variants until the first lookup that returns null, or until index 999; a lookup
        // that throws skips that index without adding it to the list.
        do {
            try {
                valoreAppo = Utility.getValoreDaChiaveRisorsaFile(chiaveDialogo + "_" + Integer.toString(counterIndice), MainActivity.context);
                if (valoreAppo != null) {
                    lstAppo.add(valoreAppo);
                    valoreAppo = "";
                    counterIndice++;
                }
                else break;
            } catch (Exception ex) {
                //chiave non leggibile: passo alla successiva
                counterIndice++;
            }
        } while (counterIndice < 1000);


        int numValori = lstAppo.size();
        Random nn = new Random();
        // nextInt(numValori) + 1 yields 1 to numValori; with _1 to _3 present and _4 null,
        // numValori is 3 and the index is 1, 2 or 3.
        int valoreCasuale = nn.nextInt((numValori - 1) + 1) + 1;
        valoreRisposta = Utility.getValoreDaChiaveRisorsaFile(chiaveDialogo + "_" + String.valueOf(valoreCasuale), MainActivity.context);

        if (valoreRisposta.contains("{NOME_UTENTE}")) {
            String nomeIstruito = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");
            // Without a saved user name, a random line from NomiAlternativiUtente is substituted
            // through the same method.
            if (nomeIstruito.equals(""))
                nomeIstruito = getRispostaDialogo("NomiAlternativiUtente");

            valoreRisposta = valoreRisposta.replace("{NOME_UTENTE}", nomeIstruito);
        }
        if (valoreRisposta.contains("{NOME_DROIDE}")) {
            String nomeDroide = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot", false, "");
            valoreRisposta = valoreRisposta.replace("{NOME_DROIDE}", nomeDroide);
        }

        return valoreRisposta;
    }
}
