/* Stand-in for the Google Mobile Ads SDK (no usable version is served): loads succeed, shows run the callbacks in the SDK order. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The banner: a labelled strip that "loads" at once. */
public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void setAdUnitId(String adUnitId) { }

    public void setAdSize(AdSize size) { setMinHeight(size.height); }

    public void loadAd(AdRequest request) {
        MobileAds.post("banner", () -> { if (listener != null) listener.onAdLoaded(); });
    }

    public void destroy() { listener = null; }

    public void pause() { }

    public void resume() { }
}
