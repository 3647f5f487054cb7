/*
 * Posts a notification handed over in a broadcast; the intent carries the built Notification under
 * NOTIFICATION and its id under NOTIFICATION_ID.
 */
package com.talbeto.astrobot;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BroadcastNotifications extends BroadcastReceiver {

    public static String NOTIFICATION_ID = "notification_id";
    public static String NOTIFICATION = "notification";

    private static final String TAG = "com.talbeto.astrobot.not";

    @Override public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "FCM alarm BEEEEP");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        // Without an id extra the id is 0, and posting with an id already shown replaces that
        // notification.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        notificationManager.notify(id, notification);
        Log.d(TAG, "FCM alarm notifica per " + id);
    }
}
