/*
 * Brings the local place table in line with the server for the user's country through two chained
 * network requests. First the local favorites marked 'Y' are uploaded with a PUT, and the server's
 * reply supplies the set of favorite ids. Only when that succeeds are places fetched with a GET
 * that carries the stored lastModified timestamp. The reply is either a delta or a full list: a
 * delta deletes only the rows whose ids came back, and a full list deletes by country. Active
 * places are then bulk-inserted, with server favorites set to 'Y'. Any failure ends with the
 * listener receiving -1. Requests run through a shared Volley queue, so every result arrives in an
 * asynchronous callback.
 */
package com.obvovia.stellplatz.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvovia.stellplatz.database.MyContentProvider;
import com.obvovia.stellplatz.database.StellplatzDb;
import com.obvovia.stellplatz.utils.DateUtils;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.volley.RequestQueueSingleton;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncStellplatzHandler {

    private static final String logTag = "SyncStellplatzHandler";

    /**
     * Held weakly so the handler does not keep the Context alive. Every database and queue call
     * dereferences it with get(), so the Context must still be reachable when the Volley callbacks
     * run.
     */
    private final WeakReference<Context> contextWeakRef;

    public interface Listener {
        /**
         * Receives the number of active places taken from the server reply, or -1 when any step of
         * the sync failed.
         */
        void onCompleted(int newOrUpdatedEntries);
    }

    public interface PlacesSyncListener {
        /**
         * When success is false, result may be null. When it is true, delta tells whether the
         * array holds only changed places or the full list.
         */
        void onComplete(boolean success, JSONArray result, boolean delta);
    }

    public interface FavoritesSyncListener {
        /**
         * On failure serverFavorites is an empty set, never null.
         */
        void onComplete(boolean success, Set<Long> serverFavorites);
    }

    public SyncStellplatzHandler(Context context) {
        this.contextWeakRef = new WeakReference<>(context);
    }

    public void syncLocalStellplatzWithServerStellplatz(final Listener listener) {
        // Country, timestamp, device identity and local favorites are all read synchronously,
        // before any request is queued.
        final String country = PreferenceHandler.getCountry(null, contextWeakRef.get());

        // The timestamp stored by the previous successful sync of this country, so the server is
        // asked only for changes since then.
        final String lastModified = getLastModifiedTimestamp(this.contextWeakRef.get(), country);
        // The next lastModified is the device time before the places are fetched, so a change the
        // server makes while this sync runs is fetched again by the next one.
        final long syncStartTime = System.currentTimeMillis();
        final String deviceId = PreferenceHandler.getDeviceId(null, this.contextWeakRef.get());
        final String uuid = PreferenceHandler.getUuid(null, this.contextWeakRef.get());
        // These local ids are what the server receives. The server's answer, not this list,
        // decides which inserted rows get favorite 'Y'.
        final List<Long> favoriteIds = getAllFavoriteStellplatzIds();


        // Places are fetched only after the favorites upload has succeeded, so processPlacesData
        // always has the server's favorite set. A failure in either step reports -1 and leaves the
        // database untouched.
        syncFavorites(deviceId, uuid, favoriteIds, (success, serverFavorites) -> {
            if (success) {
                getPlaces(country, lastModified, (placesSuccess, result, isDelta) -> {
                    if (placesSuccess) {
                        processPlacesData(country, isDelta, result, serverFavorites, syncStartTime, listener);
                    } else {
                        Log.e(logTag, "Places sync failed, aborting local database update.");
                        if (listener != null) {
                            listener.onCompleted(-1);
                        }
                    }
                });
            } else {
                Log.e(logTag, "Favorites sync failed, aborting ratings and places data sync.");
                if (listener != null) {
                    listener.onCompleted(-1);
                }
            }
        });
    }

    /**
     * Every id in the reply is collected for deletion, including inactive places, but only active
     * ones are re-inserted; a missing is_active counts as active. Example: a delta with id 5
     * active and id 7 with is_active false deletes rows 5 and 7, inserts only 5, and reports 1.
     */
    private void processPlacesData(String country, boolean isDelta, JSONArray result, Set<Long> serverFavorites, long syncStartTime, Listener listener) {

        List<String> remoteIds = new ArrayList<>();
        List<ContentValues> allNewValues = new ArrayList<>();

        Log.d(logTag, "(" + country + ") Fetched remote places: " + result.length());

        try {
            for (int i = 0; i < result.length(); i++) {
                JSONObject json = result.getJSONObject(i);
                String id = json.getString("id");
                remoteIds.add(id);
                if (json.optBoolean("is_active", true)) {
                    ContentValues contentValues = StellplatzDb.toContentValues(json);
                    // Rows the server sends without a country get the synced country, so a later
                    // full sync's delete by country reaches them.
                    if (json.optString("country").isEmpty()) {
                        contentValues.put("country", country);
                    }
                    // The id string is compared as a long against the server favorite ids, so it
                    // has to be numeric text.
                    if (serverFavorites.contains(Long.parseLong(id))) {
                        contentValues.put("favorite", "Y");
                    }
                    allNewValues.add(contentValues);
                }
            }

            Log.d(logTag, "(" + country + ") New or updated places: " + allNewValues.size());

            // Deleting before inserting lets the insert replace changed places. In a full sync it
            // also removes places the server no longer sends.
            if (isDelta) {
                deleteMatchingEntries(remoteIds);
            } else {
                deleteAllEntriesOfCountry(country);
            }

            // The device clock at the start of the sync becomes the next lastModified. It is stored
            // before the insert and even when nothing changed.
            PreferenceHandler.setSyncLastModifiedDate(null, syncStartTime, contextWeakRef.get(), country);

            if (!allNewValues.isEmpty()) {
                // All rows go in a single bulkInsert call on the content provider.
                ContentValues[] allValueArray = allNewValues.toArray(new ContentValues[0]);
                Log.d(logTag, "(" + country + ") Inserted " + contextWeakRef.get().getContentResolver().bulkInsert(MyContentProvider.CONTENT_URI, allValueArray) + " new or updated places.");
            }

            // The reported count is the number of active places built from the reply, not the
            // value bulkInsert returns.
            if (listener != null) listener.onCompleted(allNewValues.size()); // Notify completion

            Log.d(logTag, "(" + country + ") Sync completed without errors.");
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(logTag, "Error parsing JSON response", e);
            if (listener != null) {
                listener.onCompleted(-1);
            }
        }
    }

    /**
     * Treats the reply as failed unless it has both a "stellplatzes" array and a "delta" boolean.
     */
    public void getPlaces(String country, String lastModified, final PlacesSyncListener listener) {
        fetchPlacesData(country, lastModified, response -> {
            JSONArray result = null;
            boolean isDelta = false;
            try {
                result = response.getJSONArray("stellplatzes");
                isDelta = response.getBoolean("delta");

                Log.d(logTag, "Fetched places data: " + result.length()+ " entries.");
            } catch (JSONException e) {
                Log.e(logTag, "Error parsing places response", e);
                FirebaseCrashlytics.getInstance().recordException(e);
                if (listener != null) {
                    listener.onComplete(false, result, isDelta);
                }
                return;
            } catch (RuntimeException | Error e) {
                if (listener != null) {
                    listener.onComplete(false, result, isDelta);
                }
                throw e;
            }

            if (listener != null) {
                listener.onComplete(true, result, isDelta);
            }
        }, error -> {
            // Also reached when fetchPlacesData finds that the body is not JSON.
            Log.e(logTag, "Error fetching places data: " + error.getMessage());
            FirebaseCrashlytics.getInstance().recordException(error);
            if (listener != null) {
                listener.onComplete(false, null, false);
            }
        });
    }

    public void syncFavorites(String deviceId, String uuid, List<Long> stellplatzIds, FavoritesSyncListener listener) {
        // The upload counts as successful only if the reply body parses as a JSON object.
        // parseFavoritesResponseData then builds the set, which is empty when no collections came
        // back.
        syncFavoritesData(deviceId, uuid, stellplatzIds, responseBody -> {
            Set<Long> favList = new HashSet<>();
            Set<Long> serverFavorites;

            try {

                JSONObject responseJson = new JSONObject(responseBody);
                Log.d(logTag, "Favorites uploaded successfully");
                serverFavorites = parseFavoritesResponseData(responseJson);
            } catch (JSONException e) {
                Log.e(logTag, "Response is not a valid JSON: " + responseBody);
                FirebaseCrashlytics.getInstance().recordException(e);
                if (listener != null) {
                    listener.onComplete(false, favList);
                }
                return;
            } catch (RuntimeException | Error e) {
                if (listener != null) {
                    listener.onComplete(false, favList);
                }
                throw e;
            }

            if (listener != null) {
                listener.onComplete(true, serverFavorites);
            }
        }, error -> {
            Log.e(logTag, "Error uploading favorites: " + error.toString());

            FirebaseCrashlytics.getInstance().recordException(error);

            // A ParseError keeps the raw server bytes, which are logged as UTF-8 text to show what
            // came back instead of JSON.
            if (error instanceof ParseError && error.networkResponse != null) {
                String serverResponse = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                Log.e(logTag, "Server returned non-JSON response: " + serverResponse);
            }

            if (listener != null) {
                listener.onComplete(false, new HashSet<>());
            }
        });
    }

    // Method to get the last modified timestamp
    public static String getLastModifiedTimestamp(Context context, String country) {
        // The stored value is the device time in milliseconds written by processPlacesData.
        // DateUtils turns it into the UTC text sent as the lastModified query parameter.
        long timestamp = PreferenceHandler.getSyncLastModifiedDate(null, context, country);
        String placesLastModifiedUTCTime = DateUtils.getServerTimestampFromMillis(timestamp);
        Log.d(logTag, "Places LastModified: (" + country + ") UTC Time: " + placesLastModifiedUTCTime);
        return placesLastModifiedUTCTime;
    }

    private void fetchPlacesData(String country, String lastModified, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = GlobalConstants.GET_ALL_STELLPLATZ_URL + "?country=" + country;

        // An empty lastModified leaves the parameter out, so the request carries only the country.
        if (!lastModified.isEmpty()) {
            url += "&lastModified=" + lastModified;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                response -> {
                    try {
                        // The body is parsed here so that a non-JSON reply goes to errorListener
                        // as a VolleyError instead of reaching the success path.
                        JSONObject jsonResponse = new JSONObject(response);
                        responseListener.onResponse(jsonResponse);
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError("Invalid JSON response"));
                    }
                },
                errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", getBasicAuth());
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };

        // The request runs asynchronously, and Volley calls one of the two listeners once it
        // completes.
        RequestQueueSingleton.getInstance(contextWeakRef.get()).addToRequestQueue(stringRequest);
    }

    /**
     * Sends one collection holding every local favorite id, together with the device id, uuid and
     * OS name.
     */
    private void syncFavoritesData(String deviceId, String uuid, List<Long> stellplatzIds, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        String url = GlobalConstants.PUT_SYNC_COLLECTION_REMOTE;

        JSONObject jsonBody = new JSONObject();
        JSONArray collectionsArray = new JSONArray();
        try {
            jsonBody.put("deviceId", deviceId);
            jsonBody.put("uuid", uuid);
            jsonBody.put("os", "Android");

            // Create a single collection JSON object and add stellplatzIds (favorites) to it

            JSONObject collection = new JSONObject();
            // In org.json, putting null removes the key, so the collection is sent without a
            // collectionId.
            collection.put("collectionId", null);
            // Each Long becomes an array element. An empty list sends an empty array, so the
            // upload still happens when there are no favorites.
            JSONArray stellplatzIdsArray = new JSONArray(stellplatzIds); // Convert all favorite stellplatz IDs
            collection.put("stellplatzIds", stellplatzIdsArray);
            collectionsArray.put(collection);
            jsonBody.put("collections", collectionsArray);
        } catch (JSONException e) {
            // A body that cannot be built is reported synchronously, before anything is queued, so
            // syncFavorites gets its failure callback at once.
            errorListener.onErrorResponse(new VolleyError("Invalid JSON body"));
            return;
        }

        // Create the StringRequest with the connection configuration
        StringRequest stringRequest = new StringRequest(Request.Method.PUT,
                url,
                responseListener,
                errorListener) {

            @Override
            public byte[] getBody() {
                // The JSON text is sent as UTF-8 bytes, matching the charset named in
                // getBodyContentType.
                return jsonBody.toString().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8"; // Specify content type
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", getBasicAuth()); // Use authorization
                headers.put("Content-Type", "application/json"); // Ensure proper Content-Type
                return headers;
            }
        };

        // Add the request to the queue
        Log.d(logTag, "Syncing favorites... ");

        RequestQueueSingleton.getInstance(contextWeakRef.get()).addToRequestQueue(stringRequest);
    }


    // Helper method to generate basic auth header
    private String getBasicAuth() {
        String credentials = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;
        // Builds HTTP Basic credentials: "user:password" is Base64-encoded with NO_WRAP, because a
        // header value must stay on one line.
        return "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }


    // Number of remote IDs deleted per query
    private static final int REMOTE_IDS_CHUNK_SIZE = 500;

    // Helper method to generate the WHERE clause dynamically for multiple remote IDs
    private String buildSelectionForRemoteIds(List<String> remoteIds) {
        // Builds one placeholder per id, for example "_id IN (?,?,?)" for three ids, so the ids
        // are bound as arguments rather than spliced into the SQL. Callers never pass an empty
        // list.
        StringBuilder selectionBuilder = new StringBuilder("_id");
        selectionBuilder.append(" IN (");
        for (int i = 0; i < remoteIds.size(); i++) {
            selectionBuilder.append("?");
            if (i < remoteIds.size() - 1) {
                selectionBuilder.append(",");
            }
        }
        selectionBuilder.append(")");
        return selectionBuilder.toString();
    }

    // Helper method to delete entries matching the remote IDs (in chunks)
    private int deleteMatchingEntriesChunk(List<String> remoteIds) {
        // Generate the selection string and selection args for the batch of remote IDs
        String selection = buildSelectionForRemoteIds(remoteIds);
        // The arguments follow the same order as the placeholders.
        String[] selectionArgs = remoteIds.toArray(new String[0]);
        return contextWeakRef.get().getContentResolver().delete(MyContentProvider.CONTENT_URI, selection, selectionArgs);
    }

    // Method to delete entries matching the remote IDs (in chunks)
    private void deleteMatchingEntries(List<String> remoteIds) {
        // An empty list returns early, which also prevents an invalid "_id IN ()" clause.
        if (remoteIds == null || remoteIds.isEmpty()) return;
        int start = 0;
        int deletedCount = 0;

        while (start < remoteIds.size()) {
            // The list is split to limit placeholders per statement. Example: 1200 ids become
            // slices [0,500), [500,1000) and [1000,1200), giving three deletes.
            int end = Math.min(start + REMOTE_IDS_CHUNK_SIZE, remoteIds.size());
            List<String> entriesToDelete = remoteIds.subList(start, end);
            deletedCount += deleteMatchingEntriesChunk(entriesToDelete);
            start = end;
        }
        Log.d(logTag, "Deleted " + deletedCount + " entries.");
    }

    private void deleteAllEntriesOfCountry(String country) {
        String selection = "country = ?" + "AND " + "_id >= 0"; // Always true, to have a valid WHERE clause
        String[] selectionArgs = {country};
        int deletedCount = contextWeakRef.get().getContentResolver().delete(MyContentProvider.CONTENT_URI, selection, selectionArgs);

        Log.d(logTag, "Deleted all " + deletedCount + " entries of country " + country + ".");
    }

    // Method to get all favorite stellplatz IDs from local database
    private List<Long> getAllFavoriteStellplatzIds() {
        List<Long> favoriteStellplatzIds = new ArrayList<>();

        // All columns are requested because cursorToStellplatz reads the whole row before the id
        // is taken.
        Cursor cursor = contextWeakRef.get().getContentResolver().query(
                MyContentProvider.CONTENT_URI,
                null,
                "favorite = 'Y'",
                null,
                null);

        if (cursor != null) {
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop does not
            // run and the list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                favoriteStellplatzIds.add(StellplatzDb.cursorToStellplatz(cursor).getId());
                cursor.moveToNext();
            }
            cursor.close();
        }

        return favoriteStellplatzIds;
    }

    /**
     * Merges the ids from user_collections[].stellplatz[].id across all collections into one set,
     * so duplicates collapse. An entry without an id adds 0, which is optLong's default.
     */
    private Set<Long> parseFavoritesResponseData(JSONObject jsonResponse) {
        Set<Long> favoriteList = new HashSet<>();

        JSONArray userCollectionsArray = jsonResponse.optJSONArray("user_collections");

        if (userCollectionsArray != null && userCollectionsArray.length() > 0) {
            for (int i = 0; i < userCollectionsArray.length(); i++) {
                JSONObject collectionObject = userCollectionsArray.optJSONObject(i);
                if (collectionObject != null) {
                    JSONArray stellplatzArray = collectionObject.optJSONArray("stellplatz");
                    if (stellplatzArray != null) {
                        for (int j = 0; j < stellplatzArray.length(); j++) {
                            JSONObject stellplatzObject = stellplatzArray.optJSONObject(j);
                            if (stellplatzObject != null) {
                                long remoteId = stellplatzObject.optLong("id");
                                favoriteList.add(remoteId);
                            }
                        }
                    }
                }
            }
        }
        return favoriteList;
    }
}
