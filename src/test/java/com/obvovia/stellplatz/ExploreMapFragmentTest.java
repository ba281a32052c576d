/*
 * Drives the explore tab through its list, map, filter, sheet and sync controls and checks that
 * the ListView and the map always show the same places. Each test gets a fresh MainActivity from
 * startMain, finds the ExploreMapFragment inside it and waits in the @Before method until the
 * Swedish places are listed. The tests then act only through views, dialogs, started intents and
 * marker clicks. The listedNames and placeMarkerTitles helpers read the current adapter and
 * markers on every call, so the waitUntil lambdas see new data as it arrives.
 */
package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.AppHelpers.click;
import static com.obvovia.stellplatz.AppHelpers.fragment;
import static com.obvovia.stellplatz.AppHelpers.map;
import static com.obvovia.stellplatz.AppHelpers.row;
import static com.obvovia.stellplatz.AppHelpers.startMain;
import static com.obvovia.stellplatz.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.andremion.counterfab.CounterFab;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.handler.PreferenceHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The explore tab of MainActivity against the stand-in server (seed: four active places in SE,
 * five in DE; "Siljans Camping" is the one verified SE place).
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreMapFragmentTest {

    /**
     * Compared with assertEquals against whole lists, so both the adapter and the place markers
     * must yield these names in exactly this order, not just contain them.
     */
    private static final List<String> SE_PLACES = Arrays.asList(
            "Gästhamn Strömstad", "Rastplats Gränna", "Siljans Camping", "Ställplats Hamnen");

    /**
     * JUnit applies this rule around each test, so every test reaches its own server through
     * server(), which failedSyncSaysSo stops partway through.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set in startMainActivity before each test; the pause/resume cycle in the filter test goes
     * through this controller.
     */
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private ExploreMapFragment mFragment;

    @Before
    public void startMainActivity() {
        mController = startMain();
        mActivity = mController.get();
        // Looked up only after startMain returns, because the fragment exists only once the
        // activity has been set up.
        mFragment = fragment(mActivity, ExploreMapFragment.class);
        // syncingAtStart defaults to "1": the places of the default country (SE) arrive
        waitUntil(() -> listedNames().size() == SE_PLACES.size());
    }

    @Test
    public void placesOfTheChosenCountryAppearInListAndOnMap() {
        // The list and the markers are checked against the same expected list, which pins the
        // marker order to the adapter order.
        assertEquals(SE_PLACES, listedNames());
        assertEquals(SE_PLACES, placeMarkerTitles());

        // The country button opens a dialog, and ShadowDialog.getLatestDialog returns it so the
        // Germany radio button can be clicked directly.
        mFragment.requireView().findViewById(R.id.fab_button_map_country).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radioGermany).performClick();

        // Waits for a name that only the German set has, so the wait cannot succeed while the old
        // Swedish list is still showing.
        waitUntil(() -> listedNames().contains("Campingplatz Alpenblick"));
        // The chosen country is also written to preferences; the null first argument matches every
        // other PreferenceHandler call in these tests.
        assertEquals("DE", PreferenceHandler.getCountry(null, mActivity));
        assertEquals(5, listedNames().size());
        // All markers tagged with a place are collected, so any Swedish markers left behind would
        // make this list longer than the five listed names and fail.
        assertEquals(listedNames(), placeMarkerTitles());
    }

    @Test
    public void filterFromFilterActivityNarrowsThePlaces() {
        mFragment.requireView().findViewById(R.id.fab_button_filter).performClick();
        // Robolectric records the started intent but does not launch it, so FilterActivity is
        // built here from that intent.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        FilterActivity filterActivity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        // row 7: the "verified" facility (after the rating header, 5 ratings and the facility header)
        click(row(filterActivity.findViewById(R.id.rv_filter), 7));
        // The assertions below run without waitUntil, so the narrowed list must already be in
        // place when resume() returns.
        filterActivity.onBackPressed();
        mController.pause().resume();

        assertEquals(Arrays.asList("Siljans Camping"), listedNames());
        assertEquals(Arrays.asList("Siljans Camping"), placeMarkerTitles());
        // The badge on the filter button counts the single verified filter that was set.
        assertEquals(1, ((CounterFab) mFragment.requireView().findViewById(R.id.fab_button_filter)).getCount());
    }

    @Test
    public void tappedMarkerFillsTheSheetWhichBackClosesFirst() {
        tapMarker("Siljans Camping");

        View view = mFragment.requireView();
        assertEquals("Siljans Camping", ((TextView) view.findViewById(R.id.bottom_sheet_title)).getText().toString());
        // The verified badge must be visible for this place.
        assertEquals(View.VISIBLE, view.findViewById(R.id.image_view_verified_badge_icon).getVisibility());
        view.findViewById(R.id.bottom_sheet_info).performClick();
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the whole place as a Serializable extra under the key
        // "Stellplatz"; 1004 is the id of the tapped place.
        assertEquals(1004, ((Stellplatz) intent.getSerializableExtra("Stellplatz")).getId());

        // The first back press only closes the sheet, so the activity keeps running; the second
        // one finishes it.
        mActivity.onBackPressed();
        assertFalse(mActivity.isFinishing());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void failedSyncSaysSo() {
        // With the server stopped before the tap, the sync request has to fail.
        server.server().stop();
        mFragment.requireView().findViewById(R.id.fab_sync).performClick();

        String failed = mActivity.getString(R.string.explore_sync_failed);
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // After the failed sync the list still holds the four places loaded at start.
        assertEquals(SE_PLACES, listedNames());
    }

    /**
     * Clicks the first marker whose title matches; throwing AssertionError makes a missing marker
     * fail the test instead of passing silently.
     */
    private void tapMarker(String title) {
        GoogleMap map = map(mFragment);
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                map.performMarkerClick(marker);
                return;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    private List<String> listedNames() {
        // The adapter is read again on every call, so a replaced adapter is seen by the waitUntil
        // loops.
        ListAdapter adapter = ((ListView) mFragment.requireView().findViewById(R.id.stellplatzList)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Stellplatz) adapter.getItem(i)).getName());
        }
        return names;
    }

    private List<String> placeMarkerTitles() {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map(mFragment).getMarkers()) {
            // Markers with any other tag, or no tag, are skipped, so only place markers are
            // compared with the list.
            if (marker.getTag() instanceof Stellplatz) {
                titles.add(marker.getTitle());
            }
        }
        return titles;
    }
}
