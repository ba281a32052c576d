package com.obvovia.stellplatz.volley;

import static com.obvovia.stellplatz.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obvovia.stellplatz.StubServerRule;
import com.obvovia.stellplatz.data.CommentEntry;
import com.obvovia.stellplatz.data.UrlEntry;
import com.obvovia.stellplatz.utils.GlobalConstants;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The latest comments and photos lists as LatestCommentsFragment and LatestPhotosFragment request them. */
@RunWith(RobolectricTestRunner.class)
public class ListRequestsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void latestListsCarryThePlaceOfEachEntry() {
        AtomicReference<List<CommentEntry>> comments = new AtomicReference<>();
        AtomicReference<List<UrlEntry>> photos = new AtomicReference<>();
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        queue.add(new CommentsListRequest(Request.Method.POST, GlobalConstants.GET_NEW_COMMENTS_URL + "?uuid=u-test",
                VolleyUtil.getHeaders(), comments::set, null));
        queue.add(new PhotosListRequest(Request.Method.POST, GlobalConstants.GET_NEW_IMAGES_URLS_URL + "?uuid=u-test",
                VolleyUtil.getHeaders(), photos::set, null));
        waitUntil(() -> comments.get() != null && photos.get() != null);

        // Newest first: Anna's comment and photo on Campingplatz Alpenblick (2005)
        CommentEntry comment = comments.get().get(0);
        assertEquals(9008, comment.getId());
        assertEquals(2005, (int) comment.getStellplatzId());
        assertEquals("Campingplatz Alpenblick", comment.getStellplatzName());
        assertEquals("DE", comment.getStellplatzCountry());
        UrlEntry photo = photos.get().get(0);
        assertEquals(7006, photo.getId());
        assertEquals("Campingplatz Alpenblick", photo.getStellplatzName());
        assertEquals("Füssen", photo.getStellplatzCity());
    }

    @Test
    public void aReplyWithoutTheListIsAParseError() {
        NetworkResponse reply = new NetworkResponse("{}".getBytes(StandardCharsets.UTF_8));
        assertTrue(new CommentsListRequest(Request.Method.POST, "", null, null, null)
                .parseNetworkResponse(reply).error instanceof ParseError);
        assertTrue(new PhotosListRequest(Request.Method.POST, "", null, null, null)
                .parseNetworkResponse(reply).error instanceof ParseError);
    }
}
