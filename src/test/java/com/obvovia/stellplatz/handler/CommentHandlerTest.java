package com.obvovia.stellplatz.handler;

import static com.obvovia.stellplatz.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvovia.stellplatz.StubServerRule;
import com.obvovia.stellplatz.data.CommentEntry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comment likes through CommentHandler, counted once per user by the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CommentHandlerTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void aLikeIsCountedOncePerUserAndShownInTheList() throws Exception {
        CommentHandler handler = new CommentHandler();
        assertTrue(like(handler, true));
        assertTrue(like(handler, true));

        List<CommentEntry> comments = handler.getCommentsFromServer(1001, "u-test");
        CommentEntry newest = comments.get(0);
        assertEquals(9002, newest.getId());
        assertEquals(1, newest.getLikes());
        assertTrue(newest.isLiked());

        assertTrue(like(handler, false));
        assertEquals(0, server.server().commentLikes(9002));
    }

    private static boolean like(CommentHandler handler, boolean like) throws Exception {
        AtomicReference<Boolean> success = new AtomicReference<>();
        handler.likeComment(9002, "u-test", like, success::set);
        waitUntil(() -> success.get() != null);
        return success.get();
    }
}
