package com.obvovia.stellplatz.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Util class for markup rendering
 */
public class MarkupUtils {

    /**
     * markup is a regex and replaceOpen/replaceClose are replacement strings, so "$" and "\" in
     * them are special. Matches alternate open and close, so an odd count leaves the last tag
     * unclosed: "**a** **b" gives "<b>a</b> <b>b".
     */
    public static String replaceMarkup(String inputString, String markup, String replaceOpen, String replaceClose) {
        Pattern p = Pattern.compile(markup);
        Matcher m = p.matcher(inputString);
        StringBuffer sb = new StringBuffer(inputString.length());
        int i = 0;
        while (m.find()) {
            if (i % 2 == 0)
                m.appendReplacement(sb, replaceOpen);
            else
                m.appendReplacement(sb, replaceClose);
            i++;
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String replaceTextMarkup(String text) {
        String imText = replaceMarkup(text, "\\*\\*", "<b>", "</b>");
        imText = replaceMarkup(imText, "\\_\\_", "<i>", "</i>");
        return imText;
    }

    /**
     * Render content fields in HTML markup.
     *
     * @param content Input as text regarding a content ield of a content type
     * @return The string representing the also provided as input but in HTML markup
     */
    public static String prepareMarkupFromServerResponse(String content) {

        // Emphasis is converted first; then each "- " becomes a bullet and numbered items are
        // indented.
        content = replaceTextMarkup(content);
        content = content.replace("- ", "&#8226;&nbsp;&nbsp;&nbsp;");
        content = content.replaceAll("(\\d+\\. )", "&nbsp;&nbsp;&nbsp;$1");
        // Doubles are collapsed before expanding, so one or two newlines both render as one blank
        // line.
        content = content.replace("\n\n", "\n");
        content = content.replace("\n", "<br /><br />");

        return content;
    }
}
