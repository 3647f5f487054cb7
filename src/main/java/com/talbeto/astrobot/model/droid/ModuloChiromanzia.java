/*
 * Defines the palm-reading module: static calls give its menu entry and six commands, and
 * getRisposta maps a command id to a hand-specific response type and title text. The glossary list
 * is always empty, so responses are never flagged as holding valid information. Command 100007 is
 * answered from the globally selected command in MyApplication and reuses the resource text of
 * 100001.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;

public class ModuloChiromanzia extends Modulo {

    public ModuloChiromanzia(String s_soggetto, String cultura, String id_comando) {
        super(s_soggetto, cultura, id_comando);
    }

    /**
     * Writes the same inherited static nomeModulo and page descriptions as
     * ModuloCaffeomanzia.configuraModulo, so the name getRisposta reports comes from whichever
     * module was configured last. Returns the menu entry with id 10 and the small and large icon
     * names.
     */
    public static selezioneModulo configuraModulo() {
        nomeModulo = MainActivity.context.getString(R.string.Modulo_Chiromanzia_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource  = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        String testoFonte = MainActivity.context.getString(R.string.Modulo_Chiromanzia_descrizione);
        String testoFonteEstesa = MainActivity.context.getString(R.string.Modulo_Chiromanzia_descrizioneEstesa);
        return (new selezioneModulo("10", nomeModulo,
                testoFonte, "m_chiromanzia_small",
                testoFonteEstesa, "m_chiromanzia_large"));

    }

    /**
     * Six commands, 100001 to 100006, in display order; 100007 is not listed here even though
     * getRisposta handles it.
     */
    public static ArrayList<selezioneComando> configuraComandi() {
        ArrayList<selezioneComando> listaComandi = new ArrayList<selezioneComando>();

        listaComandi.add(new selezioneComando("100001", MainActivity.context.getString(R.string.M_comando_100001), MainActivity.context.getString(R.string.M_comando_100001_desc), "m_chiromanzia_small", "", false, 30, false, Parametri.COSTO_FASCIA_3()));
        listaComandi.add(new selezioneComando("100002", MainActivity.context.getString(R.string.M_comando_100002), MainActivity.context.getString(R.string.M_comando_100002_desc), "m_chiromanzia_small", "", false, 10, false, Parametri.COSTO_FASCIA_2()));
        listaComandi.add(new selezioneComando("100003", MainActivity.context.getString(R.string.M_comando_100003), MainActivity.context.getString(R.string.M_comando_100003_desc), "m_chiromanzia_small", "", false, 20, false, Parametri.COSTO_FASCIA_2()));
        listaComandi.add(new selezioneComando("100004", MainActivity.context.getString(R.string.M_comando_100004), MainActivity.context.getString(R.string.M_comando_100004_desc), "m_chiromanzia_small", "", false, 20, false, Parametri.COSTO_FASCIA_2()));
        listaComandi.add(new selezioneComando("100005", MainActivity.context.getString(R.string.M_comando_100005), MainActivity.context.getString(R.string.M_comando_100005_desc), "m_chiromanzia_small", "", false, 20, false, Parametri.COSTO_FASCIA_2()));
        listaComandi.add(new selezioneComando("100006", MainActivity.context.getString(R.string.M_comando_100006), MainActivity.context.getString(R.string.M_comando_100006_desc), "m_chiromanzia_small", "", false, 20, false, Parametri.COSTO_FASCIA_2()));

        return listaComandi;
    }

    /**
     * Always returns true. The list it stores is the empty one from configuraListaDettaglio.
     */
    public Boolean configuraSoggetto() {

        Boolean risultato = false;
        if (validaSoggetto()) {
            listaInformazioni = configuraListaDettaglio();
        }
        return true;
    }

    /**
     * Reads the NumeroParolePresentazione setting, with 800 both as the default and as the
     * fallback when the settings call throws.
     */
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        int numeroMax = 0;
        try {
            numeroMax = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", 800, false, 0);
        } catch (Exception ex) {
            numeroMax = 800;
        }
        return numeroMax;
    }

    /**
     * Returns a new empty list, so listaInformazioni has size zero and getRisposta reports
     * informazioneValida as false.
     */
    public ArrayList<dettaglio> configuraListaDettaglio() {
        ArrayList<dettaglio> retVal = new ArrayList<dettaglio>();

        return retVal;
    }

    public Boolean validaSoggetto() {
        Boolean risultato = true;

        return risultato;
    }

    /**
     * Starts from the droid name in the Droide_Nome setting, default AstroBot, and replaces it
     * with the command's title for every handled id. An unknown id keeps that name, the home type
     * and empty content.
     */
    public risposta getRisposta(String id_comando) {
        String contenutoRisposta = "";
        Boolean informazioneValida = false;

        tipologiaRispostaIniziale tipologiaRisposta = tipologiaRispostaIniziale.home;
        // Reads listaInformazioni before anything else, so configuraSoggetto has to have run on
        // this instance first.
        int numeroInformazioniTrovate = listaInformazioni.size();
        informazioneValida = numeroInformazioniTrovate > 0;
        String nomeDroide = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot", false, "");
        String nomeUtente = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");
        String NomiAlternativiUtente = "";
        // The alternative names are fetched only when no user name is stored, either null or
        // empty.
        if (nomeUtente == null || nomeUtente.equals(""))
        {
            NomiAlternativiUtente = Vocabolario.getRispostaDialogo("NomiAlternativiUtente");
        }

        int IDSoggettoScelto = Utility.generaNumero(1, 25);
        if (validaSoggetto()) {
            switch (id_comando) {
                case "100001":
                    nomeDroide = MainActivity.context.getString(R.string.M_comando_100001);
                    tipologiaRisposta = tipologiaRispostaIniziale.manoCompleta;
                    contenutoRisposta = MainActivity.context.getString(R.string.M_comando_100001);
                    break;

                case "100002":
                    nomeDroide = MainActivity.context.getString(R.string.M_comando_100002);
                    tipologiaRisposta = tipologiaRispostaIniziale.manoCuore;
                    contenutoRisposta = MainActivity.context.getString(R.string.M_comando_100002);
                    break;

                case "100003":
                    nomeDroide = MainActivity.context.getString(R.string.M_comando_100003);
                    tipologiaRisposta = tipologiaRispostaIniziale.manoVita;
                    contenutoRisposta = MainActivity.context.getString(R.string.M_comando_100003);
                    break;

                case "100004":
                    nomeDroide = MainActivity.context.getString(R.string.M_comando_100004);
                    tipologiaRisposta = tipologiaRispostaIniziale.manoFortuna;
                    contenutoRisposta = MainActivity.context.getString(R.string.M_comando_100004);
                    break;

                case "100005":
                    nomeDroide = MainActivity.context.getString(R.string.M_comando_100005);
                    tipologiaRisposta = tipologiaRispostaIniziale.manoTesta;
                    contenutoRisposta = MainActivity.context.getString(R.string.M_comando_100005);
                    break;

                case "100006":
                    nomeDroide = MainActivity.context.getString(R.string.M_comando_100006);
                    tipologiaRisposta = tipologiaRispostaIniziale.manoForma;
                    contenutoRisposta = MainActivity.context.getString(R.string.M_comando_100006);
                    break;

                case "100007":
                    // Title and content come from MyApplication.comandoSelezionato, which has to
                    // be set before this command arrives; the response type is veloce.
                    nomeDroide = MyApplication.comandoSelezionato.titolo;
                    tipologiaRisposta = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MyApplication.comandoSelezionato.descrizione;
                    break;

            }
        }

        ArrayList<String> listaURL = new ArrayList<String>();

        // il comando 100007 usa la descrizione del comando 100001
        if (id_comando.equals("100007"))
        {
            // Changing the id here affects only the resource lookup below; the response type and
            // content were already chosen for 100007.
            id_comando = "100001";
        }

        // For every handled command, the first argument is the command title rather than the
        // droid's name.
        risposta ris = new risposta(nomeDroide
                , nomeModulo
                , Utility.getValoreDaChiaveRisorsaFile("M_comando_" + id_comando, MainActivity.context)
                , ""
                , id_cultura
                , ricerca_contenuto
                , true
                , contenutoRisposta
                , null
                , informazioneValida
                , listaInformazioni
                , false
                , configuraFonti(listaURL)
                , tipologiaRisposta
                , numeroParole_MAX_Presentazione // CONFIGURA NUMERO PAROLE
                , ""
                , "Chiromanzia"
        );


        return ris;

    }

    /**
     * Returns a single source whose link comes from the chiro_fonte resource, labelled Sources.
     */
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL) {
        String discriminante = "";
        String valoreClasse = "";
        ArrayList<fonte> Fonti = new ArrayList<fonte>();

        discriminante = "Sources";
        String link = MainActivity.context.getString(R.string.chiro_fonte);
        valoreClasse = "Sources and citations: Wikipedia, Wikihow ";
        Fonti.add(new fonte(discriminante, valoreClasse, link, link, "link"));

        return Fonti;
    }

}
