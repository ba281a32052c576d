/*
 * Loads one place from the server by id through Volley, stores the JSON reply in the local
 * StellplatzDb and passes the stored record to a listener. The listener is called only on success:
 * network errors show a toast, and processing errors are sent to Crashlytics.
 */
package com.obvovia.stellplatz.handler;

import android.content.ContentValues;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.database.StellplatzDb;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.volley.RequestQueueSingleton;
import com.obvovia.stellplatz.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetStellplatzHandler {

    /**
     * Used for the database, the toast and the request queue, and held strongly for the handler's
     * lifetime.
     */
    private Context mContext;

    public GetStellplatzHandler(Context context){
        this.mContext = context;
    }

    /**
     * Sent through the app's one Volley queue. On success the response is stored and the place read
     * back by id, so the listener gets the stored record.
     */
    public void getStellplatzFromServer(final long id, final GetStellplatzListener listener){
        Map<String, String> postParam= new HashMap<>();
        // The id travels as a string in the JSON body, so id 42 becomes {"id":"42"}.
        postParam.put("id", String.valueOf(id));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, GlobalConstants.GET_STELLPLATZ_URL,
                new JSONObject(postParam), response -> {
            try {
                ContentValues newValues = StellplatzDb.toContentValues(response);
                StellplatzDb.addStellplatz(mContext, newValues);
                Stellplatz stellplatz = StellplatzDb.getStellplatz(mContext,id);
                listener.getStellplatz(stellplatz);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }, error -> Toast.makeText(mContext, R.string.failed_loading_stellplatz, Toast.LENGTH_LONG).show())
        {
            @Override
            public Map<String, String> getHeaders() {
                // Request headers come from VolleyUtil instead of being set here.
                return VolleyUtil.getHeaders();
            }
        };
        RequestQueueSingleton.getInstance(mContext).addToRequestQueue(request);
    }

    public interface GetStellplatzListener{
        void getStellplatz(Stellplatz stellplatz);
    }
}
