package com.obvovia.stellplatz.volley;

import com.android.volley.Response;
import com.obvovia.stellplatz.data.UrlEntry;
import com.obvovia.stellplatz.handler.UrlHandler;

import java.util.List;
import java.util.Map;

/**
 * Fetches a list of photos, {"urls":[...]}, parsed as UrlHandler parses it, including the place
 * fields of each entry.
 */
public class PhotosListRequest extends BodyRequest<List<UrlEntry>> {

    public PhotosListRequest(int method, String url, Map<String, String> headers,
                             Response.Listener<List<UrlEntry>> listener, Response.ErrorListener errorListener) {
        super(method, url, headers, listener, errorListener);
    }

    @Override
    List<UrlEntry> parse(String body) {
        return new UrlHandler().getUrls(body);
    }
}
