/*
 * Sends a user record to a backend with an HTTP PUT on a background thread and stores the UUID the
 * backend returns. updateUser builds the JSON body from its arguments, then starts a thread that
 * calls putData. putData returns the response text, an empty string for any non-200 code, or null
 * on any exception. The thread parses only a non-empty reply, reads "uuid" from the nested "user"
 * object, and either reports a missing UUID to Crashlytics or saves it through PreferenceHandler.
 * updateUser returns before the request finishes, so callers get no result.
 */
package com.obvovia.stellplatz.handler;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHandler {

    private final int RESPONSE_CODE_ERROR = 999;


    /**
     * Only building the body runs on the caller's thread, so only its JSONException reaches the
     * caller. Network and parse failures stay inside the worker thread. A null argument leaves its
     * key out of the body, because org.json's put removes a key when given a null value.
     */
    public void updateUser(Context context, String uuid, String firebaseId, Boolean isPremium, String os, String deviceId) throws JSONException {
        final JSONObject jsonUser = new JSONObject();
        jsonUser.put("uuid", uuid);
        jsonUser.put("firebaseId", firebaseId);
        jsonUser.put("isPremium", isPremium);
        jsonUser.put("os", os);
        jsonUser.put("deviceId", deviceId);

        Thread uploadThread = new Thread(new Runnable() {
            public void run() {
                Log.d("UserHandler", "updateUser > Request: " + jsonUser.toString());
                String uuidFromResponse = putData(GlobalConstants.PUT_UPDATE_USER, jsonUser);
                Log.d("UserHandler", "updateUser > Response: " + uuidFromResponse);

                // Both null (exception) and "" (non-200 code) skip parsing here, so those failures
                // are dropped without a Crashlytics report.
                if (!StringUtil.isNullOrEmpty(uuidFromResponse)) {

                    // Checking if response from backend was correct
                    JSONObject jsonUserFromResponse;
                    try {
                        jsonUserFromResponse = new JSONObject(uuidFromResponse);
                        // Expects a reply shaped like {"user":{"uuid":"..."}}. A missing "user"
                        // object makes getJSONObject throw into the catch below. A missing "uuid"
                        // makes optString return the null fallback.
                        JSONObject userFromResponse = jsonUserFromResponse.getJSONObject("user");
                        uuidFromResponse = userFromResponse.optString("uuid", null);
                        if (StringUtil.isNullOrEmpty(uuidFromResponse)) {
                            FirebaseCrashlytics.getInstance().recordException(new Exception("Backend failed to send UUID"));

                        } else{
                            // Save UUID
                            PreferenceHandler.setUuid(null, uuidFromResponse, context);
                       }
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                   }

                }


            }
        });
        uploadThread.start();

    }





    /**
     * Do a PUT (UPDATE)
     *
     * @param urlString Url to connect to
     * @param jsonBody  JSON body to send
     * @return response, null if an exception occurred, or "" if the response code was not 200
     */
    private String putData(String urlString, JSONObject jsonBody) {
        String response = null;
        HttpURLConnection urlConnection = null;

        // Creating Basic Header containing Username and Password, Base64 encoded
        String encodedAuthString = Base64.encodeToString((GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD).getBytes(), Base64.NO_WRAP);
        String authHeaderValue = "Basic " + encodedAuthString;

        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Timeouts are in milliseconds: 18 seconds to read, 20 seconds to connect.
            urlConnection.setReadTimeout(18000);
            urlConnection.setConnectTimeout(20000);
            urlConnection.setRequestMethod("PUT");

            urlConnection.setRequestProperty("Authorization", authHeaderValue);
            urlConnection.setRequestProperty("Content-type", "application/json");
            urlConnection.setRequestProperty("charset", "utf-8");
            urlConnection.setRequestProperty("os", "Android");
            // Needed so getOutputStream below can send the request body.
            urlConnection.setDoOutput(true);

            try (BufferedWriter outputStreamWriter = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), StandardCharsets.UTF_8))) {
                outputStreamWriter.write(jsonBody.toString());
                outputStreamWriter.flush();
                outputStreamWriter.close();
            }

            // Any code other than 200 gives "", including other success codes such as 201 or 204.
            int responseCode = urlConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                StringBuilder builder = new StringBuilder();
                // Lines are joined without separators, which leaves a JSON body parseable.
                try (BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream()); BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        builder.append(line);
                    }
                }
                response = builder.toString();
            } else {
                response = "";
            }
        } catch (Exception exception) {
            // Null on exception lets the caller tell a failed request apart from a non-200 reply.
            response = null;
        } finally {
            // Runs on every path, including exceptions, so the connection is always released.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return response;
    }


}
