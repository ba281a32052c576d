package com.obvovia.stellplatz.volley;

import com.android.volley.Response;
import com.obvovia.stellplatz.data.CommentEntry;
import com.obvovia.stellplatz.handler.CommentHandler;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a list of comments, {"comments":[...]}, parsed as CommentHandler parses it, including
 * the place fields of each entry. A body without the comments array is a ParseError.
 */
public class CommentsListRequest extends BodyRequest<List<CommentEntry>> {

    public CommentsListRequest(int method, String url, Map<String, String> headers,
                               Response.Listener<List<CommentEntry>> listener, Response.ErrorListener errorListener) {
        super(method, url, headers, listener, errorListener);
    }

    @Override
    List<CommentEntry> parse(String body) throws JSONException {
        // The handler's parser turns a broken body into an empty list, so the body is checked
        // here first and the caller's error listener runs instead.
        new JSONObject(body).getJSONArray("comments");
        return new CommentHandler().getCommentEntries(body);
    }
}
