/*
 * Enumerates the states the droid can be in, including the two animated transitions between
 * standby and ready.
 */
package com.talbeto.astrobot.droideui;

public enum statiDroide {
    standby,
    ready,
    ANIM_listening,
    ANIM_Scanning,
    ANIM_talking,
    ANIM_StandbyToReady,
    ANIM_ReadyToStandby
}
