/*
 * Static helpers that build the menu lists of modules, per-module commands and XP store packs, and
 * keep the user's XP counters and upgrade list in appSettings. The XP counters puntiXP,
 * puntiXP_Daily and puntiXP_Usati are changed by reading a value with the write flag false and
 * then storing the new total with the flag true. Upgrades live in the single string setting
 * Lista_Potenziamenti. registraPotenziamento appends entries there as "id;type;xp|", and three
 * parsers split them back into elementoPotenziamento objects. Store prices and descriptions come
 * from SplashScreen.listaOggettiStore, which must be loaded before inizializzaPotenziamenti can
 * give filled entries. Sincronizza_XP_POTENZIAMENTI merges values received as strings into these
 * same settings.
 */
package com.talbeto.astrobot;

import android.content.Context;

import com.talbeto.astrobot.model.droid.ModuloBase;
import com.talbeto.astrobot.model.droid.ModuloCaffeomanzia;
import com.talbeto.astrobot.model.droid.ModuloChiromanzia;
import com.talbeto.astrobot.model.droid.ModuloInterpretazioneSogni;
import com.talbeto.astrobot.model.droid.ModuloNumerologia;
import com.talbeto.astrobot.model.droid.ModuloOroscopo;
import com.talbeto.astrobot.model.droid.ModuloOroscopoCeltico;
import com.talbeto.astrobot.model.droid.ModuloOroscopoCinese;
import com.talbeto.astrobot.model.droid.ModuloOroscopoEgiziano;
import com.talbeto.astrobot.model.droid.ModuloOroscopoMaya;
import com.talbeto.astrobot.model.droid.ModuloPietre;
import com.talbeto.astrobot.model.droid.ModuloRune;
import com.talbeto.astrobot.model.droid.ModuloTarocchi;
import com.talbeto.astrobot.model.droid.Utility;
import com.talbeto.astrobot.model.droid.elementoPotenziamento;
import com.talbeto.astrobot.model.droid.selezioneComando;
import com.talbeto.astrobot.model.droid.selezioneEspansione;
import com.talbeto.astrobot.model.droid.selezioneModulo;
import com.talbeto.astrobot.model.droid.tipologia;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

/**
 * Has no fields and every method is static, so no instance is needed to use it.
 */
public class CaricaModuli {

    public CaricaModuli() {}


    /**
     * Maps a store product id to the XP it grants, ignoring case, so "XP_1000" and "xp_1000" both
     * give 1000; any other id gives 0. The four ids match the packs built in
     * inizializzaPotenziamenti. A null id throws NullPointerException at toLowerCase.
     */
    public static int getPuntiEspansioneAcquistata(String sid_espansione) {
        if (sid_espansione.toLowerCase().equals("xp_500")) {
            return 500;
        } else if (sid_espansione.toLowerCase().equals("xp_1000")) {
            return 1000;
        } else if (sid_espansione.toLowerCase().equals("xp_2000")) {
            return 2000;
        } else if (sid_espansione.toLowerCase().equals("xp_5000")) {
            return 5000;
        } else {
            return 0;
        }
    }

    /**
     * Builds the main-menu entries in the order of the add calls: a back entry with id "0", the
     * natal-chart entry with id "199", then one entry from each module's configuraModulo. Only the
     * first two entries read localized strings from the Context.
     */
    public static ArrayList<selezioneModulo> inizializzaModuli(Context lcontesto){
        ArrayList<selezioneModulo> modules = new ArrayList<>();

        // Configurazione dei moduli disponibili per l'utente nel menu principale
        modules.add(new selezioneModulo("0",   lcontesto.getString(R.string.comando_indietro_titolo), lcontesto.getString(R.string.modulo_indietro_descrizione), "back_button",  "", ""));
        modules.add(new selezioneModulo("199", lcontesto.getString(R.string.pn_piano_natale_eti), lcontesto.getString(R.string.pn_piano_natale_desservizio), "pn_astrological_wheel", "", ""));
        modules.add(ModuloOroscopo.configuraModulo());
        modules.add(ModuloTarocchi.configuraModulo());
        modules.add(ModuloNumerologia.configuraModulo());
        modules.add(ModuloRune.configuraModulo());
        modules.add(ModuloOroscopoCinese.configuraModulo());
        modules.add(ModuloOroscopoMaya.configuraModulo());
        modules.add(ModuloOroscopoCeltico.configuraModulo());
        modules.add(ModuloPietre.configuraModulo());
        modules.add(ModuloChiromanzia.configuraModulo());
        modules.add(ModuloCaffeomanzia.configuraModulo());
        modules.add(ModuloOroscopoEgiziano.configuraModulo());
        modules.add(ModuloInterpretazioneSogni.configuraModulo());

        return  modules;
    }


    /**
     * Returns the commands of the module whose string id is p_idModulo, with the same back command
     * at index 0 and at the end. Ids "1" to "13" pick that module's configuraComandi list. Any
     * other id falls to default and yields just the two back commands. A null id throws
     * NullPointerException in the string switch.
     */
    public static ArrayList<selezioneComando> inizializzaComandiModulo(String p_idModulo, Context lcontesto){

        ArrayList<selezioneComando>  comandi    = new ArrayList<>();

        // Modulo Back Button:
        comandi.add(new selezioneComando("0", lcontesto.getString(R.string.comando_indietro_titolo), lcontesto.getString(R.string.comando_indietro_descrizione), "back_button", "", false, 0, false, 0));

        switch (p_idModulo) {
            case "1":
                // Base
                comandi.addAll(ModuloBase.configuraComandi());
                break;
            case "2":
                // Oroscopo
                comandi.addAll(ModuloOroscopo.configuraComandi());
                break;
            case "3":
                // Tarocchi
                comandi.addAll(ModuloTarocchi.configuraComandi());
                break;
            case "4":
                // Numerologia
                comandi.addAll(ModuloNumerologia.configuraComandi());
                break;
            case "5":
                // Rune
                comandi.addAll(ModuloRune.configuraComandi());
                break;
            case "6":
                // Oroscopo Cinese
                comandi.addAll(ModuloOroscopoCinese.configuraComandi());
                break;
            case "7":
                // Oroscopo Maya
                comandi.addAll(ModuloOroscopoMaya.configuraComandi());
                break;
            case "8":
                // Oroscopo Celtico
                comandi.addAll(ModuloOroscopoCeltico.configuraComandi());
                break;
            case "9":
                // Pietre Natali
                comandi.addAll(ModuloPietre.configuraComandi());
                break;
            case "10":
                // Chiromanzia
                comandi.addAll(ModuloChiromanzia.configuraComandi());
                break;
            case "11":
                // Caffeomanzia
                comandi.addAll(ModuloCaffeomanzia.configuraComandi());
                break;
            case "12":
                // Oroscopo Egiziano
                comandi.addAll(ModuloOroscopoEgiziano.configuraComandi());
                break;
            case "13":
                // Interpretazione dei sogni
                comandi.addAll(ModuloInterpretazioneSogni.configuraComandi());
                break;
            default:
                break;
        }
        // Modulo Back Button:
        comandi.add(new selezioneComando("0", lcontesto.getString(R.string.comando_indietro_titolo), lcontesto.getString(R.string.comando_indietro_descrizione), "back_button", "", false, 0, false, 0));

        return  comandi;
    }


    /**
     * Parses the stored Lista_Potenziamenti into elementoPotenziamento objects of every type.
     * Example: "a;grafica;200|b;codice;500" gives (a, grafica, 200) and (b, codice, 500). The loop
     * runs only when splitting gives more than one piece. split drops trailing empty strings, so
     * the final '|' written by registraPotenziamento adds no empty piece.
     */
    public static ArrayList<elementoPotenziamento> getPotenziamentiUtente(Context lcontesto){
        ArrayList<elementoPotenziamento>  lista = new ArrayList<>();

        String Lista_Potenziamenti = appSettings.getset_stringa(lcontesto, "Lista_Potenziamenti",  appSettings.Lista_PotenziamentiDefault, false, "");
        //Una lista può contenere: id_esp_1;grafica;200|id_esp_2;codice;500

        String[] p = Lista_Potenziamenti.split("\\|");
        if (p.length > 1) {
            for (int i = 0; i < p.length; i++) {
                // Each entry must have at least three ';' fields, and the third must be an
                // integer. Otherwise ArrayIndexOutOfBoundsException or NumberFormatException
                // reaches the caller, because nothing here catches it.
                String[] ele = p[i].split("\\;");
                String lid_esp = ele[0];
                // Type text is matched exactly and case-sensitively; anything other than grafica
                // or comando, including codice itself, maps to codice.
                tipologia ltipo = tipologia.codice;
                if (ele[1].equals("grafica")) {
                    ltipo = tipologia.grafica;
                } else if (ele[1].equals("comando")) {
                    ltipo = tipologia.comando;
                } else {
                    ltipo = tipologia.codice;
                }
                int lxp_bonus = Integer.parseInt(ele[2]);

                elementoPotenziamento le = new elementoPotenziamento(lid_esp, ltipo, lxp_bonus);
                lista.add(le);
            }
        }

        return lista;
    }


    /**
     * Builds the four XP packs offered in the store, from smallest to largest. Each title is the
     * XP amount followed by the price from getDatiINAPP, and the store description fills both
     * description slots. The XP value passed matches what getPuntiEspansioneAcquistata returns for
     * the same id.
     */
    public static ArrayList<selezioneEspansione> inizializzaPotenziamenti(Context lcontesto) {

        ArrayList<selezioneEspansione> espansioni = new ArrayList<>();

        String descrizioneEspansione = lcontesto.getString(R.string.Espansione_XP_descrizione);

        // getDatiINAPP returns a new two-element array on each call, so reusing this variable does
        // not change the values already passed for earlier packs.
        String[] datiEspansione = getDatiINAPP("XP_500");
        espansioni.add(new selezioneEspansione("XP_500", "500 XP - " + datiEspansione[0], datiEspansione[1], "store_xp500_small",  datiEspansione[1],  "store_xp500_large", 500, ""));

        datiEspansione = getDatiINAPP("XP_1000");
        espansioni.add(new selezioneEspansione("XP_1000", "1000 XP - " + datiEspansione[0], datiEspansione[1], "store_xp1000_small",datiEspansione[1], "store_xp1000_large", 1000, ""));

        datiEspansione = getDatiINAPP("XP_2000");
        espansioni.add(new selezioneEspansione("XP_2000", "2000 XP - " +datiEspansione[0], datiEspansione[1], "store_xp2000_small", datiEspansione[1], "store_xp2000_large", 2000, ""));

        datiEspansione = getDatiINAPP("XP_5000");
        espansioni.add(new selezioneEspansione("XP_5000", "5000 XP - " + datiEspansione[0], datiEspansione[1], "store_xp5000_small", datiEspansione[1],"store_xp5000_large",  5000, ""));

        return espansioni;
    }

    /**
     * Scans SplashScreen.listaOggettiStore for the first product whose id equals
     * codiceProdottoAcquistato ignoring case, and returns {formatted price, description}. When the
     * list is null or empty, or no product matches, both elements stay null.
     */
    public static String[] getDatiINAPP(String codiceProdottoAcquistato) {
        // Si recuperano i dati del prodotto in-app dalla lista dello store.
        // Return: String[] dove 0=prezzo,  1=descrizione
        String[] dati = new String[2];
        int posizioneOggetto = -1;
        try {
            if (SplashScreen.listaOggettiStore != null && SplashScreen.listaOggettiStore.size() > 0) {
                for(int i =0; i<SplashScreen.listaOggettiStore.size(); i++){
                    if(codiceProdottoAcquistato.toLowerCase().equals(SplashScreen.listaOggettiStore.get(i).getProductId().toLowerCase())){
                        posizioneOggetto = i;
                        // getPrezzo scans the list again for the same id instead of reusing the
                        // item already found, so both fields come from the same first match.
                        dati[0] = getPrezzo(codiceProdottoAcquistato);
                        dati[1] = SplashScreen.listaOggettiStore.get(posizioneOggetto).getDescription();
                        break;
                    }
                }
            }
        }catch (Exception ex){}

        // Any exception is swallowed, so the array may be partly filled, for example a price set
        // and a null description if reading the description threw.
        return dati;
    }

    /**
     * Uses the same first-match, case-insensitive scan as getDatiINAPP, returning only the
     * formatted price of the item's one-time purchase offer.
     */
    public static String getPrezzo(String codiceProdottoAcquistato){
        // Si recupera il prezzo formattato del prodotto in-app dalla lista dello store.
        // Return: il prezzo, oppure una stringa vuota se il prodotto non è presente
        String prezzo = "";
        int posizioneOggetto = -1;
        try {
            if (SplashScreen.listaOggettiStore != null && SplashScreen.listaOggettiStore.size() > 0) {
                for(int i =0; i<SplashScreen.listaOggettiStore.size(); i++){
                    if(codiceProdottoAcquistato.toLowerCase().equals(SplashScreen.listaOggettiStore.get(i).getProductId().toLowerCase())){
                        posizioneOggetto = i;
                        // prezzo is assigned only once the whole call chain returns. If any step
                        // throws, such as on a null offer, the exception is swallowed and the
                        // empty string is returned.
                        prezzo = SplashScreen.listaOggettiStore.get(posizioneOggetto).getOneTimePurchaseOfferDetails().getFormattedPrice();
                        break;
                    }
                }
            }
        }catch (Exception ex){}

        return prezzo;
    }


    /**
     * Looks up the resource key "Espansione_<id>_nome", e.g. "Espansione_XP_500_nome" for id
     * XP_500.
     */
    public static String getNomePotenziamento(String p_id_esp, Context cont_app){
        String res = "";
        res = Utility.getValoreDaChiaveRisorsaFile("Espansione_" + p_id_esp + "_nome", cont_app);
        // Any value containing '_' is treated as another key, even plain text, and resolved
        // exactly once more; a further indirection is not followed.
        if(res.contains("_")){
            res = Utility.getValoreDaChiaveRisorsaFile(res, cont_app);
        }
        return res;
    }

    /**
     * Same two-step lookup as getNomePotenziamento, with the key suffix _descrizione.
     */
    public static String getDescrizionePotenziamento(String p_id_esp, Context cont_app){
        String res = "";
        res = Utility.getValoreDaChiaveRisorsaFile("Espansione_" + p_id_esp + "_descrizione", cont_app);
        if(res.contains("_")){
            res = Utility.getValoreDaChiaveRisorsaFile(res, cont_app);
        }
        return res;
    }

    /**
     * Same two-step lookup, with the key suffix _descrizioneEstesa.
     */
    public static String getDescrizioneEstesaPotenziamento(String p_id_esp, Context cont_app){
        String res = "";
        res = Utility.getValoreDaChiaveRisorsaFile("Espansione_" + p_id_esp + "_descrizioneEstesa", cont_app);
        if(res.contains("_")){
            res = Utility.getValoreDaChiaveRisorsaFile(res, cont_app);
        }
        return res;
    }


    public static int contaComandiNonAcquistati(String p_modulo, ArrayList<String> id_codici_assenti){

        ArrayList<selezioneComando> comandi = new ArrayList<>();
        return 0;
    }

    /**
     * Returns only the codice-type upgrades from Lista_Potenziamenti, which includes entries with
     * unknown type text, since those parse as codice.
     */
    public static ArrayList<elementoPotenziamento> ottiniListaCodiciPromozionaliUsati(Context lcontesto){
        ArrayList<elementoPotenziamento> lista = new ArrayList<>();

        String Lista_Potenziamenti = appSettings.getset_stringa(lcontesto, "Lista_Potenziamenti",  appSettings.Lista_PotenziamentiDefault, false, "");

        //Una lista può contenere: id_esp_1;grafica;200|id_esp_2;codice;500
        if(!Lista_Potenziamenti.contains("|")){
            return lista;
        }

        // Returns early unless the setting contains a '|' and splits into at least two pieces.
        // Entries then parse exactly as in getPotenziamentiUtente and throw the same exceptions on
        // malformed text.
        String[] p = Lista_Potenziamenti.split("\\|");
        if(p.length <= 1){
            return lista;
        }

        for (int i = 0; i < p.length; i++) {
                String[] ele = p[i].split("\\;");
                String lid_esp = ele[0];
                tipologia ltipo = tipologia.codice;
                if (ele[1].equals("grafica")) {
                    ltipo = tipologia.grafica;
                } else if (ele[1].equals("comando")) {
                    ltipo = tipologia.comando;
                } else {
                    ltipo = tipologia.codice;
                }
                int lxp_bonus = Integer.parseInt(ele[2]);

                elementoPotenziamento le = new elementoPotenziamento(lid_esp, ltipo, lxp_bonus);

                if (le.tipoPotenziamento == tipologia.codice) {
                    lista.add(le);
                }
            }

        return lista;
    }

    public static ArrayList<String> verificaPromozioniDispositivo() {
        ArrayList<String> ltempList = new ArrayList<>();
        return ltempList;
    }

    /**
     * nextInt(9000) gives 0 to 8999, so adding 1000 gives 1000 to 9999 and every group has exactly
     * four digits with no leading zero. The key is always 19 characters long, e.g.
     * 4821-1093-7710-9999, and its digits come from SecureRandom.
     */
    public static String generaChiaveCasuale() {
        // Crea un generatore casuale
        Random random = new SecureRandom();

        // Genera quattro numeri casuali a quattro cifre
        int num1 = random.nextInt(9000) + 1000;
        int num2 = random.nextInt(9000) + 1000;
        int num3 = random.nextInt(9000) + 1000;
        int num4 = random.nextInt(9000) + 1000;

        // Converte i numeri interi in stringhe
        String strNum1 = Integer.toString(num1);
        String strNum2 = Integer.toString(num2);
        String strNum3 = Integer.toString(num3);
        String strNum4 = Integer.toString(num4);

        // Concatena le stringhe con trattini
        String chiaveCasuale = strNum1 + "-" + strNum2 + "-" + strNum3 + "-" + strNum4;

        // Restituisce la chiave casuale
        return chiaveCasuale;
    }


    /**
     * nextInt(11) gives 0 to 10, so adding 5 yields 5 to 15 inclusive. A new Random is created on
     * each call.
     */
    public static int getXPComando(String p_id_comando){
        Random random = new Random();
        int numeroCasuale = random.nextInt(11) + 5; // da 5 a 15
        return numeroCasuale;
    }


    /**
     * Awards one random amount from getXPComando to both the daily and the total counter, so both
     * grow by the same value.
     */
    public static void aggiornaPuntiXP(String id_comando, Context lcontesto){
        //Aggiornamento elementi xp: puntiXP_Daily, puntiXP

        int xp = getXPComando(id_comando);

        int xp_attuali = appSettings.getset_integer(lcontesto, "puntiXP_Daily", 0, false, 0);
        xp_attuali = xp_attuali + xp;
        // xp is held in a local so the same amount is added to puntiXP below; calling getXPComando
        // again would draw a different value.
        appSettings.getset_integer(lcontesto, "puntiXP_Daily", 0, true, xp_attuali);

        xp_attuali = appSettings.getset_integer(lcontesto, "puntiXP", 0, false, 0);
        xp_attuali = xp_attuali + xp;
        appSettings.getset_integer(lcontesto, "puntiXP", 0, true, xp_attuali);

        return ;
    }


    /**
     * Credits purchased XP to puntiXP only; puntiXP_Daily and puntiXP_Comprati are left unchanged.
     * Example: 120 stored plus a 500 pack gives 620.
     */
    public static void assegnaPuntiXPComprati(int costoXP, Context lcontest){
        int xp_attuali = appSettings.getset_integer(lcontest, "puntiXP", 0, false, 0);
        xp_attuali = xp_attuali + costoXP;
        appSettings.getset_integer(lcontest, "puntiXP", 0, true, xp_attuali);
    }


    /**
     * Same update as the String overload, but with an amount given by the caller; a negative xp
     * lowers both counters.
     */
    public static void aggiornaPuntiXP(int xp,  Context lcontesto){
        //Aggiornamento elementi xp: puntiXP_Daily, puntiXP

        int xp_attuali = appSettings.getset_integer(lcontesto, "puntiXP_Daily", 0, false, 0);
        xp_attuali = xp_attuali + xp;
        appSettings.getset_integer(lcontesto, "puntiXP_Daily", 0, true, xp_attuali);

        xp_attuali = appSettings.getset_integer(lcontesto, "puntiXP", 0, false, 0);
        xp_attuali = xp_attuali + xp;
        appSettings.getset_integer(lcontesto, "puntiXP", 0, true, xp_attuali);

        return ;
    }


    /**
     * Moves costoXP from puntiXP to puntiXP_Usati, so their sum stays the same, and
     * Sincronizza_XP_POTENZIAMENTI compares exactly that sum. Example: 300 and 50 become 200 and
     * 150 for a cost of 100. No balance check is made, so the caller must ensure costoXP does not
     * exceed puntiXP if the balance must stay non-negative.
     */
    public static void rimuoviPuntiXP(int costoXP, Context lcontesto){

        //Aggiornamento elementi xp: puntiXP e puntiXP_Usati
        // Xp_Daily non diminuiscono

        int xp_attuali = appSettings.getset_integer(lcontesto, "puntiXP", 0, false, 0);
        xp_attuali = xp_attuali - costoXP;
        appSettings.getset_integer(lcontesto, "puntiXP", 0, true, xp_attuali);

        xp_attuali = appSettings.getset_integer(lcontesto, "puntiXP_Usati", 0, false, 0);
        xp_attuali = xp_attuali + costoXP;
        appSettings.getset_integer(lcontesto, "puntiXP_Usati", 0, true, xp_attuali);

        return ;
    }


    /**
     * Merges XP and upgrades received as decimal strings into the device settings. Each XP string
     * must parse as an int, or NumberFormatException is thrown before anything is written.
     */
    public static void Sincronizza_XP_POTENZIAMENTI(String p_xp_attuale, String p_xp_comprata, String p_xp_utilizzata, String p_potenziamenti, Context context) {

        int ixp_attuale = Integer.parseInt(p_xp_attuale);
        int ixp_comprata = Integer.parseInt(p_xp_comprata);
        int ixp_utilizzata = Integer.parseInt(p_xp_utilizzata);

        //Aggiornamento elementi XP
        int xp_attuale_dispositivo = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        int xp_utilizzata_dispositivo = appSettings.getset_integer(context, "puntiXP_Usati", 0, false, 0);
        int xp_comprata_dispositivo = appSettings.getset_integer(context, "puntiXP_Comprati", 0, false, 0);

        // Remote values replace the local ones only when remote current plus used is strictly
        // greater. Example: remote 300 + 200 = 500 against device 400 + 50 = 450, so puntiXP
        // becomes 300 and puntiXP_Usati 200. On a tie or a smaller total nothing changes, and
        // puntiXP_Daily is never touched here.
        if ((ixp_attuale + ixp_utilizzata)  >  (xp_attuale_dispositivo + xp_utilizzata_dispositivo)   ) {
            appSettings.getset_integer(context, "puntiXP", 0, true, ixp_attuale);
            appSettings.getset_integer(context, "puntiXP_Usati", 0, true, ixp_utilizzata);
        }

        // Registra i potenziamenti ricevuti non ancora presenti sul dispositivo
        String Lista_Potenziamenti = appSettings.getset_stringa(context, "Lista_Potenziamenti",  appSettings.Lista_PotenziamentiDefault, false, "");

        ArrayList<elementoPotenziamento> moduli = verificaPotenziamenti(p_potenziamenti);
        for (int i = 0; i < moduli.size(); i++) {
            // Prefixing '|' lets the first stored entry match like the others, and the trailing
            // ';' keeps an id from matching a longer id that starts with it, e.g. XP_5 against
            // XP_500. The stored list is read once before the loop, so an id repeated within
            // p_potenziamenti is registered once per occurrence.
            if(!("|" + Lista_Potenziamenti).contains("|" + moduli.get(i).id + ";")){
                registraPotenziamento(moduli.get(i), context);
                // The in-memory SplashScreen.listaPotenziamenti is extended together with the
                // stored setting, so the two stay in step.
                SplashScreen.listaPotenziamenti.add(moduli.get(i));
            }
        }

        return ;
    }


    /**
     * Parses a received upgrade string in the same format as Lista_Potenziamenti and returns every
     * entry, whatever its type. Input with no '|' or fewer than two pieces gives an empty list,
     * and malformed entries throw as in getPotenziamentiUtente. A null string throws
     * NullPointerException at contains.
     */
    public static ArrayList<elementoPotenziamento> verificaPotenziamenti(String p_stringaInit) {

        ArrayList<elementoPotenziamento>  lista = new ArrayList<>();

        String stringaInit = p_stringaInit;
        //Una lista può contenere: id_esp_1;grafica;200|id_esp_2;codice;500
        if(!stringaInit.contains("|")){
            return lista;
        }

        String[] p = stringaInit.split("\\|");
        if(p.length <= 1){
            return lista;
        }

        for (int i = 0; i < p.length; i++) {
            String[] ele = p[i].split("\\;");
            String lid_esp = ele[0];
            tipologia ltipo = tipologia.codice;
            if (ele[1].equals("grafica")) {
                ltipo = tipologia.grafica;
            } else if (ele[1].equals("comando")) {
                ltipo = tipologia.comando;
            } else {
                ltipo = tipologia.codice;
            }
            int lxp_bonus = Integer.parseInt(ele[2]);

            elementoPotenziamento le = new elementoPotenziamento(lid_esp, ltipo, lxp_bonus);
            lista.add(le);
        }

        return lista;
    }

    /**
     * Appends one entry as "id;type;xp|" by reading Lista_Potenziamenti and writing it back. It
     * does not check for an existing id; Sincronizza_XP_POTENZIAMENTI does that check before
     * calling.
     */
    public static void registraPotenziamento(elementoPotenziamento p_nuovoElemento, Context context) {
        String Lista_Potenziamenti = appSettings.getset_stringa(context, "Lista_Potenziamenti",  appSettings.Lista_PotenziamentiDefault, false, "");

        // tipoPotenziamento.toString() must give exactly grafica, comando or codice, because the
        // parsers read any other text back as codice.
        String s =     p_nuovoElemento.id + ";" + p_nuovoElemento.tipoPotenziamento.toString() + ";" + p_nuovoElemento.xp + "|";
        Lista_Potenziamenti = Lista_Potenziamenti + s;

        appSettings.getset_stringa(context, "Lista_Potenziamenti",  appSettings.Lista_PotenziamentiDefault, true, Lista_Potenziamenti);

        return ;
    }

}
