package com.obvovia.stellplatz.handler;

import static com.obvovia.stellplatz.AppHelpers.fetchPlace;
import static com.obvovia.stellplatz.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.obvovia.stellplatz.StubServerRule;
import com.obvovia.stellplatz.database.StellplatzDb;

import java.time.Instant;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The places sync of the default country (SE) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SyncStellplatzHandlerTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fullSyncDropsWhatTheCountryNoLongerHasThenDeltaSyncTakesOnlyTheChange() {
        // The device clock stands at now, so the stored lastModified is later than the seed data.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        fetchPlace(1002); // stored by id, as the latest lists do
        server.server().setPlaceActive(1002, false);

        assertEquals(3, sync()); // 1001, 1003 and 1004 are active, 1002 and 1005 are not
        assertNull(StellplatzDb.getStellplatz(context, 1002));
        assertNull(StellplatzDb.getStellplatz(context, 1005));
        assertNull(StellplatzDb.getStellplatz(context, 2001));

        server.server().setPlaceActive(1001, false);
        assertEquals(0, sync()); // the delta holds only 1001, now inactive
        assertNull(StellplatzDb.getStellplatz(context, 1001));
        assertNotNull(StellplatzDb.getStellplatz(context, 1003));
    }

    @Test
    public void aChangeMadeWhileASyncRunsIsFetchedByTheNextSync() throws Exception {
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        new SyncStellplatzHandler(context).syncLocalStellplatzWithServerStellplatz(result::set);
        waitUntil(() -> server.server().requests("/stellplatz/all") == 1);
        // the server changes a place after it answered, before the answer is stored
        Thread.sleep(200);
        server.server().setPlaceActive(1001, false);
        Thread.sleep(20); // so the change and the storing fall in different milliseconds
        waitUntil(() -> result.get() == 4);

        sync();
        assertNull(StellplatzDb.getStellplatz(context, 1001));
    }

    @Test
    public void aFavouriteKeptOnTheServerMarksTheRowAfterASync() throws Exception {
        PreferenceHandler.setUuid(null, "u-fav", context);
        new CollectionsHandler(context).addStellplatzToCollection("u-fav", null, null, 1003L);
        waitUntil(() -> server.server().favourites("u-fav").contains(1003L));

        assertEquals(4, sync());
        assertTrue(StellplatzDb.getStellplatz(context, 1003).isFavorite());
    }

    private int sync() {
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        new SyncStellplatzHandler(context).syncLocalStellplatzWithServerStellplatz(result::set);
        waitUntil(() -> result.get() != Integer.MIN_VALUE);
        return result.get();
    }
}
