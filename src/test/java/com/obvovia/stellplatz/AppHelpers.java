package com.obvovia.stellplatz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.handler.GetStellplatzHandler;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.AdsManager;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.revenuecat.purchases.ui.revenuecatui.views.PaywallView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the tests share: starting the app, clicking, finding its fragments and views, and the
 * events the analytics stand-in recorded.
 */
public final class AppHelpers {

    /** The stand-in PaywallView's buttons, by child index. */
    static final int PURCHASE = 0;
    static final int RESTORE = 1;

    private AppHelpers() {
    }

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
     * MainActivity as the launcher starts it in a new process, onboarding already completed.
     */
    static ActivityController<MainActivity> startMain() {
        return startMain(null);
    }

    /**
     * MainActivity started in a new process with the intent (null: the launcher's).
     */
    static ActivityController<MainActivity> startMain(Intent intent) {
        newProcess();
        PreferenceHandler.setHasCompletedOnboarding(null, true, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The row view at the position, scrolled into the list.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Hands the result of the finished activity back to the activity that started it.
     */
    static void returnResult(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * Fetches the place from the server and stores it, as the app does for a place not stored yet.
     */
    public static Stellplatz fetchPlace(long id) {
        AtomicReference<Stellplatz> place = new AtomicReference<>();
        new GetStellplatzHandler(RuntimeEnvironment.getApplication()).getStellplatzFromServer(id, place::set);
        StubServerRule.waitUntil(() -> place.get() != null);
        return place.get();
    }

    static ViewPager2 viewPager(MainActivity activity) {
        return activity.findViewById(R.id.view_pager);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /**
     * The first fragment of the type in the manager, or null.
     */
    static <T extends Fragment> T fragment(FragmentManager fragmentManager, Class<T> type) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The comments fragment of the Latest tab, which the tab button opens.
     */
    static LatestCommentsFragment latestComments(MainActivity activity) {
        click(activity.findViewById(R.id.button_latest));
        return fragment(fragment(activity, LatestCommentsPhotosFragment.class).getChildFragmentManager(),
                LatestCommentsFragment.class);
    }

    /**
     * The map of the SupportMapFragment R.id.map in the fragment's view.
     */
    static GoogleMap map(Fragment holder) {
        SupportMapFragment mapFragment = (SupportMapFragment) holder.getChildFragmentManager().findFragmentById(R.id.map);
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        mapFragment.getMapAsync(map::set);
        StubServerRule.waitUntil(() -> map.get() != null);
        return map.get();
    }

    /**
     * The PaywallView stand-in of the PaywallFragment in the fragment manager.
     */
    static PaywallView paywallIn(FragmentManager fragmentManager) {
        return fragment(fragmentManager, PaywallFragment.class).requireView().findViewById(R.id.paywall_view_content);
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
