package com.obvovia.stellplatz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.andremion.counterfab.CounterFab;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.handler.PreferenceHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private static final List<String> SE_PLACES = Arrays.asList(
            "Gästhamn Strömstad", "Rastplats Gränna", "Siljans Camping", "Ställplats Hamnen");

    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private ExploreMapFragment mFragment;

    @Before
    public void startMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHandler.setHasCompletedOnboarding(null, true, app);
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExploreMapFragment) {
                mFragment = (ExploreMapFragment) fragment;
            }
        }
        // syncingAtStart defaults to "1": the places of the default country (SE) arrive
        StubServerRule.waitUntil(() -> listedNames().size() == SE_PLACES.size());
    }

    @Test
    public void placesOfTheCountryAppearAfterTheSyncInListAndOnMap() {
        assertEquals(SE_PLACES, listedNames());
        assertEquals(SE_PLACES, placeMarkerTitles());
    }

    @Test
    public void filterFromFilterActivityNarrowsThePlaces() {
        mFragment.requireView().findViewById(R.id.fab_button_filter).performClick();
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        FilterActivity filterActivity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        RecyclerView filters = filterActivity.findViewById(R.id.rv_filter);
        // row 7: the "verified" facility (after the rating header, 5 ratings and the facility header)
        filters.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        filters.findViewHolderForAdapterPosition(7).itemView.performClick();
        filterActivity.onBackPressed();
        mController.pause().resume();

        assertEquals(Arrays.asList("Siljans Camping"), listedNames());
        assertEquals(Arrays.asList("Siljans Camping"), placeMarkerTitles());
        assertEquals(1, ((CounterFab) mFragment.requireView().findViewById(R.id.fab_button_filter)).getCount());
    }

    @Test
    public void choosingAnotherCountryShowsThatCountrysPlaces() {
        mFragment.requireView().findViewById(R.id.fab_button_map_country).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radioGermany).performClick();

        StubServerRule.waitUntil(() -> listedNames().contains("Campingplatz Alpenblick"));
        assertEquals("DE", PreferenceHandler.getCountry(null, mActivity));
        assertEquals(5, listedNames().size());
        assertEquals(listedNames(), placeMarkerTitles());
    }

    @Test
    public void tappedMarkerFillsTheSheetAndItsButtonOpensTheDetailScreen() {
        tapMarker("Siljans Camping");

        View view = mFragment.requireView();
        assertEquals("Siljans Camping", ((TextView) view.findViewById(R.id.bottom_sheet_title)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.image_view_verified_badge_icon).getVisibility());
        view.findViewById(R.id.bottom_sheet_info).performClick();

        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1004, ((Stellplatz) intent.getSerializableExtra("Stellplatz")).getId());
    }

    @Test
    public void backClosesTheSheetBeforeLeaving() {
        tapMarker("Rastplats Gränna");

        mActivity.onBackPressed();
        assertFalse(mActivity.isFinishing());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void failedSyncSaysSo() {
        server.server().stop();
        mFragment.requireView().findViewById(R.id.fab_sync).performClick();

        String failed = mActivity.getString(R.string.explore_sync_failed);
        StubServerRule.waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SE_PLACES, listedNames());
    }

    private void tapMarker(String title) {
        GoogleMap map = getMap();
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                map.performMarkerClick(marker);
                return;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    private GoogleMap getMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) mFragment.getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(googleMap -> map[0] = googleMap);
        StubServerRule.waitUntil(() -> map[0] != null);
        return map[0];
    }

    private List<String> listedNames() {
        ListAdapter adapter = ((ListView) mFragment.requireView().findViewById(R.id.stellplatzList)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Stellplatz) adapter.getItem(i)).getName());
        }
        return names;
    }

    private List<String> placeMarkerTitles() {
        List<String> titles = new ArrayList<>();
        for (Marker marker : getMap().getMarkers()) {
            if (marker.getTag() instanceof Stellplatz) {
                titles.add(marker.getTitle());
            }
        }
        return titles;
    }
}
