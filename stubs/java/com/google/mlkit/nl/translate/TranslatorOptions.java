/* Stand-in for ML Kit translation (not served): the on-device model is not had here, so text comes back unchanged. */
package com.google.mlkit.nl.translate;

public class TranslatorOptions {
    public static class Builder {
        public Builder setSourceLanguage(String s) { return this; }

        public Builder setTargetLanguage(String t) { return this; }

        public TranslatorOptions build() { return new TranslatorOptions(); }
    }
}
