/*
 * Application subclass that holds process-wide state and routes ad and analytics calls for the
 * whole app. Android calls attachBaseContext first, which applies the stored language, then
 * onCreate, which builds the mFlyer and mFire helpers from the stored data-consent value and
 * builds the ads helper only when stored consent flags allow it. The public wrappers check the
 * premium flag and whether a helper exists before delegating. When they skip the ad, they hide the
 * view or call the listener's close method themselves, so callers can go on.
 */
package com.talbeto.astrobot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.ads.nativetemplates.TemplateView;
import com.talbeto.astrobot.model.droid.Presentazione;
import com.talbeto.astrobot.model.droid.risposta;
import com.talbeto.astrobot.model.droid.selezioneComando;
import com.talbeto.astrobot.model.droid.selezioneModulo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MyApplication extends Application{

    //VARIABILE RELATIVE AL CULTURA
    public static String id_cultura="en";

    //VARIABILI PER DROIDBOT
    public static boolean attivazioneComando=false;
    /**
     * Static DroidBot selections shared by every screen in the process; each stays null until some
     * screen assigns it.
     */
    public static Presentazione slideP=null;
    public static risposta rispFinale=null;
    public static selezioneComando comandoSelezionato=null;
    public static selezioneModulo moduloSelezionato=null;


    // SDK E ADMOB
    private AppCompatActivity currentActivity;
    /**
     * Set in onCreate; the wrappers below null-check each helper anyway.
     */
    private AFlyer mFlyer=null;
    private GFire mFire=null;
    /**
     * Stays null unless the consent check in onCreate passes or AdmobDelayed is called later;
     * every ad wrapper has a branch for the null case.
     */
    private AMob mAdmob=null;
    public String countryOriginal="";


    public static Bitmap bitmapBck=null;


    @Override
    public void onCreate() {

        super.onCreate();

        // Registers the observer before the SDK helpers exist; it gets this Application instance.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener(this));

        //ATTIVO GLI SDK (AFLYER E FIREBASE)
        int privacyConsensoDati=appSettings.getset_integer(getApplicationContext(),"privacyConsensoDati",0,false,0);
        // Both helpers receive the same stored privacyConsensoDati value.
        mFlyer=new AFlyer(this, privacyConsensoDati);
        mFire=new GFire(this, privacyConsensoDati);

        //Se è stato raccolto il consenso (privacyConsensoRaccolto) e privacyConsensoAds vale 0 si attiva Admob
        if ((appSettings.getset_integer(getApplicationContext(),"privacyConsensoRaccolto",0,false,0)>0)
            &&(appSettings.getset_integer(getApplicationContext(),"privacyConsensoAds",0,false,0)==0)) {

            // Example: privacyConsensoRaccolto 1 and privacyConsensoAds 0 create the ads helper
            // here. With privacyConsensoRaccolto 0, mAdmob stays null, so banners are hidden and
            // interstitial and starter listeners are closed at once.
            AdmobDelayed();

        }

        //Inizializzo i remote-config
        GRem.getInstance().fetchData();
        AutoPromote.getInstance().fetchValues();
    }


    /// ++++++++++++++++++++++++++++++++++++++++
    // METODI PUBBLICI di AFLYER
    /// +++++++++++++++++++++++++++++++++++++++++

    public void startandstopAppsFlyer(int valUser) {
        if (mFlyer!=null) mFlyer.startandstopAppsFlyer( valUser);
    }

    public boolean verifyAndLogPurchaseAppsFlyer(String TAG,
                                                 GPlayStore mGPlayStore,
                                                 Purchase purchase,
                                                 List<ProductDetails> skuDetails,
                                                 HashMap<String, String> eventValue) {
        // Returns true with no helper, so the caller's purchase flow treats the purchase as
        // verified.
        if (mFlyer!=null) return mFlyer.verifyAndLogPurchase(TAG, mGPlayStore, purchase, skuDetails,  eventValue);
        else return true;
    }


    /// ++++++++++++++++++++++++++++++++++++++++
    // METODI PUBBLICI di FireBase
    /// +++++++++++++++++++++++++++++++++++++++++

    public void startandstopFirebase(int valUser) {
        if (mFire!=null) mFire.startandstopFirebase( valUser);
    }

    public void logManuallyPurchaseFacebook(ProductDetails skuDetails) {
    }

    /**
     * Sends the same level to both helpers, and skips each one separately if it is null.
     */
    public void logEvent_levelAchievement(int level) {
        if (mFlyer!=null) mFlyer.logEvent_levelAchievement(level);
        if (mFire!=null) mFire.logEvent_levelAchievement(level);
    }

    /// ++++++++++++++++++++++++++++++++++++++++
    // METODI RELATIVI ALA LINGUA ATTIVATA a monte di attachBaseContext
    /// +++++++++++++++++++++++++++++++++++++++++

    @Override
    protected void attachBaseContext(Context base) {
        // Read before super.attachBaseContext applies the stored language.
        countryOriginal= Locale.getDefault().getCountry();

        // Applica la lingua salvata
        super.attachBaseContext(CulturaManager.retrieveStoredLanguage(base));
        // Runs after the base context is attached, since the install needs this context.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the stored language after a configuration change; the returned context is not
        // used here.
        super.onConfigurationChanged(newConfig);

        // Applica nuovamente la lingua salvata
        CulturaManager.retrieveStoredLanguage(this);
    }


    /// ++++++++++++++++++++++++++++++++++++++++
    // METODI PUBBLICI di ADMOB
    /// +++++++++++++++++++++++++++++++++++++++++

    //LOGICA PER ATTIVARE ADMOB
    public void AdmobDelayed(){

        // The first call creates the helper. Later calls destroy the old instance before building
        // a new one with the same arguments, so only one helper stays active.
        if (mAdmob==null) {
            mAdmob= new AMob(this,
                    "com.talbeto.astrobot.amob",
                    false,
                    getString(R.string.banner_ad_unit_id),
                    getString(R.string.video_ad_unit_id),
                    getString(R.string.video_premio_ad_unit_id),
                    "",
                    getString(R.string.native_ad_unit_id),
                    "ca-app-pub-0000000000000000/0000000000"
            );
        } else {
            mAdmob.onDestroy();
            mAdmob= new AMob(this,
                    "com.talbeto.astrobot.amob",
                    false,
                    getString(R.string.banner_ad_unit_id),
                    getString(R.string.video_ad_unit_id),
                    getString(R.string.video_premio_ad_unit_id),
                    "",
                    getString(R.string.native_ad_unit_id),
                    "ca-app-pub-0000000000000000/0000000000"
            );
        }
    }

    /**
     * A premium subscriber or a missing helper makes the banner container GONE instead of loading
     * an ad.
     */
    public void bannerGoogleAd_Show(LinearLayout adView_banner) {
        if ((mAdmob!=null)&&(!appSettings.isPremiumSubscription(getApplicationContext()))) mAdmob.bannerGoogleAd_Show(adView_banner);
        else adView_banner.setVisibility(View.GONE);
    }

    /**
     * There is no fallback branch, so without the helper the banner's visibility is left as it is.
     */
    public void bannerGoogleAd_Hide(LinearLayout adView_banner) {
        if (mAdmob!=null) mAdmob.bannerGoogleAd_Hide(adView_banner);
    }

    public void bannerGoogleAd_Pause() { if (mAdmob!=null)  mAdmob.onPause();}

    public void bannerGoogleAd_Resume() {

        if (mAdmob!=null)  mAdmob.onResume();
    }

    /**
     * Premium users and a missing helper both get closedInterstitial straight away, so the
     * caller's next step still runs.
     */
    public void interstitialGoogleAd_Show(Activity activity, AMob.AdMobInterstitialListener adListener) {
        if (appSettings.isPremiumSubscription(getApplicationContext())) adListener.closedInterstitial();
        else if (mAdmob!=null) mAdmob.interstitialGoogleAd_Show(activity, adListener);
        else adListener.closedInterstitial();
    }

    /**
     * If mAdmob is null, the listener gets no callback at all.
     */
    public void rewardedGoogleAd_Show(Activity activity, AMob.AdMobRewardedListener adListener) {
        if (mAdmob!=null) mAdmob.rewardedGoogleAd_Show(activity, adListener);
    }

    /**
     * If the user is not premium and mAdmob is null, the template's visibility stays unchanged.
     */
    public void nativeGoogleAd_Show(TemplateView template_adview) {
        if (appSettings.isPremiumSubscription(getApplicationContext())) template_adview.setVisibility(View.GONE);
        else if (mAdmob!=null) mAdmob.nativeGoogleAd_Show(template_adview);
    }

    public boolean rewardedGoogleAd_IsPreloaded() {
        if (mAdmob!=null) {
            return mAdmob.rewardedGoogleAd_IsPreloaded();
        } else return false;

    }

    /**
     * Destroys the whole ads helper, not only native ads, but mAdmob keeps its reference;
     * AdmobDelayed builds a fresh one.
     */
    public void nativeGoogleAd_onDestroy() {
        if (mAdmob!=null)  mAdmob.onDestroy();
    }

    /**
     * starterGoogleAd_Show reads this, so set it before calling that method.
     */
    public void setCurrentActivity(AppCompatActivity currentActivity) {
        //CALLBACK activity
        this.currentActivity=currentActivity;
    }

    /**
     * Returns true for premium users, so any wait for a starter ad ends at once. Returns false for
     * non-premium users when there is no helper.
     */
    public boolean isStarterAdLoaded() {
        if ((!appSettings.isPremiumSubscription(getApplicationContext()))&&(mAdmob!=null)) return mAdmob.isStarterAdLoaded();
        else return appSettings.isPremiumSubscription(getApplicationContext());
    }

    public void starterGoogleAd_Show(AMob.AdMobStarterListener adListener) {
        // Shows the ad on the activity stored by setCurrentActivity. Otherwise closedStarter is
        // called directly.
        if ((!appSettings.isPremiumSubscription(getApplicationContext()))&&(mAdmob!=null)) mAdmob.starterGoogleAd_Show(currentActivity, adListener);
        else adListener.closedStarter();
    }

}
