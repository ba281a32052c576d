package com.obvovia.stellplatz.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obvovia.stellplatz.data.Stellplatz;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A place from the server's JSON stored through the content provider and read back. */
@RunWith(RobolectricTestRunner.class)
public class PlaceStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aStoredPlaceReadsBackWithItsValues() throws Exception {
        JSONObject json = new JSONObject("{\"id\": 77, \"type\": \"farm\", \"name\": \"Hof Linde\", \"city\": \"Celle\","
                + " \"latitude\": 52.62, \"longitude\": 10.08, \"campio_id\": \"cmp-1\", \"currency\": \"EUR\","
                + " \"is_active\": true, \"is_premium\": true, \"price_weekday\": 12.5, \"wc\": \"Y\"}");
        StellplatzDb.addTStellplatz(context, StellplatzDb.toContentValues(json));

        Stellplatz place = StellplatzDb.getStellplatz(context, 77);
        assertEquals(77, place.getId());
        assertEquals("farm", place.getType());
        assertEquals("Hof Linde", place.getName());
        assertEquals("Celle", place.getCity());
        assertEquals(52.62, place.getLatitude(), 0);
        assertEquals(10.08, place.getLongitude(), 0);
        assertEquals("Y", place.getWc());
        assertEquals("N", place.getShower()); // missing from the JSON
        assertTrue(place.getPremium());
        assertEquals(12.5, place.getAcampPriceWeekday(), 0);
        assertFalse(place.isFavorite());
    }
}
