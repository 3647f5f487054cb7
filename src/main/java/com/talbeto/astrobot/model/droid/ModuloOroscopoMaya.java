/*
 * Provides the Maya horoscope module: a static descriptor and command menu, and an answer for one
 * chosen command. The static configuraModulo and configuraComandi methods build a selezioneModulo
 * with id "7" and fourteen selezioneComando entries, with ids "70001" to "70014". An instance is
 * created for a subject, culture and command id. configuraSoggetto then sets listaInformazioni to
 * an empty list. getRisposta picks a title resource, a response kind and a body resource for the
 * command id, and combines them with one source entry into a risposta. getRisposta depends on
 * listaInformazioni and the static nomeModulo, so configuraSoggetto and configuraModulo must run
 * before it.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;

/**
 * Concrete Modulo whose answers are fixed texts looked up per command id. It declares no fields
 * and uses the ones Modulo supplies.
 */
public class ModuloOroscopoMaya extends Modulo {
    /**
     * Forwards subject, culture and command id unchanged to Modulo's constructor and does nothing
     * further.
     */
    public ModuloOroscopoMaya(String s_soggetto, String cultura, String id_comando){
        super(s_soggetto, cultura, id_comando);
    }

    /**
     * The guard always passes because validaSoggetto returns true. Each call therefore assigns a
     * new empty list to listaInformazioni and returns true. getRisposta needs this to have
     * happened, since it calls size() on that list.
     */
    @Override
    public Boolean configuraSoggetto() {

        if (this.validaSoggetto()) {
            listaInformazioni = configuraListaDettaglio();
        }
        return true;
    }

    /**
     * The presentation word cap comes from the NumeroParolePresentazione setting, with 800 as the
     * default argument. Any exception from the lookup is swallowed and c keeps its starting 800,
     * so the method never throws from here.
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
     * Always a new empty list, so for this module getRisposta reports haInformazioni as false.
     */
    @Override
    public ArrayList<dettaglio> configuraListaDettaglio() {
        ArrayList<dettaglio> lista = new ArrayList<>();

        return lista;

    }


    //region configurazione Modulo
    public static selezioneModulo configuraModulo() {
        //region dati modulo
        nomeModulo = MainActivity.context.getString(R.string.Modulo_OroscopoMaya_nome);
        // Together with the line above and the one below, this assigns static fields that are not
        // declared in this class, so every writer shares them. The nomeModulo value that
        // getRisposta places in its risposta is whichever value was written last.
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);

        String descrizioneModulo = MainActivity.context.getString(R.string.Modulo_OroscopoMaya_descrizione);

        String descrizioneEstesaModulo = MainActivity.context.getString(R.string.Modulo_OroscopoMaya_descrizioneEstesa);

        // Icon names are passed as strings. The same small icon identifier is reused later by
        // every command except the calculator.
        String identificativoIconaModulo = "m_oroscopomaya_small";
        String identificativoIconaModuloLarge = "m_oroscopomaya_large";

        //endregion

        selezioneModulo m = new selezioneModulo(
                "7",
                nomeModulo,
                descrizioneModulo,
                identificativoIconaModulo,
                descrizioneEstesaModulo,
                identificativoIconaModuloLarge
        );

        return m;
    }
    /**
     * Builds a fresh command list on every call, in menu order. Each id is the module id "7"
     * followed by four digits, for example "70004" is "7" plus "0004". Each id must also appear as
     * a case in getRisposta, or the command falls back to the droid-name title and an empty body.
     */
    public static ArrayList<selezioneComando> configuraComandi() {
        ArrayList<selezioneComando> lc = new ArrayList<>();
       
        // The calculator command uses its own icon and passes 0 in the last argument, where every
        // other command passes Parametri.COSTO_FASCIA_2().
        lc.add(new selezioneComando(
                "70001",
                MainActivity.context.getString(R.string.M_comando_70001),
                MainActivity.context.getString(R.string.M_comando_70001_desc),
                "comando_calcolatore_small",
                "",
                false,
                30,
                false,
                0)
        );
        
        
        // Unlike the Egyptian menu, each Maya command has its own _desc string. All of them except
        // the calculator share the module's small icon.
        lc.add(new selezioneComando(
                "70002",
                MainActivity.context.getString(R.string.M_comando_70002),
                MainActivity.context.getString(R.string.M_comando_70002_desc),
                "m_oroscopomaya_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));
        
        lc.add(new selezioneComando(
                "70003",
                MainActivity.context.getString(R.string.M_comando_70003),
                MainActivity.context.getString(R.string.M_comando_70003_desc),
                "m_oroscopomaya_small",
                "",
                false,
                20,
                false,
                Parametri.COSTO_FASCIA_2()));
        
        lc.add(new selezioneComando(
                "70004",
                MainActivity.context.getString(R.string.M_comando_70004),
                MainActivity.context.getString(R.string.M_comando_70004_desc),
                "m_oroscopomaya_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));
        
        lc.add(new selezioneComando(
                "70005",
                MainActivity.context.getString(R.string.M_comando_70005),
                MainActivity.context.getString(R.string.M_comando_70005_desc),
                "m_oroscopomaya_small",
                "",
                false,
                30,
                false,
                Parametri.COSTO_FASCIA_2()));
        
        lc.add(new selezioneComando(
                "70006",
                MainActivity.context.getString(R.string.M_comando_70006),
                MainActivity.context.getString(R.string.M_comando_70006_desc),
                "m_oroscopomaya_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "70007",
                MainActivity.context.getString(R.string.M_comando_70007),
                MainActivity.context.getString(R.string.M_comando_70007_desc),
                "m_oroscopomaya_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "70008",
                MainActivity.context.getString(R.string.M_comando_70008),
                MainActivity.context.getString(R.string.M_comando_70008_desc),
                "m_oroscopomaya_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "70009",
                MainActivity.context.getString(R.string.M_comando_70009),
                MainActivity.context.getString(R.string.M_comando_70009_desc),
                "m_oroscopomaya_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "70010",
                MainActivity.context.getString(R.string.M_comando_70010),
                MainActivity.context.getString(R.string.M_comando_70010_desc),
                "m_oroscopomaya_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "70011",
                MainActivity.context.getString(R.string.M_comando_70011),
                MainActivity.context.getString(R.string.M_comando_70011_desc),
                "m_oroscopomaya_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "70012",
                MainActivity.context.getString(R.string.M_comando_70012),
                MainActivity.context.getString(R.string.M_comando_70012_desc),
                "m_oroscopomaya_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        lc.add(new selezioneComando(
                "70013",
                MainActivity.context.getString(R.string.M_comando_70013),
                MainActivity.context.getString(R.string.M_comando_70013_desc),
                "m_oroscopomaya_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));

        // The last of the fourteen entries. Adding another one also needs a matching switch case
        // and an "M_comando_" resource named after its id, because getRisposta fetches that
        // resource by name.
        lc.add(new selezioneComando(
                "70014",
                MainActivity.context.getString(R.string.M_comando_70014),
                MainActivity.context.getString(R.string.M_comando_70014_desc),
                "m_oroscopomaya_small",
                "",
                false,
                10,
                false,
                Parametri.COSTO_FASCIA_2()));


        // The list is created inside the method, so changes a caller makes to it do not carry over
        // to the next call.
        return  lc;
    }
    //endregion

    @Override
    public Boolean validaSoggetto() {
        // Accepts every subject without any check, so the validation branches in configuraSoggetto
        // and getRisposta are always taken.
        return true;
    }

    /**
     * Turns one command id into a risposta. A matching case sets the title, kind and body. An
     * unmatched id leaves the droid-name title, the home kind and an empty body.
     */
    @Override
    public risposta getRisposta(String id_comando) {
        String contenutoRisposta = "";
        tipologiaRispostaIniziale tipo = tipologiaRispostaIniziale.home;
        int numeroDettagli = 0;
        // size() is called on listaInformazioni, so it must have been set beforehand, for instance
        // by configuraSoggetto. With the empty list set there, numeroDettagli is 0 and
        // haInformazioni is false.
        numeroDettagli = listaInformazioni.size();
        Boolean haInformazioni = numeroDettagli > 0;
        // "AstroBot" is the default given to the settings lookup for the droid name. That name
        // stays the title when no case matches.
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
            // A null id_comando throws NullPointerException in a String switch. Case labels are
            // compared exactly, so ids must be plain digits with no padding or prefix.
            switch (id_comando) {
                case "70001":
                    titolo = MainActivity.context.getString(R.string.M_comando_70001);
                    // The calculator command alone gets the calculatoreOroscopoMaya kind. Its body
                    // is just its own label, identical to the title.
                    tipo = tipologiaRispostaIniziale.calcolatoreOroscopoMaya;
                    contenutoRisposta = MainActivity.context.getString(R.string.M_comando_70001);
                    break;

                case "70002":
                    // From 70002 onward, the title comes from a separate _Titolo resource instead
                    // of the command label used in the menu. The body comes from the matching
                    // Oroscopo_Maya_ text, and the kind is veloce.
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Falcone_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Falcone);
                    break;

                case "70003":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Giaguaro_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Giaguaro);
                    break;

                case "70004":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Cane_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Cane);
                    break;

                case "70005":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Serpente_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Serpente);
                    break;

                case "70006":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Lepre_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Lepre);
                    break;

                case "70007":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Tartaruga_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Tartaruga);
                    break;

                case "70008":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Pipistrello_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Pipistrello);
                    break;

                case "70009":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Scorpione_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Scorpione);
                    break;

                case "70010":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Cervo_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Cervo);
                    break;

                case "70011":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Civetta_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Civetta);
                    break;

                case "70012":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Pavone_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Pavone);
                    break;

                case "70013":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Lucertola_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Lucertola);
                    break;

                case "70014":
                    titolo = MainActivity.context.getString(R.string.Oroscopo_Maya_Scimmia_Titolo);
                    tipo = tipologiaRispostaIniziale.veloce;
                    contenutoRisposta = MainActivity.context.getString(R.string.Oroscopo_Maya_Scimmia);
                    break;
            }
        }

        // Resolves a resource name built at runtime. For id "70003" the key is "M_comando_70003",
        // the menu label, which can differ from the _Titolo string chosen as titolo above.
        String contenutoTitoloRisposta = Utility.getValoreDaChiaveRisorsaFile("M_comando_" + id_comando, MainActivity.context);

        String nomeAudio = "";
        // Positional arguments follow the risposta constructor's order. The empty listaLink goes
        // to configuraFonti, so every answer gets the one source that method creates.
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
                "OroscopoMaya");

        return r;

    }

     /**
      * Returns a new list with exactly one fonte. Its title and link are both the
      * Oroscopo_Maya_Fonte string, whatever listaURL holds.
      */
     @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL) {
        String link = "";
        String titoloFonte = "";
        ArrayList<fonte> lf = new ArrayList<>();
        titoloFonte = MainActivity.context.getString(R.string.Oroscopo_Maya_Fonte);
        link = titoloFonte;

            lf.add(new fonte("Source: Internet", "Author: ", titoloFonte, link, "link"));


        return lf;
    }

}
