/* Stand-in for the Google Mobile Ads SDK (no usable version is served): loads succeed, shows run the callbacks in the SDK order. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
