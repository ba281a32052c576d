/*
 * Covers the onboarding that a first start of MainActivity opens for a result. Before each test
 * the main activity is built, its start-for-result is captured, and OnboardingActivity is built
 * from the captured intent, because Robolectric does not launch it. One test steps through every
 * page, subscribes to the newsletter on the server and returns the result to MainActivity, which
 * must then show its four tabs. The other checks that an empty or malformed address is refused
 * with no server request.
 */
package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.AppHelpers.click;
import static com.obvovia.stellplatz.AppHelpers.fragment;
import static com.obvovia.stellplatz.AppHelpers.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.obvovia.stellplatz.handler.PreferenceHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The onboarding MainActivity starts on the first start, with the stand-in server for the
 * newsletter.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private MainActivity mMain;
    /**
     * Holds the captured intent, which builds OnboardingActivity and is later handed back to
     * returnResult together with it.
     */
    private ShadowActivity.IntentForResult mStarted;
    private OnboardingActivity mOnboarding;

    @Before
    public void startTheApp() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        mStarted = shadowOf(mMain).getNextStartedActivityForResult();
        mOnboarding = Robolectric.buildActivity(OnboardingActivity.class, mStarted.intent).setup().get();
    }

    @Test
    public void stepsThroughToTheTabsAndSubscribesTheNewsletter() {
        tap(OnboardingWelcomeFragment.class, R.id.button_next);
        tap(OnboardingNotificationsFragment.class, R.id.button_next);
        ((EditText) view(OnboardingNewsletterFragment.class, R.id.edit_text_email)).setText("camper@example.org");
        tap(OnboardingNewsletterFragment.class, R.id.button_submit);
        // The dialog appears only after the server has answered, so the test waits for it before
        // checking the subscriber list.
        StubServerRule.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server keeps its subscribers by list name; the address must be in the "stellplatz"
        // list.
        assertTrue(server.server().newsletterSubscribers("stellplatz").contains("camper@example.org"));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        // non-premium users see the paywall last; "maybe later" finishes the onboarding
        assertEquals(3, ((ViewPager2) mOnboarding.findViewById(R.id.view_pager)).getCurrentItem());
        mOnboarding.findViewById(R.id.text_maybe_later).performClick();
        // Completion is stored in preferences as soon as "maybe later" is tapped, before any
        // result reaches MainActivity.
        assertTrue(PreferenceHandler.hasCompletedOnboarding(null, mMain));
        returnResult(mMain, mStarted.intent, mOnboarding);
        // After the result arrives, MainActivity's pager offers its four tab pages.
        assertEquals(4, ((ViewPager2) mMain.findViewById(R.id.view_pager)).getAdapter().getItemCount());
    }

    @Test
    public void newsletterRefusesAnEmptyOrMalformedAddress() {
        TextView error = (TextView) view(OnboardingNewsletterFragment.class, R.id.text_view_error_message);
        // The first submit is made with the field still empty.
        tap(OnboardingNewsletterFragment.class, R.id.button_submit);
        assertEquals(mOnboarding.getString(R.string.email_cannot_be_empty), error.getText().toString());
        ((EditText) view(OnboardingNewsletterFragment.class, R.id.edit_text_email)).setText("camper.example.org");
        tap(OnboardingNewsletterFragment.class, R.id.button_submit);
        assertEquals(mOnboarding.getString(R.string.email_is_invalid), error.getText().toString());
        // After the malformed address the error view must show the invalid-address message and be
        // visible.
        assertEquals(View.VISIBLE, error.getVisibility());
        // Neither refused submit may reach the server, so the subscribe endpoint must have no
        // requests at all.
        assertEquals(0, server.server().requests("/newsletter/subscribe"));
    }

    private View view(Class<? extends Fragment> page, int id) {
        // Finds a view on one onboarding page by its fragment class; the page's fragment must
        // already have a view.
        return fragment(mOnboarding, page).requireView().findViewById(id);
    }

    private void tap(Class<? extends Fragment> page, int id) {
        click(view(page, id));
    }
}
