/*
 * Keeps a user's favourite Stellplatz list in step with a server collection through
 * Basic-authenticated JSON PUT requests. Each public method builds a request body with the uuid,
 * ids, device id and os on the calling thread. It then starts a new thread that calls putData and
 * returns at once without reporting the outcome. createCollection is skipped once preferences say
 * the favourites were saved, and on success it stores the returned collection id and sets that
 * flag.
 */
package com.obvovia.stellplatz.handler;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionsHandler {

    private final int RESPONSE_CODE_ERROR = 999;

    /**
     * Used for the preference reads and writes, including those made from the background thread in
     * createCollection.
     */
    private Context mContext;

    public CollectionsHandler(Context context) {
        mContext = context;
    }


    /**
     * Throws JSONException only while building the body; errors from the request or the response
     * are caught on the worker thread and recorded in Crashlytics.
     */
    public void createCollection(String uuid, String deviceId, List<Long> stellplatzIds) throws JSONException {

        if (PreferenceHandler.getFavoritesSavedOnServer(null, mContext)) {
            return;
        }

        final JSONObject jsonCollection = new JSONObject();
        jsonCollection.put("uuid", uuid);
        jsonCollection.put("stellplatzIds", new JSONArray(stellplatzIds));
        jsonCollection.put("deviceId", deviceId);
        jsonCollection.put("os", "Android");

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String response = putData(GlobalConstants.PUT_CREATE_COLLECTIONS, jsonCollection);

                    JSONObject responseObj = new JSONObject(response);
                    JSONObject collectionObj = responseObj.optJSONObject("user_collection");
                    // A null response or a missing user_collection object throws here and is
                    // recorded, so nothing is stored.
                    String id = collectionObj.optString("id", null);

                    // The id is stored before the flag, so once the flag is set a collection id
                    // has already been saved.
                    if (!StringUtil.isNullOrEmpty(id)) {
                        PreferenceHandler.setCollectionId(null, mContext, id);
                        PreferenceHandler.setFavoritesSavedOnServer(null, mContext, true);
                    }

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });

        thread.start();
    }


    public void addStellplatzToCollection(String uuid, String id, String deviceId, Long spId) throws JSONException {
        final JSONObject jsonCollection = new JSONObject();
        jsonCollection.put("uuid", uuid);
        jsonCollection.put("collectionId", id);
        // The single id is wrapped in a one-element array so the body uses the same stellplatzIds
        // list shape as createCollection.
        Long[] longArray = {spId};
        jsonCollection.put("stellplatzIds", new JSONArray(longArray));
        jsonCollection.put("deviceId", deviceId);
        jsonCollection.put("os", "Android");

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String response = putData(GlobalConstants.PUT_COLLECTION_ADD_STELLPLATZ, jsonCollection);

                if (!StringUtil.isNullOrEmpty(response)) {
                    try {
                        // The parsed object is discarded, and parsing serves only to record a
                        // malformed non-empty answer in Crashlytics.
                        new JSONObject(response);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        });

        thread.start();
    }


    /**
     * Mirrors addStellplatzToCollection but sends the body to the remove endpoint.
     */
    public void removeStellplatzFromCollection(String uuid, String id, String deviceId, Long spId) throws JSONException {
        final JSONObject jsonCollection = new JSONObject();
        jsonCollection.put("uuid", uuid);
        jsonCollection.put("collectionId", id);

        Long[] idArray = {spId};
        jsonCollection.put("stellplatzIds", new JSONArray(idArray));
        jsonCollection.put("deviceId", deviceId);
        jsonCollection.put("os", "Android");

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String response = putData(GlobalConstants.PUT_COLLECTION_REMOVE_STELLPLATZ, jsonCollection);

                if (!StringUtil.isNullOrEmpty(response)) {
                    try {
                        new JSONObject(response);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        });

        thread.start();
    }


    /**
     * Sends the JSON body with PUT and returns the response text. That is the body on 200, an
     * empty string on any other status, and null if an exception occurs, since result is only
     * assigned after the response is read.
     */
    private String putData(String path, JSONObject jsonObject) {

        String result = null;
        HttpURLConnection urlConnection = null;

        String basicAuthorizationString = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;
        String authHeader = "Basic " + android.util.Base64.encodeToString(basicAuthorizationString.getBytes(), android.util.Base64.NO_WRAP);

        try {
            URL url = new URL(path);

            urlConnection = (HttpURLConnection) url.openConnection();
            // Allows 20 s to connect and 18 s between reads before the request fails.
            urlConnection.setReadTimeout(18000);
            urlConnection.setConnectTimeout(20000);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Authorization", authHeader);
            urlConnection.setRequestProperty("Content-type", "application/json");
            urlConnection.setRequestProperty("charset", "utf-8");
            urlConnection.setRequestProperty("os", "Android");

            urlConnection.setDoOutput(true);

            // The body is written as UTF-8 and the writer is closed before getResponseCode, which
            // sends the request and waits for the status.
            BufferedWriter w = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), StandardCharsets.UTF_8));
            w.write(jsonObject.toString());
            w.flush();
            w.close();

            int responseCode = urlConnection.getResponseCode();
            StringBuilder response = new StringBuilder();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                try (InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream())) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                    }
                }
            }

            // Empty when the server did not answer with 200
            result = response.toString();

        } catch (Exception e) {
        } finally {

            // Disconnect runs on success and failure alike, releasing the connection.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return result;
    }

}
