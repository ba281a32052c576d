/*
 * Fetches the average rating, contact details and events for one stellplatz id by posting the id
 * to a server and mapping the JSON reply onto a Rating. getAverageRatingFromServer builds the
 * request body and hands the HTTP exchange to getServerData, which returns the reply as a string,
 * or an empty string when the status is not 200. The caller turns that empty string into a null
 * result. Connection errors reach the caller as exceptions, while malformed JSON is only logged.
 */
package com.obvovia.stellplatz.handler;

import android.util.Base64;

import com.obvovia.stellplatz.data.Event;
import com.obvovia.stellplatz.data.Rating;
import com.obvovia.stellplatz.utils.GlobalConstants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingHandler {

    /**
     * Callers must check for null, which comes back on an empty body or a non-OK status; missing
     * numeric fields default to 0.
     */
    public Rating getAverageRatingFromServer(long stellplatzId) throws Exception {
        // For id 42 the POST body is the single pair id=42.
        String urlParameters = "id=" + stellplatzId;
        String retSrc = getServerData(GlobalConstants.AVG_RATING_URL, urlParameters);
        if (retSrc.equals("")) {
            return null;
        }
        Rating r = new Rating();
        JSONObject json;

        // A parse failure is only printed, and the partly filled Rating is still returned; if the
        // reply is not a JSON object at all, not even the id has been set.
        try {
            json = new JSONObject(retSrc);
            r.setStellplatzId(stellplatzId);
            r.setRating((float) json.optDouble("rating", 0));
            r.setCount(json.optInt("count", 0));
            r.setWebAddress(json.optString("web_address"));
            r.setBookAddress(json.optString("book_address"));
            r.setPhone(json.optString("phone"));
            r.setEmailAddress(json.optString("email_address"));
            // A missing or empty events array leaves the event list exactly as Rating created it.
            JSONArray eventArray = json.optJSONArray("events");
            if (eventArray != null && eventArray.length() > 0) {
                for (int i = 0; i < eventArray.length(); i++) {
                    JSONObject eventObj = eventArray.getJSONObject(i);
                    Event event = new Event();
                    event.id = eventObj.optLong("id", 0);
                    event.stellplatzId = eventObj.optLong("stellplatz_id", 0);
                    event.title = eventObj.optString("title", "");
                    event.description = eventObj.optString("description", "");
                    // Unlike the other event fields, start_date has no explicit fallback, so a
                    // missing key yields optString's own default.
                    event.startDate = eventObj.optString("start_date");
                    event.startTime = eventObj.optString("start_time", "");
                    event.endDate = eventObj.optString("end_date", "");
                    event.endTime = eventObj.optString("end_time", "");
                    event.formattedAddress = eventObj.optString("formatted_address", "");
                    event.eventUrl = eventObj.optString("event_url", "");
                    event.imageUrl = eventObj.optString("image_url", "");
                    r.getEvents().add(event);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return r;
    }


    /**
     * Sends urlParameters as the POST body with a Basic Authorization header and reads the whole
     * reply.
     */
    private String getServerData(String address, String urlParameters) throws Exception {
        URL url;
        HttpURLConnection urlConnection = null;
        String retVal = "";
        try {
            StringBuilder srcData = new StringBuilder();
            String credentials = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;
            // NO_WRAP keeps the encoded credentials on one line, because a line break inside a
            // header value would corrupt the request.
            String basicAuth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

            url = new URL(address);
            urlConnection = (HttpURLConnection) url.openConnection();


            // Timeouts are in milliseconds: 15 seconds to connect and 10 seconds between reads.
            int connectTimeout = 15000;
            int readTimeout = 10000;

            urlConnection.setReadTimeout(readTimeout);
            urlConnection.setConnectTimeout(connectTimeout);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", basicAuth);
            // setDoOutput must be called before getOutputStream, which sends the body.
            urlConnection.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            if (urlParameters != null) {
                // writeBytes keeps only the low byte of each char, so the parameters arrive intact
                // only if they are ASCII.
                wr.writeBytes(urlParameters);
            }
            wr.flush();
            wr.close();

            int status = urlConnection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                BufferedInputStream in = null;
                BufferedReader reader = null;
                try {
                    in = new BufferedInputStream(urlConnection.getInputStream());
                    reader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    // readLine drops line terminators, so a multi-line reply is joined into one
                    // string, which JSON parsing tolerates.
                    while ((line = reader.readLine()) != null) {
                        srcData.append(line);
                    }
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }
                }
            }
            retVal = srcData.toString();
        } finally {
            // disconnect runs even when writing or reading throws, releasing the connection before
            // the exception propagates.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return retVal;
    }


}
