/*
 * Provides the Egyptian horoscope module: a static descriptor and command menu, and an answer for
 * one chosen command. The static configuraModulo and configuraComandi methods build a
 * selezioneModulo with id "12" and thirteen selezioneComando entries, with ids "120001" to
 * "120013". An instance is created for a subject, culture and command id. configuraSoggetto then
 * fills listaInformazioni, which is always empty here. getRisposta maps the command id to a title,
 * a response kind and a body text from string resources, and wraps them with one source entry into
 * a risposta. getRisposta reads listaInformazioni and the static nomeModulo, so configuraSoggetto
 * and configuraModulo must run before it.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;

/**
 * Concrete Modulo whose answers are fixed resource texts chosen by command id. It declares no
 * fields of its own and relies on those Modulo provides.
 */
public class ModuloOroscopoEgiziano extends Modulo {
    /**
     * Passes the subject, culture and command id unchanged to Modulo's constructor and adds no
     * setup of its own.
     */
    public ModuloOroscopoEgiziano(String s_soggetto, String cultura, String id_comando){
        super(s_soggetto, cultura, id_comando);
    }

    /**
     * validaSoggetto always answers true, so this always replaces listaInformazioni with a new
     * empty list and reports success. Call it before getRisposta, which reads the size of that
     * list.
     */
    @Override
    public Boolean configuraSoggetto() {

        if (this.validaSoggetto()) {
            listaInformazioni = configuraListaDettaglio();
        }
        return true;
    }

    /**
     * Reads the word cap for the presentation text from the NumeroParolePresentazione setting. 800
     * is both the default handed to appSettings and the value kept when the call throws, because
     * the empty catch leaves c at its starting value.
     */
    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        int c = 800;

        try {
            c = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", 800, false, 0);
        } catch (Exception ex) {
        }

        return c;
    }

    /**
     * Returns a fresh empty list on each call, so haInformazioni in getRisposta always comes out
     * false for this module.
     */
    @Override
    public ArrayList<dettaglio> configuraListaDettaglio() {
        ArrayList<dettaglio> lista = new ArrayList<>();

        return lista;

    }

    //region configurazione Modulo
    public static selezioneModulo configuraModulo() {
        //region dati modulo
        nomeModulo = MainActivity.context.getString(R.string.Modulo_OroscopoEgiziano_nome);
        // This line, the one above and the next one write static fields that this class does not
        // declare, so the values are shared with any other code that writes them. getRisposta
        // passes nomeModulo into its risposta, so the answer carries the name from the most recent
        // write.
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);

        String descrizioneModulo = MainActivity.context.getString(R.string.Modulo_OroscopoEgiziano_descrizione);

        String descrizioneEstesaModulo = MainActivity.context.getString(R.string.Modulo_OroscopoEgiziano_descrizioneEstesa);

        // Icons are named by string identifiers rather than R.drawable ids. The small and large
        // forms differ only in their suffix.
        String identificativoIconaModulo = "m_oroscopoegiziano_small";
        String identificativoIconaModuloLarge = "m_oroscopoegiziano_large";

        //endregion

        selezioneModulo m = new selezioneModulo(
                "12",
                nomeModulo,
                descrizioneModulo,
                identificativoIconaModulo,
                descrizioneEstesaModulo,
                identificativoIconaModuloLarge
        );

        return m;
    }
    /**
     * Builds the command menu in the order shown, as a new list on every call. Each id is the
     * module id "12" followed by four digits, for example "120005". An id must match a case in
     * getRisposta's switch, or that command answers with the droid-name title and an empty body.
     */
    public static ArrayList<selezioneComando> configuraComandi() {
        ArrayList<selezioneComando> lc = new ArrayList<>();

        // The calculator entry has its own description string and passes 0 where every later entry
        // passes Parametri.COSTO_FASCIA_2().
        lc.add(new selezioneComando(
                "120001",
                MainActivity.context.getString(R.string.M_comando_120001),
                MainActivity.context.getString(R.string.M_comando_120001_desc),
                "comando_calcolatore_small",
                "",
                false,
                30,
                false,
                0)
        );
        
        
        // Commands 120002 to 120013 all share the M_comando_12_desc description. They differ only
        // in id, label, icon and one integer argument.
        lc.add(new selezioneComando(
                "120002",
                MainActivity.context.getString(R.string.M_comando_120002),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_nile_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));
        
        lc.add(new selezioneComando(
                "120003",
                MainActivity.context.getString(R.string.M_comando_120003),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_amonra_small",
                "",
                false,
                20,
                false,
                Parametri.COSTO_FASCIA_2()));
        
        lc.add(new selezioneComando(
                "120004",
                MainActivity.context.getString(R.string.M_comando_120004),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_mut_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));
        
        lc.add(new selezioneComando(
                "120005",
                MainActivity.context.getString(R.string.M_comando_120005),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_geb_small",
                "",
                false,
                30,
                false,
                Parametri.COSTO_FASCIA_2()));
        
        lc.add(new selezioneComando(
                "120006",
                MainActivity.context.getString(R.string.M_comando_120006),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_osiris_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "120007",
                MainActivity.context.getString(R.string.M_comando_120007),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_isis_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "120008",
                MainActivity.context.getString(R.string.M_comando_120008),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_thot_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "120009",
                MainActivity.context.getString(R.string.M_comando_120009),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_horus_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "120010",
                MainActivity.context.getString(R.string.M_comando_120010),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_anubis_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "120011",
                MainActivity.context.getString(R.string.M_comando_120011),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_seth_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "120012",
                MainActivity.context.getString(R.string.M_comando_120012),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_bastet_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        // A new command added here also needs a case in getRisposta and a string resource named
        // "M_comando_" plus its id, because getRisposta looks that key up by name at runtime.
        lc.add(new selezioneComando(
                "120013",
                MainActivity.context.getString(R.string.M_comando_120013),
                MainActivity.context.getString(R.string.M_comando_12_desc),
                "m_egiziano_sekhmet_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        return  lc;
    }
    //endregion

    @Override
    public Boolean validaSoggetto() {
        // No check is made and every subject is accepted, so the if blocks guarded by this call in
        // configuraSoggetto and getRisposta always run.
        return true;
    }

    /**
     * Builds the answer for one command id. A known id sets the title, the response kind and the
     * text. Any other id keeps the droid-name title, the home kind and an empty text.
     */
    @Override
    public risposta getRisposta(String id_comando) {
        String contenutoRisposta = "";
        tipologiaRispostaIniziale tipo = tipologiaRispostaIniziale.home;
        int numeroDettagli = 0;
        // Dereferences listaInformazioni, so it must already be set, as configuraSoggetto does.
        // Because that list is empty, haInformazioni is false.
        numeroDettagli = listaInformazioni.size();
        Boolean haInformazioni = numeroDettagli > 0;
        // "AstroBot" is the default passed to the settings lookup for the droid name. The result
        // becomes the title whenever no case below matches.
        String nomeMioDroide = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot", false, "");
        String nomeUtente = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");
        if (nomeUtente == null || nomeUtente.equals("")) {
            nomeUtente = Vocabolario.getRispostaDialogo("NomiAlternativiUtente");
        }
        Boolean validato = false;
        validato = this.validaSoggetto();

        // the droid name stays the title unless a known command replaces it
        String titolo = nomeMioDroide;
        ArrayList<String> listaLink = new ArrayList<>();
        if (validato) {
            // A null id_comando makes this String switch throw NullPointerException. Matching is
            // exact and case-sensitive, so "120002 " with a trailing space matches no case.
            switch (id_comando) {
                case "120001":
                    titolo = MainActivity.context.getString(R.string.M_comando_120001);
                    // Only the calculator command gets the calculatoreOroscopoEgiziano kind. Its
                    // body text is the command label, the same string used as the title.
                    tipo = tipologiaRispostaIniziale.calcolatoreOroscopoEgiziano;
                    contenutoRisposta = MainActivity.context.getString(R.string.M_comando_120001);
                    break;

                case "120002":
                    titolo = MainActivity.context.getString(R.string.M_comando_120002);
                    // From here on every case uses the veloce kind, takes its title from the
                    // command label and takes its body from a dedicated Oroscopo_Egiziano_
                    // resource.
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Nilo);
                    break;

                case "120003":
                    titolo = MainActivity.context.getString(R.string.M_comando_120003);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_AmonRa);
                    break;

                case "120004":
                    titolo = MainActivity.context.getString(R.string.M_comando_120004);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Mut);
                    break;

                case "120005":
                    titolo = MainActivity.context.getString(R.string.M_comando_120005);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Geb);
                    break;

                case "120006":
                    titolo = MainActivity.context.getString(R.string.M_comando_120006);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Osiris);
                    break;

                case "120007":
                    titolo = MainActivity.context.getString(R.string.M_comando_120007);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Isis);
                    break;

                case "120008":
                    titolo = MainActivity.context.getString(R.string.M_comando_120008);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Thot);
                    break;

                case "120009":
                    titolo = MainActivity.context.getString(R.string.M_comando_120009);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Horus);
                    break;

                case "120010":
                    titolo = MainActivity.context.getString(R.string.M_comando_120010);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Anubis);
                    break;

                case "120011":
                    titolo = MainActivity.context.getString(R.string.M_comando_120011);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Seth);
                    break;

                case "120012":
                    titolo = MainActivity.context.getString(R.string.M_comando_120012);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Bastet);
                    break;

                case "120013":
                    titolo = MainActivity.context.getString(R.string.M_comando_120013);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Sekhmet);
                    break;
            }
        }

        // Looks up a string resource by a name built at runtime. For example, id "120003" gives
        // the key "M_comando_120003", the same resource that labels that command in
        // configuraComandi.
        String contenutoTitoloRisposta = Utility.getValoreDaChiaveRisorsaFile("M_comando_" + id_comando, MainActivity.context);

        String nomeAudio = "";
        // Arguments are positional, so their order must match the risposta constructor.
        // configuraFonti receives the empty listaLink, and every answer carries the single source
        // that method builds.
        risposta r = new risposta(
                titolo,
                nomeModulo,
                contenutoTitoloRisposta,
                "",
                id_cultura,
                ricerca_contenuto,
                true,
                contenutoRisposta,
                null,
                haInformazioni,
                listaInformazioni,
                false,
                configuraFonti(listaLink),
                tipo,
                numeroParole_MAX_Presentazione,
                nomeAudio,
                "OroscopoEgiziano");

        return r;

        
    }

     /**
      * Builds a new list holding exactly one fonte. Its title and link are both the
      * Oroscopo_Egiziano_Fonte string, whatever listaURL contains.
      */
     @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL) {
        String link = "";
        String titoloFonte = "";
        ArrayList<fonte> lf = new ArrayList<>();
        titoloFonte = MainActivity.context.getString(R.string.Oroscopo_Egiziano_Fonte);
        link = titoloFonte;

            lf.add(new fonte("Source: Internet", "Author: ", titoloFonte, link, "link"));



        return lf;
    }
}
