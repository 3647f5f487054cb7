/*
 * Represents one command: it keeps the command, module and culture ids given to the constructor
 * and, in risposta, turns an entity id into an answer. risposta first increments the persisted
 * numeroContatoreComandi setting. It then picks one of thirteen Modulo classes by entity id "1" to
 * "13", builds it from the stored ids and calls configuraSoggetto, then getRisposta with the
 * stored command id. SplashScreen.azzeraDatiRicerca runs after the switch in every case.
 */
package com.talbeto.astrobot.model.droid;

import android.content.Context;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.SplashScreen;
import com.talbeto.astrobot.appSettings;

public class comando {
    public String id_comando;
    public String id_modulo;
    public String id_cultura;

    public comando(String p_id_comando, String p_idmodulo, String p_cultura) {
        id_comando = p_id_comando;
        id_modulo = p_idmodulo;
        id_cultura = p_cultura;
    }

    /**
     * Returns null when id_entita matches none of "1" to "13"; the command counter has already
     * been incremented by then.
     */
    public risposta risposta(String id_Comando, String id_entita, String id_Cultura, Context cont) {
        //aumento il numero contatore comandi
        int numCo = appSettings.getset_integer(MainActivity.context, "numeroContatoreComandi", 0, false, 0) + 1;
        appSettings.getset_integer(MainActivity.context, "numeroContatoreComandi", 0, true, numCo);

        risposta resp = null;
        // Compared as exact strings, so "01" or " 1" match no case; each branch follows the same
        // construct, configuraSoggetto, getRisposta order.
        switch (id_entita) {
            case "1":
                ModuloBase modBase = new ModuloBase(id_modulo, id_cultura, id_comando);
                modBase.configuraSoggetto();
                resp = modBase.getRisposta(id_comando);
                break;
            case "2":
                ModuloOroscopo modOro = new ModuloOroscopo(id_modulo, id_cultura, id_comando);
                modOro.configuraSoggetto();
                resp = modOro.getRisposta(id_comando);
                break;
            case "3":
                ModuloTarocchi modTar = new ModuloTarocchi(id_modulo, id_cultura, id_comando);
                modTar.configuraSoggetto();
                resp = modTar.getRisposta(id_comando);
                break;
            case "4":
                ModuloNumerologia modPie = new ModuloNumerologia(id_modulo, id_cultura, id_comando);
                modPie.configuraSoggetto();
                resp = modPie.getRisposta(id_comando);
                break;
            case "5":
                ModuloRune modRun = new ModuloRune(id_modulo, id_cultura, id_comando);
                modRun.configuraSoggetto();
                resp = modRun.getRisposta(id_comando);
                break;
            case "6":
                ModuloOroscopoCinese modCin = new ModuloOroscopoCinese(id_modulo, id_cultura, id_comando);
                modCin.configuraSoggetto();
                resp = modCin.getRisposta(id_comando);
                break;
            case "7":
                ModuloOroscopoMaya modMay = new ModuloOroscopoMaya(id_modulo, id_cultura, id_comando);
                modMay.configuraSoggetto();
                resp = modMay.getRisposta(id_comando);
                break;
            case "8":
                ModuloOroscopoCeltico modCel = new ModuloOroscopoCeltico(id_modulo, id_cultura, id_comando);
                modCel.configuraSoggetto();
                resp = modCel.getRisposta(id_comando);
                break;
            case "9":
                ModuloPietre modPisra = new ModuloPietre(id_modulo, id_cultura, id_comando);
                modPisra.configuraSoggetto();
                resp = modPisra.getRisposta(id_comando);
                break;
            case "10":
                ModuloChiromanzia modChi = new ModuloChiromanzia(id_modulo, id_cultura, id_comando);
                modChi.configuraSoggetto();
                resp = modChi.getRisposta(id_comando);
                break;
            case "11":
                ModuloCaffeomanzia modCaf = new ModuloCaffeomanzia(id_modulo, id_cultura, id_comando);
                modCaf.configuraSoggetto();
                resp = modCaf.getRisposta(id_comando);
                break;
            case "12":
                ModuloOroscopoEgiziano modEgi = new ModuloOroscopoEgiziano(id_modulo, id_cultura, id_comando);
                modEgi.configuraSoggetto();
                resp = modEgi.getRisposta(id_comando);
                break;
            case "13":
                ModuloInterpretazioneSogni modSogni = new ModuloInterpretazioneSogni(id_modulo, id_cultura, id_comando);
                modSogni.configuraSoggetto();
                resp = modSogni.getRisposta(id_comando);
                break;
        }
        // Called after every dispatch, matched or not, before the answer is returned.
        SplashScreen.azzeraDatiRicerca();
        return resp;
    }
}
