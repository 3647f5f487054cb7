/*
 * Wraps the Google Mobile Ads SDK for one app. The constructor stores six production ad unit ids,
 * enables each format whose id is non-empty, and starts SDK initialization; the completion
 * callback preloads banner, interstitial, rewarded interstitial, rewarded and native ads, while
 * the app-open ("starter") ad is requested at once. Each fullscreen format caches its loaded ad in
 * a field, and a show call uses that ad or else loads one and shows it from the load callback.
 * Fullscreen callbacks clear the field once the ad appears, so it is not shown twice. Every
 * request comes from getAdRequest, which reads the stored ads consent setting, and callers forward
 * onPause, onResume and onDestroy to keep the banner in step with the activity.
 */
package com.talbeto.astrobot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * An instance is bound to the Context given at construction, which is used for every load and for
 * the banner view; fullscreen ads instead need an Activity passed to each show call.
 */
public class AMob {

    // MODELLO

    private AdView mBannerGoogleAdView = null;

    /**
     * Set when a banner show request arrives while no banner view exists; the banner load callback
     * then attaches the view to container and clears this flag.
     */
    private boolean bannerShowRequestGot = false;
    /**
     * Set after a failed banner load has destroyed the view, so the next show request knows it
     * must build and load a new one.
     */
    private boolean bannerLoadFailed = false;
    /**
     * Layout recorded by the latest show request that found no banner; it is read only by the
     * banner load callback.
     */
    private LinearLayout container = null;
    /**
     * Each of these fields holds at most one loaded ad of its format; null means nothing is cached
     * and a show call will load one first.
     */
    private InterstitialAd mInterstitialAd = null;
    private RewardedAd mRewardedAd = null;
    private RewardedInterstitialAd mRewardedInterstitialAd = null;
    /**
     * Listener of the latest rewarded interstitial show, kept in a field because the fullscreen
     * callback is installed once per loaded ad and must report a show failure to whoever asked
     * last.
     */
    private AdMobRewardedListener rewardedInterstitialListener = null;
    private AppOpenAd mStarterAd = null;
    /**
     * Every loaded native ad paired with the template it is bound to, or with null while it waits
     * unbound; nativeGoogleAd_Show matches templates against these entries and onDestroy destroys
     * the ads.
     */
    private final List<NativeAdInfo> mNativeAd = new ArrayList<>();

    /**
     * Set to true here and in the constructor, so nativeGoogleAd_Show takes its branch that
     * destroys the ad already bound to the same template and binds a different one.
     */
    private boolean noReuse = true;
    private boolean forceProdKeyInDebug = false;

    /**
     * Guards against overlapping app-open loads: it is set before AppOpenAd.load and cleared in
     * both load callbacks.
     */
    private boolean isLoadingStarterAd = false;
    /**
     * True from the show call until dismissal or show failure; while it is true a new show request
     * returns without calling its listener.
     */
    private boolean isShowingStarterAd = false;
    /**
     * Wall-clock milliseconds of the last successful app-open load, used for the four-hour expiry
     * check.
     */
    private long loadStarterTime = 0L;

    /**
     * Production ad unit ids; an empty string disables that format through the matching has flag,
     * and each load reads its id from one of these fields.
     */
    private String BANNER_ADUNIT_PROD = "";

    private String INTERSTITIAL_ADUNIT_PROD = "";

    private String REWARDED_ADUNIT_PROD = "";

    private String REWINTERSTITIAL_ADUNIT_PROD = "";

    private String NATIVE_ADUNIT_PROD = "";

    private String STARTER_ADUNIT_PROD = "";



    // TUTTI GLI ADUNIT TEST
    private final String BANNER_ADUNIT_TEST = "ca-app-pub-3940256099942544/6300978111";

    private final String INTERSTITIAL_ADUNIT_TEST = "ca-app-pub-3940256099942544/1033173712";

    private final String REWARDED_ADUNIT_TEST = "ca-app-pub-3940256099942544/5224354917";

    private final String REWINTERSTITIAL_ADUNIT_TEST = "ca-app-pub-3940256099942544/5354046379";

    private final String NATIVE_ADUNIT_TEST = "ca-app-pub-3940256099942544/2247696110";

    private final String STARTER_ADUNIT_TEST = "ca-app-pub-3940256099942544/9257395921";



    /**
     * Used for SDK initialization, the banner view, the window manager lookup and all load calls.
     */
    private final Context context;
    private String TAG;

    /**
     * Chooses between an anchored adaptive banner sized to the display width and the fixed
     * standard banner size.
     */
    private final boolean useAdaptiveBanners;
    /**
     * Each flag is true when the matching production id is non-empty; initialization preloads only
     * the enabled formats.
     */
    private final boolean hasBanner;
    private final boolean hasInterstitial;
    private final boolean hasRewarded;
    private final boolean hasRewardedInterstitial;
    private final boolean hasNative;
    private final boolean hasStarter;





    ///////////////// CALLBACKS

    public interface AdMobRewardedListener {
        /**
         * Invoked from the SDK reward callback, so it fires when the user earns the reward rather
         * than when the ad closes.
         */
        void earnedReward();
        /**
         * Invoked when a load made for an explicit show fails, or when a loaded ad fails to appear
         * on screen.
         */
        void failedToShow();
    }

    public interface AdMobInterstitialListener {
        /**
         * Called after the interstitial has been dismissed, once the next one has already been
         * requested.
         */
        void closedInterstitial();
        void failedToShow();
    }

    public interface AdMobStarterListener {
        /**
         * Called after a dismissed app-open ad, and also when no ad is shown because the launch
         * count is below the threshold, a load is pending or no fresh ad is cached, so the caller
         * can continue the same way in those cases.
         */
        void closedStarter();
        void failedToShow();
    }




    /**
     * The ids and flags are stored before InitializeConnection runs, because the initialization
     * callback and the starter load read them.
     */
    public AMob(@NotNull Context context,
                @NotNull String logTAG,
                boolean useAdaptive,
                @NotNull String BANNER_ADUNIT_PROD,
                @NotNull String INTERSTITIAL_ADUNIT_PROD,
                @NotNull String REWARDED_ADUNIT_PROD,
                @NotNull String REWINTERSTITIAL_ADUNIT_PROD,
                @NotNull String NATIVE_ADUNIT_PROD,
                @NotNull String STARTER_ADUNIT_PROD
    ) {

        this.context = context;
        this.TAG = logTAG;
        this.useAdaptiveBanners = useAdaptive;
        this.hasBanner = !BANNER_ADUNIT_PROD.isEmpty();
        this.hasInterstitial = !INTERSTITIAL_ADUNIT_PROD.isEmpty();
        this.hasRewarded = !REWARDED_ADUNIT_PROD.isEmpty();
        this.hasRewardedInterstitial = !REWINTERSTITIAL_ADUNIT_PROD.isEmpty();
        this.hasNative = !NATIVE_ADUNIT_PROD.isEmpty();
        this.hasStarter = !STARTER_ADUNIT_PROD.isEmpty();

        this.BANNER_ADUNIT_PROD = BANNER_ADUNIT_PROD;
        this.INTERSTITIAL_ADUNIT_PROD = INTERSTITIAL_ADUNIT_PROD;
        this.REWARDED_ADUNIT_PROD = REWARDED_ADUNIT_PROD;
        this.REWINTERSTITIAL_ADUNIT_PROD = REWINTERSTITIAL_ADUNIT_PROD;
        this.NATIVE_ADUNIT_PROD = NATIVE_ADUNIT_PROD;
        this.STARTER_ADUNIT_PROD = STARTER_ADUNIT_PROD;

        noReuse = true;

        InitializeConnection();
    }


    /**
     * Registers test devices with both the Google and Facebook ad SDK settings, then starts
     * MobileAds initialization. The starter load is issued right away, alongside initialization,
     * while the other formats wait for the completion callback.
     */
    public void InitializeConnection() {
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("2BE35A5FC550675C5338F88B2E106BBB");
        // Rebuilds the current request configuration, so any settings already on it are kept and
        // only the test device list is replaced.
        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(testDeviceIds).build());
        AdSettings.addTestDevice("92ffbbc8-8e7e-4d9f-8c5a-f20b9563bd84");

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                Log.i(TAG, "AdMob: initialized");
                // Logs each mediation adapter's description and latency, one line per adapter key
                // in the status map.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.i(TAG, String.format("AdMob Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                // These preloads pass no activity or listener, so they only fill the caches and
                // never show anything.
                if (hasBanner) {
                    bannerGoogleAd_Create();
                }
                if (hasInterstitial) {
                    interstitialGoogleAd_Create(false, null, null, null);
                }
                if (hasRewardedInterstitial) {
                    rewardedInterstitialGoogleAd_Create(false, null, null);
                }
                if (hasRewarded) {
                    rewardedGoogleAd_Create(false, null, null, null);
                }
                if (hasNative) {
                    nativeGoogleAd_Create(null);
                }
            }
        });


        if (hasStarter) {
            starterGoogleAd_Create();
        }
    }




    /////////////////////////// STARTER/////////////////////////////////////////////////////



    private void starterGoogleAd_Create() {
        // Skips the request while another load is pending or a fresh ad is already cached; an ad
        // older than four hours does not block a reload.
        if (!isLoadingStarterAd && !isStarterAdAvailable()) {
            isLoadingStarterAd = true;
            // Request a new ad if one isn't already loaded.
            AdRequest request = getAdRequest();


            String ADUNIT_TO_USE = STARTER_ADUNIT_PROD;

            // The ad is requested for portrait orientation only.
            AppOpenAd.load(context, ADUNIT_TO_USE,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            mStarterAd = ad;
                            isLoadingStarterAd = false;
                            // Stamps the load time that isStarterAdAvailable compares against.
                            loadStarterTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing both the ad and the loading flag lets a later show request
                            // start a new load.
                            mStarterAd = null;
                            isLoadingStarterAd = false;
                            Log.e(TAG, "AdMob Starter AdFailedToLoad " + loadAdError.toString());
                        }
                    });
        }
    }





    /**
     * Shows the app-open ad only once a stored launch count has reached a threshold; in the no-ad
     * cases below it reports closedStarter at once so the caller can go on.
     */
    public void starterGoogleAd_Show(@NotNull Activity activity,
                             final @Nullable AdMobStarterListener listener) {


        // Reads the launch count, then passes num+1 back with the write flag before the check, so
        // the comparison uses the value from before this launch. Example: with a threshold of 3,
        // the calls that read 0, 1 and 2 skip the ad, and the fourth call, reading 3, goes on to
        // show it.
        int num = appSettings.getset_integer(activity.getApplicationContext(), "numeroAvviiStarterAd", 0, false, 0);
        int soglia = GRem.getInstance().getStarterAdAvvii();


        appSettings.getset_integer(activity.getApplicationContext(), "numeroAvviiStarterAd", 0, true, num+1);

        if (num < soglia) {
            if (listener!=null) {
                listener.closedStarter();
            }
            return;
        }




        // If the app open ad is already showing, do not show the ad again.
        if (isShowingStarterAd) {
            return;
        } else if (isLoadingStarterAd) {
            if (listener!=null) {
                listener.closedStarter();
            }
            return;
        } else if (!isStarterAdAvailable()) {
            Log.d(TAG, "AdMob Starter is not ready or expired");
            if (listener!=null) {
                listener.closedStarter();
            }
            starterGoogleAd_Create();
            return;
        }
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    // Clears the shown ad and loads the next one before notifying, so a later
                    // launch can find a fresh ad.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // called when fullscreen content is dismissed.
                        isShowingStarterAd = false;
                        mStarterAd = null;
                        starterGoogleAd_Create();

                        if (listener!=null) {
                            listener.closedStarter();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NotNull final AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // called when fullscreen content failed to show
                        Log.e(TAG, "AdMob Starter AdFailedToShow " + adError.toString());
                        mStarterAd = null;
                        isShowingStarterAd = false;
                        starterGoogleAd_Create();



                        if (listener!=null) {
                            listener.failedToShow();
                        }



                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        // called when an impression is recorded for an ad
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // called when fullscreen content is shown
                    }
                };




        // isShowingStarterAd is set right after show, so the guard above blocks repeat requests
        // until one of the callbacks clears it.
        if (mStarterAd != null) {
            mStarterAd.setFullScreenContentCallback(fullScreenContentCallback);
            mStarterAd.show(activity);
            isShowingStarterAd = true;
        }
    }





    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Subtracts the load stamp from the current time. With numHours 4 the limit is 3,600,000 ×
        // 4 = 14,400,000 ms, so an ad loaded 3 h 59 min ago passes and one loaded exactly 4 h ago
        // does not.
        long dateDifference = (new Date()).getTime() - loadStarterTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isStarterAdAvailable() {
        // An ad loaded more than 4 hours ago is treated as expired
        return mStarterAd != null && wasLoadTimeLessThanNHoursAgo((long)4);
    }


    /**
     * Check if starter ad is loaded
     */
    public boolean isStarterAdLoaded() {
        // Unlike isStarterAdAvailable this ignores the ad's age, so an expired ad still counts as
        // loaded.
        return mStarterAd != null && !isLoadingStarterAd;
    }












    /////////////////////////////////////////// BANNER //////////////////////////////////////////





    private void bannerGoogleAd_Create() {

        // An existing view is reused; only a load failure destroys it and nulls the field, which
        // the next show request then detects.
        if (mBannerGoogleAdView == null)
            mBannerGoogleAdView = new AdView(context);

        mBannerGoogleAdView.setAdListener(new AdListener() {
            // When the user returns from the ad's overlay, a fresh request is made on the same
            // view.
            public void onAdClosed() {
                super.onAdClosed();
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.

                mBannerGoogleAdView.loadAd(getAdRequest());
            }

            public void onAdFailedToLoad(@NotNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Code to be executed when an ad request fails.
                ViewGroup failedParent = (ViewGroup) mBannerGoogleAdView.getParent();
                // A failed view is removed from its layout and destroyed, and bannerLoadFailed
                // lets the next show request rebuild it; no retry starts on its own.
                if (failedParent != null) {
                    failedParent.removeView(mBannerGoogleAdView);
                }
                mBannerGoogleAdView.destroy();
                mBannerGoogleAdView = null;
                bannerLoadFailed = true;
                Log.e(TAG, "AdMob Banner AdFailedToLoad " + adError.toString());
            }

            public void onAdOpened() {
                super.onAdOpened();
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                // Code to be executed when an ad finishes loading.

                if (bannerShowRequestGot) {
                    // A pending show request is fulfilled here by attaching the view to the
                    // recorded container; the flag stays set if no container was recorded.
                    if (container != null) {
                        container.addView(mBannerGoogleAdView);
                        bannerShowRequestGot = false;
                    }
                }



            }

            public void onAdClicked() {
                super.onAdClicked();
                // Code to be executed when an ad click.

            }

            public void onAdImpression() {
                super.onAdImpression();
                // Code to be executed when that reports an impression.
            }
        });



        String ADUNIT_TO_USE = BANNER_ADUNIT_PROD;
        // The ad unit and the size below are both set on the view before loadAd is called.
        mBannerGoogleAdView.setAdUnitId(ADUNIT_TO_USE);



        AdRequest adRequest = getAdRequest();

        mBannerGoogleAdView.setBackgroundColor(Color.TRANSPARENT);
        // The adaptive size depends on the current display width; see getAdaptiveAdSize.
        if (useAdaptiveBanners)
            mBannerGoogleAdView.setAdSize(getAdaptiveAdSize());
        else
            mBannerGoogleAdView.setAdSize(AdSize.BANNER);

        mBannerGoogleAdView.loadAd(adRequest);




    }





    /**
     * An existing view is first detached from any previous parent, because an Android View can
     * have only one parent and addView would throw otherwise.
     */
    public void bannerGoogleAd_Show(@NotNull LinearLayout container) {
        if (mBannerGoogleAdView != null) {
            ViewGroup parentViewGroup = (ViewGroup) mBannerGoogleAdView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(mBannerGoogleAdView);
            }
            container.addView(mBannerGoogleAdView);
        } else {
            // With no view, the request is remembered. After a failure the banner is rebuilt here;
            // otherwise no load starts here, and the view is attached only when a load already
            // under way completes.
            Log.w(TAG, "AdMob Banner show request but is not cached, will be shown as soon as loaded");
            bannerShowRequestGot = true;
            this.container = container;
            if (bannerLoadFailed) {
                bannerLoadFailed = false;
                bannerGoogleAd_Create();
            }
        }
    }


    /**
     * Removes the banner from the given layout only; the view stays cached for the next show
     * request.
     */
    public void bannerGoogleAd_Hide(@NotNull LinearLayout container) {
        if (mBannerGoogleAdView != null) {
            container.removeView(mBannerGoogleAdView);
        }
    }








    ///////////////////////////////////////////////// COMUNI //////////////////////////////////////





    @NotNull
    private AdRequest getAdRequest() {

        // Personalized ads unless the consent setting says otherwise
        boolean personalizzato = (appSettings.getset_integer(context, "privacyConsensoAds", 0, Boolean.FALSE, 0) == 0);

        Bundle extras;
        AdRequest request;

        // A stored consent value of 0 gives a plain request; any other value adds the npa=1 extra
        // to the AdMob adapter bundle, which asks for non-personalized ads.
        if (personalizzato) {
            extras = new Bundle();
            extras.putString("ft_ctype", "Trueview");
            request = new AdRequest.Builder().build();
        } else {
            extras = new Bundle();
            extras.putString("npa", "1");
            request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        return request;
    }






    private AdSize getAdaptiveAdSize() {

        // Uses the default display of the stored context's window manager, so the width is that of
        // the whole display rather than of a particular view.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels, as the adaptive API expects. Example:
        // 1080 px at density 2.625 gives 411.4, truncated to 411 dp.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }






    ////////////////////////////////// INTERSTITIAL ///////////////////////////////////////////////////////////





    private void interstitialGoogleAd_Create(final boolean alsoShow, final @Nullable Activity activity, final @Nullable FullScreenContentCallback callBackFullScreen, final @Nullable AdMobInterstitialListener listener) {
        // A cached ad is reused: the given callback is attached and the ad is shown if requested,
        // without a new load.
        if (mInterstitialAd != null) {
            if (callBackFullScreen != null)
                mInterstitialAd.setFullScreenContentCallback(callBackFullScreen);
            if (alsoShow && (activity != null))
                mInterstitialAd.show(activity);
            return;
        }



        com.google.android.gms.ads.AdRequest adRequest = getAdRequest();
        String ADUNIT_TO_USE = INTERSTITIAL_ADUNIT_PROD;

        // The callback captures the arguments, so a load started for a show both attaches the
        // caller's fullscreen callback and shows the ad as soon as it arrives.
        InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NotNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

                // Set the adListener gestore.
                if (callBackFullScreen!=null)
                    mInterstitialAd.setFullScreenContentCallback(callBackFullScreen);

                if (alsoShow && (activity != null)) {
                    mInterstitialAd.show(activity);
                }

            }

            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
                Log.e(TAG, "AdMob Interstitial AdFailedToLoad " + loadAdError.toString());


                // Only a load made for an immediate show reports failure; background preloads just
                // log it.
                if (alsoShow) {
                    if (listener != null) {
                        listener.failedToShow();
                    }
                }

            }
        };
        InterstitialAd.load(context,ADUNIT_TO_USE, adRequest, interstitialAdLoadCallback);

    }






    /**
     * Builds a fullscreen callback bound to this listener, then either shows the cached ad or
     * loads one and shows it when it arrives.
     */
    public void interstitialGoogleAd_Show(@NotNull Activity activity, @Nullable final AdMobInterstitialListener listener) {

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;

                        // After dismissal the next ad is preloaded with no callback; the next show
                        // call attaches its own.
                        interstitialGoogleAd_Create(false, null, null, null);


                        if (listener != null) {
                            listener.closedInterstitial();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NotNull final AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e(TAG, "AdMob Interstitial AdFailedToShow " + adError.toString());
                        // On a show failure the ad is dropped but not reloaded here; the next show
                        // call loads one.
                        mInterstitialAd = null;

                        if (listener != null) {
                            listener.failedToShow();
                        }

                    }

                    // Clearing the field as soon as the ad appears stops a second show call during
                    // display from reusing the same ad.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mInterstitialAd = null;
                    }
                };






        if (mInterstitialAd != null) {

            // Se esiste
            mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            mInterstitialAd.show(activity);

        } else {

            Log.w(TAG, "AdMob Interstitial show request but is not cached, will be loaded now");
            // create and show
            interstitialGoogleAd_Create(true, activity, fullScreenContentCallback, listener);
        }
    }






    ////////////////////////////////// REWARDED INTERSTITIAL ///////////////////////////////////////////////////////////







    public void rewardedInterstitialGoogleAd_Create(boolean alsoShow, final @Nullable Activity activity, final @Nullable AdMobRewardedListener listener) {

        // A cached ad is shown only when alsoShow is set and a listener is given; the listener is
        // stored so the fullscreen callback installed at load time can report show failures to it.
        if (mRewardedInterstitialAd != null) {
            if (alsoShow && (listener != null)) {
                rewardedInterstitialListener = listener;
                mRewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NotNull com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
                        listener.earnedReward();
                    }
                });
            }
            return;
        }



        com.google.android.gms.ads.AdRequest adRequest = getAdRequest();
        String ADUNIT_TO_USE = REWINTERSTITIAL_ADUNIT_PROD;

        RewardedInterstitialAdLoadCallback adLoadCallback = new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NotNull RewardedInterstitialAd rewardedInterstitialAd) {
                // Unlike the other formats, the load callback shows the ad whenever a listener was
                // passed, and it installs its own fullscreen callback.
                mRewardedInterstitialAd = rewardedInterstitialAd;

                if (listener != null) {
                    rewardedInterstitialGoogleAd_Show(activity, listener);
                }

                // This callback is fixed for each loaded ad; per-call behaviour comes from
                // rewardedInterstitialListener rather than from the caller.
                mRewardedInterstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissal only triggers a preload; no listener method is called
                                // here.
                                rewardedInterstitialGoogleAd_Create(false, null, null);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
                                Log.e(TAG, "AdMob RewardedInterstitial FailedToShow " + adError.toString());
                                mRewardedInterstitialAd = null;
                                rewardedInterstitialGoogleAd_Create(false, null, null);
                                // The stored listener is notified once and then cleared.
                                if (rewardedInterstitialListener != null) {
                                    rewardedInterstitialListener.failedToShow();
                                    rewardedInterstitialListener = null;
                                }

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                mRewardedInterstitialAd = null;
                            }
                        });
            }

            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                // Handle the error.
                mRewardedInterstitialAd = null;
                Log.e(TAG, "AdMob RewardedInterstitial FailedToLoad " + loadAdError.toString());

                // Failure is reported only for loads made for a show that has a listener.
                if (alsoShow && (listener != null)) {
                    listener.failedToShow();
                }


            }
        };
        RewardedInterstitialAd.load(context, ADUNIT_TO_USE, adRequest, adLoadCallback);
    }






    public boolean rewardedInterstitialGoogleAd_IsPreloaded() {
        // A shown ad no longer counts, because onAdShowedFullScreenContent clears the field.
        return (mRewardedInterstitialAd != null);
    }






    /**
     * Shows the cached ad or loads one. In the load case the load callback calls back into this
     * method, which then finds the ad cached and shows it.
     */
    private void rewardedInterstitialGoogleAd_Show(Activity activity, final AdMobRewardedListener listener) {

        if (mRewardedInterstitialAd != null) {
            rewardedInterstitialListener = listener;
            mRewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NotNull RewardItem rewardItem) {
                    // listener is dereferenced here without a check, so it must not be null on
                    // this path.
                    listener.earnedReward();
                }
            });
        } else {

            Log.w(TAG, "AdMob RewardedInterstitial show request but is not cached, will be loaded now");
            // create and show
            rewardedInterstitialGoogleAd_Create(true, activity, listener);
        }

    }






    ////////////////////////////////////////////// rewarded /////////////////////////




    public void rewardedGoogleAd_Create(boolean alsoShow,
                                        final @Nullable Activity activity,
                                        final @Nullable FullScreenContentCallback callBackFullScreen,
                                        final @Nullable AdMobRewardedListener listener) {

        // A cached ad is reused: the given callback is attached and the ad is shown if requested,
        // without a new load.
        if (mRewardedAd != null) {
            if (callBackFullScreen != null)
                mRewardedAd.setFullScreenContentCallback(callBackFullScreen);
            if (alsoShow && (activity != null)) {
                mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NotNull RewardItem rewardItem) {
                        // Handle the reward.
                        if (listener != null) {
                            listener.earnedReward();
                        }
                    }
                });
            }
            return;
        }

        com.google.android.gms.ads.AdRequest adRequest = getAdRequest();

        String ADUNIT_TO_USE = REWARDED_ADUNIT_PROD;

        RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NotNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                // Set the adListener gestore.


                if (callBackFullScreen != null)
                    mRewardedAd.setFullScreenContentCallback(callBackFullScreen);


                // When the ad is shown for a request, the reward callback forwards to the listener
                // only if one was given.
                if (alsoShow && (activity != null)) {
                    mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NotNull RewardItem rewardItem) {
                            // Handle the reward.
                            if (listener != null) {
                                listener.earnedReward();
                            }
                        }
                    });
                }
            }

            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                // Handle the error
                mRewardedAd = null;
                Log.e(TAG, "AdMob Rewarded FailedToLoad " + loadAdError.toString());


                // Only a load made for an immediate show reports failure; preloads just log it.
                if (alsoShow) {
                    if (listener != null) {
                        listener.failedToShow();
                    }
                }

            }
        };

        RewardedAd.load(context, ADUNIT_TO_USE, adRequest, rewardedAdLoadCallback);

    }






    public boolean rewardedGoogleAd_IsPreloaded() {
        // A shown ad no longer counts, because onAdShowedFullScreenContent clears the field.
        return (mRewardedAd != null);
    }






    /**
     * Follows the same flow as interstitialGoogleAd_Show, except that the listener gets
     * earnedReward from the reward callback and dismissal itself notifies nothing.
     */
    public void rewardedGoogleAd_Show(Activity activity, final AdMobRewardedListener listener) {

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mRewardedAd = null;

                        // The next rewarded ad is preloaded with no callback or listener.
                        rewardedGoogleAd_Create(false, null, null, null);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NotNull final AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e(TAG, "AdMob Rewarded FailedToShow " + adError.toString());
                        mRewardedAd = null;

                        if (listener != null) {
                            listener.failedToShow();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mRewardedAd = null;
                    }
                };




        // The fullscreen callback must be attached before show so that dismissal and failure reach
        // it.
        if (mRewardedAd != null) {

            mRewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NotNull RewardItem rewardItem) {
                    if (listener != null) {
                        listener.earnedReward();
                    }
                }
            });

        } else {

            Log.w(TAG, "AdMob Rewarded show request but is not cached, will be loaded now");
            // create and show
            rewardedGoogleAd_Create(true, activity, fullScreenContentCallback, listener);
        }

    }






    ////////////////////////////////////////////// NATIVE /////////////////////////




    private void nativeGoogleAd_Create(final @Nullable TemplateView template) {

        String ADUNIT_TO_USE = NATIVE_ADUNIT_PROD;

        // Each successful load appends an entry pairing the ad with the template, or with null for
        // a preload, so unbound entries can be handed out later by nativeGoogleAd_Show.
        AdLoader adLoader = new AdLoader.Builder(context, ADUNIT_TO_USE)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NotNull NativeAd nativeAd) {

                        // Show the ad.
                        NativeAdInfo ad = new NativeAdInfo(nativeAd, template);
                        mNativeAd.add(ad);

                        if (template != null) {
                            template.setNativeAd(nativeAd);
                            template.setVisibility(View.VISIBLE);
                        }




                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NotNull LoadAdError adError) {

                        // Handle the failure by logging, altering the UI, and so on.
                        Log.e(TAG, "AdMob native AdFailedToLoad " + adError.toString());

                        // A failed load made for a template hides that template; failed preloads
                        // only log.
                        if (template != null) {
                            template.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        // Each recorded impression requests one more unbound ad, keeping a spare
                        // ready for the next template.
                        nativeGoogleAd_Create(null);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAd(getAdRequest());

    }





    /**
     * First looks for an entry already bound to a template with the same view id; with noReuse
     * set, that ad is destroyed and its entry removed. Then the first unbound ad goes to the
     * template, or, if none exists, a new ad is loaded straight into it. Example: after a preload
     * of ad1, showing template A binds ad1, and its impression preloads ad2; showing A again
     * destroys ad1 and binds ad2.
     */
    public void nativeGoogleAd_Show(TemplateView template) {


        for (NativeAdInfo current : mNativeAd) {
            if (current.nativeAd != null && current.tView != null) {
                // Matching is by view id, so a recreated template with the same id takes over the
                // old binding.
                if (current.tView.getId() == template.getId()) {
                    if (!noReuse) {
                        current.tView = template;
                        template.setVisibility(View.VISIBLE);
                        current.tView.setNativeAd(current.nativeAd);
                        return;
                    } else {

                        // VARIANTE NO REUSE
                        current.nativeAd.destroy();
                        current.nativeAd = null;
                        current.tView = null;
                        mNativeAd.remove(current);
                        // Breaking right after remove stops the for-each loop before its iterator
                        // sees the modified list.
                        break;

                        // Va in fondo
                    }
                }
            }
        }

        // Hands out the first unbound ad in insertion order; reaching the end of this loop means a
        // new load is needed.
        for (NativeAdInfo current : mNativeAd) {
            if (current.nativeAd != null && current.tView == null) {
                template.setVisibility(View.VISIBLE);
                current.tView = template;
                current.tView.setNativeAd(current.nativeAd);
                return;
            }
        }

        // Se arrivi qui ne crea uno nuovo
        nativeGoogleAd_Create(template);


    }





    //////////////////////////////////////////////// APP LISTENERS ////////////////////////




    public void onDestroy() {

        // Destroys every native ad in the list, then destroys the banner and nulls its field, so
        // onPause and onResume do nothing afterwards.
        for (NativeAdInfo current : mNativeAd) {
            if (current.nativeAd!=null)
                current.nativeAd.destroy();

        }
        // Destroy the banner GoogleAds.
        if (mBannerGoogleAdView != null) {
            mBannerGoogleAdView.destroy();
            mBannerGoogleAdView = null;
        }

    }





    public void onPause() {
        // Forwards the host's pause to the banner view, if one exists.
        if (mBannerGoogleAdView != null) {
            mBannerGoogleAdView.pause();
        }
    }





    public void onResume() {
        // Forwards the host's resume to the banner view, if one exists.
        if (mBannerGoogleAdView != null) {
            mBannerGoogleAdView.resume();
        }
    }






























    //////////////////////////////////////// UTILITY CLASSES




    private static class NativeAdInfo {
        /**
         * Set to null once the ad is destroyed in nativeGoogleAd_Show.
         */
        NativeAd nativeAd;
        /**
         * Template showing the ad, or null while the ad waits unbound for a show request.
         */
        TemplateView tView;

        public NativeAdInfo(NativeAd nativeAd, TemplateView tView) {
            this.nativeAd = nativeAd;
            this.tView = tView;
        }
    }


}
