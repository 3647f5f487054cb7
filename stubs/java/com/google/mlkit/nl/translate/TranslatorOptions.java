/* Stand-in for ML Kit translation (not served): the on-device model is not had here, so text comes back unchanged. */
package com.google.mlkit.nl.translate;

public class TranslatorOptions {
    public final String source;
    public final String target;

    TranslatorOptions(String source, String target) {
        this.source = source;
        this.target = target;
    }

    public static class Builder {
        private String source;
        private String target;

        public Builder setSourceLanguage(String s) { source = s; return this; }

        public Builder setTargetLanguage(String t) { target = t; return this; }

        public TranslatorOptions build() { return new TranslatorOptions(source, target); }
    }
}
