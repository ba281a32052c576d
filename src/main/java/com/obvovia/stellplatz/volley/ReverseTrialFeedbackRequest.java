package com.obvovia.stellplatz.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obvovia.stellplatz.model.ReverseTrialFeedback;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * GETs the reverse trial feedback form and parses it with Gson. A body that is not a form object
 * is a ParseError.
 */
public class ReverseTrialFeedbackRequest extends Request<ReverseTrialFeedback> {
    private final Map<String, String> mHeaders;
    private final Response.Listener<ReverseTrialFeedback> mListener;

    public ReverseTrialFeedbackRequest(String url, Map<String, String> headers,
                                       Response.Listener<ReverseTrialFeedback> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mHeaders = headers;
        mListener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    protected Response<ReverseTrialFeedback> parseNetworkResponse(NetworkResponse response) {
        String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        try {
            ReverseTrialFeedback feedback = new Gson().fromJson(body, ReverseTrialFeedback.class);
            // The dialog lists the responses, so a form without them is not usable.
            if (feedback == null || feedback.getResponses() == null) {
                return Response.error(new ParseError(new JsonParseException("No feedback form in response")));
            }
            return Response.success(feedback, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(ReverseTrialFeedback response) {
        mListener.onResponse(response);
    }
}
