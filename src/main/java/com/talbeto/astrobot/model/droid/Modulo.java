/*
 * Abstract base for a response module: subclasses decide how the subject is validated, which
 * details and sources are attached, how many words a presentation may use, and what risposta a
 * command id produces. The static name, description, image and search fields are shared by every
 * subclass, so whichever module last writes them sets them for all. The static helpers build
 * resource keys from a prefix and a name and resolve them through Utility with
 * MainActivity.context.
 */
package com.talbeto.astrobot.model.droid;

import android.net.Uri;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.R;

import java.util.ArrayList;

public abstract class Modulo {
    public String id_cultura;
    public static String nomeModulo = "";
    /**
     * Evaluated when Modulo is first loaded, so MainActivity.context must already be set by then.
     */
    public static String descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
    public static String descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
    public int numeroParole_MAX_Presentazione = 0;
    public ArrayList<dettaglio> listaInformazioni;
    public static Uri urlImmagineModulo = null;
    public static String motore_ricerca = "";
    public String soggetto="";
    public String id_comando="";
    public String ricerca_contenuto;

    public Modulo(String p_soggetto, String p_cultura, String p_id_comando) {
        soggetto = p_soggetto;
        id_cultura = p_cultura;
        id_comando = p_id_comando;
        // The abstract word-limit method runs inside this constructor, before any subclass field
        // initialisers, so implementations must not depend on subclass instance state.
        numeroParole_MAX_Presentazione = configuraNumeroMassimoParoleUsabiliPresentazione();
    }

    public Modulo(String p_soggetto, String p_cultura, String p_id_comando, String p_contenuto) {
        soggetto = p_soggetto;
        id_cultura = p_cultura;
        id_comando = p_id_comando;
        // Only this constructor sets ricerca_contenuto; the other leaves it null.
        ricerca_contenuto = p_contenuto;
        configuraNumeroMassimoParoleUsabiliPresentazione();
        numeroParole_MAX_Presentazione = configuraNumeroMassimoParoleUsabiliPresentazione();
    }

    public static String getEtichettaComando(String id_comando) {
        return Utility.getValoreDaChiaveRisorsaFile("M_comando_" + id_comando, MainActivity.context);
    }

    public static String getNomeModulo(String nomeEntità) {
        // For example, nomeEntità Base gives the key Modulo_Base_nome.
        return Utility.getValoreDaChiaveRisorsaFile("Modulo_" + nomeEntità + "_nome", MainActivity.context);
    }

    public static String getDescrizioneModulo(String nomeEntità) {
        return Utility.getValoreDaChiaveRisorsaFile("Modulo_" + nomeEntità + "_descrizione", MainActivity.context);
    }

    public static String getDescrizioneEstesaModulo(String nomeEntità) {
        return Utility.getValoreDaChiaveRisorsaFile("Modulo_" + nomeEntità + "_descrizioneEstesa", MainActivity.context);
    }


    abstract public Boolean configuraSoggetto();






    abstract public Boolean validaSoggetto();

    abstract public int configuraNumeroMassimoParoleUsabiliPresentazione();
    abstract public ArrayList<dettaglio> configuraListaDettaglio();
    abstract public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL);
    abstract public risposta getRisposta(String id_comando );
    public  String getRispostaSoggettoNonCapito(){
        return " puoi ripeteres solo il nome del personaggio? ";
    }


}
