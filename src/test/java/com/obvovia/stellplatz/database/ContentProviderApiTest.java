/*
 * Uses the places ContentProvider only through the application's ContentResolver and its content
 * URI, so the manifest's authority and the provider's URI matching are exercised too. The first
 * test runs insert, bulkInsert, update, delete and query, both on the whole table and on single
 * rows. The second checks that bulkInsert leaves ids already stored untouched, and that row URIs
 * with odd ids match nothing or are refused.
 */
package com.obvovia.stellplatz.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The places provider as another app would use it: through a ContentResolver and the published
 * URI, with the provider the manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentProviderApiTest {

    private static final Uri PLACES = Uri.parse("content://com.obvovia.stellplatz.free.contentprovider/stellplaces");

    private final ContentResolver mResolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void anotherCallerInsertsQueriesUpdatesAndDeletesPlaces() {
        // insert answers the row URI of the new id, which equals place(1).
        assertEquals(place(1), mResolver.insert(PLACES, values(1, "Hamnen")));
        // bulkInsert returns how many rows it stored: both ids are new, so 2.
        assertEquals(2, mResolver.bulkInsert(PLACES, new ContentValues[]{values(2, "Gränna"), values(3, "Siljan")}));

        ContentValues renamed = new ContentValues();
        renamed.put(StellplatzDb.COLUMN_NAME, "Gränna hamn");
        // update and delete on a row URI affect that row only, so each answers 1.
        assertEquals(1, mResolver.update(place(2), renamed, null, null));
        assertEquals(1, mResolver.delete(place(3), null, null));

        assertEquals(Arrays.asList("1 Hamnen", "2 Gränna hamn"), names(PLACES));
        assertEquals(Arrays.asList("2 Gränna hamn"), names(place(2)));
        // Deleting on the table URI removes every row; at this point rows 1 and 2 are left.
        assertEquals(2, mResolver.delete(PLACES, null, null));
        assertEquals(Arrays.asList(), names(PLACES));
    }

    @Test
    public void bulkInsertSkipsStoredPlacesAndAnIdIsNeverReadAsSql() {
        mResolver.insert(PLACES, values(1, "Hamnen"));

        // Id 1 is already stored, so only id 2 is inserted (count 1), and row 1 keeps the name
        // Hamnen rather than Other.
        assertEquals(1, mResolver.bulkInsert(PLACES, new ContentValues[]{values(1, "Other"), values(2, "Gränna")}));
        assertEquals(Arrays.asList("1 Hamnen", "2 Gränna"), names(PLACES));
        // A segment that is not a plain id is not run as a WHERE clause: the query gives no rows
        // rather than every row.
        assertEquals(Arrays.asList(), names(Uri.withAppendedPath(PLACES, "1 OR 1=1")));
        // The quoted form matches and deletes nothing.
        assertEquals(0, mResolver.delete(Uri.withAppendedPath(PLACES, "1' OR '1'='1"), null, null));
        // A URI with a further segment after the id matches none of the provider's patterns, and
        // the query throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> mResolver.query(PLACES.buildUpon().appendPath("1").appendPath("photos").build(), null, null, null, null));
    }

    private static Uri place(long id) {
        return Uri.withAppendedPath(PLACES, String.valueOf(id));
    }

    /**
     * Every row gets version 1 and the same coordinates, passed as strings; only id and name
     * differ.
     */
    private static ContentValues values(long id, String name) {
        ContentValues values = new ContentValues();
        values.put(StellplatzDb.COLUMN_ID, id);
        values.put(StellplatzDb.COLUMN_VERSION, 1);
        values.put(StellplatzDb.COLUMN_NAME, name);
        values.put(StellplatzDb.COLUMN_LATITUDE, "57.78");
        values.put(StellplatzDb.COLUMN_LONGITUDE, "14.16");
        return values;
    }

    /**
     * "id name" of each row the URI gives, by id.
     */
    private List<String> names(Uri uri) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = mResolver.query(uri, new String[]{StellplatzDb.COLUMN_ID, StellplatzDb.COLUMN_NAME},
                null, null, StellplatzDb.COLUMN_ID)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getLong(0) + " " + cursor.getString(1));
            }
        }
        return names;
    }
}
