package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.PremiumAndPaywallTest.banner;
import static com.obvovia.stellplatz.PremiumAndPaywallTest.fragment;
import static com.obvovia.stellplatz.PremiumAndPaywallTest.idle;
import static com.obvovia.stellplatz.PremiumAndPaywallTest.newProcess;
import static com.obvovia.stellplatz.PremiumAndPaywallTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;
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
        newProcess();
        MainActivity activity = startMain().get();
        assertLoaded(banner(fragment(activity.getSupportFragmentManager(), ExploreMapFragment.class)));

        activity.findViewById(R.id.button_latest).performClick();
        idle();
        LatestCommentsPhotosFragment latest = fragment(activity.getSupportFragmentManager(), LatestCommentsPhotosFragment.class);
        LatestCommentsFragment comments = fragment(latest.getChildFragmentManager(), LatestCommentsFragment.class);
        assertLoaded(banner(comments));

        RecyclerView list = comments.requireView().findViewById(R.id.commentsRecyclerView);
        StubServerRule.waitUntil(() -> list.getAdapter().getItemCount() > 5);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Adapter position 0 is the header, so position 5 is the 5th comment
        assertEquals(View.GONE, adContainerOfRow(list, 4).getVisibility());
        ViewGroup adRow = adContainerOfRow(list, 5);
        assertEquals(View.VISIBLE, adRow.getVisibility());
        assertTrue(adRow.getChildAt(0) instanceof NativeAdView);
    }

    private static ViewGroup adContainerOfRow(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ad_view_container);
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
