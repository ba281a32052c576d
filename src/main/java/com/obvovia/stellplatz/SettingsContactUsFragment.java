/*
 * Shows a FAQ list fetched from the server and offers a contact option through the list adapter.
 * onCreateView sets up the RecyclerView and the SwipeRefreshLayout, then starts getFAQFromServer,
 * whose callback calls updateListView. A pull-to-refresh repeats the same fetch. Parsed items
 * replace the contents of mFaqList, which the adapter is built with, and the adapter calls back
 * into contactUsClicked to start a support email carrying the device identifiers.
 */
package com.obvovia.stellplatz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvovia.stellplatz.adapter.FAQRecyclerViewAdapter;
import com.obvovia.stellplatz.data.FAQItem;
import com.obvovia.stellplatz.data.ISuccessListener;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.utils.StellplatzUtil;
import com.obvovia.stellplatz.volley.BasicJsonRequest;
import com.obvovia.stellplatz.volley.RequestQueueSingleton;
import com.obvovia.stellplatz.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsContactUsFragment extends Fragment implements FAQRecyclerViewAdapter.ContactUsListener {
    /**
     * Final, so each fetch refills it in place instead of replacing it; setupListView hands this
     * list to the adapter.
     */
    private final List<FAQItem> mFaqList = new ArrayList<>();
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FAQRecyclerViewAdapter mAdapter;

    public SettingsContactUsFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact_us_settings, container, false);

        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        setupListView();

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        setupSwipeRefreshLayout();

        // Both views must be set up before this call, because the fetch uses mRecyclerView and
        // mSwipeRefreshLayout at once. The callback ignores the success flag, so the list is shown
        // after either outcome with whatever mFaqList holds.
        getFAQFromServer((success) -> updateListView());

        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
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
     * Hides the list and shows the spinner, then queues a GET for the FAQ in the device language.
     * Every response path stops the spinner and reports to successListener, with true only when
     * the whole body parsed.
     */
    private void getFAQFromServer(ISuccessListener successListener) {
        mRecyclerView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(true);

        String language = Locale.getDefault().getLanguage();
        // On a device set to German, getLanguage() returns "de", so the URL ends in "?lang=de".
        String faqUrl = GlobalConstants.GET_STELLPLATZ_FAQ + "?lang=" + language;

        BasicJsonRequest request = new BasicJsonRequest(Request.Method.GET, faqUrl, VolleyUtil.getCampioHeaders(),
                response -> {
                    Log.d("FAQResponse", response);

                    try {
                        // Items collect in tempList first, so an error part-way through leaves the
                        // earlier mFaqList contents intact.
                        List<FAQItem> tempList = new ArrayList<>();
                        JSONArray faqCategoriesArray = new JSONArray(response);
                        if (faqCategoriesArray.length() > 0) {
                            for (int i = 0; i < faqCategoriesArray.length(); i++) {
                                // A non-object entry gives null here and a missing title throws;
                                // both end in the catch below and drop the whole response.
                                JSONObject faqCategoryObject = faqCategoriesArray.optJSONObject(i);

                                String currentHeader = faqCategoryObject.getString("title");
                                JSONArray faqItemsArray = faqCategoryObject.optJSONArray("items");

                                // A category with no items, or no items key at all, adds nothing,
                                // not even its title.
                                if (faqItemsArray != null && faqItemsArray.length() > 0) {
                                    List<FAQItem> qaItemList = new ArrayList<>();
                                    for (int y = 0; y < faqItemsArray.length(); y++) {
                                        JSONObject faqItemJsonObject = faqItemsArray.getJSONObject(y);
                                        String question = faqItemJsonObject.getString("question");
                                        String answer = faqItemJsonObject.getString("answer");
                                        int order = faqItemJsonObject.getInt("order");

                                        qaItemList.add(new FAQItem(question, answer, order, currentHeader));
                                    }

                                    if (!qaItemList.isEmpty()) {
                                        // Items are sorted only within their own category, by
                                        // FAQItem's natural ordering, while categories keep the
                                        // server's order. The first item of each category is then
                                        // flagged, so three non-empty categories give three
                                        // flagged items.
                                        Collections.sort(qaItemList);
                                        qaItemList.get(0).setFirstItemInList(true);
                                        tempList.addAll(qaItemList);
                                    }
                                }

                            }
                        }

                        mFaqList.clear();
                        mFaqList.addAll(tempList);

                        mSwipeRefreshLayout.setRefreshing(false);
                        successListener.onSuccess(true);
                    } catch (Exception e) {
                        // The exception is recorded, and the toast appears only if the fragment
                        // still has a context.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        if (getContext() != null) {
                            Toast.makeText(getContext(), R.string.something_went_wrong_please_try_again, Toast.LENGTH_LONG).show();
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        successListener.onSuccess(false);
                    }

                }, error -> {
            // Network or HTTP errors show no toast; they only stop the spinner and report false.
            mSwipeRefreshLayout.setRefreshing(false);
            successListener.onSuccess(false);
        });

        // Without a context the request is never queued, so neither callback runs and the spinner
        // stays on.
        if (getContext() != null) {
            RequestQueueSingleton.getInstance(getContext()).addToRequestQueue(request);
        }
    }

    private void setupListView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions.
        mRecyclerView.setHasFixedSize(true);

        mAdapter =  new FAQRecyclerViewAdapter(getContext(), mFaqList);
        mAdapter.setContactUsListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primaryColor);

        // A pull repeats the first fetch, which hides the list again until the response arrives.
        mSwipeRefreshLayout.setOnRefreshListener(() -> getFAQFromServer(
            (success) ->
                updateListView()
        ));
    }

    /**
     * Makes the list visible and tells the adapter the whole data set changed, because mFaqList
     * was cleared and refilled rather than edited item by item.
     */
    private void updateListView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void contactUsClicked() {
        // The identifiers default to empty strings when the fragment has no context, so the
        // support email is still requested without them.
        String deviceId = "";
        String uuid = "";

        Context context = getContext();
        if (context != null) {
            deviceId = PreferenceHandler.getDeviceId(null, context);
            uuid = PreferenceHandler.getUuid(null, context);
        }

        StellplatzUtil.sendSupportEmail(mActivity, deviceId, uuid);
    }
}
