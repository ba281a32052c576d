/*
 * Sends comment requests to the server over HttpURLConnection with HTTP Basic authentication and
 * turns the JSON reply into CommentEntry objects. Fetching is synchronous: getCommentsFromServer
 * posts a form-encoded id and uuid through getAllServerData, then hands the text to
 * getCommentEntries, so it must run off the main thread. Liking is asynchronous: likeComment
 * builds a JSON body and runs postData on a new thread, reporting only whether the status was 200.
 * The shared SimpleDateFormat parses each comment's update time.
 */
package com.obvovia.stellplatz.handler;

import android.util.Base64;

import com.obvovia.stellplatz.data.CommentEntry;
import com.obvovia.stellplatz.data.ISuccessListener;
import com.obvovia.stellplatz.utils.GlobalConstants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentHandler {

    /**
     * Pattern for the server's "date_updated" values; Locale.US keeps digit parsing independent of
     * the device language.
     */
    private final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Sentinel that postData returns when the request throws before a status code is read; since
     * it is never 200, the like listener then gets false.
     */
    private final int RESPONSE_CODE_ERROR = 999;

    public void likeComment(long commentId, String userUuid, boolean like, ISuccessListener listener) throws Exception {
        JSONObject jsonCommentLike = new JSONObject();
        jsonCommentLike.put("commentId", commentId);
        jsonCommentLike.put("userUUID", userUuid);
        jsonCommentLike.put("like", like);
        // The JSON body is built on the caller's thread and only the network call runs on this new
        // thread, so the listener is invoked on that background thread, not the UI thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int code = postData(GlobalConstants.POST_LIKE_STELLPLATZ_COMMENT, jsonCommentLike);
                // Any non-200 status, including the 999 sentinel, is reported as failure.
                listener.onSuccess(code == HttpURLConnection.HTTP_OK);
            }
        });
        thread.start();
    }

    public List<CommentEntry> getCommentsFromServer(long id, String uuid) throws Exception{
        // Network and URL exceptions from getAllServerData are not caught here and reach the
        // caller.
        String json = getAllServerData(id, uuid, GlobalConstants.GET_COMMENTS_URL);
        // An empty body means a non-200 status or an empty reply, and then null is returned, which
        // is distinct from an empty list.
        if(json.equals("")) {
            return null;
        }else{
            return getCommentEntries(json);
        }
    }

    /**
     * Parses an object of the form {"comments":[...]}; on a JSONException, such as a missing
     * "comments" array or a missing id, name, comment, fee or editable key, the loop stops and the
     * entries parsed so far are returned, so the list may be partial but is never null.
     */
    public List<CommentEntry> getCommentEntries(String s) {
        List<CommentEntry> arr = new ArrayList<>();
        try {
            JSONObject jObject = new JSONObject(s);
            JSONArray jArray = jObject.getJSONArray("comments");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject oneObject = jArray.getJSONObject(i);
                Date date;
                try {
                    // An unparsable date falls back to the current time instead of dropping the
                    // comment.
                    date = dateTimeFormat.parse(oneObject.getString("date_updated"));
                } catch (ParseException e) {
                    date = new Date();
                }
                CommentEntry entry;
                // "rating" and "likes" default to 0 and "liked" to false when absent; "editable"
                // counts as true for any value above 0, so 1 gives true and 0 gives false.
                entry = new CommentEntry(
                        oneObject.getInt("id"),
                        oneObject.getString("name"),
                        oneObject.optInt("rating"),
                        oneObject.getString("comment"),
                        oneObject.getString("fee"),
                        oneObject.getInt("editable") > 0,
                        date,
                        oneObject.optInt("likes",0),
                        oneObject.optBoolean("liked",false)
                );
                // Only entries that carry "stellplatz_id" get place details, and the other place
                // fields fall back to empty strings through optString.
                if(oneObject.has("stellplatz_id")){
                    entry.setStellplatzId(oneObject.getInt("stellplatz_id"));
                    entry.setStellplatzName(oneObject.optString("stellplatz_name"));
                    entry.setStellplatzType(oneObject.optString("stellplatz_type"));
                    entry.setStellplatzCity(oneObject.optString("stellplatz_city"));
                    entry.setStellplatzCountry(oneObject.optString("stellplatz_country"));
                }
                arr.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arr;
    }

    /**
     * Posts to link and returns the whole response body with its line breaks removed, or "" for
     * any non-200 status; when id is null no body is written and uuid is unused, and for id 42 and
     * uuid "abc" the body is "id=42&uuid=abc".
     */
    private String getAllServerData(Long id, String uuid, String link) throws Exception {
        HttpURLConnection httpCon = null;
        StringBuilder sb = new StringBuilder();
        String userCredentials = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;
        // NO_WRAP keeps the Base64 credentials on one line, as a header value needs.
        String basicAuth = "Basic " + Base64.encodeToString(userCredentials.getBytes(), Base64.NO_WRAP);
        try {
            URL url = new URL(link);
            httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setReadTimeout(10000);
            httpCon.setConnectTimeout(15000);
            httpCon.setRequestMethod("POST");
            httpCon.setRequestProperty("Authorization", basicAuth);
            httpCon.setDoOutput(true);
            if(id != null) {
                DataOutputStream wr = new DataOutputStream(httpCon.getOutputStream());
                wr.writeBytes("id=" + id + "&uuid=" + uuid);
                wr.flush();
                wr.close();
            }
            // Only a 200 reply is read; any other status leaves sb empty.
            if (httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (BufferedInputStream bis = new BufferedInputStream(httpCon.getInputStream())) {
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(bis))) {
                        String inputLine;
                        while ((inputLine = br.readLine()) != null) {
                            sb.append(inputLine);
                        }
                    }
                }
            }
        } finally {
            // Runs on the exception path too, so the connection is released before the exception
            // propagates.
            if (null != httpCon) {
                httpCon.disconnect();
            }
        }
        return sb.toString();
    }

    /**
     * Posts jsonBody as UTF-8 JSON and returns the HTTP status code, or RESPONSE_CODE_ERROR if any
     * step throws; it never throws itself and does not read the response body.
     */
    private int postData(String stringUrl, JSONObject jsonBody) {
        HttpURLConnection connection = null;
        String userCredentials = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;
        String basicAuth = "Basic " + Base64.encodeToString(userCredentials.getBytes(), Base64.NO_WRAP);
        int code = RESPONSE_CODE_ERROR;
        try {
            URL url = new URL(stringUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(18000);
            connection.setConnectTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", basicAuth);
            connection.setRequestProperty("Content-type", "application/json");
            connection.setRequestProperty("charset", "utf-8");
            connection.setRequestProperty("os", "Android");
            connection.setDoOutput(true);

            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8));
            writer.write(jsonBody.toString());
            writer.flush();
            writer.close();
            code = connection.getResponseCode();
        } catch (Exception e) {
            // code stays RESPONSE_CODE_ERROR
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return code;
    }
}
