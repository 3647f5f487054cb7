/* Stand-in for the Google Mobile Ads SDK (no usable version is served): loads succeed, shows run the callbacks in the SDK order. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class MobileAds {
    /** Every ad asked of the stand-in, by kind ("banner", "interstitial", ...), in order. */
    public static final List<String> requests = new ArrayList<>();
    private static RequestConfiguration configuration = new RequestConfiguration();

    static void post(String kind, Runnable r) {
        requests.add(kind);
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post("initialize", () -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static RequestConfiguration getRequestConfiguration() { return configuration; }

    public static void setRequestConfiguration(RequestConfiguration c) { configuration = c; }
}
