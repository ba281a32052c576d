/*
 * Fetches a JSON parameter set with an authenticated HTTP POST and writes its interstitial ad
 * interval to preferences. getParametersFromServer must be called before saveParameters, because
 * the response text is kept in mServerData between the two calls.
 */
package com.obvovia.stellplatz.server.params;

import android.content.Context;
import android.util.Base64;

import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.GlobalConstants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerParametersHandler {

    private String mServerData;

    public void getParametersFromServer(String packageName) throws Exception {
        mServerData = getAllServerData(packageName);
    }

    public void saveParameters(Context context) {
        try {
            // An empty response or a missing "interstitial_ad_interval" key throws JSONException
            // here, so nothing is saved.
            JSONObject rootObject = new JSONObject(mServerData);
            PreferenceHandler.setInterstitialAdInterval(null,
                    rootObject.getInt("interstitial_ad_interval"), context);
        } catch (JSONException e) { // nothing to handle really
        }
    }

    private String getAllServerData(String packageName) throws Exception {
        StringBuilder result = new StringBuilder();
        BufferedReader bufferedReader = null;
        BufferedInputStream bis = null;
        // Basic Authorization
        String userPassword = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;
        // NO_WRAP keeps the Base64 text on one line, so the header value holds no line break.
        String basicAuthorization = "Basic " + Base64.encodeToString(userPassword.getBytes(), Base64.NO_WRAP);
        // create body
        String urlParameters = "package_name=" + packageName;

        URL url = new URL(GlobalConstants.GET_SERVER_PARAMETERS_URL);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        try {
            // Timeouts are in milliseconds: 10 s to read and 15 s to connect.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", basicAuthorization);
            urlConnection.setDoOutput(true);


            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            // writeBytes writes only the low byte of each char, so the body is correct only for
            // single-byte characters.
            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();

            // Any status other than 200 yields an empty string rather than an exception.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return result.toString(); // return empty result
            }
            try {
                bis = new BufferedInputStream(urlConnection.getInputStream());
                bufferedReader = new BufferedReader(new InputStreamReader(bis));
                String line;
                // readLine drops line breaks, so the lines are joined with no separator, which a
                // JSON parser does not need.
                while ((line = bufferedReader.readLine()) != null)
                    result.append(line);
            } finally {
                if (bis != null)
                    bis.close();
                if (bufferedReader != null)
                    bufferedReader.close();
            }
            return result.toString();
        } finally {
            // This runs on every path, including the early return for a non-200 status.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
