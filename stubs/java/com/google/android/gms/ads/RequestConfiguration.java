/* Stand-in for the Google Mobile Ads SDK (no usable version is served): loads succeed, shows run the callbacks in the SDK order. */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public Builder toBuilder() { return new Builder(); }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) { return this; }

        public RequestConfiguration build() { return new RequestConfiguration(); }
    }
}
