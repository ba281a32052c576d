/*
 * Exercises the Latest tab of MainActivity: its comment list, its photo page, likes, opening
 * places, translation and how the tab copes with its view being detached and attached again.
 * Before each test the default time zone is set to UTC, MainActivity is started and the test waits
 * until the comments are loaded and the server has handed out a uuid. After each test the saved
 * zone is put back. Tests hold on to view and adapter references and compare them later, and
 * volleyDispatchers counts Volley network threads to check that refreshing creates no new request
 * queue.
 */
package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.AppHelpers.fragment;
import static com.obvovia.stellplatz.AppHelpers.idle;
import static com.obvovia.stellplatz.AppHelpers.latestComments;
import static com.obvovia.stellplatz.AppHelpers.row;
import static com.obvovia.stellplatz.AppHelpers.startMain;
import static com.obvovia.stellplatz.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkDispatcher;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.PremiumManager;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * The Latest tab of MainActivity against the stand-in server (seed: 8 comments, the newest on
 * "Campingplatz Alpenblick" (2005, DE, not synced at start), and 6 photos).
 */
@RunWith(RobolectricTestRunner.class)
public class LatestTabTest {

    /**
     * Each test gets its own server; aLikeThatFailsShowsItsToast stops it to make the like request
     * fail.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    /**
     * The comments RecyclerView of the Latest tab, taken once in openTheLatestTab and reused by
     * the tests.
     */
    private RecyclerView mComments;
    /**
     * Read when the test instance is built, before openTheLatestTab changes the default, so
     * restoreTheZone can put the original zone back.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void openTheLatestTab() {
        // a device zone other than GMT+4
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The time zone is set first so that the displayed comment times below are formatted in
        // UTC.
        mController = startMain();
        mActivity = mController.get();
        mComments = latestComments(mActivity).requireView().findViewById(R.id.commentsRecyclerView);
        // a like needs the uuid the server gave at the start
        waitUntil(() -> mComments.getAdapter().getItemCount() == 9 && PreferenceHandler.getUuid(null, mActivity) != null);
    }

    @After
    public void restoreTheZone() {
        TimeZone.setDefault(mZone);
    }

    @Test
    public void newestCommentsAndPhotosCanBeLikedTranslatedAndOpened() {
        // The adapter holds nine rows for eight comments and the newest comment sits at position
        // 1, so position 0 is not a comment row.
        View row = row(mComments, 1);
        assertEquals("Campingplatz Alpenblick", ((TextView) row.findViewById(R.id.stellplatz_name)).getText().toString());
        // the time the server sent
        assertEquals("2025-08-01 19:19", ((TextView) row.findViewById(R.id.comment_time)).getText().toString());
        // The like goes to the server; the wait finishes once comment 9008 has exactly one like
        // there.
        row.findViewById(R.id.like_container).performClick();
        waitUntil(() -> server.server().commentLikes(9008) == 1);

        // not stored on the device: fetched from the server, then opened
        row.performClick();
        // The detail screen starts only after the place has been fetched, so the test waits for
        // the started intent before reading it.
        waitUntil(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2005, ((Stellplatz) detail.getSerializableExtra("Stellplatz")).getId());

        mController.pause().resume();
        // The long press starts a view intent whose data is a translate.google.com URL in
        // auto-detect mode.
        row.performLongClick();
        assertTrue(shadowOf(mActivity).getNextStartedActivity().getDataString().startsWith("https://translate.google.com/#auto/"));

        Fragment latest = fragment(mActivity, LatestCommentsPhotosFragment.class);
        ((ViewPager) latest.requireView().findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView photos = fragment(latest.getChildFragmentManager(), LatestPhotosFragment.class)
                .requireView().findViewById(R.id.commentsRecyclerView);
        waitUntil(() -> photos.getAdapter().getItemCount() == 6);
        // Switching pages also changes the tab title text to the photos label.
        assertEquals(mActivity.getString(R.string.latest_photos),
                ((TextView) latest.requireView().findViewById(R.id.text_view_tab_title)).getText().toString());
    }

    @Test
    public void aRecreatedTabViewGetsItsPagesAgainAndRefreshesShareOneQueue() {
        Fragment latest = fragment(mActivity, LatestCommentsPhotosFragment.class);
        RecyclerView photos = fragment(latest.getChildFragmentManager(), LatestPhotosFragment.class)
                .requireView().findViewById(R.id.commentsRecyclerView);
        // The photos load on their own, so the test waits for all six before taking a row.
        waitUntil(() -> photos.getAdapter().getItemCount() == 6);
        // a like on a row whose list is being refreshed
        View photoRow = row(photos, 0);
        // The adapter is told its data changed just before the like is clicked on a row view taken
        // earlier, so the click lands on a row that is being rebound.
        photos.getAdapter().notifyDataSetChanged();
        photoRow.findViewById(R.id.like_container).performClick();

        // the old views are left alone once they are gone
        RecyclerView.Adapter<?> oldComments = mComments.getAdapter();
        RecyclerView.Adapter<?> oldPhotos = photos.getAdapter();
        // Detaching removes the fragment's view but keeps the fragment, and idle() then runs the
        // tasks that disabling premium posted.
        mActivity.getSupportFragmentManager().beginTransaction().detach(latest).commitNow();
        PremiumManager.getInstance(mActivity).disablePremium();
        idle();
        // assertSame proves the premium change did not install new adapters on the views that were
        // detached.
        assertSame(oldComments, mComments.getAdapter());
        assertSame(oldPhotos, photos.getAdapter());

        mActivity.getSupportFragmentManager().beginTransaction().attach(latest).commitNow();
        idle();
        // After attaching again the new view must get a pager adapter once more.
        assertNotNull(((ViewPager) latest.requireView().findViewById(R.id.viewpager)).getAdapter());
        long dispatchers = volleyDispatchers();
        latestComments(mActivity).onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh));
        fragment(latest.getChildFragmentManager(), LatestPhotosFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh));
        // Both refreshes must leave the number of Volley dispatcher threads unchanged, so neither
        // refresh starts another request queue.
        assertEquals(dispatchers, volleyDispatchers());
    }

    private static long volleyDispatchers() {
        // Counts every live thread in the JVM that is a Volley NetworkDispatcher.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void aLikeThatFailsShowsItsToast() {
        // With the server stopped the like request fails, and the test waits for whatever toast
        // appears first before checking its text.
        server.server().stop();
        row(mComments, 1).findViewById(R.id.like_container).performClick();

        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(mActivity.getString(R.string.something_went_wrong_please_try_again), ShadowToast.getTextOfLatestToast());
    }
}
