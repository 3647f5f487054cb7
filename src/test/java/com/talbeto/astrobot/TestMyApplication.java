package com.talbeto.astrobot;

import androidx.startup.InitializationProvider;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The app as a device starts it: Robolectric does not run the manifest's providers, so they are
 * started here, before MyApplication.onCreate, as Android would.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.talbeto.astrobot.firebaseinitprovider");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.talbeto.astrobot.androidx-startup");
        super.onCreate();
    }
}
