/*
 * Enum of three constants; ordinals follow declaration order from 0.
 */
package com.talbeto.astrobot.model.droid;

public enum tipologia {
    comando,
    grafica,
    codice
}
