/*
 * Observes lifecycle starts, and on each onStart asks MyApplication to show the starter ad. The
 * listener passed in ignores both the closed and the failed-to-show outcomes, and onStop only
 * forwards to the default implementation.
 */
package com.talbeto.astrobot;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class AppLifecycleListener implements DefaultLifecycleObserver {
    private final MyApplication myapplication;

    public AppLifecycleListener(MyApplication myapplication){
        this.myapplication=myapplication;
    }
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);

        myapplication.starterGoogleAd_Show(new AMob.AdMobStarterListener() {
            @Override
            public void closedStarter() {
            }
            @Override
            public void failedToShow(){
            }
        });

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
