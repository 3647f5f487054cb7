/*
 * Wraps the Play Billing client so the app can sell the product ids it passes in, each mapped to a
 * type string ("CONSUMABLE", "SUBSCRIPTION", or anything else for a non-consumable in-app item).
 * Connect must run first; when setup succeeds it loads product details, fills one
 * StoreOnetimeItemStructure per id, and then chains a query of owned purchases followed by a query
 * of purchase history for each product type. A purchase started with requestPurchase comes back
 * through onPurchasesUpdated, is signature-checked, then consumed or acknowledged, and only after
 * that is it granted through the listener. Failures reach the listener as errorInFlow codes built
 * from a flow base (100, 200, 300, 400, 500) plus a subtype from getErrSubType.
 */
package com.talbeto.astrobot;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/*
    Tabelle codici errore:
    codice 000: codici di errore interni alla classe storespecifica
    codice 100: flusso acquisti
    codice 200: flusso consumazione
    codice 300: flusso inquiry acquisti
    codice 400: flusso inquiry acquisti lato listener
    codice 500: errori internconnessione generici - connessione in entrata
 */


public class GPlayStore  implements PurchasesUpdatedListener {

    /**
     * Callback surface towards the app; every result of the asynchronous billing calls arrives
     * here, usually on the thread the billing client calls back on.
     */
    public interface GPlaystoreListener {
        void okConnection();
        void errorConnection();
        void errorInFlow(int errcode, String msgToTransmit);
        /**
         * Receives the raw detail list for in-app products as returned by one query, after the
         * matching entries in skuList have already been updated.
         */
        void gotItemsFromStore (List<ProductDetails> skuDetailsList);
        void gotSubscriptionsFromStore (List<ProductDetails> subsDetailsList);
        void grantPurchase(String skuItem);
        /**
         * Reports one product found in purchase history: the details may be null when the id is
         * not in skuList, the flag is true only when the id was also returned as an acknowledged,
         * currently owned purchase, and the time is the record's purchase time in epoch
         * milliseconds.
         */
        void grantPurchaseHistory(ProductDetails itemToBeGranted, boolean UntilThisDate, long OriginalPurchaseTime);
    }


    /**
     * Per-product state built from the skuIDs map and completed when product details arrive;
     * requestPurchase refuses any entry whose skuIsAvailableOnStore flag is still false.
     */
    private static class StoreOnetimeItemStructure{
        String skuId;
        boolean skuIsAvailableOnStore;
        ProductDetails productGoogleDets;
        boolean skuIsConsumable;
        String skuFormattedPrice;
        String skuUnformattedPrice;
        /**
         * Numeric price in currency units, parsed from skuUnformattedPrice so both always agree
         * after a details response.
         */
        float skuPrice;
        /**
         * Stays empty for one-time products; for subscriptions it holds the token of the offer
         * chosen in the details callback, which the purchase flow must send.
         */
        String offerToken;
        /**
         * Not set by the constructor, so it is null until a details response matches this id.
         */
        String productType;

        /**
         * Starts every item as unavailable with empty prices; only a matching details response
         * flips the availability flag.
         */
        public StoreOnetimeItemStructure(String skuId, boolean consumable) {
            this.skuId = skuId;
            this.skuIsAvailableOnStore = false;
            this.productGoogleDets = null;
            this.skuIsConsumable = consumable;
            this.skuUnformattedPrice = "";
            this.skuFormattedPrice = "";
            this.skuPrice = 0.0f;
            this.offerToken = "";
        }
    }



    /**
     * Maps product id to its type string; entries with a null value are ignored when building the
     * queries.
     */
    private final HashMap<String, String> skuIDs;
    /**
     * Filled in getSkusFromStore and searched linearly by id in every purchase, consume and
     * history path; lookups depend on ids matching exactly.
     */
    private final List<StoreOnetimeItemStructure> skuList = new ArrayList<>();
    /**
     * Product ids of in-app purchases already acknowledged, gathered by queryPurchasesInCache and
     * read by the history callback to tell owned items from past ones.
     */
    private final List<String> cacheINAPP_SkuList = new ArrayList<>();
    /**
     * Same as the in-app cache, but for subscriptions; the history callback picks the list by
     * comparing the product type to "subs".
     */
    private final List<String> cacheSUBS_SkuList = new ArrayList<>();
    /**
     * Set to the token being consumed or acknowledged and reset to empty as soon as the response
     * arrives.
     */
    private String tokenToBeAknowledged="";
    private final String LOG_TAG;
    /**
     * Base64 X.509 RSA public key used for every signature check and also passed to the
     * application object in onPurchasesUpdated.
     */
    private final String base64EncodedPublicKey;

    /**
     * Local view of the connection; every request checks it together with the client's own
     * connection state, and both must agree before work is sent.
     */
    private boolean GPlayIsConnected;
    /**
     * Kept as a field so the backoff retry restarts the connection with the same callbacks that
     * Connect built.
     */
    private BillingClientStateListener clientStateListener;

    private final BillingClient billingClient;
    private final GPlaystoreListener grantingListener;
    private final Activity callerActivity;
    /**
     * Static and tied to the main looper, so every instance schedules its reconnect attempts on
     * the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Initial reconnect delay of one second, restored after every successful setup.
     */
    private static final long RECONNECT_TIMER_START_MILLISECONDS = (long) 1 * 1000L;
    /**
     * Ceiling of fifteen minutes for the doubling reconnect delay.
     */
    private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = (long) 15 * 60L * 1000L;
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    /**
     * Accumulates every detail object returned by both queries, even when the response code was
     * not OK.
     */
    private List<ProductDetails>  skuDetailsList=new ArrayList<>();


    /**
     * Returns the live list itself, so callers see later additions and any change they make
     * affects this object.
     */
    public List<ProductDetails> getSkuDetailsList(){
        return skuDetailsList;
    }

    /**
     * Builds the client with pending purchases enabled and this object as the purchase listener,
     * so onPurchasesUpdated receives the outcome of every billing flow; no connection is opened
     * until Connect is called.
     */
    public GPlayStore(final Context context, final Activity mainActivity, HashMap<String, String> skuIDs, String base64EncodedPublicKey, String mLog_tag, GPlaystoreListener grantingListener) {
        this.callerActivity = mainActivity;
        this.skuIDs = skuIDs;
        this.grantingListener=grantingListener;
        LOG_TAG = mLog_tag;
        this.base64EncodedPublicKey = base64EncodedPublicKey;
        GPlayIsConnected = false;
        billingClient = BillingClient
                .newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();

    }

    /**
     * Starts a connection unless one is already up; on success it reloads the product catalogue,
     * and on failure or a later disconnect it schedules retries with growing delay.
     */
    public void Connect(String fromwhere){
        // In BillingClient.ConnectionState, 2 is CONNECTED and 1 is CONNECTING, so an open or
        // opening connection is left alone instead of being started twice.
        if ((GPlayIsConnected) && ((billingClient.getConnectionState() == 2) || (billingClient.getConnectionState() == 1 ))) {return;}
        clientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Order matters: the flag must be true before getSkusFromStore runs, because that
                // method refuses to query while it is false.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
                    GPlayIsConnected=true;
                    getSkusFromStore();
                    if (grantingListener!=null) grantingListener.okConnection();
                } else {
                    GPlayIsConnected = false;
                    // A failed setup does not call errorConnection; the only effect is a retry
                    // after the current backoff delay.
                    retryBillingServiceConnectionWithExponentialBackoff();
                    Log.e(LOG_TAG, "GPBL (startConnection): tentativo di connessione fallito con codice " + billingResult.getResponseCode() + " messaggio dbg: " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Runs when the service drops after a successful setup; the same backoff retry
                // restores the connection and, on success, reloads the items.
                GPlayIsConnected = false;
                retryBillingServiceConnectionWithExponentialBackoff();
            }
        };

        billingClient.startConnection(clientStateListener);

    }

    /**
     * Ends the connection only when it is up or opening and clears the flag; queued backoff
     * retries are not cancelled by this.
     */
    public void Disconnect(){
        if ((GPlayIsConnected) && ((billingClient.getConnectionState() == 2) || (billingClient.getConnectionState() == 1 ))) {
            billingClient.endConnection();
            GPlayIsConnected =false;
        }
    }

    /**
     * Splits the configured ids into in-app and subscription product lists and sends one details
     * query per non-empty list; each response fills skuList and then starts the purchase queries
     * for its product type.
     */
    private void getSkusFromStore() {

        // Without a live connection the listener hears errorConnection and a new connection is
        // attempted; the catalogue is then loaded by the setup callback instead of here.
        if ((!GPlayIsConnected) || (billingClient.getConnectionState() != 2)) {
            if (grantingListener!=null) grantingListener.errorConnection();
            Connect("from playstore 1");
            Log.e(LOG_TAG, "GPBL: nessuna connessione disponibile per processare la richiesta items dallo store");
            return;
        }

        List<QueryProductDetailsParams.Product> skuInApp_List = new ArrayList<>();
        List<QueryProductDetailsParams.Product> skuSubs_List = new ArrayList<>();
        for (String sku : skuIDs.keySet()) {
            // Ids mapped to null get no skuList entry, so later purchase requests for them fail as
            // unknown with code 111.
            if (skuIDs.get(sku) == null)
                continue;
            // Only the exact string "CONSUMABLE" marks an item as consumed after purchase; every
            // other value leads to acknowledge instead.
            skuList.add(new StoreOnetimeItemStructure(sku, Objects.equals(skuIDs.get(sku), "CONSUMABLE")));
            String skuTypeCast = Objects.requireNonNull(skuIDs.get(sku));
            // Case-insensitive match, so "subscription" also becomes a SUBS product; any other
            // value is queried as INAPP.
            if (skuTypeCast.equalsIgnoreCase("SUBSCRIPTION")){
                skuSubs_List.add( QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
            }
            else skuInApp_List.add( QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }

        // An empty list is skipped because a details query needs at least one product.
        if (skuInApp_List.size()>0) {
            QueryProductDetailsParams params =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(skuInApp_List)
                            .build();

            billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                // The details of an inapp-product is now available in an instance of
                // ProductDetailsResponseListener.
                // productDetailsList: is the of details of the product retrieved from Google Play
                // of the type ProductDetails

                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                    // The returned details are stored before the response code is checked.
                    if (productDetailsList.size()>0) {
                        skuDetailsList.addAll(productDetailsList);
                    }
                    // Zero is BillingResponseCode.OK.
                    if (billingResult.getResponseCode()==0){
                        if (!productDetailsList.isEmpty()) {
                            for (ProductDetails productDetails: productDetailsList) {
                                // Nested match of each returned product against skuList; a
                                // returned id that no entry carries is ignored, and an id never
                                // returned keeps its unavailable state.
                                for (StoreOnetimeItemStructure storeItem: GPlayStore.this.skuList){
                                    if (storeItem.skuId.equals(productDetails.getProductId())) {
                                        // Throws NullPointerException when an INAPP product has no
                                        // one-time offer, which ends this callback before the
                                        // listener is told.
                                        ProductDetails.OneTimePurchaseOfferDetails offerDetails = (ProductDetails.OneTimePurchaseOfferDetails) Objects.requireNonNull(productDetails.getOneTimePurchaseOfferDetails());
                                        String skuFormattedPrice   = offerDetails.getFormattedPrice();
                                        // Micros are divided by one million, for example 1990000
                                        // micros gives 1.99 and the string "1.99".
                                        String skuUnformattedPrice = String.valueOf((float) productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000f);
                                        storeItem.skuFormattedPrice=skuFormattedPrice;
                                        storeItem.skuUnformattedPrice=skuUnformattedPrice;
                                        storeItem.skuPrice=Float.parseFloat(storeItem.skuUnformattedPrice);
                                        storeItem.skuIsAvailableOnStore=true;
                                        storeItem.productGoogleDets=productDetails;
                                        // One-time products are launched with an empty offer
                                        // token.
                                        storeItem.offerToken="";
                                        storeItem.productType=productDetails.getProductType();
                                    }


                                }
                            }
                            // Fires only when the list was non-empty; an empty OK response reports
                            // code 511 instead.
                            if (grantingListener!=null) grantingListener.gotItemsFromStore(productDetailsList);
                        } else {
                            Log.e(LOG_TAG, "GPBL: ritornata una lista item one-time vuota da Google");
                            if (grantingListener!=null) grantingListener.errorInFlow(511, "GPBL: ritornata una lista item one-time vuota da Google");
                        }
                        // Runs for any OK response, so owned purchases are loaded even when the
                        // store returned no products.
                        queryPurchasesInCache(BillingClient.ProductType.INAPP);
                    } else {
                        String errString = "GPBL (onSkuDetailsResponse): richiesta dettagli item non andata a buon fine con codice " + billingResult.getResponseCode() + " messaggio dbg: " + billingResult.getDebugMessage();
                        Log.e(LOG_TAG, errString);
                        if (grantingListener!=null) grantingListener.errorInFlow(513, errString);
                        // A failed details query drops the connection; no retry is scheduled by
                        // Disconnect itself.
                        Disconnect();
                    }
                }
            });
        }





        // Subscription details go through the same steps as in-app ones, but the price and offer
        // token come from the subscription offer list.
        if (skuSubs_List.size()>0) {
            QueryProductDetailsParams params =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(skuSubs_List)
                            .build();

            billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                // The details of a subscription are now available in an instance of
                // ProductDetailsResponseListener.
                // productDetailsList: is the of details of the product retrieved from Google Play
                // of the type ProductDetails

                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                    if (productDetailsList.size()>0) {
                        skuDetailsList.addAll(productDetailsList);
                    }
                    if (billingResult.getResponseCode()==0){
                        if (!productDetailsList.isEmpty()) {
                            for (ProductDetails productDetails: productDetailsList) {
                                for (StoreOnetimeItemStructure storeItem: GPlayStore.this.skuList){
                                    if (storeItem.skuId.equals(productDetails.getProductId())) {
                                        // Takes the last offer, for example index 1 when the
                                        // product has two offers; a product with no offers would
                                        // give index -1 and throw.
                                        int openSubscriptionOfferIndex = productDetails.getSubscriptionOfferDetails().size()-1;
                                        // Takes the last pricing phase of that offer, so with a
                                        // trial phase followed by a recurring one the recurring
                                        // price is shown and stored.
                                        int lastPricingPhaseIndex= productDetails.getSubscriptionOfferDetails().get(openSubscriptionOfferIndex).getPricingPhases().getPricingPhaseList().size()-1;
                                        String skuFormattedPrice = productDetails.getSubscriptionOfferDetails().get(openSubscriptionOfferIndex).getPricingPhases().getPricingPhaseList().get(lastPricingPhaseIndex).getFormattedPrice();
                                        // The offer token is what launchBillingFlow needs to buy
                                        // this particular subscription offer.
                                        String offerToken=productDetails.getSubscriptionOfferDetails().get(openSubscriptionOfferIndex).getOfferToken();
                                        String skuUnformattedPrice = String.valueOf((float) productDetails.getSubscriptionOfferDetails().get(openSubscriptionOfferIndex).getPricingPhases().getPricingPhaseList().get(lastPricingPhaseIndex).getPriceAmountMicros() / 1000000f);
                                        storeItem.skuFormattedPrice=skuFormattedPrice;
                                        storeItem.skuUnformattedPrice=skuUnformattedPrice;
                                        storeItem.skuPrice=Float.parseFloat(storeItem.skuUnformattedPrice);
                                        storeItem.skuIsAvailableOnStore=true;
                                        storeItem.productGoogleDets=productDetails;
                                        storeItem.offerToken=offerToken;
                                        storeItem.productType=productDetails.getProductType();
                                    }


                                }
                            }
                            if (grantingListener!=null) grantingListener.gotSubscriptionsFromStore(productDetailsList);
                        } else {
                            Log.e(LOG_TAG, "GPBL: ritornata una lista item one-time vuota da Google");
                            if (grantingListener!=null) grantingListener.errorInFlow(511, "GPBL: ritornata una lista item one-time vuota da Google");
                        }
                        // Loads owned subscriptions, which in turn chains the subscription history
                        // query.
                        queryPurchasesInCache(BillingClient.ProductType.SUBS);
                    } else {
                        String errString = "GPBL (onSkuDetailsResponse): richiesta dettagli item non andata a buon fine con codice " + billingResult.getResponseCode() + " messaggio dbg: " + billingResult.getDebugMessage();
                        Log.e(LOG_TAG, errString);
                        if (grantingListener!=null) grantingListener.errorInFlow(513, errString);
                        Disconnect();
                    }
                }
            });
        }



    }

    /**
     * Returns true only when the billing flow was launched with an OK code; the final result of
     * the purchase arrives later in onPurchasesUpdated.
     */
    public boolean requestPurchase(String skuGoogleId){
        boolean RVal=false;
        for (StoreOnetimeItemStructure storeItem: skuList){
            if (storeItem.skuId.equals(skuGoogleId)) {
                // The first entry with a matching id decides the outcome; later entries with the
                // same id are never reached.
                int result = requestPurchase(storeItem);
                if (result != BillingClient.BillingResponseCode.OK) {
                    String errString = "GPBL: richiesta di purchase non valida per " + skuGoogleId + " code: " + result;
                    Log.e(LOG_TAG, errString);
                    // Maps the launch code onto the 100 range, for example ITEM_ALREADY_OWNED
                    // becomes 100 + 9 = 109.
                    if (grantingListener!=null) grantingListener.errorInFlow(100 + getErrSubType(result), errString);
                    return false;
                }
                else return true;
            }
        }
        String errString="GPBL: richiesta di purchase su sku sconosciuta per " + skuGoogleId;
        Log.e(LOG_TAG, errString);
        // An id absent from skuList reports code 111; this also happens when the details never
        // loaded because no connection was ever made.
        if (grantingListener!=null) grantingListener.errorInFlow(111, errString);
        return RVal;
    }

    /**
     * Launches the billing sheet for one item and returns the billing response code, or ERROR when
     * no request could be sent.
     */
    private int requestPurchase(StoreOnetimeItemStructure skuItem) {

        // Default result for both early exits, so the caller reports a 100-range code for them
        // too.
        int returnResult=BillingClient.BillingResponseCode.ERROR;
        // Same connection guard as the other requests: listener notified, reconnect attempted,
        // nothing launched.
        if ((!GPlayIsConnected) || (billingClient.getConnectionState() != 2)) {
            if (grantingListener!=null) grantingListener.errorConnection();
            Connect("from playstore 2");
            Log.e(LOG_TAG, "GPBL: nessuna connessione disponibile per processare la richiesta di purchase per " + skuItem.skuId);
            return returnResult;
        }

        // Items that were never matched by a details response cannot be bought, which covers
        // products the store did not return.
        if (skuItem.skuIsAvailableOnStore) {


            ProductDetails productDetails = skuItem.productGoogleDets;
            // Empty for one-time items, the chosen offer's token for subscriptions.
            String offerToken = skuItem.offerToken;

            // Create a list with the parameters of the products (one or just one more)
            // The list must be contained and BillingFlowParams.ProductDetailsParams object
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();




            // One product per flow; the list holds a single entry.
            BillingFlowParams.ProductDetailsParams prod_det_param;
            prod_det_param=BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build();

            productDetailsParamsList.add(prod_det_param);


            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();


            // Launch the billing flow with the parameters above

            BillingResult billingResult = billingClient.launchBillingFlow(callerActivity, billingFlowParams);

            // Only the launch code is returned; OK means the sheet was shown, not that the user
            // paid.
            returnResult =  billingResult.getResponseCode();

        } else {
            // Reports code 112 through the listener, and the caller then also reports a 100-range
            // code for the ERROR result.
            String errString="GPBL: item non diponibile per la purchase (forse disattivato in console) per " + skuItem.skuId;
            if (grantingListener!=null) grantingListener.errorInFlow(112, errString);
            Log.e(LOG_TAG, errString);
        }
        return returnResult;
    }

    /**
     * Finds the first id of the purchase in skuList and uses that item's consumable flag for the
     * whole purchase; an empty id list throws IndexOutOfBoundsException from get(0).
     */
    public void requestAknowledgeOrConsume(List<String> skuGoogleId, String purchaseToken){
        for (StoreOnetimeItemStructure storeItem: skuList){
            if (storeItem.skuId.equals(skuGoogleId.get(0))) {
                requestAknowledgeOrConsume (skuGoogleId, storeItem.skuIsConsumable, purchaseToken);
                return;
            }
        }
        // Code 211 when the first id is unknown, so nothing is consumed, acknowledged or granted.
        String errString="GPBL: richiesta di consumo/aknowledge non valida per " + skuGoogleId;
        Log.e(LOG_TAG, errString);
        if (grantingListener!=null) grantingListener.errorInFlow(211, errString);
    }

    /**
     * Consumes consumable purchases and acknowledges all others; in both cases every id in the
     * list is granted only when the response is OK.
     */
    private void requestAknowledgeOrConsume(final List<String> skuIds, boolean isConsumable, String purchaseToken) {
        // Recorded before the connection check, so the token is kept even when this call returns
        // early for lack of connection.
        tokenToBeAknowledged=purchaseToken;
        if ((!GPlayIsConnected) || (billingClient.getConnectionState() != 2)) {
            if (grantingListener!=null) grantingListener.errorConnection();
            Connect("from playstore 3");
            Log.e(LOG_TAG, "GPBL: nessuna connessione disponibile per processare la richiesta di aknowledge");
            return;
        }

        // Consuming also acknowledges and lets the same product be bought again; acknowledging
        // keeps it owned.
        if (isConsumable) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Cleared first, before the result is examined.
                    tokenToBeAknowledged="";
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (String sku:skuIds) {
                            // Grants every product id of the purchase in list order, then hands
                            // each to trackOnFbook.
                            GPlayStore.this.grantingListener.grantPurchase(sku);
                            GPlayStore.this.trackOnFbook(sku);
                        }
                    }
                    else if (!tokenToBeAknowledged.isEmpty()) {
                        // Failure codes go to the 200 range, for example SERVICE_UNAVAILABLE
                        // becomes 200 + 2 = 202.
                        String errString="GPBL: consumazione item non finalizzata con code " + billingResult.getResponseCode() + billingResult.getDebugMessage();
                        Log.e(LOG_TAG, errString);
                        if (GPlayStore.this.grantingListener!=null) GPlayStore.this.grantingListener.errorInFlow(200 + getErrSubType(billingResult.getResponseCode()), errString);
                    } else {
                        String errString="GPBL: consumazione post message con code " + billingResult.getResponseCode() + billingResult.getDebugMessage();
                        Log.w(LOG_TAG, errString);
                        if (GPlayStore.this.grantingListener!=null) GPlayStore.this.grantingListener.errorInFlow(212, errString);
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        } else {
            // Used for non-consumables and subscriptions alike, since both only need
            // acknowledgement.
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build();

            AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    tokenToBeAknowledged="";
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (String sku:skuIds) {
                            GPlayStore.this.grantingListener.grantPurchase(sku);
                            GPlayStore.this.trackOnFbook(sku);
                        }
                    } else {
                        // Acknowledge failures share the 200 range with consume failures and carry
                        // no response text in the message.
                        String errString="GPBL: aknowledge item non finalizzata";
                        Log.e(LOG_TAG, errString);
                        if (GPlayStore.this.grantingListener!=null) GPlayStore.this.grantingListener.errorInFlow(200 + getErrSubType(billingResult.getResponseCode()), errString);
                    }
                }
            };

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
        }
    }

    /**
     * Takes a product type string ("inapp" or "subs"); unacknowledged purchases are verified and
     * then consumed or acknowledged, acknowledged ones are recorded in the cache list, and the
     * history query follows.
     */
    public void queryPurchasesInCache(String inappORsubsAllow){
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(inappORsubsAllow)
                .build();
        PurchasesResponseListener responseListener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (!purchases.isEmpty()){
                        for (Purchase purchase:purchases){
                            // An unacknowledged purchase has not been granted yet, so it goes
                            // through the same verify, consume or acknowledge and grant path as a
                            // fresh one.
                            if (!purchase.isAcknowledged()){
                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                                Date resultdate = new Date(purchase.getPurchaseTime());
                                String stringPurchaseTime=sdf.format(resultdate);
                                // Signature and field checks must pass before anything is consumed
                                // or granted; a failing purchase reports code 10 and is left
                                // untouched.
                                if (verifyPurchase(purchase))
                                    requestAknowledgeOrConsume(purchase.getSkus(), purchase.getPurchaseToken());
                                else {
                                    String errString="GPBL: ritornata DA CACHE una purchase non verificabile";
                                    Log.e(LOG_TAG, errString);
                                    if (grantingListener!=null) grantingListener.errorInFlow(10, errString  );
                                }
                            }
                            else {
                                // "subs" is the value of BillingClient.ProductType.SUBS, so any
                                // other type fills the in-app cache list.
                                if (inappORsubsAllow.equalsIgnoreCase("subs"))
                                    cacheSUBS_SkuList.addAll(purchase.getProducts());
                                else
                                    cacheINAPP_SkuList.addAll(purchase.getProducts());
                            }
                        }
                    }
                    // Runs after the loop so both cache lists are filled before the history
                    // callback compares against them; purchases still being acknowledged are not
                    // in those lists.
                    queryPurchasesHistory(inappORsubsAllow);
                } else {
                    String errString="GPBL: errore in fase di inquiry purchases";
                    Log.e(LOG_TAG, errString);
                    // Query failures use the 300 range, for example SERVICE_DISCONNECTED becomes
                    // 300 + 1 = 301, and the connection is then dropped.
                    if (grantingListener!=null) grantingListener.errorInFlow(300 + getErrSubType(billingResult.getResponseCode()), errString );
                    Disconnect();
                }
            }
        };

        billingClient.queryPurchasesAsync(queryPurchasesParams, responseListener);

    }

    /**
     * Reads every recorded purchase of the given type, verifies each record and reports each of
     * its products through grantPurchaseHistory with a flag telling whether it is currently owned.
     */
    public void queryPurchasesHistory(String inappORsubsAllow) {
        QueryPurchaseHistoryParams queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(inappORsubsAllow)
                .build();

        PurchaseHistoryResponseListener purchaseHistoryResponseListener = new PurchaseHistoryResponseListener() {
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                // A null list is treated as a failure and reported in the 300 range.
                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && purchaseHistoryRecordList != null) {
                    if (!purchaseHistoryRecordList.isEmpty())
                        for (PurchaseHistoryRecord purchase : purchaseHistoryRecordList) {
                            // 'purchaseHistoryRecordList' contains the list of all items previously purchased or subscribed
                            // PurchaseHistoryRecord can be handled as a purchase with limited data.
                            // So does verify with  the public key the signature.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                            Date resultdate = new Date(purchase.getPurchaseTime());
                            String stringPurchaseTime=sdf.format(resultdate);
                            // History records have no package name or order id, so they are
                            // checked with the shorter overload.
                            if (verifyPurchase(purchase)) {
                                // Verify which items have been recorded and whether they are still in the purchases cache
                                for (String sku : purchase.getProducts()) {
                                    boolean isOnCache=false;
                                    ProductDetails skuDetails = null;
                                    // Looks up the details of the product; the last matching entry
                                    // wins and the result stays null when no entry matches.
                                    for (StoreOnetimeItemStructure storeItem:GPlayStore.this.skuList){
                                        if (storeItem.skuId.equals(sku))
                                            skuDetails = storeItem.productGoogleDets;
                                    }
                                    // Chooses the cache list that queryPurchasesInCache filled for
                                    // this same product type.
                                    if (inappORsubsAllow.equalsIgnoreCase("subs")) {
                                        for (String skuOnBuffer : cacheSUBS_SkuList)
                                            if (skuOnBuffer.equals(sku)) isOnCache=true;
                                    } else {
                                        for (String skuOnBuffer : cacheINAPP_SkuList)
                                            if (skuOnBuffer.equals(sku)) isOnCache=true;
                                    }
                                    // The owned flag tells the app whether the product is still
                                    // held, as opposed to only being present in history.
                                    if (GPlayStore.this.grantingListener!=null) GPlayStore.this.grantingListener.grantPurchaseHistory(skuDetails, isOnCache, purchase.getPurchaseTime());
                                }
                            } else {
                                String errString="GPBL: ritornata una purchase dalla history non verificabile";
                                Log.e(LOG_TAG, errString);
                                if (GPlayStore.this.grantingListener!=null) GPlayStore.this.grantingListener.errorInFlow(10, errString);
                            }
                        }

                 } else {
                    String errString = "GPBL: consumazione item non finalizzata con code " + billingResult.getResponseCode() + billingResult.getDebugMessage();
                    Log.e(LOG_TAG, errString);
                    if (GPlayStore.this.grantingListener!=null) GPlayStore.this.grantingListener.errorInFlow( 300 + getErrSubType(billingResult.getResponseCode()), errString);

                }
            }
        };
        billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams, purchaseHistoryResponseListener);
    }

    /**
     * Receives the result of every billing flow and of purchases made outside the app; each
     * purchased and verified item is passed to the application's own check and, if that returns
     * true, consumed or acknowledged, which then grants it.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Only PURCHASED items are processed; a PENDING or other state reports code 400
                // and the return skips every purchase after it in the list.
                if (purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED){

                    if (verifyPurchase(purchase)){
                        // Already acknowledged purchases are logged and skipped, so nothing is
                        // granted twice from this path.
                        if (!purchase.isAcknowledged()) {
                            // Requires the caller activity's application to be a MyApplication
                            // instance, otherwise the cast throws ClassCastException.
                            MyApplication mMyApplication = (MyApplication)(callerActivity.getApplication());
                            // Collects the stored details for each id of the purchase, in skuList
                            // order; ids without details add nothing.
                            List<ProductDetails> itemsBoughtDetailsToRegister = new ArrayList<>();
                            for (StoreOnetimeItemStructure storeItem:skuList){
                                for (String sku:purchase.getSkus()) {
                                    if (storeItem.skuId.equals(sku))
                                        itemsBoughtDetailsToRegister.add(storeItem.productGoogleDets);
                                }
                            }

                            // Consume or acknowledge runs only when the application object's check
                            // returns true; when it returns false the purchase stays
                            // unacknowledged and is picked up again by the next owned-purchase
                            // query.
                            if (mMyApplication. verifyAndLogPurchaseAppsFlyer(base64EncodedPublicKey, this, purchase, itemsBoughtDetailsToRegister, null))
                                requestAknowledgeOrConsume(purchase.getSkus(), purchase.getPurchaseToken());
                        }
                        else  Log.w(LOG_TAG, "GPBL: ritornata una purchase in stato già di aknowledge");
                    }
                    else {
                        String errString="GPBL: ritornata DA FLOW una purchase non verificabile";
                        Log.e(LOG_TAG, errString);
                        if (grantingListener!=null) grantingListener.errorInFlow(10, errString  );
                    }

                } else {
                    String errString="GPBL: ritornata una purchase in stato non gestito";
                    Log.e(LOG_TAG, errString);
                    if (grantingListener!=null) grantingListener.errorInFlow(400, errString  );
                    return;
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The same code 4 is used for an already owned item and for every other failure, so
            // only the message tells them apart.
            String errString="GPBL: item già posseduto";
            Log.e(LOG_TAG, errString);
            if (grantingListener!=null) grantingListener.errorInFlow(4  , errString );
        } else {
            // Handle any other error codes.
            String errString="GPBL (onPurchasesUpdated): errore con codice " + billingResult.getResponseCode() + " messaggio dbg: " + billingResult.getDebugMessage();
            Log.e(LOG_TAG, errString);
            if (grantingListener!=null) grantingListener.errorInFlow(4  , errString );
        }
    }

    /**
     * Requires this app's package name, a positive purchase time, non-empty order id, token, JSON
     * and signature, and a valid RSA signature; each step is joined with && so a failed step skips
     * the rest.
     */
    public boolean verifyPurchase(Purchase purchase) {
        boolean valid = true;
        valid=valid && (("com.talbeto.astrobot".equals(purchase.getPackageName())) && (purchase.getPurchaseTime() > 0.0f));
        valid=valid && (!purchase.getOrderId().isEmpty());
        valid=valid && (!purchase.getPurchaseToken().isEmpty());
        valid=valid && (!purchase.getOriginalJson().isEmpty());
        valid=valid && (!purchase.getSignature().isEmpty());
        // The signature covers the exact original JSON string, so it must be checked against that
        // string unchanged.
        valid=valid && verifySignature(base64EncodedPublicKey,purchase.getOriginalJson(), purchase.getSignature());
        return valid;
    }

    /**
     * Same checks as for a live purchase, minus package name and order id, which history records
     * do not carry.
     */
    public boolean verifyPurchase(PurchaseHistoryRecord purchase) {
        boolean valid = true;
        valid=valid && (purchase.getPurchaseTime() > 0.0f);
        valid=valid && (!purchase.getPurchaseToken().isEmpty());
        valid=valid && (!purchase.getOriginalJson().isEmpty());
        valid=valid && (!purchase.getSignature().isEmpty());
        valid=valid && verifySignature(base64EncodedPublicKey,purchase.getOriginalJson(), purchase.getSignature());
        return valid;
    }


    /**
     * Returns false when the key cannot be built, without trying the signature.
     */
    public boolean verifySignature(String base64PublicKey, String signedData, String signature) {
        PublicKey key = generatePublicKey(base64PublicKey);
        if (key != null) {
            return verifyKey(key, signedData, signature);
        }
        return false;
    }

    /**
     * Decodes the Base64 text and builds an RSA public key from X.509 encoded bytes; returns null
     * when the key data or algorithm is rejected.
     */
    private PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
            try {
                // InvalidKeySpecException is caught here so a bad key logs and returns null
                // instead of reaching the caller.
                return keyFactory.generatePublic(keySpec);
            } catch (InvalidKeySpecException e) {
                Log.e(LOG_TAG, "GPBL: errore di key");
                return null;
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, "GPBL: algoritmo key non disponibile");
        }
        return null;
    }

    /**
     * Returns true only when the decoded signature verifies over the data bytes; every checked
     * exception logs and falls through to false.
     */
    private boolean verifyKey(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            // SHA1withRSA is the algorithm used to check these purchase signatures.
            Signature sig = Signature.getInstance("SHA1withRSA");
            try {
                sig.initVerify(publicKey);
                try {
                    // getBytes uses the default charset.
                    sig.update(signedData.getBytes());
                    return sig.verify(signatureBytes);
                } catch (SignatureException e) {
                    Log.e(LOG_TAG, "GPBL: nessuna updatesignature");
                }
            } catch (InvalidKeyException e) {
                Log.e(LOG_TAG, "GPBL: errore initverify");
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, "GPBL: algoritmo key non disponibile");
        }
        return false;
    }

    /**
     * Looks up the stored product details for the id and hands them to the application object's
     * logging call; nothing is sent when the id has no details.
     */
    private void trackOnFbook(String skuGoogleId){
        MyApplication mMyApplication = (MyApplication)(callerActivity.getApplication());
        ProductDetails productGoogleDets=null;
        for (StoreOnetimeItemStructure storeItem:skuList){
                if (storeItem.skuId.equals(skuGoogleId)) {
                    productGoogleDets = storeItem.productGoogleDets;
                    break;
                }
        }
        if (productGoogleDets!=null) mMyApplication.logManuallyPurchaseFacebook(productGoogleDets);
    }

    /**
     * Schedules one reconnect on the main looper after the current delay, then doubles the delay
     * for the next failure up to fifteen minutes.
     */
    private void retryBillingServiceConnectionWithExponentialBackoff() {
        handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Reuses the listener from Connect, so a successful retry
                                    // resets the delay and reloads the products.
                                    billingClient.startConnection(clientStateListener);
                                }
                            },
                reconnectMilliseconds);
            // Doubling happens after scheduling: delays run 1 s, 2 s, 4 s and so on, and the cap
            // of 900000 ms is reached after eleven doublings.
            reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
    }

    /**
     * Turns a billing response code into the unit digit added to a flow base, for example
     * ITEM_NOT_OWNED gives 10, so a consume failure becomes 210; OK and any code not listed give
     * 0.
     */
    private int getErrSubType(final int responseCode){
        int RVal;
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                RVal=0;
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                RVal=7;
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                RVal=2;
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                RVal=3;
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                RVal=4;
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                RVal=5;
                break;
            case BillingClient.BillingResponseCode.ERROR:
                RVal=6;
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                RVal=9;
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                RVal=10;
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                RVal=1;
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                RVal=8;
                break;
            // Unknown codes yield the bare base, such as 300, the same as OK would.
            default:
                RVal=0;
                break;
        }
        return RVal;
    }

}
