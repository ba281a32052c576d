package com.obvovia.stellplatz.volley;

import android.util.Base64;

import com.obvovia.stellplatz.utils.GlobalConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Request headers for the backend.
 */
public class VolleyUtil {

    /**
     * The Basic authorization the app's requests carry. Each call returns a new map, so a caller
     * may add to it.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;
        // NO_WRAP keeps Base64 from appending a newline, which would corrupt the header value.
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    /**
     * Headers of the Campio requests (FAQ, newsletter, comments summary, reverse trial feedback),
     * which carry the same Basic authorization.
     */
    public static Map<String, String> getCampioHeaders() {
        return getHeaders();
    }
}
