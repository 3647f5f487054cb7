/* Stand-in for ML Kit translation (not served): the on-device model is not had here, so text comes back unchanged. */
package com.google.mlkit.common.model;

public class DownloadConditions {
    public static class Builder {
        public DownloadConditions build() { return new DownloadConditions(); }
    }
}
