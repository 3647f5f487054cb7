/*
 * Base module: configuraModulo publishes its name and descriptions into Modulo's shared static
 * fields and returns its selection entry, configuraComandi lists nine command entries, and
 * getRisposta turns a command id into a risposta carrying a tipologiaRispostaIniziale value and
 * the text to show. Subjects are always accepted, and the detail and source lists it builds are
 * always empty. An instance must go through configuraSoggetto before getRisposta, which reads
 * listaInformazioni.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;

public class ModuloBase extends Modulo {





    public static selezioneModulo configuraModulo() {
        // These assignments write Modulo's static fields, so they change the values seen by every
        // module, not only this one.
        nomeModulo = MainActivity.context.getString(R.string.Modulo_Base_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);

        String descrizione = MainActivity.context.getString(R.string.Modulo_Base_descrizione);
        String descrizioneEstesa = MainActivity.context.getString(R.string.Modulo_Base_descrizioneEstesa);

        // Built fresh on each call from the current string resources, so a locale change is picked
        // up on the next call.
        return new selezioneModulo("1", nomeModulo, descrizione, "m_base_small", descrizioneEstesa,  "m_base_large");

    }



    public static ArrayList<selezioneComando> configuraComandi() {
        ArrayList<selezioneComando> comandi = new ArrayList<>();
        // Callers receive the list order, not the id order: 10006 and 10007 come after 10009.
        // Every entry passes the same trailing values.
        comandi.add(new selezioneComando("10001", MainActivity.context.getString(R.string.M_comando_10001), MainActivity.context.getString(R.string.M_comando_10001_desc), "", "", false, 30,  false, 0));
        comandi.add(new selezioneComando("10003", MainActivity.context.getString(R.string.M_comando_10003), MainActivity.context.getString(R.string.M_comando_10003_desc), "", "", false, 30, false, 0));
        comandi.add(new selezioneComando("10004", MainActivity.context.getString(R.string.M_comando_10004), MainActivity.context.getString(R.string.M_comando_10004_desc), "", "", false, 30, false, 0));
        comandi.add(new selezioneComando("10005", MainActivity.context.getString(R.string.M_comando_10005), MainActivity.context.getString(R.string.M_comando_10005_desc), "", "", false, 30, false, 0));
        comandi.add(new selezioneComando("10008", MainActivity.context.getString(R.string.M_comando_10008), MainActivity.context.getString(R.string.M_comando_10008_desc), "", "", false, 30, false, 0));
        comandi.add(new selezioneComando("10009", MainActivity.context.getString(R.string.M_comando_10009), MainActivity.context.getString(R.string.M_comando_10009_desc), "", "", false, 30, false, 0));
        comandi.add(new selezioneComando("10006", MainActivity.context.getString(R.string.M_comando_10006), MainActivity.context.getString(R.string.M_comando_10006_desc), "", "", false, 30, false, 0));
        comandi.add(new selezioneComando("10007", MainActivity.context.getString(R.string.M_comando_10007), MainActivity.context.getString(R.string.M_comando_10007_desc), "", "", false, 30, false, 0));
        comandi.add(new selezioneComando("10010", MainActivity.context.getString(R.string.M_comando_10010), MainActivity.context.getString(R.string.M_comando_10010_desc), "", "", false, 30, false, 0));
        return comandi;
    }


    public ModuloBase(String s_soggetto, String cultura, String id_comando ) {
        super(s_soggetto,cultura,id_comando);
    }
    /**
     * validaSoggetto always returns true here, so this always sets listaInformazioni to a new
     * empty list and returns true; getRisposta needs that list non-null.
     */
    public Boolean configuraSoggetto(){
        if (validaSoggetto()) {
            listaInformazioni = configuraListaDettaglio();
        }
        return true;
    }



    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        try {
            // Any exception from reading the setting falls back to the same 800-word default; this
            // runs from Modulo's constructor.
            return appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", 800, false, 0);
        }catch (Exception e) {
            return 800;
        }
    }

   public ArrayList<dettaglio> configuraListaDettaglio() {
        // Empty, so esisteListaAssociata in getRisposta is false after configuraSoggetto.
        ArrayList<dettaglio> _listaDettaglio =new ArrayList<>();
        return _listaDettaglio;
    }

    public Boolean validaSoggetto() {
        return true;
    }

    public risposta getRisposta(String azioneEseguita) {
        String azione;
        // Stays home for an unknown command id, which also gets an empty action.
        tipologiaRispostaIniziale tRispostaIniziale=tipologiaRispostaIniziale.home;
        // Throws NullPointerException if configuraSoggetto has not set listaInformazioni yet.
        Boolean esisteListaAssociata = listaInformazioni.size() > 0;
        String nomeDroide = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot", false, "");
        String nomeUtente = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");
        // A blank stored user name is replaced by a value from Vocabolario's NomiAlternativiUtente
        // entry.
        if (nomeUtente == null || nomeUtente.equals("")) {
            nomeUtente = Vocabolario.getRispostaDialogo("NomiAlternativiUtente");
        }

        // Passed to configuraFonti empty; no URLs are collected here.
        final ArrayList<String> fontess = new ArrayList<>();
        if (validaSoggetto()){
            switch (azioneEseguita) {
                case "10001":
                    tRispostaIniziale=tipologiaRispostaIniziale.home;
                    // Example: a greeting text containing {NOME_UTENTE} and {NOME_DROIDE} gets the
                    // user name, or the fallback, and the stored droid name, which defaults to
                    // AstroBot.
                    azione = Vocabolario.getRispostaDialogo("Presentati");
                    if (azione.contains("{NOME_UTENTE}")) {
                        azione = azione.replace("{NOME_UTENTE}", nomeUtente);
                    }
                    if (azione.contains("{NOME_DROIDE}")) {
                        azione = azione.replace("{NOME_DROIDE}", appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot", false, ""));
                    }
                break;
                case "10003":
                    tRispostaIniziale=tipologiaRispostaIniziale.tutorialVeloce;
                    // The remaining commands show their own label string and differ only in the
                    // tipologiaRispostaIniziale value they select.
                    azione = MainActivity.context.getString(R.string.M_comando_10003);
                break;
                case "10004":
                    tRispostaIniziale=tipologiaRispostaIniziale.store;
                    azione = MainActivity.context.getString(R.string.M_comando_10004);
                break;
                case "10005":
                    tRispostaIniziale=tipologiaRispostaIniziale.esperienza;
                    azione = MainActivity.context.getString(R.string.M_comando_10005);
                break;
                case "10006":
                    tRispostaIniziale=tipologiaRispostaIniziale.impostazioni;
                    azione = MainActivity.context.getString(R.string.M_comando_10006);
                break;
                case "10007":
                    tRispostaIniziale=tipologiaRispostaIniziale.informazioni;
                    azione = MainActivity.context.getString(R.string.M_comando_10007);
                break;
                case "10008":
                    tRispostaIniziale=tipologiaRispostaIniziale.freeXP;
                    azione = MainActivity.context.getString(R.string.M_comando_10008);
                break;
                case "10009":
                    tRispostaIniziale=tipologiaRispostaIniziale.customizzazione;
                    azione = MainActivity.context.getString(R.string.M_comando_10009);
                break;
                case "10010":
                    tRispostaIniziale=tipologiaRispostaIniziale.robobot;
                    azione = MainActivity.context.getString(R.string.M_comando_10010);
                    break;
                default:
                    azione = "";
            }
        }else{
            azione = "";
        }


       // The label is resolved again from the M_comando_ key of the command id, so an unknown id
       // gets whatever Utility returns for that key; ricerca_contenuto is null because this class
       // uses the three-argument constructor.
       risposta b=new risposta(nomeDroide
                ,nomeModulo
                ,Utility.getValoreDaChiaveRisorsaFile("M_comando_"+azioneEseguita, MainActivity.context)
                ,""
                , id_cultura
                ,ricerca_contenuto
                ,false
                ,azione
                ,null
                ,esisteListaAssociata
                ,listaInformazioni
                ,false
                , configuraFonti(fontess)
                ,tRispostaIniziale
                ,numeroParole_MAX_Presentazione
                ,""
                ,"Base"
        );
        return b;
    }

    @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL) {
        // Ignores listaURL and returns a new empty list.
        ArrayList<fonte> fonte=new ArrayList<>();

        return fonte;
    }

}
