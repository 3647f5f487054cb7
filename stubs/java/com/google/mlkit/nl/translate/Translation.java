/* Stand-in for ML Kit translation (not served): the on-device model is not had here, so text comes back unchanged. */
package com.google.mlkit.nl.translate;

public class Translation {
    public static Translator getClient(TranslatorOptions options) { return new Translator(); }
}
