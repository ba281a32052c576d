/*
 * Subscribes an email address to a newsletter list by sending a JSON PUT through the app's shared
 * Volley queue, then reports success or failure to an ISuccessListener. A lazily created singleton
 * holds the application context weakly.
 */
package com.obvovia.stellplatz.handler;

import android.content.Context;

import com.android.volley.Request;
import com.obvovia.stellplatz.data.ISuccessListener;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.volley.NewsletterSubmitRequest;
import com.obvovia.stellplatz.volley.RequestQueueSingleton;
import com.obvovia.stellplatz.volley.VolleyUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsletterHandler {

    /**
     * Created on first use. Only the application context of the context given then is kept, weakly,
     * and contexts passed later are ignored.
     */
    private static NewsletterHandler instance = null;

    /**
     * Holds the application context, so no Activity is retained.
     */
    private final WeakReference<Context> contextWeakRef;

    public static NewsletterHandler getInstance(Context context) {
        if (instance == null) {
            instance = new NewsletterHandler(context);
        }
        return instance;
    }

    private NewsletterHandler(Context context) {
        this.contextWeakRef = new WeakReference<>(context.getApplicationContext());
    }

    public void subscribeToNewsletter(String email, ISuccessListener listener) throws JSONException {
        // If the context has been collected, the call returns without sending anything or
        // notifying the listener.
        Context context = this.contextWeakRef.get();
        if (context == null) {
            return;
        }
        JSONObject requestData = new JSONObject();
        requestData.put("email", email);
        // The list name is fixed, so every call subscribes to the same list.
        requestData.put("list", "stellplatz");
        // Success requires a response body of exactly "OK"; any Volley error reports false.
        NewsletterSubmitRequest myRequest = new NewsletterSubmitRequest(Request.Method.PUT,
                GlobalConstants.PUT_NEWSLETTER_SUBSCRIBE,
                VolleyUtil.getCampioHeaders(),
                requestData,
                response -> listener.onSuccess(response.equals("OK")),
                error -> listener.onSuccess(false));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(myRequest);
    }
}
