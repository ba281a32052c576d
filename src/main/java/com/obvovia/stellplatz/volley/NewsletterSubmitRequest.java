package com.obvovia.stellplatz.volley;

import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a JSON body and hands the raw response body to the listener; the newsletter backend
 * answers "OK" on success.
 */
public class NewsletterSubmitRequest extends BasicJsonRequest {
    private final JSONObject mBody;

    public NewsletterSubmitRequest(int method, String url, Map<String, String> headers, JSONObject body,
                                   Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, headers, listener, errorListener);
        mBody = body;
    }

    @Override
    public byte[] getBody() {
        return mBody.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
