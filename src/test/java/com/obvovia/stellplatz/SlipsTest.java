package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.PremiumAndPaywallTest.click;
import static com.obvovia.stellplatz.PremiumAndPaywallTest.fragment;
import static com.obvovia.stellplatz.PremiumAndPaywallTest.idle;
import static com.obvovia.stellplatz.PremiumAndPaywallTest.newProcess;
import static com.obvovia.stellplatz.PremiumAndPaywallTest.paywallIn;
import static com.obvovia.stellplatz.PremiumAndPaywallTest.startMain;
import static com.obvovia.stellplatz.PremiumAndPaywallTest.viewPager;
import static com.obvovia.stellplatz.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.obvovia.stellplatz.adapter.CommentListRecyclerViewAdapter;
import com.obvovia.stellplatz.data.CommentEntry;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.database.StellplatzDb;
import com.obvovia.stellplatz.handler.GetStellplatzHandler;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.handler.SyncStellplatzHandler;
import com.revenuecat.purchases.Purchases;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The slips of the first commit mended in 3dd11a7 (issue 11); each test fails without its mend. */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Leaves no premium user behind. */
    @After
    public void tearDown() {
        newProcess();
    }

    @Test
    public void backOnTheMoreTabOfAPremiumUserPopsTheSettingsPage() {
        MainActivity unpaid = startMain().get();
        Purchases.setStorePaysForTesting(true);
        unpaid.findViewById(R.id.button_premium).performClick();
        idle();
        click(paywallIn(unpaid.getSupportFragmentManager()), PremiumAndPaywallTest.PURCHASE);

        // The next start: the premium user's pager has no paywall page, so More is page 2
        newProcess();
        MainActivity activity = startMain().get();
        assertEquals(3, viewPager(activity).getAdapter().getItemCount());
        activity.findViewById(R.id.button_more).performClick();
        idle();
        activity.findViewById(R.id.about_button).performClick();
        idle();
        FragmentManager pages = fragment(activity.getSupportFragmentManager(), SettingsFragmentContainer.class).getChildFragmentManager();
        assertEquals(1, pages.getBackStackEntryCount());

        activity.onBackPressed();
        idle();
        assertEquals(0, pages.getBackStackEntryCount());
        assertEquals(2, viewPager(activity).getCurrentItem());
    }

    @Test
    public void aStoredPlaceIsDeletedByTheFullSyncOfItsCountry() {
        place(1002); // fetched by id and stored, as the latest lists do
        server.server().setPlaceActive(1002, false);

        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        new SyncStellplatzHandler(context).syncLocalStellplatzWithServerStellplatz(result::set);
        waitUntil(() -> result.get() != Integer.MIN_VALUE);
        assertNull(StellplatzDb.getStellplatz(context, 1002));
    }

    @Test
    public void aRecreatedDetailMapViewSetsTheMapUpAgain() {
        Intent intent = new Intent(context, DetailActivity.class).putExtra("Stellplatz", place(1001));
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        DetailMapFragment map = fragment(manager, DetailMapFragment.class);
        // The tab's view is destroyed and made again, the fragment kept
        manager.beginTransaction().detach(map).commitNow();
        idle();
        manager.beginTransaction().attach(map).commitNow();
        idle();

        // The layer button of the new view switches the map type
        map.requireView().findViewById(R.id.fab_button_detail_map_layer).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, PreferenceHandler.getMapTypeFromPref(null, activity));
    }

    @Test
    public void aRefusedLikeShowsItsToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentEntry unknown = new CommentEntry(4242, "Anna", 5, "Nice", "", false, new Date(), 0, false);
        unknown.setStellplatzCountry("SE");
        CommentListRecyclerViewAdapter adapter = new CommentListRecyclerViewAdapter(activity,
                new ArrayList<>(Collections.singletonList(unknown)), 0, false);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        adapter.onBindViewHolder(row, 1);

        row.itemView.findViewById(R.id.like_container).performClick(); // the server knows no comment 4242
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.something_went_wrong_please_try_again), ShadowToast.getTextOfLatestToast());
    }

    private Stellplatz place(long id) {
        AtomicReference<Stellplatz> place = new AtomicReference<>();
        new GetStellplatzHandler(context).getStellplatzFromServer(id, place::set);
        waitUntil(() -> place.get() != null);
        return place.get();
    }
}
