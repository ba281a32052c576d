/*
 * Delivers app links to MainActivity through its activity controller and checks where each one
 * lands: the detail screen for a place, the paywall sheet for a campaign, or the premium page of
 * the pager. Each test starts in a fresh process through startMain and then clears the recorded
 * analytics, so event checks see only what the link caused. The place test tells a place read from
 * the local database apart from one fetched over the network by the stub server's count of
 * /stellplatz/get requests.
 */
package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.AppHelpers.analytics;
import static com.obvovia.stellplatz.AppHelpers.click;
import static com.obvovia.stellplatz.AppHelpers.events;
import static com.obvovia.stellplatz.AppHelpers.fetchPlace;
import static com.obvovia.stellplatz.AppHelpers.fragment;
import static com.obvovia.stellplatz.AppHelpers.idle;
import static com.obvovia.stellplatz.AppHelpers.lastEvent;
import static com.obvovia.stellplatz.AppHelpers.offeringOfSheet;
import static com.obvovia.stellplatz.AppHelpers.sheet;
import static com.obvovia.stellplatz.AppHelpers.startMain;
import static com.obvovia.stellplatz.AppHelpers.viewPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.database.StellplatzDb;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/**
 * https://stellplatz.app links delivered to the running MainActivity (singleTask, onNewIntent) or
 * starting it, against the stand-in server (its SE places are synced at start, DE places are not).
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Used by open to hand new intents to the running activity, as onNewIntent receives them.
     */
    private ActivityController<MainActivity> mController;
    /**
     * The activity whose started activities the assertions inspect; the launch test replaces it
     * with the activity the link started.
     */
    private MainActivity mActivity;

    @Before
    public void startMainActivity() {
        mController = startMain();
        mActivity = mController.get();
        // Startup logs its own events, which would otherwise show up in paywallEvents and
        // lastEvent.
        analytics().loggedEvents.clear();
    }

    @Test
    public void placeLinkOpensTheDetailScreenWithThePlaceFromTheProviderOrTheServer() {
        // Place 1001 arrives through the start-up sync, so once it is stored the link must resolve
        // without any /stellplatz/get request.
        StubServerRule.waitUntil(() -> StellplatzDb.getStellplatz(mActivity, 1001) != null);

        open("https://stellplatz.app/place/1001");
        assertDetailOpenedFor(1001);
        assertEquals(0, server.server().requests("/stellplatz/get"));

        open("https://stellplatz.app/place/2001");
        // Place 2001 is not stored, so the detail screen starts only after the network fetch. peek
        // leaves the start in place for assertDetailOpenedFor to consume. The request count then
        // becomes 1 and the fetched place is stored.
        StubServerRule.waitUntil(() -> shadowOf(mActivity).peekNextStartedActivityForResult() != null);
        assertDetailOpenedFor(2001);
        assertEquals(1, server.server().requests("/stellplatz/get"));
        assertNotNull(StellplatzDb.getStellplatz(mActivity, 2001));
    }

    @Test
    public void campaignLinkOpensThePaywallSheetForTheOffer() {
        open("https://stellplatz.app/campaign/spring_offer");
        assertTrue(sheet(mActivity).getDialog().isShowing());
        assertEquals("spring_offer", offeringOfSheet(mActivity));
        assertEquals("campaign", lastEvent("rc_paywall_screen_view").getString("source_flow"));

        // Its close button closes it
        click(sheet(mActivity).requireView().findViewById(R.id.button_sheet_close));

        assertNull(sheet(mActivity));
        // The sheet logs one view event when it opens and one close event when it is dismissed
        // without a purchase, in that order.
        assertEquals(Arrays.asList("rc_paywall_screen_view", "rc_paywall_close_nonconvert"), paywallEvents());
    }

    @Test
    public void premiumLinkOpensThePremiumTab() {
        open("https://stellplatz.app/premium");

        // Page index 2 of the pager is the premium tab, and a non-null view shows that its paywall
        // fragment was actually created.
        assertEquals(2, viewPager(mActivity).getCurrentItem());
        assertNotNull(fragment(mActivity, PaywallFragment.class).getView());
    }

    @Test
    public void linkThatStartsTheAppIsHandledOnceThePagesExistAndNotAgainWhenRecreated() {
        // Stores place 1001 first, so the launch intent can resolve it without waiting for the
        // sync.
        fetchPlace(1001);
        ActivityController<MainActivity> started = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("https://stellplatz.app/place/1001")));
        mActivity = started.get();
        assertDetailOpenedFor(1001);

        // The recreated activity gets the same launch intent again, and no second detail start may
        // follow, so the link counts as already handled.
        started.recreate();
        idle();
        assertNull(shadowOf(started.get()).getNextStartedActivityForResult());
    }

    private void open(String link) {
        // idle runs the work that onNewIntent posts, so the started activity or the sheet exists
        // when open returns.
        mController.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        idle();
    }

    private static List<String> paywallEvents() {
        List<String> names = events();
        // Keeps only the paywall events, whose names carry the rc_ prefix.
        names.removeIf(name -> !name.startsWith("rc_"));
        return names;
    }

    private void assertDetailOpenedFor(long id) {
        // getNextStartedActivityForResult removes the start it returns, so each call checks a
        // different started activity.
        ShadowActivity.IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(DetailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(id, ((Stellplatz) started.intent.getSerializableExtra("Stellplatz")).getId());
    }
}
