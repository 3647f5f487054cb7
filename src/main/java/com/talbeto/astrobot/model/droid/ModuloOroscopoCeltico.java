/*
 * Builds a module that serves fixed texts from string resources, keyed by command id.
 * configuraModulo returns the selection entry with general id "8" and, as a side effect, sets the
 * inherited static nomeModulo that getRisposta later reads. configuraComandi lists 22 commands
 * whose ids are "8" plus a four-digit suffix, and getRisposta maps each of those ids to a title, a
 * body text and an answer type. configuraSoggetto assigns listaInformazioni, which getRisposta
 * reads through size(). So the expected order is module setup, then subject setup, then answer
 * requests, with MainActivity.context available throughout because every method resolves strings
 * through it.
 */
package com.talbeto.astrobot.model.droid;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.util.ArrayList;

/**
 * Subclass of Modulo that supplies static catalogue builders plus the overridden subject, answer
 * and source hooks; it keeps no fields of its own and works only on inherited state.
 */
public class ModuloOroscopoCeltico extends Modulo {
    /**
     * Passes subject, culture and command id straight to Modulo without further work.
     */
    public ModuloOroscopoCeltico(String s_soggetto, String cultura, String id_comando) {
        super(s_soggetto, cultura, id_comando);
    }

    /**
     * Returns a new selezioneModulo on each call, but also overwrites the inherited static fields
     * nomeModulo, descrizionePaginaDettaglio and descrizionePaginaSource. Any instance's
     * getRisposta therefore sees whatever name the latest call stored, so this must run before
     * answers are built if the module name is to appear in them.
     */
    public static selezioneModulo configuraModulo() {
        nomeModulo =              MainActivity.context.getString(R.string.Modulo_OroscopoCeltico_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);

        String descrizione =      MainActivity.context.getString(R.string.Modulo_OroscopoCeltico_descrizione);   // usato per la lista di selezione
        String descrizioneEstesa =MainActivity.context.getString(R.string.Modulo_OroscopoCeltico_descrizioneEstesa);   // usato per la lista di selezione

        // This prefix must stay equal to the one in configuraComandi and to the leading digit of
        // every case label in getRisposta, otherwise commands would be listed under ids that the
        // switch never matches.
        String identificativoGenerale = "8";

        selezioneModulo s = new selezioneModulo(identificativoGenerale,nomeModulo,descrizione,"m_oroscopoceltico_small",descrizioneEstesa,"m_oroscopoceltico_large");
        return s;
    }

    /**
     * Builds a fresh list of 22 commands in display order. Each id is the prefix joined to a
     * zero-padded suffix, for example "8" + "0013" = "80013", and each label and description comes
     * from the resource named after that id, M_comando_80013 and M_comando_80013_desc. The same
     * "M_comando_" + id key is resolved again in getRisposta, so a new command needs both
     * resources under the matching name.
     */
    public static ArrayList<selezioneComando> configuraComandi() {
        String identificativoGenerale ="8";
        ArrayList<selezioneComando> lista = new ArrayList<>();
        // Declared without a value; it is first given one inside the argument list of the first
        // add call and then reused as false by every later entry.
        Boolean falso;
        // Java evaluates arguments left to right, so falso = false stores false and yields it as
        // the fifth argument before falso is read again as the eighth. Without that inline
        // assignment, the later reads would use a variable that is not definitely assigned, and
        // the code would not compile. This first entry differs from all the others in using the
        // calculator image and a cost of 0 instead of Parametri.COSTO_FASCIA_2().
        lista.add(new selezioneComando(identificativoGenerale + "0001",MainActivity.context.getString(R.string.M_comando_80001),  MainActivity.context.getString(R.string.M_comando_80001_desc) , "comando_calcolatore_small", "",  falso = false,30, falso,0));
        // Entries 80002 to 80022 share the same image and cost tier. Only the number after falso
        // varies: 20 here, 30 for 80004 and 10 for the rest.
        lista.add(new selezioneComando(identificativoGenerale + "0002",MainActivity.context.getString(R.string.M_comando_80002),  MainActivity.context.getString(R.string.M_comando_80002_desc) , "m_oroscopoceltico_small", "",  falso,20, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0003",MainActivity.context.getString(R.string.M_comando_80003),  MainActivity.context.getString(R.string.M_comando_80003_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0004",MainActivity.context.getString(R.string.M_comando_80004),  MainActivity.context.getString(R.string.M_comando_80004_desc) , "m_oroscopoceltico_small", "",  falso,30, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0005",MainActivity.context.getString(R.string.M_comando_80005),  MainActivity.context.getString(R.string.M_comando_80005_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0006",MainActivity.context.getString(R.string.M_comando_80006),  MainActivity.context.getString(R.string.M_comando_80006_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0007",MainActivity.context.getString(R.string.M_comando_80007),  MainActivity.context.getString(R.string.M_comando_80007_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0008",MainActivity.context.getString(R.string.M_comando_80008),  MainActivity.context.getString(R.string.M_comando_80008_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0009",MainActivity.context.getString(R.string.M_comando_80009),  MainActivity.context.getString(R.string.M_comando_80009_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0010",MainActivity.context.getString(R.string.M_comando_80010),  MainActivity.context.getString(R.string.M_comando_80010_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0011",MainActivity.context.getString(R.string.M_comando_80011),  MainActivity.context.getString(R.string.M_comando_80011_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0012",MainActivity.context.getString(R.string.M_comando_80012),  MainActivity.context.getString(R.string.M_comando_80012_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0013",MainActivity.context.getString(R.string.M_comando_80013),  MainActivity.context.getString(R.string.M_comando_80013_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0014",MainActivity.context.getString(R.string.M_comando_80014),  MainActivity.context.getString(R.string.M_comando_80014_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0015",MainActivity.context.getString(R.string.M_comando_80015),  MainActivity.context.getString(R.string.M_comando_80015_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0016",MainActivity.context.getString(R.string.M_comando_80016),  MainActivity.context.getString(R.string.M_comando_80016_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0017",MainActivity.context.getString(R.string.M_comando_80017),  MainActivity.context.getString(R.string.M_comando_80017_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0018",MainActivity.context.getString(R.string.M_comando_80018),  MainActivity.context.getString(R.string.M_comando_80018_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0019",MainActivity.context.getString(R.string.M_comando_80019),  MainActivity.context.getString(R.string.M_comando_80019_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0020",MainActivity.context.getString(R.string.M_comando_80020),  MainActivity.context.getString(R.string.M_comando_80020_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0021",MainActivity.context.getString(R.string.M_comando_80021),  MainActivity.context.getString(R.string.M_comando_80021_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));
        lista.add(new selezioneComando(identificativoGenerale + "0022",MainActivity.context.getString(R.string.M_comando_80022),  MainActivity.context.getString(R.string.M_comando_80022_desc) , "m_oroscopoceltico_small", "",  falso,10, falso,Parametri.COSTO_FASCIA_2()));

        return lista;
    }

    /**
     * Returns true in every case. The validation only decides whether listaInformazioni is
     * replaced, and since validaSoggetto here always returns true, each call stores a new empty
     * list from configuraListaDettaglio.
     */
    @Override
    public Boolean configuraSoggetto(){
        Boolean operazioneOk=false;
        if (validaSoggetto()) {
            listaInformazioni=configuraListaDettaglio();
        }
        operazioneOk=true;
        return operazioneOk;
    }

    /**
     * Reads the presentation word limit from the app setting "NumeroParolePresentazione", offering
     * 800 as the default.
     */
    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        int numeroParoleMax=800;
        try {
            // numeroParoleMax is only reassigned if this call returns normally, so when it throws,
            // the initial 800 is what the method returns.
            numeroParoleMax = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", 800, false, 0);
        }catch (Exception e){
            ;
        }
        return numeroParoleMax;
    }

    /**
     * Creates a new empty list on every call, so a subject set up through configuraSoggetto ends
     * with zero detail entries, and getRisposta then reports that there is no information.
     */
    @Override
    public ArrayList<dettaglio> configuraListaDettaglio(){
        ArrayList<dettaglio>listainformazioni=new ArrayList<>();
        return listainformazioni;
    }


    /**
     * Accepts every subject unconditionally, which means the command switch in getRisposta always
     * runs and configuraSoggetto always assigns the list.
     */
    @Override
    public Boolean validaSoggetto(){
        return true;
    }

    /**
     * Starts from defaults: an empty text, the home answer type, and a title taken from the
     * "Droide_Nome" setting, which falls back to "AstroBot". Only a recognised command id
     * overwrites these values, so an id outside 80001 to 80022 still returns a risposta, carrying
     * the default title, an empty text and type home.
     */
    @Override
    public risposta getRisposta(String id_comando) {
        String testoRisposta="";
        tipologiaRispostaIniziale tipoRisposta=tipologiaRispostaIniziale.home; // default

        String titoloRisposta=appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "AstroBot",false,"");
        risposta rispostaModulo;

        // Depends on listaInformazioni already being assigned, for example by configuraSoggetto;
        // with the empty list that method stores, the count is 0 and haInformazioni stays false.
        int numeroInformazioni = listaInformazioni.size();
        Boolean haInformazioni=false;
        if (numeroInformazioni>0) haInformazioni=true;

        String nomeUtente = appSettings.getset_stringa(MainActivity.context,"Utente_Nome","",false,"");
        if (nomeUtente==null || nomeUtente.equals("")){
            nomeUtente=Vocabolario.getRispostaDialogo("NomiAlternativiUtente");
        }
        // Created empty and handed to configuraFonti, whose result does not depend on the list's
        // contents.
        ArrayList<String> mieFontiInput=new ArrayList<>();

        if (validaSoggetto()) {
            // A switch on a String calls hashCode on it, so a null id_comando throws
            // NullPointerException here rather than reaching the defaults.
            switch (id_comando) {
                // The first command reuses its own list label for both title and text and is the
                // only case that selects calcolatoreOroscopoCeltico instead of veloce.
                case "80001":
                    testoRisposta=MainActivity.context.getString(R.string.M_comando_80001);
                    titoloRisposta=MainActivity.context.getString(R.string.M_comando_80001);
                    tipoRisposta=tipologiaRispostaIniziale.calcolatoreOroscopoCeltico;
                    break;
                // Each case from 80002 to 80022 follows one pattern: the title comes from the
                // resource ending in _Titolo, the body from the same name without it, and the type
                // is veloce. Adding a case here means adding the matching entry in
                // configuraComandi and both resources.
                case "80002":   // ABETE
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Abete_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Abete);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80003":   // ACERO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Acero_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Acero);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80004":   // BAGOLARO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Bagolaro_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Bagolaro);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80005":   // BETULLA
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Betulla_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Betulla);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80006":   // CARPINO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Carpino_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Carpino);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80007":   // CASTAGNO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Castagno_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Castagno);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80008":   // CIPRESSO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Cipresso_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Cipresso);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80009":   // FAGGIO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Faggio_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Faggio);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80010":   // FICO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Fico_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Fico);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80011":   // FRASSINO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Frassino_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Frassino);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80012":   // MELO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Melo_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Melo);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80013":   // NOCCIOLO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Nocciolo_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Nocciolo);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80014":   // NOCE
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Noce_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Noce);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80015":   // OLMO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Olmo_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Olmo);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80016":   // PINO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Pino_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Pino);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80017":   // PIOPPO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Pioppo_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Pioppo);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80018":   // QUERCIA
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Quercia_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Quercia);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80019":   // SALICE
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Salice_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Salice);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80020":   // SORBOLO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Sorbolo_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Sorbolo);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80021":   // TIGLIO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Tiglio_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Tiglio);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "80022":   // ULIVO
                    titoloRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Ulivo_Titolo);
                    testoRisposta=MainActivity.context.getString(R.string.Oroscopo_Celtico_Ulivo);
                    tipoRisposta=tipologiaRispostaIniziale.veloce;
                    // The last case; any id after it falls out of the switch with the defaults set
                    // at the top of the method left in place.
                    break;
                }
            }

        // The third argument resolves "M_comando_" + id_comando through Utility, so id "80007"
        // looks up M_comando_80007, the same key used as that command's label in configuraComandi.
        // The answer also carries the inherited id_cultura, ricerca_contenuto and
        // numeroParole_MAX_Presentazione, the detail list with its haInformazioni flag, the
        // sources built just now, and the literal tag "OroscopoCeltico".
        rispostaModulo =new risposta(titoloRisposta,nomeModulo,  Utility.getValoreDaChiaveRisorsaFile("M_comando_"+id_comando,MainActivity.context), "",id_cultura,ricerca_contenuto,true, testoRisposta,null,haInformazioni,listaInformazioni,false,configuraFonti(mieFontiInput),tipoRisposta,numeroParole_MAX_Presentazione,"","OroscopoCeltico");
        return rispostaModulo;
    }


  /**
   * Ignores listaURL and always returns a one-element list. The same resource string
   * Oroscopo_Celtico_Fonte serves as both the resource and the link, and because autore is empty,
   * the author label becomes just "Author: ".
   */
  @Override
  public  ArrayList<fonte> configuraFonti(ArrayList<String> listaURL) {
      ArrayList<fonte> listaFonti = new ArrayList<>();
      String autore = "";
      String risorsa = MainActivity.context.getString(R.string.Oroscopo_Celtico_Fonte);
      String urlFonte = MainActivity.context.getString(R.string.Oroscopo_Celtico_Fonte);
      String tipo = "link";
      listaFonti.add(new fonte("Source: Internet", "Author: " + autore, risorsa, urlFonte, tipo));
      return listaFonti;
    }

}
