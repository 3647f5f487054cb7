/*
 * Wraps the AppsFlyer SDK so that attribution and event logging run only when data consent allows
 * it. The constructor initialises the SDK and then applies the consent value.
 * startandstopAppsFlyer can be called again later to switch tracking on or off. Two flags are
 * shared with the start callback: apflStartRequested holds the latest request, and apflIsStarted
 * becomes true only when a requested start succeeds. Purchase logging depends on apflIsStarted,
 * and validated purchases are handed back to GPlayStore.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AFlyer {
    private final static String APFL_APP_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private final static int APFL_MODE_ATTRIBUTION_GDPR = 2;
    private final static boolean APFL_MODE_PURCHASE_VERIFY = true;
    private final static boolean APFL_MODE_HASHING = false;
    private final Context context;
    private boolean apflIsStarted = false;
    /**
     * Volatile because the SDK start callback reads it; clearing it lets a late onSuccess be
     * ignored after a stop.
     */
    private volatile boolean apflStartRequested = false;
    private final static String TAG = "com.talbeto.astrobot.lyts";
    private final AppsFlyerRequestListener apflRequestListener;


    public AFlyer(final Context context, int consensoDati) {
        this.context = context;
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {

            }
            @Override
            public void onConversionDataFail(String errorMessage) {

            }
            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                }
            }
            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };
        apflRequestListener = new AppsFlyerRequestListener() {

            @Override
            public void onSuccess() {
                // A stop issued between start and this callback has already cleared the request
                // flag, so the engine is not marked as started.
                if (!apflStartRequested) return;
                apflIsStarted = true;
                appSettings.getset_integer(context, "privacyConsensoDatiFirstTime", 0, true, 1);
                AppsFlyerLib.getInstance().anonymizeUser(false);                                                        //true = anonymize data
                AppsFlyerLib.getInstance().setCollectOaid(true);
            }
            @Override
            public void onError(int errorCode, String errorDesc) {

            }
        };
        Map<Integer, String> myModi = new HashMap<>();
        myModi.put(1, "modo 1 - attribuzione anche senza consenso, tracking solo con consenso");
        myModi.put(2, "modo 2 - attribuzione e tracking solo con consenso");

        // Init runs before startandstopAppsFlyer so the SDK already holds the key and conversion
        // listener when start is called.
        AppsFlyerLib.getInstance().init(APFL_APP_KEY, conversionListener, context);
        this.startandstopAppsFlyer(consensoDati);
    }
    public void startandstopAppsFlyer(int consensoDati){
        HashMap<Integer, String> consensoStr = new HashMap<>();
        consensoStr.put(0, "si");
        consensoStr.put(1, "no");
        appSettings.getset_integer(context, "privacyConsensoDatiFirstTime", 0, false, 0);        //prima accensione assoluta

        // A consent value of 0 starts tracking. Any other value, such as 1, stops it only if a
        // start was requested or has completed, so repeated refusals never call stop.
        if ( consensoDati == 0) {
            apflStartRequested = true;
            AppsFlyerLib.getInstance().start(context, APFL_APP_KEY, apflRequestListener);
        }
        else {
            if (apflIsStarted || apflStartRequested) {
                // The request flag is cleared first so that an onSuccess still in flight leaves
                // apflIsStarted false.
                apflStartRequested = false;
                AppsFlyerLib.getInstance().stop(true, context);
                apflIsStarted = false;
            }
        }

    }
    public boolean verifyAndLogPurchase(String key, final GPlayStore gPlay, final Purchase purchase, List<ProductDetails> skuDetailsList, HashMap<String, String> sceltaTracking) {
        // With the engine off, nothing is sent to AppsFlyer, no validator is registered and the
        // method returns true. Once the request is handed to the SDK it returns false.
        if (apflIsStarted == false) {
            Log.d(TAG, "APFL richiesta purchase non processabile (engine spento)");
            return true;
        }
        else {
            float priceF = 0f;

            // Sums the one-time prices of the INAPP products; subscriptions add nothing, and an
            // INAPP product without offer details throws. Example: 1,990,000 and 990,000 micros
            // give 1.99 + 0.99 = 2.98.
            for (ProductDetails getter : skuDetailsList) {
                if (getter.getProductType().equals(BillingClient.ProductType.INAPP)) {                      //prendo il prodotto
                    ProductDetails.OneTimePurchaseOfferDetails detailsIN = getter.getOneTimePurchaseOfferDetails();
                    Objects.requireNonNull(detailsIN);
                    priceF = priceF + ((float) detailsIN.getPriceAmountMicros()/1000000);                            // microsec, not millisec: 1.000.000
                } else if (getter.getProductType().equals(BillingClient.ProductType.SUBS)) {
                };
            }

            String price = String.valueOf(priceF);
            // The currency comes only from the first product, so the list must be non-empty and
            // its first entry must have one-time offer details, or get or requireNonNull throws.
            ProductDetails.OneTimePurchaseOfferDetails details0 = skuDetailsList.get(0).getOneTimePurchaseOfferDetails();
            Objects.requireNonNull(details0);
            String currency = details0.getPriceCurrencyCode();

            AppsFlyerLib.getInstance().validateAndLogInAppPurchase(context, key, purchase.getSignature(), purchase.getOriginalJson(), price, currency, sceltaTracking);
            // On successful validation the purchase's products and token go to GPlayStore for
            // acknowledgement or consumption; a failure leaves the purchase untouched here.
            AppsFlyerLib.getInstance().registerValidatorListener(context, new AppsFlyerInAppPurchaseValidatorListener() {
                @Override
                public void onValidateInApp() {
                    gPlay.requestAknowledgeOrConsume(purchase.getSkus(), purchase.getPurchaseToken());
                }
                @Override
                public void onValidateInAppFailure(String error) {
                }
            });
            return false;
        }
    }

    /**
     * Logs the standard level-achieved event with the level number under af_level, without
     * checking apflIsStarted.
     */
    public void logEvent_levelAchievement(int livello){

        Map<String, Object> values = new HashMap<>();
        values.put("af_level", livello);
        AppsFlyerLib.getInstance().logEvent(context, "af_level_achieved", values);

    }

}
