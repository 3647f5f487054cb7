/*
 * Holds fixed app parameters as static methods that return constants, with no state and no
 * arguments. They cover names of images and settings, counts, reward and cost values, and external
 * page addresses. In this document, ModuloTarocchi uses COSTO_FASCIA_1 to 3 for command costs and
 * FACCIA_DROIDE for the reading image. Changing a return value here changes it everywhere these
 * methods are called.
 */
package com.talbeto.astrobot.model.droid;

public class Parametri {
    public static int Android_Voto(){return 6;}
    public static String EmailSupporto(){ return "support@appmaker.example";}
    public static String Google_SpeechRecognizer(){ return "https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox"; }
    public static String nomeDroide(){ return "AstroBot"; }
    public static String titoloPromozionale(){ return "AstroBot - Fortune Teller"; }
    public static String IMG_DROIDE(){ return "splashscreenimage_1"; } //fissa la foto dell'eroe
    public static String FACCIA_DROIDE(){ return "immagine_faccia_droide2"; } //fissa la foto dell'eroe
    public static int REWARD_VIDEO(){ return 50; }
    public static int REWARD_SERVIZI_GIORNALIERI(){ return 25; }
    public static int numComandiPerVideoAds(){ return 3; }
    public static int numImmaginiDisponibili(){ return 10; }
    public static int numTIPS(){ return 16; }
    /**
     * The name returned here is a constant, and code that refers to the settings store by this
     * name depends on it staying the same.
     */
    public static String APPSETTINGS(){return "MyAppSettings";}
    public static int versione_privacy(){return 1;}
    public static int Android_TTS_es_pt(){return 1;}

    public static int XP_PER_DOMANDA(){return 3;}

    /**
     * configuraComandi attaches these to commands 30005, 30006 and 30004 respectively.
     */
    public static int COSTO_FASCIA_1(){return 10;}
    public static int COSTO_FASCIA_2(){return 20;}
    public static int COSTO_FASCIA_3(){return 30;}

    //URL definiti staticamente
    public static String url_facebook(){ return "https://www.facebook.com/appmaker/"; }
    public static String url_twitter(){ return "https://twitter.com/AppMaker"; }
    public static String url_youtube(){ return "https://www.youtube.com/channel/UC0000000000000000000000"; }
    public static String url_instagram(){ return "https://www.instagram.com/appmaker/"; }
    public static String url_privacy(){ return "https://www.appmaker.example/privacy-policy.html"; }
    public static String url_sitoweb(){ return "https://www.astrobot.appmaker.example"; }


}
