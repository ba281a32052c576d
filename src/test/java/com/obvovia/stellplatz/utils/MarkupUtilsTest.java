package com.obvovia.stellplatz.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comment summary's markup, rendered as the comments tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class MarkupUtilsTest {

    @Test
    public void summaryMarkupBecomesHtmlThatAndroidRenders() {
        String html = MarkupUtils.prepareMarkupFromServerResponse("**Quiet** place\n\n- __clean__ showers");
        assertEquals("<b>Quiet</b> place<br /><br />&#8226;&nbsp;&nbsp;&nbsp;<i>clean</i> showers", html);
        assertEquals("Quiet place\n\n\u2022\u00a0\u00a0\u00a0clean showers", StringUtil.fromHtml(html).toString());
        // only numbered items are indented, not numbers in running text
        assertEquals("&nbsp;&nbsp;&nbsp;1. Open 24 h, 7 days", MarkupUtils.prepareMarkupFromServerResponse("1. Open 24 h, 7 days"));
    }
}
