package com.obvovia.stellplatz.volley;

import com.android.volley.Response;

import java.util.Map;

/**
 * Request whose listener gets the raw response body, which the caller parses as JSON itself.
 */
public class BasicJsonRequest extends BodyRequest<String> {

    public BasicJsonRequest(int method, String url, Map<String, String> headers,
                            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, headers, listener, errorListener);
    }

    @Override
    String parse(String body) {
        return body;
    }
}
