/*
 * Fetches one advertisement for a given image format with a blocking HTTP GET using Basic
 * authentication and maps the JSON reply to an Advertisement. getAdvertisementFromServer chains
 * getServerData and getAdvertisementEntry. It returns null when the reply is empty or a required
 * field is missing, so callers must handle null and call it off the main thread.
 */
package com.obvovia.stellplatz.handler;

import android.util.Base64;
import android.util.Log;

import com.obvovia.stellplatz.data.Advertisement;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.utils.GlobalEnums;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class InternalAdsHandler {

    public Advertisement getAdvertisementFromServer(GlobalEnums.AdvertisementImageFormat imageFormat) throws Exception{
        String json = getServerData(imageFormat, GlobalConstants.GET_ADVERTISEMENT_IMAGE);
        if(json.equals("")) {
            return null;
        }else{
            return getAdvertisementEntry(json);
        }
    }

    /**
     * Expects a flat object with the string keys id, clientID, imageURL, imageFormat and
     * redirectLink; if any key is missing the JSONException is printed and null is returned.
     */
    public Advertisement getAdvertisementEntry(String s) {
        Advertisement advertisement = null;
        try {
            JSONObject oneObject = new JSONObject(s);
            advertisement = new Advertisement(
                    oneObject.getString("id"),
                    oneObject.getString("clientID"),
                    oneObject.getString("imageURL"),
                    oneObject.getString("imageFormat"),
                    oneObject.getString("redirectLink")
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return advertisement;
    }

    private String getServerData(GlobalEnums.AdvertisementImageFormat imageFormat, String link) throws Exception {
        HttpURLConnection httpCon = null;
        StringBuilder sb = new StringBuilder();
        String userCredentials = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;
        String basicAuth = "Basic " + Base64.encodeToString(userCredentials.getBytes(), Base64.NO_WRAP);
        // The enum's string form is appended directly to link, so link must end where the format
        // value belongs.
        URL url = new URL(link+imageFormat);
        // Building the URL and opening the connection happen outside the try, so their exceptions
        // reach the caller, while later failures are only logged.
        httpCon = (HttpURLConnection) url.openConnection();
        try {
            httpCon.setReadTimeout(10000);
            httpCon.setConnectTimeout(15000);
            httpCon.setRequestMethod("GET");
            httpCon.setRequestProperty("Authorization", basicAuth);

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
        }   catch (Exception e) {
            // String.valueOf turns a null message into "null", so the log call always gets a
            // string.
            Log.i("ServerData Exception", String.valueOf(e.getMessage()));
        }   finally {
            if (null != httpCon) {
                httpCon.disconnect();
            }
        }
        // After a caught failure this may be empty or hold only the lines read before the error.
        return sb.toString();
    }
}
