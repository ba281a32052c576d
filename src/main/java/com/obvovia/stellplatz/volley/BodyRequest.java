package com.obvovia.stellplatz.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Request with the given headers whose listener gets the response body as parse turns it into T.
 * The body is read as UTF-8 unless the response names another charset.
 */
abstract class BodyRequest<T> extends Request<T> {
    private final Map<String, String> mHeaders;
    private final Response.Listener<T> mListener;

    BodyRequest(int method, String url, Map<String, String> headers,
                Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mHeaders = headers;
        mListener = listener;
    }

    abstract T parse(String body);

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        return Response.success(parse(body), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
