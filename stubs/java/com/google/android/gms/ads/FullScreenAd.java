/* Stand-in for the Google Mobile Ads SDK (no usable version is served): loads succeed, shows run the callbacks in the SDK order. */
package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

/** What the full-screen formats share: a show that runs showed, impression, reward and dismissed. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private final String kind;

    protected FullScreenAd(String kind) { this.kind = kind; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    protected void showAd(Activity activity, OnUserEarnedRewardListener reward) {
        FullScreenContentCallback c = callback;
        MobileAds.post(kind + ".show", () -> {
            if (c != null) { c.onAdShowedFullScreenContent(); c.onAdImpression(); }
            if (reward != null) reward.onUserEarnedReward(new RewardItem());
            if (c != null) c.onAdDismissedFullScreenContent();
        });
    }

    protected static <T> void deliver(String kind, AdLoadCallback<T> callback, T ad) {
        MobileAds.post(kind, () -> callback.onAdLoaded(ad));
    }
}
