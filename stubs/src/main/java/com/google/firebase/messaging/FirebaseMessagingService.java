// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging).
// A plain Service whose callbacks do nothing until a subclass overrides them. No server pushes
// anything: a test builds the app's service (e.g. Robolectric.buildService) and hands it a
// RemoteMessage through onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseMessagingService extends Service {

    /**
     * Called for each message that reaches the app.
     */
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    /**
     * Called when the registration token of this install changes.
     */
    public void onNewToken(@NonNull String token) {
    }

    /**
     * Messages are delivered by a call, not through binding.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
