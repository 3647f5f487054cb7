/* Stand-in for Google's native-ads template view (a source module, not published): a view that shows a bound native ad as a labelled strip. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends TextView {
    public TemplateView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setNativeAd(NativeAd nativeAd) {
        setText("Ad");
        nativeAd.recordImpression();
    }
}
