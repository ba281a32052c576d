/*
 * Firebase Cloud Messaging service that turns incoming messages with a notification payload into a
 * local notification. onMessageReceived logs the data map and passes the title, body and data to
 * createAndSendPushNotification. That method copies the data into an intent for MainActivity,
 * wraps it in a PendingIntent and posts it on the general channel.
 */
package com.obvovia.stellplatz.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.MainActivity;

import java.util.Map;
import java.util.Random;

public class FirebaseMessaging extends FirebaseMessagingService {
    private static final String TAG = "FirebaseMessaging";


    @Override
    public void onNewToken(String token) {

    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages stop after this log line, and only messages with a notification part
        // reach the builder below.
        Log.d(TAG, "onMessageReceived. Data: " + remoteMessage.getData());

        // Build and show the notification ourselves
        if (remoteMessage.getNotification() != null) {
            createAndSendPushNotification(
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    remoteMessage.getData()
            );
        }
    }


    private void createAndSendPushNotification(String title, String body, Map<String, String> data) {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // A random request code gives each PendingIntent its own identity, so FLAG_UPDATE_CURRENT
        // does not overwrite the extras of an earlier notification's intent.
        int requestId = new Random().nextInt();

        PendingIntent pendingIntent;

        // Create the intent that starts the map activity
        Intent notificationIntent = new Intent(this, MainActivity.class);

        // NEW_TASK is needed to start an activity from a service, and CLEAR_TOP with SINGLE_TOP
        // reuses a running MainActivity instead of stacking a new one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        for (Map.Entry<String, String> dataPair : data.entrySet()) {
            notificationIntent.putExtra(dataPair.getKey(), dataPair.getValue());
            // This extra is set inside the loop, so it appears only when the data map has at least
            // one entry.
            notificationIntent.putExtra("SKIP_SPLASH_SCREEN", "true");
        }

        // Attach the intent to a pending intent
        pendingIntent = PendingIntent.getActivity(
                this,
                requestId,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannels.GENERAL)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setStyle(
                        new NotificationCompat.BigTextStyle().bigText(body)
                )
                .setContentIntent(pendingIntent);

        if (notificationManager != null) {
            // A random id per notification keeps a new message from replacing one already shown.
            notificationManager.notify(new Random().nextInt(), builder.build());
        }
    }
}
