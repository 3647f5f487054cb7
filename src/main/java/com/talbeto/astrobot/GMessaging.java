/*
 * Registers the app with Firebase Cloud Messaging and schedules two local reminder notifications,
 * but only when the user setting and the privacy consent allow it. initFCM requests a token,
 * creates the notification channel, then starts an asynchronous Remote Config fetch. The fetch
 * callback sets the two delay fields and calls manageAndroidAlarmNotifications, which clears old
 * reminders and sets AlarmManager alarms that fire broadcasts to BroadcastNotifications carrying a
 * prebuilt Notification. stopFCM undoes this by deleting the token and cancelling both shown and
 * pending reminders. The constructor stores itself in a static field, so getInstance returns the
 * most recently constructed instance, or null before any exists.
 */
package com.talbeto.astrobot;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;

public class GMessaging extends FirebaseMessagingService {
    private static final String TAG = "com.talbeto.astrobot.not";
    private final int smallIcon  = R.drawable.baseline_stars_24;
    /**
     * Each id is used both as the notification id and as the PendingIntent request code, so
     * scheduling, cancelling and removing a reminder all match on this number.
     */
    private int NOTIFICATIONID_0 = 500;
    private int NOTIFICATIONID_1 = 501;
    private int NOTIFICATIONID_2 = 501;
    /**
     * Delays in seconds before each reminder fires; a value of 0 means that reminder is not
     * scheduled.
     */
    private int delayInSeconds_0;
    private int delayInSeconds_1;

    private final int largeIcon = R.mipmap.ic_launcher;

    private static GMessaging instance = null;

    public static GMessaging getInstance(){
        return  instance;
    }


    public GMessaging() {
        // Defaults of 86400 s (one day) and 259200 s (three days), used only until the Remote
        // Config callback overwrites them.
        delayInSeconds_0=24 * 60 * 60;
        delayInSeconds_1=3 * 24 * 60 * 60;
        Log.d(TAG, "FCM inizializzazione, auto: "+FirebaseMessaging.getInstance().isAutoInitEnabled());

        instance=this;

    }


    /**
     * consentoPrivacy must be exactly 0 for consent to count; any other value skips all setup,
     * including the channel and the scheduling.
     */
    public void initFCM(Context context, int consentoPrivacy){

        boolean notificationeEnabled=appSettings.getset_boolean(context, "receiveNotifications", true, false, true);
        boolean consentiDatiAnonimi=consentoPrivacy==0;

        if (notificationeEnabled && consentiDatiAnonimi) {
            // Get token
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.e(TAG, "FCM errore in fase inizializzazione e recupero del token di registrazione", task.getException());
                        return;
                    }
                    // Get new Instance ID token
                    String token = task.getResult();
                    // The token is only logged here and is not stored or sent anywhere by this
                    // class.
                    Log.d(TAG, "FCM Inizializzato,  registrato con Token: " + token);
                }
            });

            // On API 26+ notifications posted to an unregistered channel are not shown, so the
            // channel is created before the fetch callback can schedule anything.
            createNotificationChannel(context);

            // Returns at once; the reminders are scheduled later inside the fetch callback, not by
            // initFCM itself.
            getRemoteConfigValues(context);

        }else{
            Log.d(TAG, "FCM non sarà inizializzato perchè non abilitato da utente notif: "+notificationeEnabled+", consent: "+consentiDatiAnonimi);

        }
    }

    /**
     * Deletes the FCM token, cancels any notifications already shown with ids 500 and 501 and
     * cancels their pending reminder alarms.
     */
    public void stopFCM(Context context){

        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()){
                    Log.d(TAG, "FCM deattivato");
                }
            }
        });

        deleteNotification(context, NOTIFICATIONID_0);
        deleteNotification(context, NOTIFICATIONID_1);
        cancelScheduledNotification(context, NOTIFICATIONID_0);
        cancelScheduledNotification(context, NOTIFICATIONID_1);
    }

    /**
     * Cancelling before scheduling means repeated calls replace the reminders instead of stacking
     * them, and removes any reminder already on screen from a previous run.
     */
    public void manageAndroidAlarmNotifications(Context context){
        cancelScheduledNotification(context, NOTIFICATIONID_0);
        cancelScheduledNotification(context, NOTIFICATIONID_1);
        deleteNotification(context, NOTIFICATIONID_0);
        deleteNotification(context, NOTIFICATIONID_1);


        // The zero checks let Remote Config turn either reminder off by giving a delay of 0 days.
        if (delayInSeconds_0 != 0) scheduleNotification(context, delayInSeconds_0, NOTIFICATIONID_0, context.getString(R.string.M_comando_20001), context.getString(R.string.M_comando_20001_desc));
        if (delayInSeconds_1 != 0) scheduleNotification(context, delayInSeconds_1, NOTIFICATIONID_1, context.getString(R.string.M_comando_30002_desc), context.getString(R.string.M_comando_30001_desc));

    }


    /**
     * Called when message is received.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "FCM ricevuto messaggio da: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "FCM messaggio con data payload: " + remoteMessage.getData());
            Map<String, String> mappa= remoteMessage.getData();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Messaggio con Notification payload: "+ remoteMessage.getNotification().getBody());
        }


    }

    /**
     * There are two scenarios when onNewToken is called:
     * 1) When a new token is generated on initial app startup
     * 2) Whenever an existing token is changed
     * Under #2, there are three scenarios when the existing token is changed:
     * A) App is restored to a new device
     * B) User uninstalls/reinstalls the app
     * C) User clears app data
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "FCM generato nuovo token per questo dispositivo: " + token);
    }

    /**
     * The notification is built now and carried inside the broadcast intent, so the text and icons
     * are fixed at scheduling time, not when the alarm fires.
     */
    public void scheduleNotification (Context context, long delayInSeconds, int id, String title, String messaggio) {

        Log.d(TAG, "FCM creazione nuova notifica ALLARMATA "+id+" dopo "+delayInSeconds+" secondi");

        Intent notificationIntent = new Intent(context, SplashScreen.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;

        // From API 31 every PendingIntent must state its mutability, otherwise creating it throws;
        // older versions reject nothing and get only FLAG_CANCEL_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
// use FLAG_IMMUTABLE, or FLAG_MUTABLE
            pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

// create new notification
        Notification notification = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setContentTitle(title)
                .setContentText(messaggio)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        // The receiver gets the id and the Notification as extras; the id also lets a later cancel
        // locate this broadcast.
        Intent notIntent = new Intent(context, BroadcastNotifications.class);
        notIntent.putExtra(BroadcastNotifications.NOTIFICATION_ID, id);
        notIntent.putExtra(BroadcastNotifications.NOTIFICATION, notification);

        PendingIntent broadcast;

        // FLAG_CANCEL_CURRENT replaces any earlier broadcast with the same id, so only the newest
        // extras are delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
// use FLAG_IMMUTABLE, or FLAG_MUTABLE
            broadcast = PendingIntent.getBroadcast(context, id, notIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE );
        } else {
            broadcast = PendingIntent.getBroadcast(context, id, notIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // delayInSeconds is a long, so the multiplication happens in long arithmetic; for example
        // 86400 s becomes now + 86,400,000 ms on the elapsed clock, which counts deep sleep and
        // ignores wall-clock changes.
        long futureInMillis = SystemClock.elapsedRealtime() + (delayInSeconds * 1000);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // set() is inexact on API 19 and later, so the system may deliver the alarm somewhat after
        // futureInMillis; the WAKEUP type wakes the device when it fires.
        alarmManager.set (AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, broadcast);

    }

    /**
     * Posts directly through NotificationManager instead of AlarmManager; FLAG_ONE_SHOT lets the
     * tap intent be used only once.
     */
    private void sendNotificationImmediately (Context context, int id, String title, String messaggio) {

        Log.d(TAG, "FCM creazione nuova notifica ALLARMATA immediata"+id);
        // prepare intent which is triggered if the notification is selected
        Intent notificationIntent = new Intent(context, SplashScreen.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
// use FLAG_IMMUTABLE, or FLAG_MUTABLE
            pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        }


        String channelId=context.getString(R.string.default_notification_channel_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId )
                        .setSmallIcon(R.drawable.baseline_stars_24)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(messaggio)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Reusing an id that is already on screen replaces that notification rather than adding a
        // second one.
        notificationManager.notify(id /* ID of notification */, notificationBuilder.build());


    }

    /**
     * Removes only a notification already shown; a pending alarm for the same id is left in place.
     */
    public void deleteNotification (Context context, int id) {
        Log.d(TAG, "FCM cancellazione notifica ALLARMATA "+id);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);


    }

    /**
     * FLAG_NO_CREATE returns null when no matching broadcast exists, so nothing is created just to
     * be cancelled. Matching uses the request code and target component, not the extras, so this
     * bare intent finds the one built in scheduleNotification.
     */
    private void cancelScheduledNotification(Context context, int id) {
        Intent notIntent = new Intent(context, BroadcastNotifications.class);
        int flags = PendingIntent.FLAG_NO_CREATE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent broadcast = PendingIntent.getBroadcast(context, id, notIntent, flags);
        if (broadcast != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(broadcast);
            // Cancelling the PendingIntent as well as the alarm keeps a later FLAG_NO_CREATE
            // lookup from finding a stale entry.
            broadcast.cancel();
        }
    }

    private void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Log.d(TAG, "FCM creazione canale per notifiche ALLARMATE");
            String channelId=context.getString(R.string.default_notification_channel_id);
            String name = "RoboBot channel";
            String description = "Channel specific actions for the game";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Values cached within the last 3600 s are reused without a network call, and a fetch that
     * takes over 2 s fails. On success each day count is multiplied by 86400, so 2 days gives
     * 172800 s; a missing key reads as 0 and disables that reminder.
     */
    private void getRemoteConfigValues(final Context context){

        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .setFetchTimeoutInSeconds(2)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.i(TAG, "FCM parametri in remote config update: "+updated);
                            int delay0=(int)mFirebaseRemoteConfig.getLong("Notification_id0_delayInDays");
                            int delay1=(int)mFirebaseRemoteConfig.getLong("Notification_id1_delayInDays");

                            delayInSeconds_0 = delay0*24 * 60 * 60;
                            delayInSeconds_1 = delay1*24 * 60 * 60;

                        }else{
                            Log.e(TAG, "FCM config fetch in errore");
                            // On failure the first reminder falls back to 48 hours and the second
                            // is disabled, replacing the constructor defaults.
                            delayInSeconds_0 = 48 * 60 * 60;
                            delayInSeconds_1 = 0;

                        }
                        // Runs in both branches, so every successful or failed fetch reschedules
                        // the reminders.
                        manageAndroidAlarmNotifications(context);


                    }
                });


    }
}
