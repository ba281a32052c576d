/*
 * Fetches extra details for a place by id with a Volley GET and delivers them as a PlaceInfo
 * through a callback. fetchPlaceInfoData sends the request and turns the text reply into a
 * JSONObject, passing malformed JSON to the error listener. getPlaceInfo copies the JSON fields
 * onto a PlaceInfo and calls onComplete with true. On any error it logs, records to Crashlytics
 * and calls onComplete with false and null.
 */
package com.obvovia.stellplatz.handler;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvovia.stellplatz.data.PlaceInfo;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.volley.RequestQueueSingleton;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceInfoHandler {

    // Interface für Callback
    public interface PlaceInfoListener {
        /**
         * From getPlaceInfo, success false always comes with a null placeInfo and true with a
         * newly filled one.
         */
        void onComplete(boolean success, PlaceInfo placeInfo);
    }

    private static final String logTag = "PlaceInfoHandler";
    /**
     * Weak, so a pending handler does not keep an Activity alive; the reference is read again only
     * when a request is queued.
     */
    private final WeakReference<Context> contextWeakRef;

    public PlaceInfoHandler(Context context) {
        this.contextWeakRef = new WeakReference<>(context);
    }

    /**
     * Looks up data for a given stellplatz id. After the server has send the data, it returns a
     * PlaceInfo object using the given listener
     * @param stellplatzId id of the stellplatz to look up
     * @param listener listener listening for callback
     */
    public void getPlaceInfo(long stellplatzId, PlaceInfoListener listener) {
        fetchPlaceInfoData(
                stellplatzId,
                response -> {
                    // Missing keys leave fields as empty strings and premium as false, because
                    // optString and optBoolean fall back to those defaults.
                    PlaceInfo placeInfo = new PlaceInfo();
                    // The id comes from the argument, not from the reply.
                    placeInfo.setStellplatzId(stellplatzId);

                    placeInfo.setWebAddress(response.optString("web_address"));
                    placeInfo.setBookAddress(response.optString("book_address"));
                    placeInfo.setPhone(response.optString("phone"));
                    placeInfo.setEmailAddress(response.optString("email_address"));
                    placeInfo.setReservationUrl(response.optString("reservation_url"));
                    placeInfo.setPremium(response.optBoolean("is_premium"));
                    placeInfo.setDescription(response.optString("description"));
                    placeInfo.setSeasonStart(response.optString("season_start"));
                    placeInfo.setSeasonEnd(response.optString("season_end"));

                    // The listener may be null; the request is still sent and its result dropped.
                    if (listener != null) {
                        listener.onComplete(true, placeInfo);
                    }
                },
                error -> {
                    Log.e(logTag, "Error fetching place info data: " + error.getMessage());
                    // VolleyError is a Throwable, so it can be recorded directly.
                    FirebaseCrashlytics.getInstance().recordException(error);

                    if (listener != null) {
                        listener.onComplete(false, null);
                    }
                }
        );
    }

    /**
     * Funktion zum Abrufen der Stellplatz-Daten vom Server
     */
    public void fetchPlaceInfoData(
            long stellplatzId,
            Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener
    ) {
        // The id goes in the query string, so id 42 gives GET_PLACE_INFO_URL + "?stellplatzId=42";
        // the base URL therefore must not carry a query of its own.
        String url = GlobalConstants.GET_PLACE_INFO_URL + "?stellplatzId=" + stellplatzId;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                responseString -> {
                    try {
                        // Erstelle ein JSONObject aus der String-Antwort
                        JSONObject jsonObject = new JSONObject(responseString);
                        successListener.onResponse(jsonObject);
                    } catch (JSONException e) {
                        // Malformed JSON becomes a VolleyError, so callers handle a single failure
                        // path.
                        errorListener.onErrorResponse(new VolleyError("Invalid JSON response"));
                    }
                },
                errorListener
        ) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Delegates unchanged, so the reply is decoded by StringRequest's default parsing.
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                // Setze Header für x-www-form-urlencoded
                Map<String, String> headers = new HashMap<>();
                // The GET carries no body, so this Content-Type only labels the request, and no
                // Authorization header is added here.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The context is read from the weak reference at the moment the request is queued.
        RequestQueueSingleton.getInstance(this.contextWeakRef.get()).addToRequestQueue(request);
    }
}
