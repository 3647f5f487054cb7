/*
 * Keeps a forced app language. A code is stored under forceLanguageRuntime through appSettings and
 * applied by building a context whose configuration uses that locale. retrieveStoredLanguage reads
 * the code and passes it through setNewLanguageByCode to updateResources, and an empty code leaves
 * the context as it is. languagesMap links the supported codes to the names shown to the user and
 * serves lookups by name and the current language's name.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CulturaManager {

    /**
     * Keys are language codes, and each value is that language's name in the language itself,
     * because getDisplayLanguage is given the same locale; for example "de" maps to "Deutsch". The
     * map is filled once in the static block below, but the map itself stays mutable.
     */
    public static final Map<String, String> languagesMap = new HashMap<>();

    static {
        Locale englishLocale = new Locale("en");
        languagesMap.put("en", englishLocale.getDisplayLanguage(englishLocale));
        Locale GermanLocale = new Locale("de");
        languagesMap.put("de", GermanLocale.getDisplayLanguage(GermanLocale));
        Locale espaLocale = new Locale("es");
        languagesMap.put("es", espaLocale.getDisplayLanguage(espaLocale));
        Locale frenLocale = new Locale("fr");
        languagesMap.put("fr", frenLocale.getDisplayLanguage(frenLocale));
        Locale italianLocale = new Locale("it");
        languagesMap.put("it", italianLocale.getDisplayLanguage(italianLocale));
        Locale japaLocale = new Locale("ja");
        languagesMap.put("ja", japaLocale.getDisplayLanguage(japaLocale));
        Locale koreaLocale = new Locale("ko");
        languagesMap.put("ko", koreaLocale.getDisplayLanguage(koreaLocale));
        Locale nlLocale = new Locale("nl");
        languagesMap.put("nl", nlLocale.getDisplayLanguage(nlLocale));
        Locale polaLocale = new Locale("pl");
        languagesMap.put("pl", polaLocale.getDisplayLanguage(polaLocale));
        Locale pLocale = new Locale("pt");
        languagesMap.put("pt", pLocale.getDisplayLanguage(pLocale));
        Locale rLocale = new Locale("ru");
        languagesMap.put("ru", rLocale.getDisplayLanguage(rLocale));
        Locale swLocale = new Locale("sv");
        languagesMap.put("sv", swLocale.getDisplayLanguage(swLocale));
        Locale turkLocale = new Locale("tr");
        languagesMap.put("tr", turkLocale.getDisplayLanguage(turkLocale));
        Locale chinauLocale = new Locale("zh");
        languagesMap.put("zh", chinauLocale.getDisplayLanguage(chinauLocale));
    }

    /**
     * setNewLanguageByCode writes the code it just read back to storage unchanged.
     */
    public static Context retrieveStoredLanguage(Context context) {
        String storedLanguage = getStoredLanguageCode(context);
        return setNewLanguageByCode(context, storedLanguage);
    }

    /**
     * Does a reverse lookup by display name with an exact, case-sensitive comparison, so "Deutsch"
     * selects "de". With no match, nothing is stored and the context is returned unchanged.
     */
    public static Context setNewLanguageByName(Context context, String language) {
        for (Map.Entry<String, String> entry : languagesMap.entrySet()) {
            if (entry.getValue().equals(language)) {
                context = setNewLanguageByCode(context, entry.getKey());
                break;
            }
        }
        return context;
    }

    public static Context setNewLanguageByCode(Context context, String language) {
        // The code is stored before it is applied, even when it is empty; an empty code clears the
        // forced language, and updateResources then returns the context untouched.
        appSettings.getset_stringa(context, "forceLanguageRuntime", "", true, language);
        return updateResources(context, language);
    }

    public static String getStoredLanguageCode(Context context) {
        String language = appSettings.getset_stringa(context, "forceLanguageRuntime", "", false, "");
        return language;
    }

    public static String getCurrentLanguageCode(Context context) {
        String languageCode;
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = config.getLocales();
            // Falls back to the device default locale list when the configuration holds no
            // locales.
            Locale mainLocale = !locales.isEmpty() ? locales.get(0) : LocaleList.getDefault().get(0);
            languageCode = mainLocale.getLanguage();
        } else {
            languageCode = config.locale.getLanguage();
        }
        return languageCode;
    }

    /**
     * A code missing from languagesMap gives the literal "English".
     */
    public static String getCurrentLanguageName(Context context) {
        String languageName = languagesMap.get(getCurrentLanguageCode(context));
        return languageName != null? languageName : "English";
    }

    private static Context updateResources(Context context, String language) {
        if (!language.isEmpty()) {
            Locale locale = new Locale(language);
            // Locale.setDefault changes the process-wide default, so formatting that relies on the
            // default locale follows the chosen language too.
            Locale.setDefault(locale);

            Resources res = context.getResources();
            // The configuration is copied so the one held by the current resources is not modified
            // on the newer path.
            Configuration config = new Configuration(res.getConfiguration());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale);

                // From API 17 the locale lives only in the new context, so callers must use the
                // returned context; on older versions the shared Resources are updated in place
                // instead.
                context = context.createConfigurationContext(config);
            } else {
                config.locale = locale;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return context;
    }
}
