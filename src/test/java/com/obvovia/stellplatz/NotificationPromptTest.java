/*
 * Checks MainActivity's prompt to turn notifications on, with notifications switched off for the
 * app. The launch count is raised in steps through PreferenceHandler so that MainActivity starts
 * on launches 1, 3 and 6: no prompt on 1, a prompt on 3 and 6. The first Enable asks for
 * POST_NOTIFICATIONS, and once that has been denied, the next Enable opens the app's notification
 * settings instead.
 */
package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.AppHelpers.click;
import static com.obvovia.stellplatz.AppHelpers.startMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.obvovia.stellplatz.handler.PreferenceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * MainActivity's prompt to turn notifications on, shown on the launches that the Remote Config
 * interval (3) divides.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPromptTest {

    @Test
    public void enableAsksForThePermissionOnceThenOpensTheNotificationSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // With notifications turned off for the app, the prompt has a reason to appear.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);

        // The application counted launch 1, which 3 does not divide
        startMain();
        assertNull(prompt());

        // Launch 1 plus two more makes 3, which 3 divides, so this start shows the prompt.
        launches(2);
        MainActivity third = startMain().get();
        tapEnable();
        ShadowActivity.PermissionsRequest request = shadowOf(third).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // The permission result is sent back to the activity by hand as denied, so the next prompt
        // takes the settings path.
        third.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // Three more launches makes 6, which 3 also divides.
        launches(3);
        MainActivity sixth = startMain().get();
        tapEnable();
        // No second permission request is made after the denial; the settings screen for this
        // package opens instead.
        assertNull(shadowOf(sixth).getLastRequestedPermission());
        Intent settings = shadowOf(sixth).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    private static void tapEnable() {
        // Fails with a NullPointerException if no prompt is showing, which fails the test.
        click(prompt().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void launches(int count) {
        for (int i = 0; i < count; i++) {
            // Each call raises the stored launch count by one, the same count the application
            // raised at start.
            PreferenceHandler.incrementAppLaunchCount(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * The prompt if it is showing, or null.
     */
    private static AlertDialog prompt() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back to the oldest, so the most recent dialog still on
        // screen is returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }
}
