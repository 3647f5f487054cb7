/*
 * Base activity that builds its base context from the stored language code before attaching,
 * records itself as the application's current activity on creation, and applies the stored code
 * again after configuration changes.
 */
package com.talbeto.astrobot;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class CulturaAppCompatActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CulturaManager.retrieveStoredLanguage(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getApplication()).setCurrentActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The returned context is not used; the call still rewrites the stored code and sets the
        // default Locale.
        CulturaManager.retrieveStoredLanguage(this);
    }
}
