/*
 * Runs MainActivity's reverse trial with reverse_trial_enabled forced on before each test, and
 * with StubServerRule serving the feedback form. The first start makes the user premium and stores
 * an expiry about seven days ahead. Moving that expiry into the past and starting again ends the
 * trial, resets the expiry and shows an end dialog. From the end dialog, dismiss leads to the
 * server's feedback form and extend leads to the paywall sheet; each path is told apart by the
 * source_flow of rc_paywall_screen_view. Dialogs are found by a view id they contain, newest
 * first.
 */
package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.AppHelpers.click;
import static com.obvovia.stellplatz.AppHelpers.events;
import static com.obvovia.stellplatz.AppHelpers.lastEvent;
import static com.obvovia.stellplatz.AppHelpers.newProcess;
import static com.obvovia.stellplatz.AppHelpers.offeringOfSheet;
import static com.obvovia.stellplatz.AppHelpers.sheet;
import static com.obvovia.stellplatz.AppHelpers.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.PremiumManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The reverse trial of MainActivity, switched on in Remote Config (stubs/remote-config.properties:
 * trial "reverse_trial_1" of 7 days); the feedback form comes from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseTrialTest {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000. The 1000L makes the last product a long, so sums with
     * millisecond timestamps stay in long arithmetic.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    @Rule
    public StubServerRule server = new StubServerRule();

    private MainActivity mActivity;

    @Before
    public void setUp() {
        // Set in @Before, ahead of every startMain, because the trial is already in effect right
        // after MainActivity starts.
        FirebaseRemoteConfig.getInstance().setValueForTesting("reverse_trial_enabled", "true");
    }

    /**
     * Leaves no premium user behind for the tests that follow.
     */
    @After
    public void tearDown() {
        newProcess();
    }

    @Test
    public void eligibleUserGetsPremiumUntilTheExpiryAndTheStartDialog() {
        // Read before the start so the expiry can be bounded on both sides, between startedAt + 7
        // days and now + 7 days. This allows for however long the start took.
        long startedAt = System.currentTimeMillis();
        MainActivity activity = startMain().get();

        assertTrue(PremiumManager.getInstance(activity).isPremium());
        assertEquals(View.GONE, activity.findViewById(R.id.button_premium).getVisibility());
        long expiresAt = PreferenceHandler.getReverseTrialExpiresAt(activity);
        assertTrue(expiresAt >= startedAt + 7 * DAY_MILLIS && expiresAt <= System.currentTimeMillis() + 7 * DAY_MILLIS);
        assertTrue(events().contains("reverse_trial_started"));

        // idleFor moves the main looper's clock 15 s ahead and runs the tasks due by then; only
        // after that is the start dialog looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The end dialog also has R.id.dialog_button, so dialogWith returns the newest shown
        // dialog that contains it.
        Dialog start = dialogWith(R.id.dialog_button);
        assertEquals("Enjoy 7 days of Premium for free", ((TextView) start.findViewById(R.id.dialog_title)).getText().toString());
        start.findViewById(R.id.dialog_button).performClick();
        assertFalse(start.isShowing());
    }

    @Test
    public void afterTheExpiryTheFeedbackFormFromTheServerLeadsToItsOffer() {
        // endedTrial also sets mActivity, which assertPaywallSheetFor and offeringOfSheet below
        // need.
        Dialog end = endedTrial();
        end.findViewById(R.id.dialog_dismiss_button).performClick();
        // The form depends on a GET of /reverse-trial/feedback-form, so the looper is idled until
        // a dialog with the radio group is shown.
        StubServerRule.waitUntil(() -> dialogWith(R.id.response_radio_group) != null);
        Dialog form = dialogWith(R.id.response_radio_group);
        assertEquals("Your premium trial has ended", ((TextView) form.findViewById(R.id.dialog_title)).getText().toString());
        RadioGroup responses = form.findViewById(R.id.response_radio_group);
        // The options come from the server's seeded form for the requested language, or the
        // English one when there is none.
        assertEquals(3, responses.getChildCount());

        // With nothing checked, submitting only shows a toast and keeps the form open.
        form.findViewById(R.id.dialog_submit_button).performClick();
        assertEquals("Please select an option.", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());

        // The first option is the one logged with response_code too_expensive.
        RadioButton tooExpensive = (RadioButton) responses.getChildAt(0);
        assertEquals("It is too expensive", tooExpensive.getText().toString());
        tooExpensive.setChecked(true);
        click(form.findViewById(R.id.dialog_submit_button));

        assertEquals("too_expensive", lastEvent("reverse_trial_feedback").getString("response_code"));
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        // Answering the form opens the paywall sheet with source reverse_trial_final_offer and the
        // reverse_trial_discount offering.
        assertPaywallSheetFor("reverse_trial_final_offer");
        assertEquals("reverse_trial_discount", offeringOfSheet(mActivity));
    }

    @Test
    public void extendOnTheEndDialogOpensThePaywallSheet() {
        // On the end dialog, dialog_button is the extend action.
        click(endedTrial().findViewById(R.id.dialog_button));

        assertTrue(events().contains("reverse_trial_extend_click"));
        assertPaywallSheetFor("reverse_trial_extend");
    }

    /**
     * Starts a trial, lets it run out and starts MainActivity again: the user is no longer premium
     * and the end dialog shows.
     */
    private Dialog endedTrial() {
        MainActivity first = startMain().get();
        // One millisecond in the past is enough for the next start to treat the trial as over.
        PreferenceHandler.setReverseTrialExpiresAt(first, System.currentTimeMillis() - 1);

        mActivity = startMain().get();

        assertFalse(PremiumManager.getInstance(mActivity).isPremium());
        // The ended trial's stored expiry is reset to 0.
        assertEquals(0, PreferenceHandler.getReverseTrialExpiresAt(mActivity));
        assertTrue(events().contains("reverse_trial_ended"));
        return dialogWith(R.id.dialog_dismiss_button);
    }

    private void assertPaywallSheetFor(String source) {
        // lastEvent gives the newest rc_paywall_screen_view, so the source checked belongs to the
        // sheet just opened.
        assertEquals(source, lastEvent("rc_paywall_screen_view").getString("source_flow"));
        assertTrue(sheet(mActivity).getDialog().isShowing());
    }

    /**
     * The last shown dialog that has a view with the id, or null.
     */
    private static Dialog dialogWith(int viewId) {
        // getShownDialogs keeps the dialogs in the order they were shown; walking it backwards
        // returns the newest match.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        // Returning null lets waitUntil keep polling until the form dialog appears.
        return null;
    }
}
