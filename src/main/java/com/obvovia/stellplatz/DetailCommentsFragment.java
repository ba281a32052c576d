/*
 * Shows the comments for one place in a list whose header holds an AI summary of the comments, a
 * no-comments state and an add-comment button. A reload can come from the first resume, a swipe
 * refresh, the refresh menu item or updateView. Each reload runs a GetCommentListTask, which
 * fetches the comments on a background thread into mCommentList. Its onPostExecute then rebuilds
 * the list with updateListView, lays out the header with updateHeaderView and requests the
 * summary, whose response fills the header and calls updateHeaderView again. Non-premium users of
 * a non-premium place see only the first premiumThreshold comments and a shortened summary whose
 * button opens the paywall.
 */
package com.obvovia.stellplatz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvovia.stellplatz.adapter.CommentEntryAdapter;
import com.obvovia.stellplatz.data.CommentEntry;
import com.obvovia.stellplatz.data.ISuccessListener;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.exception.WeakRefFragmentNullException;
import com.obvovia.stellplatz.handler.CommentHandler;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.DateUtils;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.utils.MarkupUtils;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.obvovia.stellplatz.utils.TranslateUtil;
import com.obvovia.stellplatz.volley.BasicJsonRequest;
import com.obvovia.stellplatz.volley.RequestQueueSingleton;
import com.obvovia.stellplatz.volley.VolleyUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class DetailCommentsFragment extends DetailBaseFragment {

    /**
     * Number of comments shown to a non-premium user of a non-premium place, read from remote
     * config in onCreateView and used both by the adapter and by updateListView; with 0 the
     * reduced list is empty.
     */
    int premiumThreshold;
    private static final String CAMP_COMMENTS_AD_INTERVAL = "camp_comments_ad_interval";
    private static final String UNLOCK_PREMIUM_REVIEWS_THRESHOLD_FIREBASE_KEY = "unlock_premium_reviews_threshold";
    private Activity mActivity;
    private ListView mCommentListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mEmptyListTextView;
    private ArrayList<CommentEntry> mCommentList;
    private CommentEntryAdapter mAdapter;
    private Stellplatz mStellplatz;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private RelativeLayout mHeaderLastUpdatedContainer;
    private TextView mHeaderLastUpdatedTextView;
    private View mHeaderFadeOutContainer;
    private ConstraintLayout mHeaderSummaryContainer;
    private ConstraintLayout mHeaderSummaryContentContainer;
    private TextView mHeaderLongClickTextView;
    private ShimmerFrameLayout mHeaderShimmerFrameLayout;
    private LinearLayout mHeaderReadMoreButton;
    private TextView mHeaderReadMoreTextView;
    private TextView mHeaderSummaryTextView;

    private View mHeaderView;
    private LinearLayout mHeaderAddCommentButton;
    private LinearLayout mHeaderNoCommentsContainer;

    /**
     * Toggled only by the read-more button for premium users: false keeps the summary at 10 lines
     * with the button, true shows all lines and the last-updated row.
     */
    boolean isExpandedSummary = false;
    /**
     * Line limits for the summary text: 6 lines beside the unlock-premium button, 10 lines beside
     * the read-more button for premium users.
     */
    private static final int AI_SUMMARY_MAX_LINES_FOR_PREMIUM_UNLOCK_BUTTON = 6;
    private static final int AI_SUMMARY_MAX_LINES_FOR_READ_MORE_BUTTON = 10;


    /**
     * Stores the place in the arguments under "Stellplatz" so that onCreate can read it back, also
     * after the fragment is recreated by the system.
     */
    static DetailCommentsFragment newInstance(Stellplatz stellplatz) {
        DetailCommentsFragment frag = new DetailCommentsFragment();
        Bundle args = new Bundle();
        args.putSerializable("Stellplatz", stellplatz);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey("Stellplatz")) {
                // If the arguments lack the place, mStellplatz stays null and onCreateView fails
                // on getName, so instances must come from newInstance.
                mStellplatz = (Stellplatz) getArguments().getSerializable("Stellplatz");
            }
        }
        setHasOptionsMenu(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.detail_comment_fragment, container, false);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        mEmptyListTextView = view.findViewById(R.id.empty_list);

        mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primaryColor);

        // Each pull starts a new GetCommentListTask, which stops the spinner again in
        // onPostExecute.
        mSwipeRefreshLayout.setOnRefreshListener(this::getCommentsFromServer);

        boolean isPremium = PremiumManager.getInstance(mContext).isPremium();
        // The remote config values are longs and are narrowed to int here and for premiumThreshold
        // below.
        int campCommentAdInterval = (int) mFirebaseRemoteConfig.getLong(CAMP_COMMENTS_AD_INTERVAL);

        mCommentList = new ArrayList<>();
        premiumThreshold = (int) mFirebaseRemoteConfig.getLong(UNLOCK_PREMIUM_REVIEWS_THRESHOLD_FIREBASE_KEY);

        // The adapter starts with the empty mCommentList; later lists reach it only through
        // setData in updateListView.
        mAdapter = new CommentEntryAdapter(getActivity(), R.layout.detail_comment_list_row, mCommentList, mStellplatz.getName(), premiumThreshold, campCommentAdInterval, isPremium);

        mCommentListView = view.findViewById(R.id.comment_listview);
        // Uses mActivity set in onAttach, so this relies on onAttach having run with an Activity
        // context.
        mHeaderView = mActivity.getLayoutInflater().inflate(R.layout.detail_comment_list_header, null);
        setupHeaderView(mHeaderView);
        // Added as a non-selectable header, it occupies list position 0, which shifts every
        // comment row down by one.
        mCommentListView.addHeaderView(mHeaderView, null, false);

        View footerView = mActivity.getLayoutInflater().inflate(R.layout.detail_comment_list_footer, null);
        mCommentListView.addFooterView(footerView);

        mCommentListView.setAdapter(mAdapter);

        // The header and footer report an id of -1 in a ListView with header views, so only
        // comment rows pass the check; index - 1 removes the header offset, and returning true
        // consumes the long click.
        mCommentListView.setOnItemLongClickListener((parent, view1, index, id) -> {
            if (id >= 0) {
                CommentEntry commentEntry = mCommentList.get(index - 1);
                TranslateUtil.translateComment(mActivity, commentEntry);
            }
            return true;
        });

        setupBannerAd(view, isPremium);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads once; later resumes keep the shown list until a refresh or
        // updateView.
        if (!commentsInitiallyLoaded) {
            getCommentsFromServer();
            commentsInitiallyLoaded = true;
        }
    }

    boolean commentsInitiallyLoaded = false;


    /**
     * Binds every header field that updateHeaderView and the summary request use, so it must run
     * before either of them.
     */
    private void setupHeaderView(View headerView) {
        mHeaderSummaryContainer = headerView.findViewById(R.id.summary_container);
        mHeaderFadeOutContainer = headerView.findViewById(R.id.fade_out_container);
        mHeaderSummaryTextView = headerView.findViewById(R.id.summary_content_text);
        mHeaderShimmerFrameLayout = headerView.findViewById(R.id.shimmer_layout);
        mHeaderReadMoreButton = headerView.findViewById(R.id.read_more_button);
        mHeaderReadMoreTextView = headerView.findViewById(R.id.read_more_text_view);
        mHeaderSummaryContentContainer = headerView.findViewById(R.id.summary_content_container);
        mHeaderLastUpdatedContainer = headerView.findViewById(R.id.last_updated_container);
        mHeaderLastUpdatedTextView = headerView.findViewById(R.id.last_updated_text_view);
        mHeaderLongClickTextView = headerView.findViewById(R.id.long_click_text_view);
        mHeaderAddCommentButton = headerView.findViewById(R.id.add_comment_button);
        mHeaderNoCommentsContainer = headerView.findViewById(R.id.no_comments_container);

        // Premium users switch between the short and the full summary; others log the click and
        // get the paywall, and a failing cast or call is recorded to Crashlytics rather than
        // crashing.
        mHeaderReadMoreButton.setOnClickListener(v -> {
            boolean isPremium = PremiumManager.getInstance(mContext).isPremium();
            if (isPremium) {
                isExpandedSummary = !isExpandedSummary;
                updateHeaderView();
                FirebaseAnalyticsManager.getInstance(getContext()).logViewFullAISummary();
            } else {
                try {
                    FirebaseAnalyticsManager.getInstance(getContext()).logUnlockWithPremiumClick("camp_comments_summary");
                    ((DetailActivity) getActivity()).showPaywall("camp_comments_summary");
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });

        mHeaderAddCommentButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((DetailActivity) getActivity()).startCommentWriteActivity();
            }
        });

        // hide on initial load
        headerView.setVisibility(View.GONE);
    }

    /**
     * Picks one of three header states: no comments, premium (collapsed or expanded), or
     * non-premium with the unlock button; it reads the premium flag anew on each call.
     */
    private void updateHeaderView() {
        mHeaderView.setVisibility(View.VISIBLE);

        // With no comments, the summary text shows a fixed message and the early return skips the
        // line-limit and button setup.
        if (mCommentList == null || mCommentList.isEmpty()) {
            mHeaderNoCommentsContainer.setVisibility(View.VISIBLE);
            mHeaderLongClickTextView.setVisibility(View.GONE);
            mHeaderFadeOutContainer.setVisibility(View.GONE);
            mHeaderSummaryTextView.setText(R.string.ai_summary_no_comments);
            mHeaderLastUpdatedContainer.setVisibility(View.GONE);
            mHeaderReadMoreButton.setVisibility(View.GONE);
            return;
        } else {
            mHeaderNoCommentsContainer.setVisibility(View.GONE);
            mHeaderLongClickTextView.setVisibility(View.VISIBLE);
        }

        if (PremiumManager.getInstance(mContext).isPremium()) {
            if (!isExpandedSummary) {
                mHeaderFadeOutContainer.setVisibility(View.VISIBLE);
                mHeaderReadMoreTextView.setText(R.string.ai_summary_read_more);
                mHeaderSummaryTextView.setMaxLines(AI_SUMMARY_MAX_LINES_FOR_READ_MORE_BUTTON);
                mHeaderLastUpdatedContainer.setVisibility(View.GONE);
                mHeaderReadMoreButton.setVisibility(View.VISIBLE);
            } else {
                mHeaderFadeOutContainer.setVisibility(View.GONE);
                mHeaderSummaryTextView.setMaxLines(Integer.MAX_VALUE);
                mHeaderLastUpdatedContainer.setVisibility(View.VISIBLE);
                mHeaderReadMoreButton.setVisibility(View.GONE);
            }
        } else {
            mHeaderFadeOutContainer.setVisibility(View.VISIBLE);
            mHeaderReadMoreTextView.setText(R.string.ai_summary_unlock_premium);
            mHeaderSummaryTextView.setMaxLines(AI_SUMMARY_MAX_LINES_FOR_PREMIUM_UNLOCK_BUTTON);
            mHeaderLastUpdatedContainer.setVisibility(View.GONE);
            mHeaderReadMoreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, holding the fragment only through a weak reference, so a running load does not keep
     * a destroyed fragment alive; each step reaches the fragment through getFragment.
     */
    private static class GetCommentListTask extends AsyncTask<Void, Integer, String> {

        private final WeakReference<DetailCommentsFragment> fragmentWeakRef;

        GetCommentListTask(DetailCommentsFragment fragment) {
            this.fragmentWeakRef = new WeakReference<>(fragment);
        }

        /**
         * Throws instead of returning null, so that each caller's catch block ends the step once
         * the fragment has been collected.
         */
        private DetailCommentsFragment getFragment() throws WeakRefFragmentNullException {

            if (this.fragmentWeakRef == null) {
                throw new WeakRefFragmentNullException();
            }

            if (this.fragmentWeakRef.get() == null) {
                throw new WeakRefFragmentNullException();
            }

            DetailCommentsFragment result = this.fragmentWeakRef.get();
            if (result == null) {
                throw new WeakRefFragmentNullException();
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // While loading, the spinner runs and both the list and the empty-state text are
                // hidden.
                getFragment().mSwipeRefreshLayout.setRefreshing(true);
                getFragment().mEmptyListTextView.setVisibility(View.GONE);
                getFragment().mCommentListView.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            CommentHandler commentHandler = new CommentHandler();
            try {
                // Replaces mCommentList from the background thread; the adapter only sees the new
                // list after onPostExecute. On any exception, also when the fragment is gone,
                // mCommentList keeps its previous content and "ERROR" is returned.
                getFragment().mCommentList = (ArrayList<CommentEntry>) commentHandler.getCommentsFromServer(getFragment().mStellplatz.getId(), PreferenceHandler.getUuid(null, getFragment().mActivity));
                return "OK";
            } catch (Exception e) {
                return "ERROR";
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Runs on errors too, so the previous list stays visible under the error text.
                getFragment().updateListView();
                // updateListView hides the text view, so the error is shown after it.
                if (result.equals("ERROR")) {
                    getFragment().mEmptyListTextView.setText(R.string.comment_error);
                    getFragment().mEmptyListTextView.setVisibility(View.VISIBLE);
                }
                // The header is laid out from the new list before the summary request, which then
                // hides the button again until its response arrives.
                getFragment().updateHeaderView();
                getFragment().mHeaderSummaryContainer.setVisibility(View.VISIBLE);
                // The listener ignores the outcome; the summary request updates the header itself.
                getFragment().getCommentsSummaryFromServer(String.valueOf(getFragment().mStellplatz.getId()), success -> {
                });
                getFragment().mSwipeRefreshLayout.setRefreshing(false);
            } catch (Exception ignored) {
            }
        }
    }

    private void getCommentsFromServer() {
        // Runs on the thread pool rather than the serial executor, so overlapping reloads can run
        // at the same time and the last one to finish sets the list.
        new GetCommentListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Sends a request only when comments exist; with an empty list the header stays as
     * updateHeaderView left it. For campId "42" and language "de", the query is
     * "?place_id=42&locale=de" appended to GET_COMMENTS_SUMMARY.
     */
    private void getCommentsSummaryFromServer(String campId, ISuccessListener listener) {
        if (mCommentList != null && !mCommentList.isEmpty()) {
            String currentLocale = Locale.getDefault().getLanguage();
            String endpoint = GlobalConstants.GET_COMMENTS_SUMMARY + "?place_id=" + campId + "&locale=" + currentLocale;

            // A shimmer placeholder replaces the summary content while loading, and the button
            // stays hidden until updateHeaderView runs on success.
            mHeaderSummaryContainer.setVisibility(View.VISIBLE);
            mHeaderShimmerFrameLayout.setVisibility(View.VISIBLE);
            mHeaderShimmerFrameLayout.startShimmer();
            mHeaderSummaryContentContainer.setVisibility(View.GONE);
            mHeaderReadMoreButton.setVisibility(View.GONE);

            BasicJsonRequest jsObjRequest = new BasicJsonRequest(Request.Method.GET, endpoint, VolleyUtil.getCampioHeaders(), response -> {
                Log.d("CommentsSummaryResponse", response);
                // Drops the response once the fragment is detached, before getString, which needs
                // an attached context.
                if (getActivity() == null) return;
                try {
                    JSONObject obj = new JSONObject(response);

                    String summary = obj.getString("summary");
                    // A null result means the date could not be formatted, and the last-updated
                    // text is then hidden.
                    String updatedAt = DateUtils.getFormattedDateFromAiSummaryString(obj.getString("updated_at"));
                    if (updatedAt == null) {
                        mHeaderLastUpdatedTextView.setVisibility(View.GONE);
                    } else {
                        String mainSummaryLastUpdated = MarkupUtils.replaceTextMarkup(getString(R.string.ai_summary_last_updated, updatedAt));
                        mHeaderLastUpdatedTextView.setText(Html.fromHtml(mainSummaryLastUpdated));
                        mHeaderLastUpdatedTextView.setVisibility(View.VISIBLE);
                    }
                    summary = MarkupUtils.prepareMarkupFromServerResponse(summary);
                    mHeaderSummaryTextView.setText(Html.fromHtml(summary));

                    mHeaderShimmerFrameLayout.setVisibility(View.GONE);
                    mHeaderSummaryContentContainer.setVisibility(View.VISIBLE);
                    // Reapplies the line limit, fade-out and button for the current premium and
                    // expansion state to the new text.
                    updateHeaderView();
                } catch (Exception exception) {
                    // On a malformed response the shimmer is hidden but the content container
                    // stays hidden, and the listener still receives true.
                    exception.printStackTrace();
                    mHeaderShimmerFrameLayout.setVisibility(View.GONE);
                }
                listener.onSuccess(true);
            }, error -> {
                // On a network error the listener gets false and the views keep the loading state
                // set above.
                listener.onSuccess(false);
            });
            // Volley allows up to six attempts, increasing the 30 s timeout by the multiplier
            // after each retry.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000, // timeout in ms
                    5, // max retries
                    1.0f // backoff multiplier
            ));
            RequestQueueSingleton.getInstance(mContext).addToRequestQueue(jsObjRequest);
        }
    }

    @Override
    String getAdmobUnitId() {
        // Supplies the ad unit that setupBannerAd in onCreateView uses for this screen.
        return getString(R.string.admob_id_detail_comments);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The refresh item starts the same reload as a swipe; the item is still passed on to
        // super.
        if (item.getItemId() == R.id.menu_refresh) {
            getCommentsFromServer();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is set only for an Activity context and cleared in onDetach, so code that runs
        // later must not assume it is set.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }


    /**
     * Replaces the shown place and reloads its comments; the summary follows from the reload's
     * onPostExecute.
     */
    void updateView(Stellplatz stellplatz) {
        mStellplatz = stellplatz;
        getCommentsFromServer();
    }

    /**
     * The position indexes mCommentList and travels as "POS" so that the edit result can replace
     * the same entry.
     */
    void editComment(int position) {
        CommentEntry commentEntry = mCommentList.get(position);

        Intent i = new Intent(getActivity(), CommentWriteActivity.class);
        i.putExtra("Comment", commentEntry);
        i.putExtra("Stellplatz", mStellplatz);
        i.putExtra("POS", position);
        // Started through the activity with REQUEST_CODE_COMMENT_EDIT, the request code that
        // onActivityResult below checks.
        mActivity.startActivityForResult(i, DetailActivity.REQUEST_CODE_COMMENT_EDIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only edit results returning RESULT_CODE_PLACE; a missing "POS" yields -1 and is
        // ignored.
        if (requestCode == DetailActivity.REQUEST_CODE_COMMENT_EDIT && resultCode == DetailActivity.RESULT_CODE_PLACE) {
            //result comment edit
            int pos = data.getIntExtra("POS", -1);
            if (pos >= 0) {
                CommentEntry commentEntry = (CommentEntry) data.getSerializableExtra("Comment");
                // Replaces the entry in place, and updateListView then applies the premium cut to
                // the changed list.
                mCommentList.set(pos, commentEntry);
                updateListView();
            }
        }
    }

    /**
     * Premium users and premium places get the full list with 0 hidden; others get a reduced list
     * and the count of hidden comments.
     */
    private void updateListView() {
        mEmptyListTextView.setVisibility(View.GONE);
        mCommentListView.setVisibility(View.VISIBLE);

        if (mCommentList != null) {
            if (PremiumManager.getInstance(mContext).isPremium() || mStellplatz.getPremium()) {
                mAdapter.setData(mCommentList, 0);
            } else {
                ArrayList<CommentEntry> reducedList = new ArrayList<>();
                int notShownItems = 0;
                // With threshold 3 and 5 comments, items 0 to 2 are added and notShownItems ends
                // at 5 - 3 = 2; with 2 comments, only items 0 and 1 are added and it ends at 0.
                for (int i = 0; i < premiumThreshold; i++) {
                    if (i < mCommentList.size()) {
                        reducedList.add(mCommentList.get(i));
                        notShownItems = mCommentList.size() - (i + 1);
                    }
                }
                mAdapter.setData(reducedList, notShownItems);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
