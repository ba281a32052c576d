/*
 * Fetches an invitation of a given type with a blocking HTTP GET using Basic authentication and
 * maps the JSON reply to an Invitation. getInvitationFromServer returns null when nothing usable
 * arrives: a non-200 status, a caught error or a missing field. Callers must check for null and
 * stay off the main thread.
 */
package com.obvovia.stellplatz.handler;

import android.util.Base64;
import android.util.Log;

import com.obvovia.stellplatz.data.Invitation;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.utils.GlobalEnums;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationHandler {

    public Invitation getInvitationFromServer(GlobalEnums.InvitationType type) throws Exception{
        String json = getServerData(type);
        if(json.equals("")) {
            return null;
        }else{
            return getInvitationEntry(json);
        }
    }

    /**
     * Needs the string keys id, imageURL and redirectLink; a missing key makes it print the error
     * and return null, and extra keys are ignored.
     */
    public Invitation getInvitationEntry(String s) {
        Invitation invitation = null;
        try {
            JSONObject oneObject = new JSONObject(s);
            invitation = new Invitation(
                    oneObject.getString("id"),
                    oneObject.getString("imageURL"),
                    oneObject.getString("redirectLink")
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return invitation;
    }

    private String getServerData(GlobalEnums.InvitationType type) throws Exception {
        HttpURLConnection httpCon = null;
        StringBuilder sb = new StringBuilder();
        String userCredentials = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;
        String basicAuth = "Basic " + Base64.encodeToString(userCredentials.getBytes(), Base64.NO_WRAP);
        // The type's string form is appended to the GET_INVITATION base, so one endpoint serves
        // every type.
        URL url = new URL(GlobalConstants.GET_INVITATION+type);
        // Exceptions from building the URL or opening the connection propagate, unlike those
        // inside the try.
        httpCon = (HttpURLConnection) url.openConnection();
        try {
            httpCon.setReadTimeout(10000);
            httpCon.setConnectTimeout(15000);
            httpCon.setRequestMethod("GET");
            httpCon.setRequestProperty("Authorization", basicAuth);

            // Only a 200 reply is read, and its lines are joined without separators.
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
            Log.i("ServerData Exception", e.getMessage());
        }   finally {
            if (null != httpCon) {
                httpCon.disconnect();
            }
        }
        // Empty after a non-200 status or a caught exception, which the caller turns into null.
        return sb.toString();
    }
}
