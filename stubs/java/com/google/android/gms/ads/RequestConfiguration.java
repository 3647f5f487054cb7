/* Stand-in for the Google Mobile Ads SDK (no usable version is served): loads succeed, shows run the callbacks in the SDK order. */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public final List<String> testDeviceIds;

    RequestConfiguration(List<String> testDeviceIds) { this.testDeviceIds = testDeviceIds; }

    public Builder toBuilder() { return new Builder(testDeviceIds); }

    public static class Builder {
        private List<String> ids;

        Builder(List<String> ids) { this.ids = ids; }

        public Builder setTestDeviceIds(List<String> ids) {
            this.ids = ids;
            return this;
        }

        public RequestConfiguration build() { return new RequestConfiguration(ids); }
    }
}
