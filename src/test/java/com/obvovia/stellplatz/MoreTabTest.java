/*
 * Walks MainActivity's More tab in a single test: the about and version pages, copying the version
 * text, the FAQ with its mail footer, back navigation, the language setting and the restart it
 * causes. It then builds the restarted MainActivity from the intent the finishing one started,
 * checks its locale, and long-presses the version button before destroying that activity. The same
 * clipboard service is read at both points, so the last check sees the push token that replaced
 * the version message.
 */
package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.AppHelpers.click;
import static com.obvovia.stellplatz.AppHelpers.fragment;
import static com.obvovia.stellplatz.AppHelpers.idle;
import static com.obvovia.stellplatz.AppHelpers.row;
import static com.obvovia.stellplatz.AppHelpers.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.obvovia.stellplatz.handler.PreferenceHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowResolveInfo;

/**
 * The More tab of MainActivity: its pages, the FAQ from the stand-in server (two categories, five
 * questions) and the language setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void pagesOpenInTheTabBackPopsThemAndALanguageChangeRestarts() {
        MainActivity activity = startMain().get();
        // Switches to the More tab so that its SettingsFragmentContainer exists to be looked up.
        click(activity.findViewById(R.id.button_more));
        SettingsFragmentContainer more = fragment(activity, SettingsFragmentContainer.class);

        tap(more, R.id.about_button);
        tap(more, R.id.version_button);
        AlertDialog version = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(version).getMessage().toString();
        // The message is also passed as the failure text, so a mismatch shows the whole version
        // string.
        assertTrue(message, message.startsWith("v 2.45 (227)") && message.contains(PreferenceHandler.getDeviceId(null, activity)));
        // The neutral button copies the full dialog message, which the next line compares with the
        // clipboard.
        click(version.getButton(DialogInterface.BUTTON_NEUTRAL));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(more, R.id.contact_us_button);
        RecyclerView faq = more.requireView().findViewById(R.id.recycler_view);
        // The FAQ page loads from the server, so the wait covers both the list becoming visible
        // and all six rows arriving.
        StubServerRule.waitUntil(() -> faq.getVisibility() == View.VISIBLE && faq.getAdapter().getItemCount() == 6);
        // the footer writes to support through a mail app
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // Gives the package manager an activity for the mailto intent, so the footer tap has an
        // app to start.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, ShadowResolveInfo.newResolveInfo("Mail", "mail.app", "mail.app.Compose"));
        // Row 5 is the last of the six rows, the footer.
        row(faq, 5).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());

        // Two back presses pop the contact page and then the about page, and idle() lets those
        // transactions finish before the settings button is tapped.
        activity.onBackPressed();
        activity.onBackPressed();
        idle();
        tap(more, R.id.app_settings_button);
        SettingsDetailFragment settings = fragment(more.getChildFragmentManager(), SettingsDetailFragment.class);
        ListPreference language = settings.findPreference("changeLanguage");
        // callChangeListener runs the preference's change listener with "de" as if the user had
        // picked it; that listener shows the confirmation dialog.
        language.callChangeListener("de");
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        // Confirming finishes this activity and starts the intent that relaunches it.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        ActivityController<MainActivity> restarted = Robolectric.buildActivity(MainActivity.class, restart).setup();
        // Built from that relaunch intent, the new activity must already run with a German locale.
        assertEquals("de", restarted.get().getResources().getConfiguration().locale.getLanguage());

        // A long press copies the push token, also when the app is left before it arrives
        click(restarted.get().findViewById(R.id.button_more));
        more = fragment(restarted.get(), SettingsFragmentContainer.class);
        tap(more, R.id.about_button);
        more.requireView().findViewById(R.id.version_button).performLongClick();
        // The activity is taken through pause, stop and destroy before idle(), so the token copy
        // has to complete after the screen that asked for it is gone.
        restarted.pause().stop().destroy();
        idle();
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Clicks a button inside the More tab's current view by id.
     */
    private static void tap(SettingsFragmentContainer more, int id) {
        click(more.requireView().findViewById(id));
    }
}
