/*
 * Drives MainActivity under Robolectric to check how premium status shows in the UI: the premium
 * button, the number of ViewPager pages, the explore map's banner, the analytics user property and
 * the banner-ad switch. A paid purchase is made by clicking the paywall's purchase child after
 * Purchases.setStorePaysForTesting(true). A second startMain() then checks that the status holds
 * on a new start. The tests rely on tearDown's newProcess() so that state does not carry from one
 * test to the next.
 */
package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.AppHelpers.PURCHASE;
import static com.obvovia.stellplatz.AppHelpers.RESTORE;
import static com.obvovia.stellplatz.AppHelpers.analytics;
import static com.obvovia.stellplatz.AppHelpers.banner;
import static com.obvovia.stellplatz.AppHelpers.click;
import static com.obvovia.stellplatz.AppHelpers.events;
import static com.obvovia.stellplatz.AppHelpers.fragment;
import static com.obvovia.stellplatz.AppHelpers.idle;
import static com.obvovia.stellplatz.AppHelpers.lastEvent;
import static com.obvovia.stellplatz.AppHelpers.newProcess;
import static com.obvovia.stellplatz.AppHelpers.paywallIn;
import static com.obvovia.stellplatz.AppHelpers.startMain;
import static com.obvovia.stellplatz.AppHelpers.viewPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.obvovia.stellplatz.utils.AdsManager;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.ui.revenuecatui.views.PaywallView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Premium status (PremiumManager) and the Premium tab's paywall through MainActivity. The billing
 * stand-in answers unpaid unless a test makes its store pay.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumAndPaywallTest {

    /**
     * Leaves no premium user behind for the tests that follow.
     */
    @After
    public void tearDown() {
        // As an @After method this also runs when an assertion failed, so a test that stopped
        // midway still resets.
        newProcess();
    }

    @Test
    public void paidPurchaseRemovesPremiumButtonPaywallTabAndAds() {
        // These first checks record the unpaid state: the button is shown, there are four pages
        // (the paywall among them) and the explore map has a banner.
        MainActivity activity = startMain().get();
        View premiumButton = activity.findViewById(R.id.button_premium);
        assertEquals(View.VISIBLE, premiumButton.getVisibility());
        assertEquals(4, viewPager(activity).getAdapter().getItemCount());
        assertNotNull(banner(fragment(activity, ExploreMapFragment.class)));

        // This must come before the purchase click; otherwise the store answers unpaid, and the
        // test would follow the cancelled path that the third test checks.
        Purchases.setStorePaysForTesting(true);
        click(premiumButton);
        // PURCHASE is an index into the paywall view's children. The paywall is looked up only
        // after the premium button has opened the Premium tab.
        click(paywallIn(activity.getSupportFragmentManager()).getChildAt(PURCHASE));

        assertTrue(PremiumManager.getInstance(activity).isPremium());
        assertEquals(View.GONE, premiumButton.getVisibility());
        // After a paid purchase the pager returns to page 0, the explore page.
        assertEquals(0, viewPager(activity).getCurrentItem());
        // The user property is stored as the string "true", not as a boolean.
        assertEquals("true", analytics().userProperties.get("is_premium_user"));
        assertFalse(AdsManager.getInstance(activity).shouldDisplayBannerAds());

        // The next start of the app
        MainActivity next = startMain().get();
        // The new activity has to get premium from what the purchase stored. With that, the pager
        // drops to three pages and no banner is created.
        assertTrue(PremiumManager.getInstance(next).isPremium());
        assertEquals(3, viewPager(next).getAdapter().getItemCount());
        assertEquals(View.GONE, next.findViewById(R.id.button_premium).getVisibility());
        assertNull(banner(fragment(next, ExploreMapFragment.class)));
        // A premium link leaves a premium user on explore
        next.navigateToPremiumTab();
        assertEquals(0, viewPager(next).getCurrentItem());

        // Without the paywall page More is page 2; back there pops its settings page
        click(next.findViewById(R.id.button_more));
        // about_button sits on the More page and pushes a settings page onto the child
        // FragmentManager of SettingsFragmentContainer, so the back stack holds one entry.
        click(next.findViewById(R.id.about_button));
        FragmentManager pages = fragment(next, SettingsFragmentContainer.class).getChildFragmentManager();
        assertEquals(1, pages.getBackStackEntryCount());
        next.onBackPressed();
        // Drains the main looper so any fragment transaction left pending by the back press has
        // run before the counts are read.
        idle();
        assertEquals(0, pages.getBackStackEntryCount());
        // Back only popped the settings page; the pager stays on More.
        assertEquals(2, viewPager(next).getCurrentItem());
    }

    @Test
    public void storedPremiumFlagWithoutEntitlementIsDropped() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes the flag at once, so it is already stored when MainActivity starts and
        // reads it.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("is_premium", true).commit();

        MainActivity activity = startMain().get();

        assertFalse(PremiumManager.getInstance(activity).isPremium());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_premium).getVisibility());
        // The default here is true, so this read gives false only if the start rewrote the key to
        // false, rather than just ignoring it.
        assertFalse(app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("is_premium", true));
    }

    @Test
    public void unpaidPurchaseAndRestoreOnThePremiumTabLeaveTheUserUnpaid() {
        MainActivity activity = startMain().get();
        click(activity.findViewById(R.id.button_premium));
        PaywallView paywall = paywallIn(activity.getSupportFragmentManager());
        // Cleared after the paywall opened, so events() holds only what the two clicks log.
        analytics().loggedEvents.clear();

        click(paywall.getChildAt(PURCHASE));
        click(paywall.getChildAt(RESTORE));

        // Each action logs a start event and an end event, in click order. With the store unpaid,
        // the purchase ends cancelled while the restore still completes.
        assertEquals(Arrays.asList("rc_purchase_started", "rc_purchase_cancelled", "rc_restore_started",
                "rc_restore_completed"), events());
        // "main" is the source_flow of a purchase begun on MainActivity's own Premium tab. The
        // reverse trial's sheet uses other sources (reverse_trial_final_offer,
        // reverse_trial_extend).
        assertEquals("main", lastEvent("rc_purchase_cancelled").getString("source_flow"));
        assertFalse(PremiumManager.getInstance(activity).isPremium());
        // Unlike a paid purchase, nothing moves the pager: it stays on page 2, the paywall page of
        // the four-page layout.
        assertEquals(2, viewPager(activity).getCurrentItem());
    }
}
