/*
 * Sends a comment's text to a translator, with the device language as the target. It first tries
 * the Google Translate app through an intent limited to that package, and otherwise opens a
 * browser URL built in translateFromWeb. Failures at any step are swallowed, so the caller gets no
 * signal whether anything opened.
 */
package com.obvovia.stellplatz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obvovia.stellplatz.StellplatzLibraryApplication;
import com.obvovia.stellplatz.data.CommentEntry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class TranslateUtil {

    /**
     * A null context does nothing. A null comment, or a missing handler for the intent, throws
     * inside the try and is dropped silently.
     */
    public static void translateComment(Context context, CommentEntry comment){
        //Start google translate intent or open it via the web
        try {
            // Language code only, such as "de", without the region part.
            String systemLang = Locale.getDefault().getLanguage();

            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setPackage("com.google.android.apps.translate");

            if(context != null) {
                if (StellplatzLibraryApplication.isIntentAvailable(context, intent)) {
                    intent.putExtra("key_text_input", comment.getComment());
                    intent.putExtra("to", systemLang);

                    context.startActivity(intent);
                } else {
                    intent.setData(new Uri.Builder()
                            .scheme("http")
                            .authority("translate.google.com")
                            .path("/m/translate")
                            .appendQueryParameter("q", comment.getComment())
                            .appendQueryParameter("tl", systemLang)
                            .build());
                    translateFromWeb(context, systemLang, comment);
                }
            }
        } catch(Exception e){
            //Give up
        }
    }

    /**
     * Fills lang and the URL-encoded comment into a fixed URL, with the text placed after the #
     * fragment marker, and opens it with a plain VIEW intent. URLEncoder turns spaces into '+' and
     * escapes '$' and '\', so replaceAll inserts both values literally. Only the encoding
     * exception is caught here; any other exception reaches the catch in translateComment.
     */
    private static void translateFromWeb(Context context, String lang, CommentEntry comment){
        //Open google translate via the web
        try {
            String url = "https://translate.google.com/#auto/<<lang>>/<<text>>";

            url = url.replaceAll("<<lang>>", URLEncoder.encode(lang, "UTF-8"));
            url = url.replaceAll("<<text>>", URLEncoder.encode(comment.getComment(), "UTF-8"));

            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch(UnsupportedEncodingException e){
            //Give up
        }
    }
}
