/*
 * Builds a GET request for the reverse trial feedback form, whose response body BodyRequest passes
 * to parse; parse maps the JSON onto ReverseTrialFeedback with a new Gson instance.
 */
package com.obvovia.stellplatz.volley;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.obvovia.stellplatz.model.ReverseTrialFeedback;

import java.util.Map;

/**
 * GETs the reverse trial feedback form and parses it with Gson.
 */
public class ReverseTrialFeedbackRequest extends BodyRequest<ReverseTrialFeedback> {

    public ReverseTrialFeedbackRequest(String url, Map<String, String> headers,
                                       Response.Listener<ReverseTrialFeedback> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, headers, listener, errorListener);
    }

    @Override
    ReverseTrialFeedback parse(String body) {
        // Fields absent from the JSON keep their Java defaults.
        return new Gson().fromJson(body, ReverseTrialFeedback.class);
    }
}
