/*
 * Runs the app's splash screen. onCreate reads settings and the user's upgrades, sets up ads and a
 * Google Play store connection whose listener records XP packs and subscriptions, resolves the app
 * language, shows a random tip, and starts a DataBaseTask. When that task reports back through
 * onTaskFinished, the launch counter is bumped and startApp either sends the user to the privacy
 * page or waits briefly for the starter ad before opening MainActivity. The store object is
 * connected in onResume and disconnected in onDestroy, so store callbacks arrive only after
 * onCreate has built it.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.talbeto.astrobot.model.droid.Parametri;
import com.talbeto.astrobot.model.droid.elementoPotenziamento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class SplashScreen extends CulturaAppCompatActivity implements DataBaseTask.LoadingTaskFinishedListener  {

    public  String culturaOriginale="";
    public  Locale locCultura;
    public  String id_cultura;
    /**
     * Static so other screens can read the same preferences once onCreate has loaded them.
     */
    public static SharedPreferences settings;
    public Context context;
    private  GPlayStore mPlayStore=null;


    public  ArrayList<String> listaIdEspansioniAcquistate;
    /**
     * Static and replaced on every onCreate with the user's current upgrades from CaricaModuli.
     */
    public static ArrayList<elementoPotenziamento> listaPotenziamenti;

    /**
     * Static list of XP-pack products from the store, filled by gotItemsFromStore and read
     * elsewhere.
     */
    public static ArrayList<ProductDetails> listaOggettiStore;
    private Runnable runnable = null;
    /**
     * Together these cap the wait for the starter ad: the first check runs 100 ms after startApp
     * and later checks every 250 ms, so check 24 runs at 100 + 23 × 250 = 5850 ms and then
     * MainActivity opens without the ad.
     */
    private int runsLimit=24;
    private int runsDelay=250;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        context= this;
        // the listener below grants through PagePotenziamenti's context, which is unset until the store opens
        if (PagePotenziamenti.context == null) PagePotenziamenti.context = getApplicationContext();
        // A new list on every creation, so store items from an earlier launch are not kept twice.
        listaOggettiStore= new ArrayList<>();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        settings = getSharedPreferences(Parametri.APPSETTINGS(), 0);
        final String cultura = Locale.getDefault().toString();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        culturaOriginale = cultura;

        // Sync is started only when a connected network exists.
        if (isNetworkAvailable())
                PageAccount.sincronizzaDati(true,context);



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        listaIdEspansioniAcquistate = new ArrayList<>();
        listaPotenziamenti=CaricaModuli.getPotenziamentiUtente(context);


        // Maps each product id to its purchase type, which GPlayStore receives with the ids to
        // query.
        HashMap<String,String> listaIdOggettiAcquistabili = new HashMap<>();
        listaIdOggettiAcquistabili.put("xp_500", "CONSUMABLE");
        listaIdOggettiAcquistabili.put("xp_1000", "CONSUMABLE");
        listaIdOggettiAcquistabili.put("xp_2000", "CONSUMABLE");
        listaIdOggettiAcquistabili.put("xp_5000", "CONSUMABLE");
        listaIdOggettiAcquistabili.put("subscription_1", "SUBSCRIPTION");
        listaIdOggettiAcquistabili.put("subscription_12", "SUBSCRIPTION");

        mPlayStore= new GPlayStore(getApplicationContext(),this,listaIdOggettiAcquistabili,"YOUR_BASE64_LICENSE_KEY", "com.talbeto.astrobot.inap", new GPlayStore.GPlaystoreListener() {
            @Override
            public void okConnection() {

            }

            @Override
            public void errorConnection() {
                Toast.makeText(getApplicationContext(), context.getString(R.string.connessione_store_non_riuscita), Toast.LENGTH_LONG).show();
            }

            @Override
            public void gotItemsFromStore(List<ProductDetails> itemStoreListDetails) {
                // An empty result only shows a toast; the loop below then adds nothing.
                if (itemStoreListDetails.size()==0) {
                    //errore nel caricamento dal GooglePlay store
                    Toast.makeText(getApplicationContext(), "Failed to query inventory", Toast.LENGTH_LONG).show();
                }
                for (ProductDetails prodotto:itemStoreListDetails){
                    // String.matches needs the whole lowercased id to match, so only these four
                    // exact XP ids are kept and the subscriptions are skipped.
                    if (prodotto.getProductId().toLowerCase(Locale.ROOT).matches("xp_500"+"|"+"xp_1000"+"|"+"xp_2000"+"|"+"xp_5000")){
                        listaOggettiStore.add(prodotto);
                    }
                }
                // Runs after each item load, whether or not any products came back.
                appSettings.cleanPremiumSubscription(context);
            }

            @Override
            public void errorInFlow(int errore, String message) {
                // The incoming message is always replaced: code 400 gets a fixed notice, and other
                // codes use the localized text when MainActivity has a context, or else a bare
                // code.
                if (errore== 400){
                    message= "Payment processing by Google is taking longer than usual, please check again your XP balance at next app restart code: "+ errore;
                }
                else {
                    if (MainActivity.context != null) {
                        message = MainActivity.context.getString(R.string.Messaggio_Store_Acquisto_Problema) + " code: " + errore;
                    } else {
                        message= "Error code: " + errore;
                    }
                }
                Toast.makeText(context,message,Toast.LENGTH_LONG).show();
            }

            @Override
            public void gotSubscriptionsFromStore(List<ProductDetails> itemStoreListDetails) {
            }

            @Override
            public void grantPurchase(String idPurchase) {
                if (idPurchase.toLowerCase(Locale.ROOT).matches("xp_500"+"|"+"xp_1000"+"|"+"xp_2000"+"|"+"xp_5000")){
                    // The id is uppercased for the lookup, so "xp_500" is looked up as "XP_500".
                    int puntiEspansioneAcquistata= CaricaModuli.getPuntiEspansioneAcquistata(idPurchase.toUpperCase());
                    CaricaModuli.assegnaPuntiXPComprati(puntiEspansioneAcquistata, PagePotenziamenti.context);
                    // Keeps a running total of bought XP apart from the grant itself; for example,
                    // a stored 1000 plus a 500 pack saves 1500.
                    int puntiXPComprati= appSettings.getset_integer(PagePotenziamenti.context,"puntiXP_Comprati",0,false,0);
                    puntiXPComprati= puntiXPComprati + puntiEspansioneAcquistata;
                    appSettings.getset_integer(PagePotenziamenti.context,"puntiXP_Comprati",0,true,puntiXPComprati);
                    PageAccount.sincronizzaDati(false, context);

                } else if (idPurchase.toLowerCase(Locale.ROOT).equals("subscription_1")){
                    // Expiry is the current time plus 30 days (2,592,000,000 ms); the yearly plan
                    // below adds 365 days.
                    appSettings.setPremiumSubscription(PagePotenziamenti.context, System.currentTimeMillis()+TimeUnit.DAYS.toMillis(30),System.currentTimeMillis(),idPurchase);

                } else if (idPurchase.toLowerCase(Locale.ROOT).equals("subscription_12")){
                    appSettings.setPremiumSubscription(PagePotenziamenti.context,System.currentTimeMillis()+TimeUnit.DAYS.toMillis(365),System.currentTimeMillis(),idPurchase);
                }

            }

            @Override
            public void grantPurchaseHistory(ProductDetails itemPurchased, boolean purchaseDetected, long purchaseTime) {
                if (purchaseDetected && itemPurchased.getProductId().toLowerCase(Locale.ROOT).equals("subscription_1")){
                    // Unlike grantPurchase, history grants count from the original purchaseTime,
                    // so an old monthly purchase yields an expiry 30 days after that time.
                    appSettings.setPremiumSubscription(context,TimeUnit.DAYS.toMillis(30)+purchaseTime,purchaseTime,itemPurchased.getProductId());
                }else if (purchaseDetected && itemPurchased.getProductId().toLowerCase(Locale.ROOT).equals("subscription_12")){
                    appSettings.setPremiumSubscription(context,TimeUnit.DAYS.toMillis(365)+purchaseTime,purchaseTime,itemPurchased.getProductId());
                }

            }
        });


        // The resolved language code, not the full device locale string, becomes the app-wide
        // culture id.
        MyApplication.id_cultura= inizializzaCultura(cultura, this).getLanguage();


        inizializzaTipEVersione();

        ProgressBar progressBar = findViewById(R.id.activity_splash_progress_bar);
        DataBaseTask databaseTask =new DataBaseTask(progressBar,this) ;
        // The task calls onTaskFinished on this activity when done, and that call leads on to
        // startApp.
        databaseTask.execute();

    }


    //Metodo che controlla se vi è una connessione attiva
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onTaskFinished() {

        completeSplash();
    }


    private void completeSplash(){

        // Read, add one, write back; for example, a stored 4 becomes 5 on this launch.
        int contatoreAvvii=appSettings.getset_integer(context,"numeroAvviiDataBot",0,false,0)+1;
        appSettings.getset_integer(context,"numeroAvviiDataBot",0,true,contatoreAvvii);

        startApp();

    }


    private void startApp(){
        int privacy_versione= appSettings.getset_integer(context,"VersionePrivacy",0,false,0);
        int privacy_consenso= appSettings.getset_integer(this,"privacyConsensoRaccolto", 0,false,0);
        // The app opens only if the saved privacy version equals the current one and consent was
        // recorded; otherwise the privacy page is shown, so raising versione_privacy asks every
        // user again.
        if (privacy_versione==Parametri.versione_privacy() && privacy_consenso!=0) {
            final Handler handler = new Handler(Looper.getMainLooper());

            //Lancio l'app, attendendo che l'annuncio iniziale sia caricato
            int[] runs = {0};

            runnable = new Runnable() {
                @Override
                public void run() {
                    runs[0]++;
                    // Each check increments the count; once the ad is loaded the polling stops,
                    // and the ad listener opens MainActivity.
                    if (((MyApplication) getApplication()).isStarterAdLoaded()) {
                        ((MyApplication) getApplication()).starterGoogleAd_Show(new AMob.AdMobStarterListener() {

                            @Override
                            public void closedStarter() {
                                // Closing the ad and failing to show it both lead to MainActivity
                                // and finish the splash.
                                Intent Main = new Intent(SplashScreen.this, MainActivity.class);
                                startActivity(Main);
                                SplashScreen.this.finish();
                            }
                            @Override
                            public void failedToShow() {
                                Intent Main = new Intent(SplashScreen.this, MainActivity.class);
                                startActivity(Main);
                                SplashScreen.this.finish();
                            }

                        });
                    } else {
                        if (runs[0] < runsLimit) {
                            // Reposts the same runnable field, so the whole wait shares one
                            // counter.
                            handler.postDelayed(runnable, runsDelay);
                        } else {
                            Intent Main = new Intent(SplashScreen.this, MainActivity.class);
                            startActivity(Main);
                            SplashScreen.this.finish();
                        }
                    }
                }
            };
            handler.postDelayed(runnable, 100);
        } else {
            Intent readPrivacy = new Intent(this, PagePrivacy.class);
            startActivity(readPrivacy);
            SplashScreen.this.finish();
        }

    }


    private void inizializzaTipEVersione() {

        Random rand = new Random();
        int numTIPS= Parametri.numTIPS();
        // nextInt(numTIPS) gives 0 to numTIPS − 1, so the tip number runs from 1 to numTIPS; with
        // 10 tips this picks Tip_1 through Tip_10.
        int numeroDaVisualizzare = 1 + rand.nextInt(numTIPS - 1 + 1);
        String nomeDelTip= "Tip_"+Integer.toString(numeroDaVisualizzare);
        Resources resources=context.getResources();
        // The resource is looked up by name, so a string named Tip_N must exist for each N from 1
        // to numTIPS.
        final int resourceId=resources.getIdentifier(nomeDelTip,"string", context.getPackageName());
        String tip= context.getString(resourceId);
        TextView txtTip = findViewById(R.id.txtTip);
        txtTip.setText(tip);

        TextView txtVersione = findViewById(R.id.txtVersione);
        txtVersione.setText("Version: 4.4.6");

    }

    /**
     * Matches language codes as case-sensitive substrings of the locale string in a fixed order,
     * and the first match wins; for example, "pt_BR" gives "pt", while "en_US" or any unlisted
     * language falls back to "en". The chosen code is saved as IDCultura and kept in locCultura.
     */
    public  Locale inizializzaCultura(String cultura, Context context) {
        Locale L2 = new Locale("en");
        String idCultura="en";
        if(cultura.contains("it")) {
            L2 = new Locale("it");
            idCultura="it";
        }else if(cultura.contains("es")) {
            L2 = new Locale("es");
            idCultura="es";
        }else if(cultura.contains("fr"))  {//francese
            L2 = new Locale("fr");
            idCultura="fr";
        }else if(cultura.contains("de"))  {//TEDESCO
            L2 = new Locale("de");
            idCultura="de";
        }else if(cultura.contains("pt"))  {//Portoghese
            L2 = new Locale("pt");
            idCultura="pt";
        }else if(cultura.contains("ru"))  {//russo
            L2 = new Locale("ru");
            idCultura="ru";
        }else if(cultura.contains("pl"))  {//polacco
            L2 = new Locale("pl");
            idCultura="pl";
        }else if(cultura.contains("ja"))  {//giapponese
            L2 = new Locale("ja");
            idCultura="ja";
        }else if(cultura.contains("ko"))  {//coreano
            L2 = new Locale("ko");
            idCultura="ko";
        }else if(cultura.contains("nl"))  {//olandese
            L2 = new Locale("nl");
            idCultura="nl";
        }else if(cultura.contains("sv"))  {//svedese
            L2 = new Locale("sv");
            idCultura="sv";
        }else if(cultura.contains("tr"))  {//turco
            L2 = new Locale("tr");
            idCultura="tr";
        }else if(cultura.contains("zh"))  {//cinese
            L2 = new Locale("zh");
            idCultura="zh";
        }
        appSettings.getset_stringa(context,"IDCultura","en",true, idCultura);
        locCultura = L2;
        return  L2;
    }

    /**
     * Sets the JVM default locale and updates the given context's resources in place; the activity
     * is not recreated here, so screens already shown keep their old text.
     */
    public  void restartInLocale(Locale locale, Context context){
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
    
    
    public static void azzeraDatiMemorizzati(){
        // Recycles the cached background bitmap before dropping the reference, and only when one
        // exists.
        if (MyApplication.bitmapBck!=null){
            MyApplication.bitmapBck.recycle();
            MyApplication.bitmapBck= null;
        }
        azzeraDatiRicerca();
    }

    public static void azzeraDatiRicerca(){
    }
    
    public static void azzeraTuttiIDati(){
        azzeraDatiRicerca();
        azzeraDatiMemorizzati();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the store object may not have been built if creation stopped early.
        if (mPlayStore != null) {mPlayStore.Disconnect();}
    }

    @Override
    public  void onResume(){
        super.onResume();
        // The tag passed to Connect names this screen as the caller.
        if (mPlayStore != null) {mPlayStore.Connect("SplashScreen");}

    }


}
