package com.obvovia.stellplatz;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obvovia.stellplatz.firebase.NotificationChannels;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.handler.UserHandler;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;

/**
 * The application: the start-up every screen relies on. Purchases is configured before any
 * screen asks PremiumManager, the launch is counted, the install gets a device id, the channel
 * for push notifications is created and the user is registered with the backend, which returns
 * the uuid stored for later requests.
 */
public class StellplatzLibraryApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Purchases.configure(new PurchasesConfiguration.Builder(this, getString(R.string.revenuecat_api_key)).build());

        PreferenceHandler.incrementAppLaunchCount(this);

        // The device id is made once per install and kept.
        if (PreferenceHandler.getDeviceId(null, this) == null) {
            PreferenceHandler.setDeviceId(null, UUID.randomUUID().toString(), this);
        }

        createNotificationChannels();
        registerUser();
    }

    /**
     * Whether an installed activity can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * FirebaseMessaging posts its notifications on NotificationChannels.GENERAL. Creating an
     * existing channel again changes nothing; below API 26 there are no channels.
     */
    private void createNotificationChannels() {
        NotificationChannelCompat generalChannel = new NotificationChannelCompat.Builder(
                NotificationChannels.GENERAL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.notification_channel_general))
                .build();
        NotificationManagerCompat.from(this).createNotificationChannel(generalChannel);
    }

    /**
     * Sends the stored uuid (null on the first start), the push token, the premium status and the
     * device id; UserHandler stores the uuid the backend answers with. The token is sent as null
     * when it could not be had.
     */
    private void registerUser() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            String firebaseId = task.isSuccessful() ? task.getResult() : null;
            try {
                new UserHandler().updateUser(this,
                        PreferenceHandler.getUuid(null, this),
                        firebaseId,
                        PremiumManager.getInstance(this).isPremium(),
                        "Android",
                        PreferenceHandler.getDeviceId(null, this));
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}
