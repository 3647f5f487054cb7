/* Stand-in for the Google Mobile Ads SDK (no usable version is served): loads succeed, shows run the callbacks in the SDK order. */
package com.google.android.gms.ads.nativead;

public class NativeAd {
    /** What the loader's listener runs when the ad is first shown. */
    public Runnable impression;

    /** Called by the view that shows the ad: the first showing records the impression. */
    public void recordImpression() {
        Runnable r = impression;
        impression = null;
        if (r != null) r.run();
    }

    public void destroy() { }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
