package com.obvovia.stellplatz.volley;

import com.android.volley.Response;
import com.obvovia.stellplatz.data.CommentEntry;
import com.obvovia.stellplatz.handler.CommentHandler;

import java.util.List;
import java.util.Map;

/**
 * Fetches a list of comments, {"comments":[...]}, parsed as CommentHandler parses it, including
 * the place fields of each entry.
 */
public class CommentsListRequest extends BodyRequest<List<CommentEntry>> {

    public CommentsListRequest(int method, String url, Map<String, String> headers,
                               Response.Listener<List<CommentEntry>> listener, Response.ErrorListener errorListener) {
        super(method, url, headers, listener, errorListener);
    }

    @Override
    List<CommentEntry> parse(String body) {
        return new CommentHandler().getCommentEntries(body);
    }
}
