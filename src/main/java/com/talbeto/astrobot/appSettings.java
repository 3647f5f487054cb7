/*
 * Keeps the app's persistent user settings in one private SharedPreferences file and gives typed
 * static accessors over it. Each key name is paired with a default, and many defaults are chained
 * to earlier constants, so they resolve to only two values: false for the privacy, sync, ad,
 * free-XP and premium flags, and true for the sound, quick-answer, first-start and service flags.
 * The getset_* methods either read a key or write it with commit and read it back, depending on a
 * flag. The premium helpers build on them: they store a Premium flag, a PremiumMode of "xp" or
 * "subsription", and expiration, activation, SKU and XP-countdown values, and they clear these
 * together.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbeto.astrobot.model.droid.Parametri;

import java.util.Date;

/**
 * Has only static members, so callers use it without creating an instance and pass an Android
 * Context on every call.
 */
public class appSettings {
    /**
     * Every getset_* call reassigns this shared handle from the Context it receives, so it holds
     * whatever instance the most recent call looked up.
     */
    public static SharedPreferences  sharedpreferences;

    /**
     * The only two PremiumMode values tested by isPremiumSubscription and isPremiumXp; any other
     * stored mode makes both return false.
     */
    public static final String PREMIUM_MODE_SUBSCRIPTION = "subsription";
    public static final String PREMIUM_MODE_XP = "xp";

    public static final Boolean   EffettiSonoriDefault = true;
    public static final String    Droide_EffettiSonoriKeyName = "CheckBoxDroideEffettiSonori";

    public static final Boolean   AccettazionePrivacy_Default = false;
    public static final String    AccettazionePrivacy_KeyName = "AccettazionePrivacy";


    public static final String IDCultura_Default = "en";
    public static final String IDCultura_KeyName = "IDCultura";
    public static final String forceLanguage_atRuntime_Default = "";
    public static final String forceLanguage_atRuntime = "forceLanguageRuntime";



    public static final boolean receiveNotifications_Default = true;
    public static final String   receiveNotifications = "receiveNotifications";


    /**
     * Chained to AccettazionePrivacy_Default, so this resolves to false; changing the privacy
     * default also changes the sync default.
     */
    public static final Boolean Utente_Sincronizzazione_Default = AccettazionePrivacy_Default;
    public static final String  Utente_Sincronizzazione_KeyName = "Utente_Sincronizzazione";
    public static final String  Utente_PasswordKeyName = "Utente_Password";
    public static final String  Utente_PasswordDefault = "";
    public static final String  Utente_AccountKeyName = "Utente_Account";
    public static final String  Utente_AccountDefault = "";
    public static final String  AccountTokenKeyName = "AccountToken";
    public static final String  AccountTokenDefault = "";
    public static final String  Utente_NomeKeyName = "Utente_Nome";
    public static final String  Utente_NomeDefault = "";



    /**
     * Resolves to true through EffettiSonoriDefault; stopRichiesteVoto_Default below does not
     * follow it, because it chains from the sync default and is false.
     */
    public static final Boolean Mod_RispVeloceDefault = EffettiSonoriDefault;
    public static final String  Mod_RispVeloceKeyName = "CheckBoxRispostaVeloce";
    /**
     * Defaults for the presentation settings: 10 images and 800 words, read through
     * getset_integer.
     */
    public static final int     Mod_NumIMGPresentazioneDefault = 10;
    public static final String  Mod_NumIMGPresentazioneKeyName = "NumeroImmaginiPresentazione";
    public static final int     Modi_NumParolePresentazioneDefault = 800;
    public static final String  Mod_NumParolePresentazioneKeyName = "NumeroParolePresentazione";

    public static final Boolean stopRichiesteVoto_Default = Utente_Sincronizzazione_Default;
    public static final String  stopRichiesteVoto_KeyName = "stopRichiesteVoto";


    /**
     * Package-private, unlike most keys, so only classes in this package can use these names
     * directly.
     */
    static final String    rimuoviPubblicita_KeyName = "rimuoviPubblicita";
    static final Boolean   rimuoviPubblicita_Default = stopRichiesteVoto_Default;
    static final String    primoAvvioDataBot_KeyName = "primoAvvioDatabot";
    static final Boolean   primoAvvioDataBot_Default = Mod_RispVeloceDefault;

    /**
     * Each FreeXP default chains from the one before it, back to rimuoviPubblicita_Default, so all
     * four are false.
     */
    static final Boolean   FreeXP_FaceBook_Default = rimuoviPubblicita_Default;
    static final String    FreeXP_FaceBook_KeyName = "FreeXP_FaceBook";
    static final Boolean   FreeXP_Twitter_Default = FreeXP_FaceBook_Default;
    static final String    FreeXP_Twitter_KeyName = "FreeXP_Twitter";
    static final Boolean   FreeXP_Instagram_Default = FreeXP_Twitter_Default;
    static final String    FreeXP_Instagram_KeyName = "FreeXP_Instagram";
    static final Boolean   FreeXP_YouTube_Default = FreeXP_Instagram_Default;
    static final String    FreeXP_YouTube_KeyName = "FreeXP_YouTube";


    public static final String        Premium = "Premium";
    /**
     * Resolves to false through the FreeXP chain, so a fresh install reads as not premium.
     */
    public static final Boolean       PremiumDefault = FreeXP_YouTube_Default;

    public static final String        PremiumMode = "PremiumMode";
    public static final String        PremiumModeDefault = "";

    public static final String        PremiumSku = "PremiumSku";
    public static final String        PremiumSkuDefault = "";
    // data di scadenza subscription
    public static final String        PremiumExpiration = "PremiumExpiration";
    public static final Long          PremiumExpirationDefault = 0L; // date
    // data di inizio subscription
    public static final String        PremiumActivation = "PremiumActivation";
    /**
     * Activation and XP-countdown defaults both chain back to PremiumExpirationDefault, so all
     * three are 0L.
     */
    public static final Long          PremiumActivationDefault = PremiumExpirationDefault;
    public static final String        PremiumXpMillisInFuture = "PremiumXpMillisInFuture";
    public static final Long          PremiumXpMillisInFutureDefault = PremiumActivationDefault;

    public static final String    PremiumXpSolar = "PremiumXpSolar";
    public static final boolean   PremiumXpSolarDefault = false;


    public static final String        PremiumActivatedOnce = "PremiumActivatedOnce";
    /**
     * False by default, and set to true by both premium setters; neither clean method resets it.
     */
    public static final Boolean       PremiumActivatedOnceDefault = PremiumDefault;


    /**
     * Service defaults chain from primoAvvioDataBot_Default, which resolves to true, so horoscope,
     * tarot, runes, lucky numbers and coffee reading all start enabled.
     */
    public static final Boolean ServizioOroscopo_Default = primoAvvioDataBot_Default;
    public static final String  ServizioOroscopo_KeyName = "ServizioOroscopo";
    public static final String  Oroscopo_MeseValoriKeyName = "Oroscopo_MeseValori";
    /**
     * Not final, so an assignment at runtime changes the default returned to later reads of a
     * missing key.
     */
    public static       String  Oroscopo_MeseValoriDefault = "";
    public static final Boolean ServizioTarocchi_Default = ServizioOroscopo_Default;
    public static final String  ServizioTarocchi_KeyName = "ServizioTarocchi";

    public static final Boolean ServizioRune_Default = ServizioTarocchi_Default;
    public static final String  ServizioRune_KeyName = "ServizioRune";

    public static final Boolean ServizioNumFortunati_Default = ServizioRune_Default;
    public static final String  ServizioNumFortunati_KeyName = "ServizioNumFortunati";

    public static final Boolean ServizioLetturaCaffe_Default = ServizioNumFortunati_Default;
    public static final String  ServizioLetturaCaffe_KeyName = "ServizioLetturaCaffe";


    public static final String    Droide_NomeKeyName = "Droide_Nome";
    /**
     * Returned by getset_droide_Nome when no name has been stored.
     */
    public static final String    Droide_NomeDefault = "AstroBot";
    public static final String    dtUltimoAvvio_KeyName = "dtUltimoAvvio";
    public static final String    dtUltimoAviio_Default = "";
    public static final String    dtInstallazione_KeyName = "dtInstallazione";
    public static final String    dtInstallazione_Default = "";
    public static final String    dtUltimaLettura_KeyName = "dtUltimaLettura";
    public static final String    dtServiziGiornalieri_KeyName = "dtServiziGiornalieri";
    public static final String    dtServiziGiornalieri_Default = "";
    public static final String    dtUltimaLetturaCaffeomanzia_KeyName = "dtUltimaLetturaCaffeomanzia";
    public static final String    dtUltimaLetturaNumerologia_KeyName = "dtUltimaLetturaNumerologia";
    public static final String    dtUltimaLetturaRune_KeyName = "dtUltimaLetturaRune";
    public static final String    engineTTS = "engineTTS";
    public static final String    engineTTS_Default = "Google TTS";


    public static final String    dailyTarotCombinazione_KeyName = "dailyTarotCombinazione";
    /**
     * These daily-reading defaults are mutable statics, like Oroscopo_MeseValoriDefault, so their
     * value depends on any runtime assignment.
     */
    public static       String    dailyTarotCombinazione_Default = "";
    public static       String    dtUltimaLettura_Default = "";
    public static final String    dailyCaffeomanziaCombinazione_KeyName = "dailyCaffeomanziaCombinazione";
    public static       String    dailyCaffeomanziaCombinazione_Default = "";
    public static       String    dtUltimaLetturaCaffeomanzia_Default = "";
    public static       String    dtUltimaLetturaNumerologia_Default = "";
    public static final String    dailyNumerologiaCombinazione_KeyName = "dailyNumerologiaCombinazione";
    public static       String    dailyNumerologiaCombinazione_Default = "";

    public static final String    dailyRunaNumero_KeyName = "dailyRunaNumero";
    public static       int       dailyRunaNumero_Default = 0;
    public static       String    dtUltimaLetturaRune_Default = "";
    public static final String    Lista_PotenziamentiKeyName = "Lista_Potenziamenti";
    public static       String    Lista_PotenziamentiDefault = "";
    public static final String    Oroscopo_MeseCorrenteKeyName = "Oroscopo_MeseCorrente";
    public static       String    Oroscopo_MeseCorrenteDefault = "";

    public static final String    VersionePrivacy_KeyName = "VersionePrivacy";
    public static final int       VersionePrivacy_Default = 0;

    /**
     * Consent values are stored as ints with 0 as the default for each, including the first-time
     * marker.
     */
    public static final String    privacyConsensoAds_KeyName = "privacyConsensoAds";
    public static final String    privacyConsensoRaccolto_KeyName = "privacyConsensoRaccolto";
    public static final String    privacyConsensoDatiy_KeyName = "privacyConsensoDati";
    public static final String    privacyConsensoDatiy_firstTime = "privacyConsensoDatiFirstTime";
    public static final int       privacyConsensoDatiFirstTime_Default = 0;
    public static final int       privacyConsensoDati_Default = 0;
    public static final int       privacyConsensoRaccolto_Default = 0;
    public static final int       privacyConsensoAds_Default = 0;


    /**
     * Counters start at 0 and are kept as ints through getset_integer.
     */
    public static final String    numeroAvviiDataBot_KeyName = "numeroAvviiDataBot";
    public static final int       numeroAvviiDataBot_Default = 0;
    public static final String    numeroAvviiStarterAd_KeyName = "numeroAvviiStarterAd";
    public static final int       numeroAvviiStarterAd_Default = 0;


    public static final String    numeroAttivazioniDataBot_KeyName = "numeroAttivazioniDataBot";
    public static final int       numeroAttivazioniDataBot_Default = 0;

    public static final int       numeroContatoreComandi_Default = 0;
    public static final String    numeroContatoreComandi_KeyName = "numeroContatoreComandi";


    public static final String    DroideModalita_KeyName = "DroideModalita";
    public static final int       DroideModalita_Default = 0;


    static final int       puntiXP_Default = 0;
    static final String    puntiXP_KeyName = "puntiXP";
    static final int       puntiXP_Comprati_Default = 0;
    static final String    puntiXP_Comprati_KeyName = "puntiXP_Comprati";
    static final int       puntiXP_Usati_Default = 0;
    static final String    puntiXP_Usati_KeyName = "puntiXP_Usati";
    static final int       puntiXP_Daily_Default = 0;
    static final String    puntiXP_Daily_KeyName = "puntiXP_Daily";
    static final String    dataInstallazione_KeyName = "dataInstallazione";
    /**
     * Evaluated once, when the class loads, so it holds that moment's time rather than the time of
     * each read.
     */
    static       Date      dataInstallazione_Default = new Date();
    public static final String  CounterPropostePremiumGiornalieri="CounterPropostePremiumGiornalieri";
    public static final int  CounterPropostePremiumGiornalieriDefault=0;


    /**
     * True only when the Premium flag is set and the stored mode equals "xp"; for example
     * Premium=true with mode "" returns false here and in isPremiumSubscription, yet isNotPremium
     * also returns false.
     */
    public static boolean isPremiumXp(Context contesto) {
        // legge il settaggio premium
        final boolean premium_new = getset_boolean(contesto,Premium, PremiumDefault, false,PremiumDefault);
        if (premium_new) {
            // legge il tipo di premium
            final String mode = getset_stringa(contesto, PremiumMode, PremiumModeDefault, false,"");
            if (mode.equals(PREMIUM_MODE_XP)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same two-step check as isPremiumXp, but the mode must equal PREMIUM_MODE_SUBSCRIPTION.
     */
    public static boolean isPremiumSubscription(Context contesto) {
        // legge il settaggio premium
        final boolean premium_new = getset_boolean(contesto,Premium, PremiumDefault, false,PremiumDefault);
        if (premium_new) {
            // legge il tipo premium
            final String mode = getset_stringa(contesto, PremiumMode, PremiumModeDefault, false,"");
            if (mode.equals(PREMIUM_MODE_SUBSCRIPTION)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares SKUs after lowercasing both, so a stored "Monthly_Sub" matches "monthly_sub"; sku
     * must be non-null because toLowerCase is called on it.
     */
    public static boolean isPremiumSubscriptionSku(Context contesto, String sku) {
        if (isPremiumSubscription(contesto)) {
            final String premium_sku_new = getset_stringa(contesto,PremiumSku, PremiumSkuDefault, false,"").toLowerCase();
            if (premium_sku_new.equals(sku.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at the Premium flag and ignores the mode, so it is not always the opposite of
     * isPremiumXp or isPremiumSubscription.
     */
    public static boolean isNotPremium(Context contesto) {
        // legge il settaggio premium
        final boolean premium_new = getset_boolean(contesto,Premium, PremiumDefault, false,PremiumDefault);
        return premium_new == false;
    }

    /**
     * Returns the raw long stored under PremiumExpiration, or 0 when it has never been set.
     */
    public static long getExpiringDate(Context contesto) {
        return getset_long(contesto,PremiumExpiration, PremiumExpirationDefault, false, PremiumExpirationDefault);
    }

    public static long getActivationDate(Context contesto) {
        return getset_long(contesto,PremiumActivation, PremiumActivationDefault, false, PremiumActivationDefault);
    }

    public static long getMillisInFuturePremiumXp(Context contesto) {
        return getset_long(contesto,PremiumXpMillisInFuture, PremiumXpMillisInFutureDefault, false, PremiumXpMillisInFutureDefault);
    }

    /**
     * Updates only the countdown and expiration keys, leaving the Premium flag and mode unchanged;
     * the Long arguments are unboxed by putLong, so they must be non-null.
     */
    public static void setMillisInFuturePremiumXp(Context contesto,Long premiumXpMillisInFuture, Long pre_expiring) {
        getset_long(contesto,PremiumXpMillisInFuture, PremiumXpMillisInFutureDefault, true, premiumXpMillisInFuture);
        getset_long(contesto,PremiumExpiration, PremiumExpirationDefault, true, pre_expiring);
    }

    /**
     * Writes six keys in sequence, each with its own commit, so the values are not stored as one
     * unit; the Premium flag is written first.
     */
    public static void setPremiumSubscription(Context contesto, Long pre_expiring, Long pre_activation, String pre_sku) {
        getset_boolean(contesto, Premium, PremiumDefault, true, true);
        getset_boolean(contesto, PremiumActivatedOnce, PremiumActivatedOnceDefault, true, true);
        getset_stringa(contesto, PremiumMode, PremiumModeDefault, true, PREMIUM_MODE_SUBSCRIPTION);
        getset_long(contesto, PremiumExpiration, PremiumExpirationDefault, true, pre_expiring);
        getset_long(contesto, PremiumActivation, PremiumActivationDefault, true, pre_activation);
        getset_stringa(contesto, PremiumSku, PremiumSkuDefault, true, pre_sku);
    }

    /**
     * Like setPremiumSubscription, but sets the mode to "xp", also stores the countdown and the
     * solar-gift flag, and writes no SKU.
     */
    public static void setPremiumXp(Context contesto, Long pre_expiring, Long pre_activation, Long premiumXpMillisInFuture,
                                    boolean giftXpSolar) {
        getset_boolean(contesto, Premium, PremiumDefault, true, true);
        getset_boolean(contesto, PremiumActivatedOnce, PremiumActivatedOnceDefault, true, true);
        getset_stringa(contesto, PremiumMode, PremiumModeDefault, true, PREMIUM_MODE_XP);
        getset_long(contesto, PremiumExpiration, PremiumExpirationDefault, true, pre_expiring);
        getset_long(contesto, PremiumActivation, PremiumActivationDefault, true, pre_activation);
        getset_long(contesto, PremiumXpMillisInFuture, PremiumXpMillisInFutureDefault, true, premiumXpMillisInFuture);
        getset_boolean(contesto, PremiumXpSolar, PremiumXpSolarDefault, true, giftXpSolar);
    }

    public static boolean getPremiumXpSolar (Context contesto){
        // Passes false literally as default and value; this matches PremiumXpSolarDefault, and the
        // value is ignored on a read anyway.
        return getset_boolean(contesto, PremiumXpSolar, false, false, false);
    }

    public static boolean getPremiumActivatedOnce (Context contesto){
        return getset_boolean(contesto, PremiumActivatedOnce, PremiumActivatedOnceDefault, false, PremiumActivatedOnceDefault);
    }

    /**
     * Does nothing unless the current mode is subscription; PremiumActivatedOnce,
     * PremiumXpMillisInFuture and PremiumXpSolar keep their values.
     */
    public static void cleanPremiumSubscription(Context contesto) {
        if (isPremiumSubscription(contesto)) {
            getset_boolean(contesto, Premium, PremiumDefault, true, false);
            getset_stringa(contesto, PremiumMode, PremiumModeDefault, true, "");
            getset_long(contesto, PremiumExpiration, PremiumExpirationDefault, true, 0L);
            getset_long(contesto, PremiumActivation, PremiumActivationDefault, true, 0L);
            getset_stringa(contesto, PremiumSku, PremiumSkuDefault, true, "");
        }
    }

    /**
     * Runs only in XP mode and resets the countdown too, but leaves PremiumSku, PremiumXpSolar and
     * PremiumActivatedOnce as they are.
     */
    public static void cleanPremiumXp(Context contesto) {
        if (isPremiumXp(contesto)) {
            getset_boolean(contesto, Premium, PremiumDefault, true, false);
            getset_stringa(contesto, PremiumMode, PremiumModeDefault, true, "");
            getset_long(contesto, PremiumExpiration, PremiumExpirationDefault, true, 0L);
            getset_long(contesto, PremiumActivation, PremiumActivationDefault, true, 0L);
            getset_long(contesto, PremiumXpMillisInFuture, PremiumXpMillisInFutureDefault, true, 0L);
        }
    }

    /**
     * Uses the value itself as the mode switch rather than a flag: an empty string means read,
     * anything else is written. A name therefore cannot be cleared through this method; it returns
     * the stored name, or "AstroBot" when none is stored.
     */
    public static String getset_droide_Nome(Context contesto, String keyname, String valore){
        sharedpreferences = contesto.getSharedPreferences(Parametri.APPSETTINGS(), Context.MODE_PRIVATE);
        String var = Droide_NomeDefault;

        // valore must be non-null, since equals is called on it.
        if (valore.equals("")){
            var = sharedpreferences.getString(keyname,var);
        }else {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(keyname, valore);
            editor.commit();
            var = sharedpreferences.getString(keyname,var);
        }
        return var;
    }



    /**
     * When set_get is false the call reads keyname and returns default_valore if the key is
     * missing, and new_valore is ignored. When it is true the call writes new_valore, commits it
     * and returns the value read back. set_get is a Boolean object, so passing null throws on
     * unboxing.
     */
    public static String getset_stringa(Context contesto, String keyname, String default_valore, Boolean set_get, String new_valore){
        sharedpreferences = contesto.getSharedPreferences(Parametri.APPSETTINGS(), Context.MODE_PRIVATE);
        String var = default_valore;

        if (!set_get){
           var = sharedpreferences.getString(keyname,var);
        }else {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(keyname, new_valore);
            // commit is synchronous and its boolean result is discarded, so the caller is not told
            // whether the write reached disk.
            editor.commit();
            var = sharedpreferences.getString(keyname,default_valore);
        }
        return var;
    }

    public static Boolean getset_boolean(Context contesto, String keyname, Boolean default_valore, Boolean set_get,  Boolean new_valore){
        // The initial false is always overwritten by one of the two branches; default_valore must
        // be non-null because getBoolean takes a primitive.
        Boolean var = false;

        sharedpreferences = contesto.getSharedPreferences(Parametri.APPSETTINGS(), Context.MODE_PRIVATE);

        if (!set_get){
            var = sharedpreferences.getBoolean(keyname,default_valore);

        }else {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // new_valore is unboxed here, so a null value with set_get true throws before anything
            // is stored.
            editor.putBoolean(keyname, new_valore);
            editor.commit();
            var = sharedpreferences.getBoolean(keyname,default_valore);
        }
        return var;
    }


    /**
     * Same read-or-write pattern as getset_stringa, with primitive ints, so there is no null case
     * for the default or the new value.
     */
    public static int getset_integer(Context contesto, String keyname, int default_valore, Boolean set_get,  int new_valore){
        int var = 0;

        sharedpreferences = contesto.getSharedPreferences(Parametri.APPSETTINGS(), Context.MODE_PRIVATE);

        if (!set_get){
            var = sharedpreferences.getInt(keyname,default_valore);
        }else {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt(keyname, new_valore);
            editor.commit();
            var = sharedpreferences.getInt(keyname,default_valore);
        }
        return var;
    }

    /**
     * Returns a primitive long unboxed from var; default_valore and, when writing, new_valore must
     * be non-null. For example, a read of PremiumExpiration on a fresh install returns 0 from
     * PremiumExpirationDefault.
     */
    public static long getset_long(Context contesto, String keyname, Long default_valore, Boolean set_get,  Long new_valore){
        Long var = 0L;

        sharedpreferences = contesto.getSharedPreferences(Parametri.APPSETTINGS(), Context.MODE_PRIVATE);

        if (!set_get){
            var = sharedpreferences.getLong(keyname,default_valore);
        }else {
            SharedPreferences.Editor editor = sharedpreferences .edit();
            // Each call opens its own editor and commits one key, which is why the premium setters
            // commit once per key.
            editor.putLong(keyname, new_valore);
            editor.commit();
            var = sharedpreferences.getLong(keyname,default_valore);
        }
        return var;
    }

}
