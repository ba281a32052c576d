/*
 * Fetches advertisement display rates from the server with a Basic-authenticated GET and parses
 * them into CampaignAdsDisplayRates objects. getServerData returns the raw body, or an empty
 * string on a non-200 answer or a caught failure. getDisplayRatesFromServer maps that empty case
 * to null and otherwise hands the text to getDisplayRatesEntry.
 */
package com.obvovia.stellplatz.handler;

import android.util.Log;

import com.obvovia.stellplatz.data.CampaignAdsDisplayRates;
import com.obvovia.stellplatz.utils.GlobalConstants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignAdsDisplayRateHandler {

    public List<CampaignAdsDisplayRates> getDisplayRatesFromServer() throws Exception {

        String serverData = getServerData();

        // Empty text means no usable answer, so callers must handle a null list as well as an
        // empty one.
        if (serverData.equals("")) {
            return null;
        }

        return getDisplayRatesEntry(serverData);

    }


    /**
     * Parses the displayRates array; for
     * {"displayRates":[{"advertisement_type":"a","display_rate":3}]} it returns one entry of type
     * a with rate 3. A JSON error stops parsing and returns the entries read so far, which may be
     * none.
     */
    public List<CampaignAdsDisplayRates> getDisplayRatesEntry(String response) {
        List<CampaignAdsDisplayRates> list = new ArrayList<>();

        try {

            JSONObject jsonObject = new JSONObject(response);

            JSONArray displayRates = jsonObject.getJSONArray("displayRates");

            for (int i = 0; i < displayRates.length(); i++) {
                JSONObject jObj = displayRates.getJSONObject(i);
                list.add(new CampaignAdsDisplayRates(jObj.getString("advertisement_type"), jObj.getInt("display_rate")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    private String getServerData() throws Exception {
        String basicAuthorizationString = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;

        StringBuilder result = new StringBuilder();

        String authHeader = "Basic " + android.util.Base64.encodeToString(basicAuthorizationString.getBytes(), android.util.Base64.NO_WRAP);

        // Building the URL and calling openConnection happen outside the try, so their failures
        // propagate to the caller through throws Exception.
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(GlobalConstants.GET_CAMPAIGN_ADS_DISPLAY_RATES).openConnection();

        try {

            urlConnection.setReadTimeout(10000); // millis
            urlConnection.setConnectTimeout(15000); // millis
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Authorization", authHeader);

            int responseCode = urlConnection.getResponseCode();

            // Any other status leaves result empty, and on 200 the lines are appended without
            // newline separators.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                try (InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream())) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            result.append(line);
                        }
                    }
                }
            }
        } catch (Exception e) {

            Log.i("ServerData Exception", e.getMessage());

        } finally {

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return result.toString();
    }
}
