package com.talbeto.astrobot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.InputStream;
import java.net.URL;

/**
 * The cross-promotion of other apps, read from Firebase remote config as GRem reads the app's
 * other values: autopromote_title, autopromote_message, autopromote_image (an image URL) and
 * autopromote_store (the store link the popup opens). With no title there is no message.
 */
public class AutoPromote {

    public static class message {
        public String title;
        public String message;
        public Bitmap imageBmp;
        public String store;
    }

    private static AutoPromote instance;
    private message current;

    public static AutoPromote getInstance() {
        if (instance == null) instance = new AutoPromote();
        return instance;
    }

    /** The message remote config holds, or null. */
    public message getMessage() {
        return current;
    }

    public void fetchValues() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            String title = remoteConfig.getString("autopromote_title");
            if (title.isEmpty()) {
                current = null;
                return;
            }
            message nuovo = new message();
            nuovo.title = title;
            nuovo.message = remoteConfig.getString("autopromote_message");
            nuovo.store = remoteConfig.getString("autopromote_store");
            String image = remoteConfig.getString("autopromote_image");
            current = nuovo;
            if (!image.isEmpty()) {
                new Thread(() -> {
                    try (InputStream in = new URL(image).openStream()) {
                        nuovo.imageBmp = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                        Log.e("com.talbeto.astrobot", "autopromote image " + e);
                    }
                }).start();
            }
        });
    }
}
