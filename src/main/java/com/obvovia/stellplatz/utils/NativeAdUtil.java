package com.obvovia.stellplatz.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obvovia.stellplatz.R;

import java.util.List;

/**
 * Native ads inside lists: loadAd fetches ads ahead, loadAdInList places them into the ad
 * container of every adInterval-th list row. The callers check premium and the ad gating first.
 */
public class NativeAdUtil {

    /**
     * Number of ads one list fetches; the rows take them in turn.
     */
    private static final int NUMBER_OF_ADS = 5;

    /**
     * Loading is asynchronous; the listener gets each ad as it arrives.
     */
    public static void loadAd(Context context, NativeAd.OnNativeAdLoadedListener listener) {
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.admob_id_native))
                .forNativeAd(listener)
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    /**
     * Shows an ad in the container of the row at position when it is the adInterval-th, 2 *
     * adInterval-th, ... item. offset is the number of rows above the first item (a header row),
     * so position - offset is the item's index. Rows are recycled, so every other row gets its
     * container emptied and hidden; so does every row while the interval is 0 or no ad has loaded
     * yet.
     */
    public static void loadAdInList(Activity activity, LinearLayout container, List<NativeAd> ads,
                                    int position, int offset, int adInterval) {
        container.removeAllViews();
        int itemNumber = position - offset + 1;
        if (adInterval <= 0 || ads.isEmpty() || itemNumber <= 0 || itemNumber % adInterval != 0) {
            container.setVisibility(View.GONE);
            return;
        }
        // The ads are used in turn; the first ad row gets the first ad.
        NativeAd nativeAd = ads.get((itemNumber / adInterval - 1) % ads.size());
        container.addView(createAdView(activity, nativeAd));
        container.setVisibility(View.VISIBLE);
    }

    private static NativeAdView createAdView(Activity activity, NativeAd nativeAd) {
        NativeAdView adView = new NativeAdView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);

        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        content.addView(headline);
        adView.setHeadlineView(headline);

        TextView body = new TextView(activity);
        body.setText(nativeAd.getBody());
        content.addView(body);
        adView.setBodyView(body);

        adView.addView(content);
        // Registers the ad with its view; the views must be set before this call.
        adView.setNativeAd(nativeAd);
        return adView;
    }
}
