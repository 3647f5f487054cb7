/*
 * Two-value category enum with the constants uomo and donna.
 */
package com.talbeto.astrobot.model.droid;

public enum categoria {
    uomo,
    donna
}
