/*
 * Asks GetStellplatzHandler for place 42, which the server that StubServerRule runs does not hold
 * (it answers 404 "no such place"), and checks the failure toast that follows.
 */
package com.obvovia.stellplatz.handler;

import static com.obvovia.stellplatz.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One place fetched by id, as the latest lists do on a cache miss, that the server does not know. */
@RunWith(RobolectricTestRunner.class)
public class GetStellplatzHandlerTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anUnknownPlaceShowsTheFailureToast() {
        // The callback does nothing; only the toast is checked.
        new GetStellplatzHandler(context).getStellplatzFromServer(42, place -> { });
        // waitUntil idles the main looper, where the network answer is delivered, until any toast
        // exists.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.failed_loading_stellplatz), ShadowToast.getTextOfLatestToast());
    }
}
