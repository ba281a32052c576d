package com.obvovia.stellplatz;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obvovia.stellplatz.adapter.IListRecyclerViewAdapter;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.database.StellplatzDb;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.volley.RequestQueueSingleton;
import com.obvovia.stellplatz.volley.VolleyUtil;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * Base of the latest comments and photos lists: the banner ad of AdBaseFragment, a progress bar
 * and opening a place's detail screen, fetching the place from the server when it is not stored.
 */
public abstract class LatestBaseFragment extends AdBaseFragment {

    protected ProgressBar mProgressBar;

    protected void startDetailActivity(Stellplatz stellplatz) {
        Intent intent = new Intent(mContext, DetailActivity.class);
        intent.putExtra("Stellplatz", stellplatz);
        startActivityForResult(intent, LatestCommentsPhotosFragment.REQUEST_CODE_DETAIL_ACTIVITY);
    }

    /**
     * Fetches the place, stores it and opens it. Any failure hides the progress bar and lets the
     * list take clicks again.
     */
    protected void getStellplatzFromServer(long id, IListRecyclerViewAdapter adapter) {
        JSONObject body = new JSONObject(Collections.singletonMap("id", String.valueOf(id)));
        mProgressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, GlobalConstants.GET_STELLPLATZ_URL, body, response -> {
            mProgressBar.setVisibility(View.GONE);
            Stellplatz stellplatz = null;
            if (mContext != null) {
                StellplatzDb.addStellplatz(mContext, StellplatzDb.toContentValues(response));
                stellplatz = StellplatzDb.getStellplatz(mContext, id);
            }
            if (stellplatz != null) {
                startDetailActivity(stellplatz);
            } else {
                adapter.setCanClick(true);
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            if (mContext != null) {
                Toast.makeText(mContext, R.string.failed_loading_stellplatz, Toast.LENGTH_LONG).show();
            }
            adapter.setCanClick(true);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return VolleyUtil.getHeaders();
            }
        };
        RequestQueueSingleton.getInstance(mContext).addToRequestQueue(request);
    }
}
