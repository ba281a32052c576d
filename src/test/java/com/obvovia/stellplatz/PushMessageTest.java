/*
 * Feeds RemoteMessages straight into a created FirebaseMessaging service and reads what
 * Robolectric's ShadowNotificationManager recorded. A data-only message posts nothing. A message
 * with a notification part posts a notification on the GENERAL channel, and tapping it opens
 * MainActivity with the message's data as extras.
 */
package com.obvovia.stellplatz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.obvovia.stellplatz.firebase.FirebaseMessaging;
import com.obvovia.stellplatz.firebase.NotificationChannels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The app's messaging service (firebase/FirebaseMessaging) given pushed messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void messageWithNotificationPartPostsNotificationThatOpensMainActivity() {
        // create() runs the service's onCreate, so the service is set up before onMessageReceived
        // is called on it directly.
        FirebaseMessaging service = Robolectric.buildService(FirebaseMessaging.class).create().get();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);

        // Data only: nothing is shown
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("place", "1001").build());
        assertEquals(0, notifications.size());

        service.onMessageReceived(new RemoteMessage.Builder("app").addData("place", "1001")
                .setNotification("New places", "Five new places in Sweden").build());

        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(NotificationChannels.GENERAL, notification.getChannelId());
        // The channel must also be registered with the manager, not only named on the
        // notification.
        assertNotNull(manager.getNotificationChannel(NotificationChannels.GENERAL));
        assertEquals("New places", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Five new places in Sweden", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the Intent that the content PendingIntent was built from. The
        // message's "place" data comes through as a string extra.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("1001", opens.getStringExtra("place"));
    }
}
