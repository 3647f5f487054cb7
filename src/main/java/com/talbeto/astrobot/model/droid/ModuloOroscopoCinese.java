/*
 * Defines the Chinese-horoscope module. Static setup methods describe the module and the commands
 * it offers, and an instance answers a chosen command with localized text. configuraModulo writes
 * the module's name and page descriptions into static fields and returns its selection entry,
 * while configuraComandi returns the list of commands. For an instance, configuraSoggetto fills
 * listaInformazioni; getRisposta then maps a command id to a title, a body string resource and a
 * response type, and packs them with a fixed source list into a risposta. Every string is read
 * through MainActivity.context, so that context must be set before any of these methods runs.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;

/**
 * A module with no subject to check: validaSoggetto accepts everything and the detail list stays
 * empty, so each answer is built only from string resources chosen by command id.
 */
public class ModuloOroscopoCinese extends Modulo {

    /**
     * Passes the subject, culture and command id to the superclass unchanged; this class declares
     * no fields of its own.
     */
    public ModuloOroscopoCinese(String s_soggetto, String cultura, String id_comando) {
        super(s_soggetto, cultura, id_comando);
    }

    /**
     * Static, so it can run before any instance exists, but it has side effects. nomeModulo and
     * the two page descriptions are static fields assigned here without qualification, so they are
     * shared by every class that inherits them. Whichever module's configuraModulo ran last
     * decides the nomeModulo that getRisposta later puts into every risposta.
     */
    public static selezioneModulo configuraModulo() {
        // Each getString call resolves against the configuration of MainActivity.context at the
        // moment it runs. The stored text therefore follows the language active now, not the
        // language active when the field is read later.
        nomeModulo = MainActivity.context.getString(R.string.Modulo_OroscopoCinese_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource=MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        // descrizione and descrizioneEstesa stay local and reach callers only through the returned
        // selezioneModulo, unlike the three fields set above.
        String descrizione = MainActivity.context.getString(R.string.Modulo_OroscopoCinese_descrizione);
        String descrizioneEstesa = MainActivity.context.getString(R.string.Modulo_OroscopoCinese_descrizioneEstesa);

        // "6" is this module's id, and every command id below starts with the same digit, such as
        // 60001 and 60033. The two resource names differ only in their _small and _large suffix.
        return new selezioneModulo("6", nomeModulo, descrizione, "m_oroscopocinese_small", descrizioneEstesa, "m_oroscopocinese_large");
    }

    /**
     * Builds a fresh list on each call, in a fixed order: first the 60001 entry, then for each of
     * twelve sign icons a pair taken from 60002–60013 and 60022–60033. The partner of any id in
     * the first run is that id plus 20 and shares its icon name. For example, 60005 and 60025 both
     * use m_cinese_rabbit_small.
     */
    public static ArrayList<selezioneComando> configuraComandi() {
        ArrayList<selezioneComando> l_comandi = new ArrayList<>();
        // The last constructor argument is 0 for this entry, Parametri.COSTO_FASCIA_1() for
        // 60002–60013 and a fixed 100 for 60022–60033. The seventh argument is 30 here and for
        // 60005, 20 for 60003, and 10 for every other entry.
        l_comandi.add(new selezioneComando("60001", MainActivity.context.getString(R.string.M_comando_60001), MainActivity.context.getString(R.string.M_comando_60001_desc), "comando_calcolatore_small", "", false, 30, false, 0));
        // The label and description come from the resource keys M_comando_<id> and
        // M_comando_<id>_desc. getRisposta resolves the same M_comando_<id> key for the third
        // argument of its risposta.
        l_comandi.add(new selezioneComando("60002", MainActivity.context.getString(R.string.M_comando_60002), MainActivity.context.getString(R.string.M_comando_60002_desc), "m_cinese_rat_small", "", false, 10, false, Parametri.COSTO_FASCIA_1()));
        // This is the partner of 60002 (60002 + 20). Each partner is added right after its base
        // entry, so moving lines here changes the order callers receive.
        l_comandi.add(new selezioneComando("60022", MainActivity.context.getString(R.string.M_comando_60022), MainActivity.context.getString(R.string.M_comando_60022_desc), "m_cinese_rat_small", "", false, 10, false, 100));
        l_comandi.add(new selezioneComando("60003", MainActivity.context.getString(R.string.M_comando_60003), MainActivity.context.getString(R.string.M_comando_60003_desc), "m_cinese_ox_small", "", false, 20, false, Parametri.COSTO_FASCIA_1()));
        l_comandi.add(new selezioneComando("60023", MainActivity.context.getString(R.string.M_comando_60023), MainActivity.context.getString(R.string.M_comando_60023_desc), "m_cinese_ox_small", "", false, 10, false, 100));
        l_comandi.add(new selezioneComando("60004", MainActivity.context.getString(R.string.M_comando_60004), MainActivity.context.getString(R.string.M_comando_60004_desc), "m_cinese_tiger_small", "", false, 10, false, Parametri.COSTO_FASCIA_1()));
        l_comandi.add(new selezioneComando("60024", MainActivity.context.getString(R.string.M_comando_60024), MainActivity.context.getString(R.string.M_comando_60024_desc), "m_cinese_tiger_small", "", false, 10, false, 100));
        l_comandi.add(new selezioneComando("60005", MainActivity.context.getString(R.string.M_comando_60005), MainActivity.context.getString(R.string.M_comando_60005_desc), "m_cinese_rabbit_small", "", false, 30, false, Parametri.COSTO_FASCIA_1()));
        l_comandi.add(new selezioneComando("60025", MainActivity.context.getString(R.string.M_comando_60025), MainActivity.context.getString(R.string.M_comando_60025_desc), "m_cinese_rabbit_small", "", false, 10, false, 100));
        l_comandi.add(new selezioneComando("60006", MainActivity.context.getString(R.string.M_comando_60006), MainActivity.context.getString(R.string.M_comando_60006_desc), "m_cinese_dragon_small", "", false, 10, false, Parametri.COSTO_FASCIA_1()));
        l_comandi.add(new selezioneComando("60026", MainActivity.context.getString(R.string.M_comando_60026), MainActivity.context.getString(R.string.M_comando_60026_desc), "m_cinese_dragon_small", "", false, 10, false, 100));
        l_comandi.add(new selezioneComando("60007", MainActivity.context.getString(R.string.M_comando_60007), MainActivity.context.getString(R.string.M_comando_60007_desc), "m_cinese_snake_small", "", false, 10, false, Parametri.COSTO_FASCIA_1()));
        l_comandi.add(new selezioneComando("60027", MainActivity.context.getString(R.string.M_comando_60027), MainActivity.context.getString(R.string.M_comando_60027_desc), "m_cinese_snake_small", "", false, 10, false, 100));
        l_comandi.add(new selezioneComando("60008", MainActivity.context.getString(R.string.M_comando_60008), MainActivity.context.getString(R.string.M_comando_60008_desc), "m_cinese_horse_small", "", false, 10, false, Parametri.COSTO_FASCIA_1()));
        l_comandi.add(new selezioneComando("60028", MainActivity.context.getString(R.string.M_comando_60028), MainActivity.context.getString(R.string.M_comando_60028_desc), "m_cinese_horse_small", "", false, 10, false, 100));
        l_comandi.add(new selezioneComando("60009", MainActivity.context.getString(R.string.M_comando_60009), MainActivity.context.getString(R.string.M_comando_60009_desc), "m_cinese_goat_small", "", false, 10, false, Parametri.COSTO_FASCIA_1()));
        l_comandi.add(new selezioneComando("60029", MainActivity.context.getString(R.string.M_comando_60029), MainActivity.context.getString(R.string.M_comando_60029_desc), "m_cinese_goat_small", "", false, 10, false, 100));
        l_comandi.add(new selezioneComando("60010", MainActivity.context.getString(R.string.M_comando_60010), MainActivity.context.getString(R.string.M_comando_60010_desc), "m_cinese_monkey_small", "", false, 10, false, Parametri.COSTO_FASCIA_1()));
        l_comandi.add(new selezioneComando("60030", MainActivity.context.getString(R.string.M_comando_60030), MainActivity.context.getString(R.string.M_comando_60030_desc), "m_cinese_monkey_small", "", false, 10, false, 100));
        l_comandi.add(new selezioneComando("60011", MainActivity.context.getString(R.string.M_comando_60011), MainActivity.context.getString(R.string.M_comando_60011_desc), "m_cinese_rooster_small", "", false, 10, false, Parametri.COSTO_FASCIA_1()));
        l_comandi.add(new selezioneComando("60031", MainActivity.context.getString(R.string.M_comando_60031), MainActivity.context.getString(R.string.M_comando_60031_desc), "m_cinese_rooster_small", "", false, 10, false, 100));
        l_comandi.add(new selezioneComando("60012", MainActivity.context.getString(R.string.M_comando_60012), MainActivity.context.getString(R.string.M_comando_60012_desc), "m_cinese_dog_small", "", false, 10, false, Parametri.COSTO_FASCIA_1()));
        l_comandi.add(new selezioneComando("60032", MainActivity.context.getString(R.string.M_comando_60032), MainActivity.context.getString(R.string.M_comando_60032_desc), "m_cinese_dog_small", "", false, 10, false, 100));
        l_comandi.add(new selezioneComando("60013", MainActivity.context.getString(R.string.M_comando_60013), MainActivity.context.getString(R.string.M_comando_60013_desc), "m_cinese_pig_small", "", false, 10, false, Parametri.COSTO_FASCIA_1()));
        l_comandi.add(new selezioneComando("60033", MainActivity.context.getString(R.string.M_comando_60033), MainActivity.context.getString(R.string.M_comando_60033_desc), "m_cinese_pig_small", "", false, 10, false, 100));
        // The list holds twenty-five entries: the 60001 command plus twelve pairs.
        return l_comandi;
    }

    /**
     * Returns true whether or not validation passed, so the result tells callers nothing about the
     * subject.
     */
    @Override
    public Boolean configuraSoggetto() {
        // validaSoggetto always returns true in this class, so each call replaces the detail list.
        if (validaSoggetto()) {
            // This is the only assignment to listaInformazioni in this class. It stores the empty
            // list from configuraListaDettaglio, which makes the availability flag computed in
            // getRisposta false.
            listaInformazioni = configuraListaDettaglio();
        }

        return true;
    }

    /**
     * Falls back to 800 words both when the setting is absent (800 is also its default argument)
     * and when reading it throws. In the second case the catch leaves the initial value untouched.
     */
    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        int int_numeroMassimoParoleUsabili = 800;

        try {
            int_numeroMassimoParoleUsabili = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", 800, false, 0);
        } catch (Exception e) {

        }
        // Any stored value is returned as read; this method does not bound it.
        return int_numeroMassimoParoleUsabili;
    }

    /**
     * Returns a new empty list on each call, so two calls never hand out the same list instance.
     */
    @Override
    public ArrayList<dettaglio> configuraListaDettaglio() {
        ArrayList<dettaglio> l_listaInformazioni = new ArrayList<>();
        // An empty list gives listaInformazioni.size() equal to zero in getRisposta.
        return l_listaInformazioni;
    }

    /**
     * Accepts every subject, so the branches guarded by it in configuraSoggetto and getRisposta
     * always run.
     */
    @Override
    public Boolean validaSoggetto() {
        Boolean b_esitoValidazione = true;
        return b_esitoValidazione;
    }


    /**
     * Builds the answer for one command id. The title starts as the Droide_Nome setting (default
     * AstroBot), the body as empty and the type as home, and the switch overwrites all three for
     * the ids it knows. For example, 60004 sets the tiger title, the tiger text and type veloce.
     * An id matched by no case, such as 60014, keeps the droid name, an empty body and home.
     */
    @Override
    public risposta getRisposta(String id_comando) {
        // Titolo della risposta
        String s_titolo = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot", false, "");

        // preparazione variabili da utilizzare per preparare la risposta
        String s_nomeUtente = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");
        if (s_nomeUtente != null || s_nomeUtente.equals("")) {
            // nome alternativo a quello del nome utente
            Vocabolario.getRispostaDialogo("NomiAlternativiUtente");
        }


        // Corpo della risposta
        String s_corpoRisposta = "";

        // Notifica Popup
        Immagine s_notificaPopup = null;

        // Ulteriori informazioni sulla risposta
        Boolean b_completamentoRisposta = true;
        // Passed to the risposta as false; no branch in this method changes it.
        Boolean b_opzioneRispostaPositivoNegativo = false;
        ArrayList<String> listaURL = new ArrayList<>();

        // Informazioni entro cui cercare la risposta alla domanda
        Boolean b_informazioneDisponibile = (listaInformazioni.size() > 0);

        // Tipologia di modulo di risposta
        tipologiaRispostaIniziale trp = tipologiaRispostaIniziale.home;

        // preparazione e gestione dei comandi utili per costruire la risposta
        if (validaSoggetto()) {
            // Three runs of ids share one shape: each sets type veloce, a title and a body
            // resource. 60002–60013 use per-sign title and text resources. 60022–60033 and
            // 60034–60045 take the command label M_comando_<id> as title, each with its own
            // per-sign text set. Only 60001 differs.
            switch (id_comando) {
                // The only case that does not use veloce. Title and body are both the
                // M_comando_60001 label, and the type is calcolatoreOroscopoCinese.
                case "60001":
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60001);
                    s_corpoRisposta = MainActivity.context.getString(R.string.M_comando_60001);
                    trp = tipologiaRispostaIniziale.calcolatoreOroscopoCinese;
                    break;

                // The signs follow the same order as the icons in configuraComandi: 60002 matches
                // the rat icon and 60013 the pig icon.
                case "60002":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Topo_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Topo);
                    break;
                case "60003":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Bue_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Bue);
                    break;
                case "60004":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Tigre_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Tigre);
                    break;
                case "60005":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Coniglio_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Coniglio);
                    break;
                case "60006":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Drago_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Drago);
                    break;
                case "60007":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Serpente_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Serpente);
                    break;
                case "60008":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Cavallo_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Cavallo);
                    break;
                case "60009":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Pecora_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Pecora);
                    break;
                case "60010":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Scimmia_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Scimmia);
                    break;
                case "60011":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Gallo_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Gallo);
                    break;
                case "60012":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Cane_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Cane);
                    break;
                case "60013":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.Oroscopo_Cinese_Cinghiale_Titolo);
                    s_corpoRisposta = MainActivity.context.getString(R.string.Oroscopo_Cinese_Cinghiale);
                    break;

                // Each id here equals its base-sign id plus 20. For example, 60022 pairs with
                // 60002, and both share the m_cinese_rat_small icon in configuraComandi.
                case "60022":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60022);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_ratto);
                    break;
                case "60023":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60023);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_bue);
                    break;
                case "60024":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60024);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_tigre);
                    break;
                case "60025":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60025);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_coniglio);
                    break;
                case "60026":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60026);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_dragone);
                    break;
                case "60027":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60027);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_serpente);
                    break;
                case "60028":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60028);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_cavallo);
                    break;
                case "60029":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60029);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_pecora);
                    break;
                case "60030":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60030);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_scimmia);
                    break;
                case "60031":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60031);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_gallo);
                    break;
                case "60032":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60032);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_cane);
                    break;
                case "60033":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60033);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oroscopo_cinese_anno16_maiale);
                    break;

                // This run continues past 60033 in the same sign order, from 60034 (topo) to 60045
                // (cinghiale). Each case reads its title from M_comando_<id>, like the previous
                // run.
                case "60034":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60034);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_topo);
                    break;
                case "60035":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60035);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_bue);
                    break;
                case "60036":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60036);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_tigre);
                    break;
                case "60037":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60037);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_coniglio);
                    break;
                case "60038":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60038);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_drago);
                    break;
                case "60039":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60039);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_serpente);
                    break;
                case "60040":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60040);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_cavallo);
                    break;
                case "60041":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60041);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_pecora);
                    break;
                case "60042":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60042);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_scimmia);
                    break;
                case "60043":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60043);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_gallo);
                    break;
                case "60044":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60044);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_cane);
                    break;
                case "60045":
                    trp = tipologiaRispostaIniziale.veloce;
                    s_titolo = MainActivity.context.getString(R.string.M_comando_60045);
                    s_corpoRisposta = MainActivity.context.getString(R.string.oro_cinese_2017_cinghiale);
                    break;


                // Unknown ids keep every default set before the switch, so the method still
                // returns a risposta instead of failing.
                default:
                    break;
            }
        }

        // The third argument resolves the resource key "M_comando_" + id_comando by name at run
        // time, so 60007 looks up M_comando_60007; unknown ids reach this lookup too. nomeModulo
        // here is the static value last written by any configuraModulo call. id_cultura,
        // ricerca_contenuto and numeroParole_MAX_Presentazione are module fields passed through
        // unchanged, and the source list comes from configuraFonti.
        risposta riposta = new risposta(s_titolo, nomeModulo, Utility.getValoreDaChiaveRisorsaFile("M_comando_" + id_comando, MainActivity.context), "",
                id_cultura, ricerca_contenuto, b_completamentoRisposta, s_corpoRisposta, s_notificaPopup,
                b_informazioneDisponibile, listaInformazioni, b_opzioneRispostaPositivoNegativo, configuraFonti(listaURL), trp, numeroParole_MAX_Presentazione, "", "OroscopoCinese");

        return riposta;
    }

    /**
     * Builds a new one-entry list on each call. Its address depends only on
     * MyApplication.id_cultura.
     */
    @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL) {
        // Note circa le fonti consultate per rispondere alla domanda
        ArrayList<fonte> fontiSelezionate = new ArrayList<>();
        // The culture id becomes the first label of the host name. With id_cultura "it", the host
        // would start with "it.".
        String url = "http://" + MyApplication.id_cultura + ".horoscopofree.com";
        // The same address is passed as both the third and the fourth argument, and the last
        // argument is the literal "link".
        fontiSelezionate.add(new fonte("Horoscopofree", "Author: horoscopofree.com", url, url, "link"));
        // The returned list always has exactly one element.
        return fontiSelezionate;
    }

}
