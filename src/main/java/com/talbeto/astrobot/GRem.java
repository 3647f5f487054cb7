/*
 * Holds game tuning values in a lazily created process-wide singleton, starting from hard-coded
 * defaults and overwriting them when a Firebase Remote Config fetch succeeds. fetchData starts the
 * fetch and returns at once; readers see the defaults until the completion callback runs, and keep
 * them if the fetch fails. Some keys replace their field only when the remote value is positive,
 * others are copied as they come. Per-language settings are built for every key of
 * CulturaManager.languagesMap, each falling back to a global value when its own key is empty.
 */
package com.talbeto.astrobot;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class GRem {

    private static GRem instance;

    /**
     * Used as defaults only; a successful fetch copies the remote values with no positive check,
     * so a missing key turns them into 0.
     */
    private int coeff_diff_facile=1;
    private int coeff_diff_normale=2;
    private int coeff_diff_difficile=3;

    private int premiumXpCost=100;
    private int premiumXpDurationMinutes =60;
    private int premiumXpSolarDurationMinutes =60;
    /**
     * Set to true on fetch when PremiumTimeFormat is 0, false for any other value.
     */
    private boolean premiumXpSolar =false;

    /**
     * Stays null until a successful fetch; it then serves as the fallback for languages without
     * their own flag.
     */
    private Boolean nataleEnabled;
    private Map<String, Boolean> nataleEnabledLocale=new HashMap<>();

    private Map<String, String> translateOnGoogleLocale = new HashMap<>();
    private Boolean translateOnlySubscribers =false;

    /**
     * Creates the single instance on first call; later calls return the same object.
     */
    public static GRem getInstance(){
        if (instance==null)
            instance = new GRem();
        return instance;
    }

    private GRem(){
        instance=this;
    }

    public int getCoeff_diff_facile() {
        return coeff_diff_facile;
    }

    public int getCoeff_diff_normale() {
        return coeff_diff_normale;
    }

    public int getCoeff_diff_difficile() {
        return coeff_diff_difficile;
    }

    public int getPremiumXpCost() {
        return premiumXpCost;
    }

    public int getPremiumXpDurationMinutes() {
        return premiumXpDurationMinutes;
    }

    public int getPremiumXpSolarDurationMinutes() {
        return premiumXpSolarDurationMinutes;
    }

    public boolean isPremiumXpSolar() {
        return premiumXpSolar;
    }

    /**
     * Il numero massimo di di proposte premium gratuite per giorno
     */
    private int maxPropostePremiumGiornalieri = 3;
    /**
     * Il numero di avvii in cui fare vedere il banner pubblicitario che poi sparirà
     */
    private int starterAdAvvii = 0;

    public int getMaxPropostePremiumGiornalieri() {
        return maxPropostePremiumGiornalieri;
    }

    public int getStarterAdAvvii() {
        return starterAdAvvii;
    }

    /**
     * Looks up the language first, then falls back to "en", then to false. Before a successful
     * fetch the map is empty, so every language returns false; after one, an id missing from
     * languagesMap such as "xx" takes the value stored for "en".
     */
    public boolean checkNataleEnabledLocale(String id_cultura) {
        if(nataleEnabledLocale!=null && nataleEnabledLocale.get(id_cultura)!=null){
            return nataleEnabledLocale.get(id_cultura);
        }else{
            if(nataleEnabledLocale.get("en")!=null){
                return nataleEnabledLocale.get("en");
            }
        }
        return false;
    }

    /**
     * Returns the live map the fetch fills, so callers see its entries appear after the callback
     * runs.
     */
    public Map<String, String> getTranslateOnGoogleLocale() {
        return translateOnGoogleLocale;
    }

    public Boolean getTranslateOnlySubscribers() {
        return translateOnlySubscribers;
    }

    /**
     * Come prima cosa si recupera da firebase remote gli ultimi dati disponibili di configurazione
     */
    public void fetchData(){
        getRemoteConfigValues();
    }

    private void getRemoteConfigValues(){

        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .setFetchTimeoutInSeconds(2)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.i("com.talbeto.astrobot.diff", "FCM parametri difficulties in remote config update: "+updated);
                            coeff_diff_facile=(int)mFirebaseRemoteConfig.getLong("coeff_diff_facile");
                            coeff_diff_normale=(int)mFirebaseRemoteConfig.getLong("coeff_diff_normale");
                            coeff_diff_difficile=(int)mFirebaseRemoteConfig.getLong("coeff_diff_difficile");

                            // PremiumTimeFormat 0 selects the solar mode; any other number, or a
                            // missing key read as 0, also yields true only when it is 0.
                            premiumXpSolar=mFirebaseRemoteConfig.getLong("PremiumTimeFormat")==0;
                            premiumXpCost=(int)mFirebaseRemoteConfig.getLong("PremiumXpCost");
                            premiumXpDurationMinutes=(int)mFirebaseRemoteConfig.getLong("PremiumXpDurationMinutes");
                            int tempsolar=(int)mFirebaseRemoteConfig.getLong("PremiumXpSolarDurationMinutes");
                            // Only a positive remote value replaces the 60-minute default.
                            if(tempsolar>0)
                                premiumXpSolarDurationMinutes=tempsolar;
                            nataleEnabled=mFirebaseRemoteConfig.getBoolean("NataleEnabled");

                            String []  lingue = CulturaManager.languagesMap.keySet().toArray(new String[0]);
                            String key;
                            for (String linguaggio : lingue) {
                                // Builds keys such as NataleEnabled_it. An empty string, which
                                // Remote Config returns for a missing key, falls back to the
                                // global flag; otherwise only text equal to "true", ignoring case,
                                // enables it.
                                key="NataleEnabled".concat("_").concat(linguaggio);
                                String valore=mFirebaseRemoteConfig.getString(key);
                                nataleEnabledLocale.put(linguaggio, valore.isEmpty()? nataleEnabled :valore.equalsIgnoreCase("true"));
                            }

                            String TranslateOnGoogle=mFirebaseRemoteConfig.getString("TranslateOnGoogle");
                            lingue=CulturaManager.languagesMap.keySet().toArray(new String[0]);
                            for (String linguaggio : lingue) {
                                key="TranslateOnGoogle".concat("_").concat(linguaggio);
                                String valore=mFirebaseRemoteConfig.getString(key);
                                // A non-empty per-language value wins; otherwise the global
                                // TranslateOnGoogle string is stored, even when it is empty too.
                                if(!valore.isEmpty()) {
                                    translateOnGoogleLocale.put(linguaggio, valore);
                                }else{
                                    translateOnGoogleLocale.put(linguaggio, TranslateOnGoogle);
                                }
                            }

                            translateOnlySubscribers=mFirebaseRemoteConfig.getBoolean("translateOnlySubscribers");
                            int temp;
                            temp=(int)mFirebaseRemoteConfig.getLong("starterAdAvvii");
                            // These counters keep their defaults unless the remote value is above
                            // 0.
                            if (temp>0)starterAdAvvii=temp;

                            temp=(int)mFirebaseRemoteConfig.getLong("maxPropostePremiumGiornalieri");
                            if (temp>0)maxPropostePremiumGiornalieri=temp;

                            // Copied directly, so a missing key sets it to 0.
                            CHATGPT_ON_OFF=(int)mFirebaseRemoteConfig.getLong("CHATGPT_ON_OFF");

                            temp=(int)mFirebaseRemoteConfig.getLong("FREQUENZA_ADS_CHAT");
                            if (temp>0) FREQUENZA_ADS_CHAT =temp;

                            temp=(int)mFirebaseRemoteConfig.getLong("CHATGPT_MAX_CRONOLOGIA_CHAT");
                            if (temp>0) CHATGPT_MAX_CRONOLOGIA_CHAT =temp;

                            // Copied as they come; a missing key leaves an empty string.
                            FREQUENZA_BATTERIA=mFirebaseRemoteConfig.getString("FREQUENZA_BATTERIA");
                            FREQUENZA_BATTERIA_S1=mFirebaseRemoteConfig.getString("FREQUENZA_BATTERIA_S1");
                            FREQUENZA_BATTERIA_S2=mFirebaseRemoteConfig.getString("FREQUENZA_BATTERIA_S2");

                            PremiumHomeAds =(int)mFirebaseRemoteConfig.getLong("PremiumHomeAds");

                        }else{
                            Log.e("com.talbeto.astrobot.diff", "FCM config fetch in errore");

                        }


                    }
                });


    }

    /**
     * FRequenza batteria tra aperture chat
     */
    public String FREQUENZA_BATTERIA="";
    /**
     * Public mutable fields written from the fetch callback; readers get the defaults until it
     * completes.
     */
    public String FREQUENZA_BATTERIA_S1="";
    public String FREQUENZA_BATTERIA_S2="";

    public int PremiumHomeAds=1;

    /**
     * Ogni quante aperture della chat vediamo lo short rewarded, ogni FREQUENZA_ADS_CHAT una rewarded viene vista abbassando la frequenza serve
     */
    public int FREQUENZA_ADS_CHAT=5;
    public int CHATGPT_ON_OFF=2;
    /**
     * Numero massimo di messaggi della cronologia chat inviati a chatgpt
     */
    public int CHATGPT_MAX_CRONOLOGIA_CHAT=5;
    /**
     * Not read from Remote Config, so it always keeps 4.
     */
    public int MODELLI_PROPOSTA_DOPO_RISPOSTE=4;

}
