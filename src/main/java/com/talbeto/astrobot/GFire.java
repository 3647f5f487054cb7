/*
 * Wraps Firebase Analytics and a GMessaging helper behind a single consent value. The constructor
 * applies that value at once, and startandstopFirebase can be called again whenever it changes.
 * fireIsStarted records whether the enabled state was applied, so enabling twice does not start
 * messaging again, and disabling stops messaging only if it was started. Disabling always turns
 * off analytics collection, even on a fresh instance.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public class GFire {

    private static final String TAG = "com.talbeto.astrobot.lyts";

    private final Context context;
    private final FirebaseAnalytics fire;
    private final GMessaging mFCM;
    private boolean fireIsStarted = false;

    public GFire(Context context, int privacyDati) {
        this.context = context;
        fire = FirebaseAnalytics.getInstance(this.context);
        mFCM = new GMessaging();
        startandstopFirebase(privacyDati);
    }

    /**
     * privacyDati 0 enables collection and any other value disables it, at construction too.
     */
    public void startandstopFirebase(int privacyDati) {
        HashMap<Integer,String> dic = new HashMap<>();
        dic.put(0, "si");
        dic.put(1, "no");

        if (privacyDati == 0){
            //Procede con il servizio e dice: "Ok hai diritto ai servizi Firebase"
            if( !fireIsStarted ) {
                // This user property is set only when enabling; disabling later does not reset it.
                fire.setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, "true");
                fire.setAnalyticsCollectionEnabled(true);
                fireIsStarted = true;
                mFCM.initFCM(context, privacyDati);
            }
        }else{
            //Spegne il servizio e dice: "Ok, Firebase è disabilitati"
            fire.setAnalyticsCollectionEnabled(false);
            if( fireIsStarted ) {
                fireIsStarted = false;
                mFCM.stopFCM(context);
            }

        }
    }

    public void logEvent_levelAchievement(int iLevel) {
        Bundle params = new Bundle();
        // The level is sent as text, so 7 becomes "7", under the standard LEVEL_UP event.
        params.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(iLevel));

        fire.logEvent(FirebaseAnalytics.Event.LEVEL_UP, params);
    }

}
