/*
 * Shows the newest comments from the server in a pull-to-refresh list with banner ads, and opens
 * the place a tapped comment belongs to. onCreateView inflates the layout and observes the premium
 * status, and each emission wires the refresh gesture, builds a fresh adapter over an empty list
 * and fetches. getCommentsFromServer is reached from that observer, from the swipe gesture and
 * from the refresh menu item, and its callbacks hand the list to the adapter and stop the spinner.
 * Taps look in the local database first and fall back to the inherited server lookup. The
 * adapter's click gate is reopened on resume, on failed fetches and on negative positions.
 */
package com.obvovia.stellplatz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvovia.stellplatz.adapter.CommentListRecyclerViewAdapter;
import com.obvovia.stellplatz.data.CommentEntry;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.database.StellplatzDb;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.obvovia.stellplatz.utils.TranslateUtil;
import com.obvovia.stellplatz.volley.CommentsListRequest;
import com.obvovia.stellplatz.volley.RequestQueueSingleton;
import com.obvovia.stellplatz.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LatestCommentsFragment extends LatestBaseFragment implements CommentListRecyclerViewAdapter.ItemClickListener {

    /**
     * Remote config key for how often ads are mixed into the comment list; the value is read as a
     * long and cast to int.
     */
    private static final String LATEST_COMMENTS_AD_INTERVAL = "latest_comments_ad_interval";
    private Activity mActivity;
    private List<CommentEntry> mComments;
    private CommentListRecyclerViewAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.latest_comments_fragment, container, false);

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // This runs on every premium-status emission while this view exists. Each change rebuilds
        // the refresh listener and adapter, refetches the list and sets up the banner again.
        PremiumManager.getInstance(getContext()).getPremiumStatusLiveData().observe(getViewLifecycleOwner(), premium -> {

            mProgressBar = rootView.findViewById(R.id.progress_bar);

            mSwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.primaryColor);
            mSwipeRefreshLayout.setOnRefreshListener(this::getCommentsFromServer);

            mComments = new ArrayList<>();
            RecyclerView recyclerView = rootView.findViewById(R.id.commentsRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // An unset key yields 0 from getLong, and the cast keeps only the low 32 bits of the
            // long.
            int adInterval = (int)firebaseRemoteConfig.getLong(LATEST_COMMENTS_AD_INTERVAL);
            // The adapter starts on the new empty list, so rows from before a premium change
            // vanish until the refetch below answers.
            mAdapter = new CommentListRecyclerViewAdapter(mContext, mComments, adInterval, premium);
            mAdapter.setClickListener(this);
            recyclerView.setAdapter(mAdapter);

            getCommentsFromServer();

            setupBannerAd(rootView, premium);
        });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_refresh) {
            // Returning true marks the item handled, so the superclass never sees the refresh
            // item.
            getCommentsFromServer();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        if (context instanceof Activity){
            mActivity=(Activity) context;
        }
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }


    @Override
    public void onItemClick(View view, int position) {
        // A negative position has no entry to look up, so the gate is only reopened and later taps
        // still work.
        if (position >= 0 ) {
            CommentEntry commentEntry = mAdapter.getItem(position);
            // The locally stored place is tried first, so only a place missing from the database
            // costs a network round trip.
            Stellplatz stellplatz = StellplatzDb.getStellplatz(mContext, commentEntry.getStellplatzId());

            if (stellplatz != null) {
                startDetailActivity(stellplatz);
            } else {
                // get stellplatz from server
                getStellplatzFromServer(commentEntry.getStellplatzId(), mAdapter);
            }
        } else {
            mAdapter.setCanClick(true);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press hands the entry to the translate helper and does not navigate.
        CommentEntry commentEntry = mAdapter.getItem(position);
        TranslateUtil.translateComment(mContext, commentEntry);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopening the gate here lets taps work again after coming back to this screen, for
        // example from a detail screen.
        mAdapter.setCanClick(true);
        FirebaseAnalyticsManager.getInstance(mContext).logLatestCommentsScreenView();
    }

    @Override
    String getAdmobUnitId() {
        return getString(R.string.admob_id_latest_comments);
    }


    /**
     * Each call goes through the app's one request queue. The uuid goes in the query string even
     * though the method is POST.
     */
    private void getCommentsFromServer() {

        // The uuid comes from the stored preferences; a null first argument is passed to that
        // lookup.
        String url = GlobalConstants.GET_NEW_COMMENTS_URL + "?uuid=" + PreferenceHandler.getUuid(null, mContext);
        Map<String, String> headers = VolleyUtil.getHeaders();

        CommentsListRequest commentsListRequest = new CommentsListRequest(
                Request.Method.POST,
                url,
                headers,
                (comments) -> {
                    try {
                        // The response list replaces both the field and the adapter's data, so a
                        // refresh shows only the newest server result.
                        mComments = comments;
                        mAdapter.updateData(comments);
                    } catch (Exception e) {
                        // The toast is shown only while a context is present.
                        if (mContext != null) {
                            Toast.makeText(mContext, R.string.comment_error, Toast.LENGTH_LONG).show();
                        }
                        mAdapter.setCanClick(true);
                    }

                    // This sits outside the try, so the spinner stops whether updateData succeeded
                    // or threw.
                    mSwipeRefreshLayout.setRefreshing(false);
                },

                (VolleyError error) -> {
                    if (mContext != null) {
                        Toast.makeText(mContext, R.string.comment_error, Toast.LENGTH_LONG).show();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setCanClick(true);
                }

        );

        // The spinner is turned on before enqueueing, and both callbacks turn it off again.
        mSwipeRefreshLayout.setRefreshing(true);

        RequestQueueSingleton.getInstance(mContext).addToRequestQueue(commentsListRequest);
    }

}
