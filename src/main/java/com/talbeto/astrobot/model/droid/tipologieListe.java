/*
 * Enum of four constants, with ordinals fixed by declaration order.
 */
package com.talbeto.astrobot.model.droid;

public enum tipologieListe {
    sveglia,
    spesa,
    appuntamenti,
    promemoria
}
