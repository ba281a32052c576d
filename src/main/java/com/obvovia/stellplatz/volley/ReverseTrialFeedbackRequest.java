package com.obvovia.stellplatz.volley;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obvovia.stellplatz.model.ReverseTrialFeedback;

import java.util.Map;

/**
 * GETs the reverse trial feedback form and parses it with Gson. A body that is not a form object
 * is a ParseError.
 */
public class ReverseTrialFeedbackRequest extends BodyRequest<ReverseTrialFeedback> {

    public ReverseTrialFeedbackRequest(String url, Map<String, String> headers,
                                       Response.Listener<ReverseTrialFeedback> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, headers, listener, errorListener);
    }

    @Override
    ReverseTrialFeedback parse(String body) {
        ReverseTrialFeedback feedback = new Gson().fromJson(body, ReverseTrialFeedback.class);
        // The dialog lists the responses, so a form without them is not usable.
        if (feedback == null || feedback.getResponses() == null) {
            throw new JsonParseException("No feedback form in response");
        }
        return feedback;
    }
}
