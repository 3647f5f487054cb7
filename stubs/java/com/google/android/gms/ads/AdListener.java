/* Stand-in for the Google Mobile Ads SDK (no usable version is served): loads succeed, shows run the callbacks in the SDK order. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() { }
    public void onAdClosed() { }
    public void onAdFailedToLoad(LoadAdError error) { }
    public void onAdImpression() { }
    public void onAdLoaded() { }
    public void onAdOpened() { }
}
