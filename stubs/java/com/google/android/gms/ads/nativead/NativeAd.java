/* Stand-in for the Google Mobile Ads SDK (no usable version is served): loads succeed, shows run the callbacks in the SDK order. */
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public final String adUnitId;

    public NativeAd(String adUnitId) { this.adUnitId = adUnitId; }

    public void destroy() { }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
