package com.obvovia.stellplatz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.handler.PreferenceHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Latest tab of MainActivity against the stand-in server (seed: 8 comments, the newest on
 * "Campingplatz Alpenblick" (2005, DE, not synced at start), and 6 photos).
 */
@RunWith(RobolectricTestRunner.class)
public class LatestTabTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void newestCommentsAndPhotosCanBeLikedTranslatedAndOpened() {
        PreferenceHandler.setHasCompletedOnboarding(null, true, RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.button_latest).performClick();
        Fragment latest = find(activity.getSupportFragmentManager(), LatestCommentsPhotosFragment.class);
        RecyclerView comments = find(latest.getChildFragmentManager(), LatestCommentsFragment.class)
                .requireView().findViewById(R.id.commentsRecyclerView);
        // a like needs the uuid the server gave at the start
        StubServerRule.waitUntil(() -> comments.getAdapter().getItemCount() == 9 && PreferenceHandler.getUuid(null, activity) != null);

        View row = comments.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Campingplatz Alpenblick", ((TextView) row.findViewById(R.id.stellplatz_name)).getText().toString());
        row.findViewById(R.id.like_container).performClick();
        StubServerRule.waitUntil(() -> server.server().commentLikes(9008) == 1);

        // not stored on the device: fetched from the server, then opened
        row.performClick();
        StubServerRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2005, ((Stellplatz) detail.getSerializableExtra("Stellplatz")).getId());

        controller.pause().resume();
        row.performLongClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://translate.google.com/#auto/"));

        ((ViewPager) latest.requireView().findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView photos = find(latest.getChildFragmentManager(), LatestPhotosFragment.class)
                .requireView().findViewById(R.id.commentsRecyclerView);
        StubServerRule.waitUntil(() -> photos.getAdapter().getItemCount() == 6);
        assertEquals(activity.getString(R.string.latest_photos),
                ((TextView) latest.requireView().findViewById(R.id.text_view_tab_title)).getText().toString());
    }

    static <T extends Fragment> T find(FragmentManager fragmentManager, Class<T> type) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
