/*
 * The store page lists the XP packs from CaricaModuli, with their codes lowercased, plus two
 * subscriptions; a tap requests that code's purchase. Codes starting with xp_ are registered as
 * consumables and all others as subscriptions. When the store delivers its items, a code passed in
 * ACQUISTO is purchased right away. Purchases are granted through the static concediAcquisto,
 * which needs only a context. The store connection opens in onCreate and closes in onDestroy.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;
import com.talbeto.astrobot.model.droid.selezioneEspansione;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The store: the XP packs and the subscriptions, bought through this page's own GPlayStore. The
 * extra ACQUISTO names an offer to buy as soon as the store answers.
 */
public class PagePotenziamenti extends CulturaAppCompatActivity {

    public static final String ACQUISTO = "acquisto";
    /** The context through which purchases are granted, SplashScreen's included. */
    public static Context context;
    private GPlayStore mPlayStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every new page overwrites the static context, and the listener's toasts and grants use
        // it.
        context = this;
        ArrayList<String> codici = new ArrayList<>();
        ArrayList<String> titoli = new ArrayList<>();
        for (selezioneEspansione pacchetto : CaricaModuli.inizializzaPotenziamenti(this)) {
            // Codes are lowercased so the xp_ and subscription_ prefix tests match.
            codici.add(pacchetto.id.toLowerCase(Locale.ROOT));
            titoli.add(pacchetto.titolo);
        }
        codici.add("subscription_1");
        titoli.add("Premium 1");
        codici.add("subscription_12");
        titoli.add("Premium 12");
        ListView lista = new ListView(this);
        lista.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titoli));
        // The list position indexes codici directly, since titles and codes were appended in the
        // same order.
        lista.setOnItemClickListener((parent, view, position, id) -> mPlayStore.requestPurchase(codici.get(position)));
        setContentView(lista);

        HashMap<String, String> offerte = new HashMap<>();
        // The xp_ prefix alone decides the product type; every other code, both subscriptions
        // included, becomes SUBSCRIPTION.
        for (String codice : codici) offerte.put(codice, codice.startsWith("xp_") ? "CONSUMABLE" : "SUBSCRIPTION");
        String acquisto = getIntent().getStringExtra(ACQUISTO);
        mPlayStore = new GPlayStore(getApplicationContext(), this, offerte, "YOUR_BASE64_LICENSE_KEY", "com.talbeto.astrobot.inap", new GPlayStore.GPlaystoreListener() {
            @Override
            public void okConnection() {
            }

            @Override
            public void errorConnection() {
                Toast.makeText(context, getString(R.string.connessione_store_non_riuscita), Toast.LENGTH_LONG).show();
            }

            @Override
            public void errorInFlow(int errcode, String msgToTransmit) {
                Toast.makeText(context, getString(R.string.Messaggio_Store_Acquisto_Problema) + " code: " + errcode, Toast.LENGTH_LONG).show();
            }

            @Override
            public void gotItemsFromStore(List<ProductDetails> skuDetailsList) {
                // The requested purchase waits for the store's item list, so it starts only after
                // the connection has answered.
                if (acquisto != null) mPlayStore.requestPurchase(acquisto);
            }

            @Override
            public void gotSubscriptionsFromStore(List<ProductDetails> subsDetailsList) {
            }

            @Override
            public void grantPurchase(String skuItem) {
                concediAcquisto(context, skuItem);
            }

            @Override
            public void grantPurchaseHistory(ProductDetails itemToBeGranted, boolean UntilThisDate, long OriginalPurchaseTime) {
            }
        });
        mPlayStore.Connect("PagePotenziamenti");
    }

    /** A pack credits its XP and syncs the account; a subscription sets premium for its months. */
    static void concediAcquisto(Context context, String skuItem) {
        // Prefixes are tested on the lowercased code, while the points lookup below uses the
        // uppercased one. A code with neither prefix grants nothing.
        String codice = skuItem.toLowerCase(Locale.ROOT);
        if (codice.startsWith("xp_")) {
            int punti = CaricaModuli.getPuntiEspansioneAcquistata(skuItem.toUpperCase(Locale.ROOT));
            CaricaModuli.assegnaPuntiXPComprati(punti, context);
            // Bought XP is also totalled separately; for example, 200 already bought plus a 500
            // pack stores 700.
            int comprati = appSettings.getset_integer(context, "puntiXP_Comprati", 0, false, 0);
            appSettings.getset_integer(context, "puntiXP_Comprati", 0, true, comprati + punti);
            PageAccount.sincronizzaDati(false, context);
        } else if (codice.startsWith("subscription_")) {
            long adesso = System.currentTimeMillis();
            // subscription_12 gives 365 days, and any other subscription_ code gives 30. The
            // expiry is now plus those days.
            long giorni = codice.equals("subscription_12") ? 365 : 30;
            appSettings.setPremiumSubscription(context, adesso + TimeUnit.DAYS.toMillis(giorni), adesso, skuItem);
        }
    }

    @Override
    protected void onDestroy() {
        // The connection opened in onCreate is closed before the activity goes.
        mPlayStore.Disconnect();
        super.onDestroy();
    }
}
