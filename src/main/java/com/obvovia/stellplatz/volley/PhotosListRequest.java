package com.obvovia.stellplatz.volley;

import com.android.volley.Response;
import com.obvovia.stellplatz.data.UrlEntry;
import com.obvovia.stellplatz.handler.UrlHandler;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a list of photos, {"urls":[...]}, parsed as UrlHandler parses it, including the place
 * fields of each entry. A body without the urls array is a ParseError.
 */
public class PhotosListRequest extends BodyRequest<List<UrlEntry>> {

    public PhotosListRequest(int method, String url, Map<String, String> headers,
                             Response.Listener<List<UrlEntry>> listener, Response.ErrorListener errorListener) {
        super(method, url, headers, listener, errorListener);
    }

    @Override
    List<UrlEntry> parse(String body) throws JSONException {
        // The handler's parser turns a broken body into an empty list, so the body is checked
        // here first and the caller's error listener runs instead.
        new JSONObject(body).getJSONArray("urls");
        return new UrlHandler().getUrls(body);
    }
}
