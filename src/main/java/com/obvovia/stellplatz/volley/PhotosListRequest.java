package com.obvovia.stellplatz.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obvovia.stellplatz.data.UrlEntry;
import com.obvovia.stellplatz.handler.UrlHandler;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a list of photos, {"urls":[...]}, parsed as UrlHandler parses it, including
 * the place fields of each entry. A body without the urls array is a ParseError.
 */
public class PhotosListRequest extends Request<List<UrlEntry>> {
    private final Map<String, String> mHeaders;
    private final Response.Listener<List<UrlEntry>> mListener;

    public PhotosListRequest(int method, String url, Map<String, String> headers,
                               Response.Listener<List<UrlEntry>> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mHeaders = headers;
        mListener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    protected Response<List<UrlEntry>> parseNetworkResponse(NetworkResponse response) {
        String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        // The handler's parser turns a broken body into an empty list, so the body is checked
        // here first and the caller's error listener runs instead.
        try {
            new JSONObject(body).getJSONArray("urls");
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
        return Response.success(new UrlHandler().getUrls(body), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(List<UrlEntry> response) {
        mListener.onResponse(response);
    }
}
