/* Stand-in for the Google Mobile Ads SDK (no usable version is served): loads succeed, shows run the callbacks in the SDK order. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) { this.builder = builder; }

    /**
     * Unlike the real SDK, this stub makes no request and never fails: each load posts a new
     * NativeAd to the native listener.
     */
    public void loadAd(AdRequest request) {
        MobileAds.post("native", () -> {
            NativeAd ad = new NativeAd();
            if (builder.adListener != null) ad.impression = builder.adListener::onAdImpression;
            builder.nativeListener.onNativeAdLoaded(ad);
        });
    }

    public static class Builder {
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) { }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) { nativeListener = l; return this; }

        public Builder withAdListener(AdListener l) { adListener = l; return this; }

        public Builder withNativeAdOptions(NativeAdOptions o) { return this; }

        public AdLoader build() { return new AdLoader(this); }
    }
}
