/*
 * Provides the dream-interpretation module. Two static methods describe the module and its
 * catalogue commands for selection, and an instance answers a chosen command by looking up its
 * title and explanation text in string resources. The subject is always accepted and the detail
 * list is always empty, so getRisposta's work is resource lookups keyed by the command id.
 * getRisposta reads listaInformazioni.size(), which configuraSoggetto sets, so that call must come
 * first.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;

public class ModuloInterpretazioneSogni extends Modulo {

    public ModuloInterpretazioneSogni(String s_soggetto, String cultura, String id_comando) {
        super(s_soggetto, cultura, id_comando);
    }

    /**
     * Also assigns the static nomeModulo and the two page-description fields as a side effect;
     * getRisposta later passes nomeModulo into its response. The returned entry carries module id
     * "13".
     */
    public static selezioneModulo configuraModulo() {
        nomeModulo = MainActivity.context.getString(R.string.Modulo_Sogni_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        String descrizioneModulo = MainActivity.context.getString(R.string.Modulo_Sogni_descrizione);
        String descrizioneEstesa = MainActivity.context.getString(R.string.Modulo_Sogni_descrizioneEstesa);
        return new selezioneModulo("13",nomeModulo,descrizioneModulo,"m_sogni_small",descrizioneEstesa, "m_sogni_large");
    }

    public static ArrayList<selezioneComando> configuraComandi() {
        ArrayList<selezioneComando> lista = new ArrayList<selezioneComando>();

        int max = 102;
        String descrizioneComando = MainActivity.context.getString(R.string.M_comando_13_desc);
        // i runs from 1 to 101, giving 101 entries, all with 30 external parameters and the fascia
        // 1 cost. For example, i = 7 pads to "007", so the id is "130007" and the title key is
        // "M_comando_130007".
        for (int i=1;i<max;i++) {
            int parametri_esterni = 30;
            int costo = Parametri.COSTO_FASCIA_1();
            // comandi da 130001 a 130101, nome letto dal file risorse
            lista.add(new selezioneComando("130" + String.format("%03d", i), Utility.getValoreDaChiaveRisorsaFile("M_comando_130" + String.format("%03d", i), MainActivity.context), descrizioneComando, "m_comandi_sogni_large", "", false, parametri_esterni, false, costo));
        }

        return lista;
    }

    @Override
    public Boolean configuraSoggetto() {
        if (validaSoggetto()) {
            listaInformazioni = configuraListaDettaglio();
        }
        return true;
    }

    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        int parole;
        try {
            // The word limit comes from the "NumeroParolePresentazione" setting with 800 as the
            // default. If that read throws, the catch also falls back to 800.
            int defaultValue = 800;
            parole = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", defaultValue, false, 0);
        } catch (Exception e) {
            parole = 800;
        }
        return parole;
    }

    @Override
    public ArrayList<dettaglio> configuraListaDettaglio() {
        ArrayList<dettaglio> lista = new ArrayList<dettaglio>();

        return lista;
    }

    @Override
    public Boolean validaSoggetto() {
        Boolean validato = true;
        return validato;
    }

    @Override
    public risposta getRisposta(String comando) {

        String base = "";
        base = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot", false, "");
        tipologiaRispostaIniziale tipoR = tipologiaRispostaIniziale.home;

        // configuraListaDettaglio returns an empty list here, so after configuraSoggetto numE is 0
        // and OK stays false.
        int numE = listaInformazioni.size();
        boolean OK = false;
        if (numE > 0) {
            OK = true;
        }

        String suntente = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");
        if ((suntente == null) || suntente.equals("")) {
            Vocabolario.getRispostaDialogo("NomiAlternativiUtente");
        }

        ArrayList<String> temp = new ArrayList<>();
        String descrizioneContenuto = "";

        // validaSoggetto always returns true, so the droid name first read into base is always
        // replaced. For comando "130007", base comes from key "M_comando_130007" and the content
        // from "M_comando_130007_spiegazione".
        if (validaSoggetto()) {
            base = Utility.getValoreDaChiaveRisorsaFile("M_comando_" + comando, MainActivity.context);
            tipoR = tipologiaRispostaIniziale.veloce;
            String trad1 = Utility.getValoreDaChiaveRisorsaFile("M_comando_"  + comando+ "_spiegazione", MainActivity.context);
            descrizioneContenuto = trad1;
        }

        risposta RApp = new risposta(base,nomeModulo,Utility.getValoreDaChiaveRisorsaFile("M_comando_" + comando, MainActivity.context),"",id_cultura,ricerca_contenuto,true,descrizioneContenuto,null,OK,this.listaInformazioni,false,this.configuraFonti(temp),tipoR,numeroParole_MAX_Presentazione,"", "Sogni");

        return RApp;
    }

    @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL_Interni) {
        ArrayList<fonte> listaFonti = new ArrayList<>();
            // listaURL_Interni is ignored. A single source is returned, and its title and URL are
            // both the Sogni_fonte string.
            String descrizioneFonte = MainActivity.context.getString(R.string.Sogni_fonte);
            String titolo= descrizioneFonte;
            String urlFonte = descrizioneFonte;
            String tipoFonte = "link";
            listaFonti.add(new fonte("Source: Internet","Author: " ,titolo, urlFonte, tipoFonte));

        return listaFonti;
    }

}
