/*
 * Shows the newest uploaded photos from the server in a pull-to-refresh list with banner ads, and
 * opens the place a tapped photo belongs to. onCreateView observes the premium status, and each
 * emission wires the refresh gesture, builds a fresh adapter over an empty list with an ad
 * interval from remote config, fetches and sets up the banner. getPhotosFromServer is called from
 * that observer, the swipe gesture and the refresh menu item, and both of its callbacks stop the
 * spinner and, on failure, reopen the click gate. Taps use the locally stored place when there is
 * one, otherwise the inherited server lookup. onDestroy may clear Glide's image caches, depending
 * on a stored preference.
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
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvovia.stellplatz.adapter.PhotoListRecyclerViewAdapter;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.data.UrlEntry;
import com.obvovia.stellplatz.database.StellplatzDb;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.obvovia.stellplatz.volley.PhotosListRequest;
import com.obvovia.stellplatz.volley.RequestQueueSingleton;
import com.obvovia.stellplatz.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LatestPhotosFragment extends LatestBaseFragment implements PhotoListRecyclerViewAdapter.ItemClickListener {

    /**
     * Remote config key for how often ads appear between photo rows; it is read as a long and cast
     * to int.
     */
    private static final String LATEST_PHOTOS_AD_INTERVAL = "latest_images_ad_interval";
    private Activity mActivity;
    private List<UrlEntry> mUrls;
    private PhotoListRecyclerViewAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The comments layout is reused, so the photo list is found under the commentsRecyclerView
        // id.
        View rootView = inflater.inflate(R.layout.latest_comments_fragment, container, false);

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // This runs on every premium-status emission while this view exists. Each change rebuilds
        // the adapter and refetches.
        PremiumManager.getInstance(getContext()).getPremiumStatusLiveData().observe(getViewLifecycleOwner(), premium -> {

            mProgressBar = rootView.findViewById(R.id.progress_bar);

            mSwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.primaryColor);
            mSwipeRefreshLayout.setOnRefreshListener(this::getPhotosFromServer);

            mUrls = new ArrayList<>();
            RecyclerView recyclerView = rootView.findViewById(R.id.commentsRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // An unset key yields 0 from getLong; the cast keeps the low 32 bits.
            int adInterval = (int)firebaseRemoteConfig.getLong(LATEST_PHOTOS_AD_INTERVAL);
            // The new adapter starts empty, so a premium change clears the shown photos until the
            // refetch below answers.
            mAdapter = new PhotoListRecyclerViewAdapter(mContext, mUrls, adInterval, premium);
            mAdapter.setClickListener(this);
            recyclerView.setAdapter(mAdapter);

            getPhotosFromServer();

            setupBannerAd(rootView, premium);
        });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_refresh) {
            getPhotosFromServer();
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
        // A negative position has no entry, so the gate is only reopened so later taps are not
        // blocked.
        if (position >= 0 ) {
            UrlEntry urlEntry = mAdapter.getItem(position);
            // The local database is tried first; the server is asked only when the place is not
            // stored locally.
            Stellplatz stellplatz = StellplatzDb.getStellplatz(mContext, urlEntry.getStellplatzId());

            if (stellplatz != null) {
                startDetailActivity(stellplatz);
            } else {
                // get stellplatz from server
                getStellplatzFromServer(urlEntry.getStellplatzId(), mAdapter);
            }
        } else {
            mAdapter.setCanClick(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopening clicks here lets taps work again after coming back to this tab.
        mAdapter.setCanClick(true);
        FirebaseAnalyticsManager.getInstance(mContext).logLatestPhotosScreenView();
    }

    @Override
    public void onDestroy() {
        try {
            // Caches are cleared only when the stored clear-on-exit preference is set; any
            // exception is swallowed so super.onDestroy still runs.
            if (PreferenceHandler.clearCacheOnExit(null, mContext) ) {

                // Glide's memory cache is cleared on the calling thread, as Glide requires for
                // clearMemory.
                Glide.get(mContext).clearMemory();

                // Glide refuses to clear the disk cache on the main thread, so that work runs on a
                // separate thread.
                new Thread(() -> {
                    Glide.get(mContext).clearDiskCache();
                }).start();

            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }


    @Override
    String getAdmobUnitId() {
        return getString(R.string.admob_id_latest_photos);
    }


    private void getPhotosFromServer() {

        // The uuid is sent in the query string on a POST request, through the app's one request
        // queue.
        String url = GlobalConstants.GET_NEW_IMAGES_URLS_URL + "?uuid=" + PreferenceHandler.getUuid(null, mContext);
        Map<String, String> headers = VolleyUtil.getHeaders();

        PhotosListRequest photosListRequest = new PhotosListRequest(
                Request.Method.POST,
                url,
                headers,
                (urls) -> {
                    try {
                        // The response list replaces the field and the adapter data, so a refresh
                        // shows only the latest server result.
                        mUrls = urls;
                        mAdapter.updateData(urls);
                    } catch (Exception e) {
                        if (mContext != null) {
                            // The toast is shown only while a context is present.
                            Toast.makeText(mContext, R.string.image_error, Toast.LENGTH_LONG).show();
                        }
                        mAdapter.setCanClick(true);
                    }

                    // Outside the try, so the spinner stops whether updateData succeeded or threw.
                    mSwipeRefreshLayout.setRefreshing(false);
                },

                (VolleyError error) -> {
                    if (mContext != null) {
                        Toast.makeText(mContext, R.string.image_error, Toast.LENGTH_LONG).show();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setCanClick(true);
                }

        );

        // The spinner starts before enqueueing; each callback turns it off again.
        mSwipeRefreshLayout.setRefreshing(true);

        RequestQueueSingleton.getInstance(mContext).addToRequestQueue(photosListRequest);
    }

}
