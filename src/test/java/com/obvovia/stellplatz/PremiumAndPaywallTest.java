package com.obvovia.stellplatz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.AdsManager;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.ui.revenuecatui.views.PaywallView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Premium status (PremiumManager) and the Premium tab's paywall through MainActivity. The billing
 * stand-in answers unpaid unless a test makes its store pay. Also holds the helpers of the other
 * premium, ads, deep link and prompt tests.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumAndPaywallTest {

    static final int PURCHASE = 0;
    static final int RESTORE = 1;

    @Before
    public void setUp() {
        newProcess();
    }

    /**
     * Leaves no premium user behind for the tests that follow.
     */
    @After
    public void tearDown() {
        newProcess();
    }

    @Test
    public void paidPurchaseRemovesPremiumButtonPaywallTabAndAds() {
        MainActivity activity = startMain().get();
        View premiumButton = activity.findViewById(R.id.button_premium);
        assertEquals(View.VISIBLE, premiumButton.getVisibility());
        assertEquals(4, viewPager(activity).getAdapter().getItemCount());
        assertNotNull(banner(fragment(activity.getSupportFragmentManager(), ExploreMapFragment.class)));

        Purchases.setStorePaysForTesting(true);
        premiumButton.performClick();
        idle();
        click(paywallIn(activity.getSupportFragmentManager()), PURCHASE);

        assertTrue(PremiumManager.getInstance(activity).isPremium());
        assertEquals(View.GONE, premiumButton.getVisibility());
        assertEquals(0, viewPager(activity).getCurrentItem());
        assertEquals("true", analytics().userProperties.get("is_premium_user"));
        assertFalse(AdsManager.getInstance(activity).shouldDisplayBannerAds());

        // The next start of the app
        newProcess();
        MainActivity next = startMain().get();
        assertTrue(PremiumManager.getInstance(next).isPremium());
        assertEquals(3, viewPager(next).getAdapter().getItemCount());
        assertEquals(View.GONE, next.findViewById(R.id.button_premium).getVisibility());
        assertNull(banner(fragment(next.getSupportFragmentManager(), ExploreMapFragment.class)));
    }

    @Test
    public void storedPremiumFlagWithoutEntitlementIsDropped() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("is_premium", true).commit();

        MainActivity activity = startMain().get();

        assertFalse(PremiumManager.getInstance(activity).isPremium());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_premium).getVisibility());
        assertFalse(app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("is_premium", true));
    }

    @Test
    public void unpaidPurchaseAndRestoreOnThePremiumTabLeaveTheUserUnpaid() {
        MainActivity activity = startMain().get();
        activity.findViewById(R.id.button_premium).performClick();
        idle();
        PaywallView paywall = paywallIn(activity.getSupportFragmentManager());
        analytics().loggedEvents.clear();

        click(paywall, PURCHASE);
        click(paywall, RESTORE);

        assertEquals(Arrays.asList("rc_purchase_started", "rc_purchase_cancelled", "rc_restore_started",
                "rc_restore_completed"), events());
        assertFalse(PremiumManager.getInstance(activity).isPremium());
        assertEquals(2, viewPager(activity).getCurrentItem());
    }

    // ------------------------------------------------------------------ helpers of the tests

    /**
     * Robolectric makes a new Application for each test, but the app's singletons outlive it; a
     * test starts them afresh, as a new process would.
     */
    static void newProcess() {
        try {
            for (Field field : new Field[]{PremiumManager.class.getDeclaredField("INSTANCE"),
                    AdsManager.class.getDeclaredField("instance")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        analytics().loggedEvents.clear();
    }

    /**
     * MainActivity as the launcher starts it, onboarding already completed.
     */
    static ActivityController<MainActivity> startMain() {
        PreferenceHandler.setHasCompletedOnboarding(null, true, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ViewPager2 viewPager(MainActivity activity) {
        return activity.findViewById(R.id.view_pager);
    }

    static <T extends Fragment> T fragment(FragmentManager fragmentManager, Class<T> type) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The PaywallView stand-in of the PaywallFragment in the fragment manager.
     */
    static PaywallView paywallIn(FragmentManager fragmentManager) {
        return fragment(fragmentManager, PaywallFragment.class).requireView().findViewById(R.id.paywall_view_content);
    }

    /**
     * Taps the stand-in's "Purchase" (PURCHASE) or "Restore" (RESTORE) button.
     */
    static void click(PaywallView paywall, int button) {
        paywall.getChildAt(button).performClick();
        idle();
    }

    /**
     * The paywall sheet MainActivity shows, or null.
     */
    static PaywallSheetFragment sheet(MainActivity activity) {
        return (PaywallSheetFragment) activity.getSupportFragmentManager().findFragmentByTag(PaywallSheetFragment.TAG);
    }

    /**
     * The offering the shown sheet's paywall was opened with.
     */
    static String offeringOfSheet(MainActivity activity) {
        return fragment(sheet(activity).getChildFragmentManager(), PaywallFragment.class).requireArguments().getString("offering_id");
    }

    /**
     * The banner AdView in the view of the tab, or null when there is none.
     */
    static AdView banner(Fragment tab) {
        return adViewIn(tab.requireView());
    }

    private static AdView adViewIn(View view) {
        if (view instanceof AdView) {
            return (AdView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdView adView = adViewIn(((ViewGroup) view).getChildAt(i));
                if (adView != null) {
                    return adView;
                }
            }
        }
        return null;
    }

    static FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    }

    static List<String> events() {
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.LoggedEvent event : new ArrayList<>(analytics().loggedEvents)) {
            names.add(event.name);
        }
        return names;
    }

    static List<String> paywallEvents() {
        List<String> names = events();
        names.removeIf(name -> !name.startsWith("rc_"));
        return names;
    }

    /**
     * The parameters of the last event with the name; fails when there is none.
     */
    static Bundle lastEvent(String name) {
        List<FirebaseAnalytics.LoggedEvent> events = new ArrayList<>(analytics().loggedEvents);
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).name.equals(name)) {
                return events.get(i).params != null ? events.get(i).params : new Bundle();
            }
        }
        throw new AssertionError("No event " + name);
    }
}
