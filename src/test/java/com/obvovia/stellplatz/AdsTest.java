package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.AppHelpers.banner;
import static com.obvovia.stellplatz.AppHelpers.fragment;
import static com.obvovia.stellplatz.AppHelpers.latestComments;
import static com.obvovia.stellplatz.AppHelpers.row;
import static com.obvovia.stellplatz.AppHelpers.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads for a user without premium: the banner of each tab and native ads in the latest comments
 * (Remote Config: a native ad under every 5th comment). Premium users' lack of ads is in
 * PremiumAndPaywallTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void unpaidUserGetsBannersInTheTabsAndNativeAdsInTheLists() {
        MainActivity activity = startMain().get();
        assertLoaded(banner(fragment(activity, ExploreMapFragment.class)));

        LatestCommentsFragment comments = latestComments(activity);
        assertLoaded(banner(comments));

        RecyclerView list = comments.requireView().findViewById(R.id.commentsRecyclerView);
        StubServerRule.waitUntil(() -> list.getAdapter().getItemCount() > 5);
        // Adapter position 0 is the header, so position 5 is the 5th comment
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.ad_view_container).getVisibility());
        ViewGroup adRow = row(list, 5).findViewById(R.id.ad_view_container);
        assertEquals(View.VISIBLE, adRow.getVisibility());
        assertTrue(adRow.getChildAt(0) instanceof NativeAdView);
    }

    /**
     * The banner shows the stand-in's loaded placeholder and its container is visible.
     */
    private static void assertLoaded(AdView banner) {
        assertNotNull(banner);
        assertEquals(View.VISIBLE, ((View) banner.getParent()).getVisibility());
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }
}
