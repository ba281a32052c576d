package com.obvovia.stellplatz.volley;

import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The latest comments and photos lists' requests given a reply they cannot read. */
@RunWith(RobolectricTestRunner.class)
public class ListRequestsTest {

    @Test
    public void aReplyWithoutTheListIsAParseError() {
        NetworkResponse reply = new NetworkResponse("{}".getBytes(StandardCharsets.UTF_8));
        assertTrue(new CommentsListRequest(Request.Method.POST, "", null, null, null)
                .parseNetworkResponse(reply).error instanceof ParseError);
        assertTrue(new PhotosListRequest(Request.Method.POST, "", null, null, null)
                .parseNetworkResponse(reply).error instanceof ParseError);
    }
}
