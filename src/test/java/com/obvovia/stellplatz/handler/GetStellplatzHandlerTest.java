package com.obvovia.stellplatz.handler;

import static com.obvovia.stellplatz.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.StubServerRule;
import com.obvovia.stellplatz.data.Stellplatz;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One place fetched by id and stored, as the latest lists do on a cache miss. */
@RunWith(RobolectricTestRunner.class)
public class GetStellplatzHandlerTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPlaceIsStoredWithTheRatingOfItsComments() {
        AtomicReference<Stellplatz> place = new AtomicReference<>();
        new GetStellplatzHandler(context).getStellplatzFromServer(2002, place::set);
        waitUntil(() -> place.get() != null);

        assertEquals("Hofstellplatz Sonnenhof", place.get().getName());
        assertEquals("farm", place.get().getType());
        // Of its two comments only one carries a rating (5).
        assertEquals(5f, place.get().getRating(), 0f);
        assertEquals(1, place.get().getRatingCount());
    }

    @Test
    public void anUnknownPlaceShowsTheFailureToast() {
        new GetStellplatzHandler(context).getStellplatzFromServer(42, place -> { });
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.failed_loading_stellplatz), ShadowToast.getTextOfLatestToast());
    }
}
