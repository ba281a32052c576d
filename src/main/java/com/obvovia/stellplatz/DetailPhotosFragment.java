/*
 * Lists the photos of one Stellplatz, passed in as a serialized argument, by loading its URL
 * entries from a server in a background task and showing them in a RecyclerView with
 * pull-to-refresh. Remote config supplies an ad interval and an unlock threshold. For non-premium
 * users only the first threshold entries reach the adapter, together with the count of entries
 * held back. The task holds the fragment weakly and, on the main thread, writes its result into
 * mImageUrls and the adapter. Tapping a photo opens DetailPhotosPagerActivity with the tapped
 * position and the loaded URL list.
 */
package com.obvovia.stellplatz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvovia.stellplatz.adapter.DetailPhotosRecyclerViewAdapter;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.data.UrlEntry;
import com.obvovia.stellplatz.exception.WeakRefFragmentNullException;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.handler.UrlHandler;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.PremiumManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DetailPhotosFragment extends DetailBaseFragment implements DetailPhotosRecyclerViewAdapter.ItemClickListener {
    private static final String CAMP_IMAGES_AD_INTERVAL = "camp_images_ad_interval";
    private static final String UNLOCK_PREMIUM_IMAGES_THRESHOLD_FIREBASE_KEY = "unlock_premium_images_threshold";

    private Activity mActivity;
    private Stellplatz mStellplatz;
    private TextView mEmptyListTextView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private List<UrlEntry> mImageUrls;
    private DetailPhotosRecyclerViewAdapter mAdapter;
    /**
     * Set from remote config in onCreateView before the first load starts.
     * GetImageUrlsTask.onPostExecute then reads it to cap the list shown to non-premium users.
     */
    int premiumThreshold;


    public DetailPhotosFragment() {
    }

    /**
     * Stores the Stellplatz under the "Stellplatz" key that onCreate reads back. Fragment
     * arguments survive recreation by the system, which a constructor parameter would not.
     */
    static DetailPhotosFragment newInstance(Stellplatz stellplatz) {
        DetailPhotosFragment frag = new DetailPhotosFragment();
        Bundle b = new Bundle();
        b.putSerializable("Stellplatz", stellplatz);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup fragment.
        super.onCreate(savedInstanceState);
        // Get Stellplatz data from arguments.
        if (getArguments() != null && getArguments().containsKey("Stellplatz")) {
            mStellplatz = (Stellplatz) getArguments().getSerializable("Stellplatz");
        }
        // Setup menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.detail_image_list_fragment, container, false);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mEmptyListTextView = rootView.findViewById(R.id.empty_list);
        // Pull to refresh.
        mSwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primaryColor);
        // The swipe gesture, the refresh menu item and the first load all use the same method, so
        // each of them starts a new independent task.
        mSwipeRefreshLayout.setOnRefreshListener(this::getPhotosFromServer);
        // Create image list and adapter.
        mImageUrls = new ArrayList<>();
        RecyclerView recyclerView = rootView.findViewById(R.id.photosRecyclerView);
        // Relies on mActivity already being set by onAttach, which Android calls before
        // onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));


        boolean isPremium = PremiumManager.getInstance(mActivity).isPremium();
        // Remote config returns longs, which are narrowed to int here and on the next line.
        int imageAdInterval = (int) firebaseRemoteConfig.getLong(CAMP_IMAGES_AD_INTERVAL);
        premiumThreshold = (int) firebaseRemoteConfig.getLong(UNLOCK_PREMIUM_IMAGES_THRESHOLD_FIREBASE_KEY);

        // Needs mStellplatz to be non-null, which holds only when the fragment was built through
        // newInstance with a Stellplatz.
        mAdapter = new DetailPhotosRecyclerViewAdapter(mActivity, mImageUrls, mStellplatz.getName(), premiumThreshold, imageAdInterval, isPremium);
        mAdapter.setClickListener(this);
        recyclerView.setAdapter(mAdapter);

        // Get images from server
        getPhotosFromServer();
        setupBannerAd(rootView, isPremium);

        return rootView;
    }

    private void getPhotosFromServer() {
        // Get the photos from server.
        new GetImageUrlsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    String getAdmobUnitId() {
        return getString(R.string.admob_id_detail_photos);
    }

    /**
     * Swaps in a new Stellplatz and reloads; the task reads mStellplatz in doInBackground, so the
     * new id is the one sent to the server.
     */
    void updateView(Stellplatz stellplatz) {
        mStellplatz = stellplatz;
        new GetImageUrlsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection.
        if (item.getItemId() == R.id.menu_refresh) {
            getPhotosFromServer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Go to photo view page if a photo is clicked. Else allow clicking again.
    @Override
    public void onItemClick(View view, int position) {
        if (position >= 0) {
            // This is a real photo, not an ad.
            Intent i = new Intent(mActivity, DetailPhotosPagerActivity.class);
            i.putExtra("position", position);
            // The list goes in as a Serializable extra, and DetailPhotosPagerActivity reads it
            // back with getSerializableExtra under the same key.
            i.putExtra("urlList", (ArrayList) mImageUrls);
            startActivity(i);
        } else {
            // This is an ad and it's not allowed to click.
            mAdapter.setCanClick(true);
        }
    }

    /**
     * Logs the unlock click with the source "camp_images_limit" and opens the paywall; the cast
     * requires the host activity to be a DetailActivity.
     */
    @Override
    public void onGetPremium() {
        FirebaseAnalyticsManager.getInstance(getContext()).logUnlockWithPremiumClick("camp_images_limit");
        ((DetailActivity) mActivity).showPaywall("camp_images_limit");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user could go back from the Photo View to this list. In that case the RecyclerView
        // wouldn't be refreshed (normally the files get loaded in onPostExecute) hence the clicking
        // should be enabled manually.
        mAdapter.setCanClick(true);
    }

    @Override
    public void onDestroy() {
        // Any exception from cache clearing is swallowed, so super.onDestroy still runs.
        try {
            // Clear Glide cache if set in preferences.
            if (mActivity != null) {
                boolean clearCacheOnExit = PreferenceHandler.clearCacheOnExit(null, mActivity);
                if (clearCacheOnExit) {
                    Glide.get(mActivity).clearMemory();
                    // Glide's disk cache is cleared off the main thread, while clearMemory stays
                    // on it. mActivity is copied before the thread starts because onDetach nulls
                    // the field right after onDestroy.
                    Activity activity = mActivity;
                    new Thread(() -> {
                        if (activity != null) {
                            Glide.get(activity).clearDiskCache();
                        }
                    }).start();
                }
            }
        } catch (Exception ignored) { }
        super.onDestroy();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Save the activity.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        // Nullify to remove reference.
        mActivity = null;
        super.onDetach();
    }

    /**
     * Reports its outcome as the string "OK" or "ERROR"; onPostExecute branches on that value.
     */
    private static class GetImageUrlsTask extends AsyncTask<Void, Integer, String> {
        /**
         * Written on the worker thread in doInBackground and read in onPostExecute, which
         * AsyncTask runs on the main thread after doInBackground has finished.
         */
        List<UrlEntry> tempUrlList;
        private final WeakReference<DetailPhotosFragment> fragmentWeakRef;

        // Only retain a weak reference to the fragment, can be null if dismissed.
        GetImageUrlsTask(DetailPhotosFragment fragment) {
            this.fragmentWeakRef = new WeakReference<>(fragment);
        }

        // Get the fragment from the weak reference.
        private DetailPhotosFragment getFragment() throws WeakRefFragmentNullException {
            // Each call re-reads the weak reference and throws if the fragment has been collected;
            // the callers' catch blocks swallow this, so their UI updates are skipped.
            if (fragmentWeakRef == null || fragmentWeakRef.get() == null) {
                throw new WeakRefFragmentNullException();
            }
            DetailPhotosFragment fragment = fragmentWeakRef.get();
            if (fragment == null) {
                throw new WeakRefFragmentNullException();
            }
            return fragment;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Start progress and hide no files text.
            try {
                getFragment().mEmptyListTextView.setVisibility(View.GONE);
                getFragment().mSwipeRefreshLayout.setRefreshing(true);
            } catch (Exception ignored){ }
        }

        @Override
        protected String doInBackground(Void... unused) {
            // Get list of all files from server.
            UrlHandler urlHandler = new UrlHandler();
            try {
                // Any failure here, whether the fragment is gone or the server call throws, makes
                // the task return "ERROR".
                tempUrlList = urlHandler.getUrlsFromServer(getFragment().mStellplatz.getId(), PreferenceHandler.getUuid(null, getFragment().mActivity));
                // Sort the list by position.
                tempUrlList.sort(new Comparator<UrlEntry>() {
                    @Override
                    public int compare(UrlEntry t0, UrlEntry t1) {
                        return Integer.compare(t0.getPosition(), t1.getPosition());
                    }
                });
            } catch (Exception e) {
                return "ERROR";
            }
            return "OK";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // On "ERROR" mImageUrls and the adapter are left as they were, so any list from an
                // earlier load stays on screen below the error text.
                if (result.equals("ERROR")) {
                    getFragment().mEmptyListTextView.setText(R.string.image_error);
                } else {
                    // No error
                    getFragment().mImageUrls = tempUrlList;
                    if (!PremiumManager.getInstance(getFragment().mContext).isPremium()) {
                        ArrayList<UrlEntry> shownItems = new ArrayList<>();
                        int cnt = 0;
                        int itemsCnt = 0;
                        // Copies up to premiumThreshold entries and counts those left over: with a
                        // threshold of 3 and 5 entries, 3 are shown and itemsCnt is 2; with 2
                        // entries, both are shown and itemsCnt is 0.
                        while (cnt < getFragment().premiumThreshold && cnt < tempUrlList.size()) {
                             shownItems.add(tempUrlList.get(cnt));
                            cnt++;
                            itemsCnt = tempUrlList.size() - cnt;
                        }
                        getFragment().mAdapter.updateData(shownItems, itemsCnt);
                    } else {
                        getFragment().mAdapter.updateData(getFragment().mImageUrls, 0);
                    }
                }
                getFragment().mSwipeRefreshLayout.setRefreshing(false);
                // Clicks are enabled again after every load, including one that failed.
                getFragment().mAdapter.setCanClick(true);

                // Set visibility of "no files" message.
                if (getFragment().mImageUrls == null || getFragment().mImageUrls.size() == 0) {
                    getFragment().mEmptyListTextView.setVisibility(View.VISIBLE);
                } else {
                    getFragment().mEmptyListTextView.setVisibility(View.GONE);
                }
            } catch (Exception ignored) { }
        }
    }
}
