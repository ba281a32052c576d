// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): the view that holds the app's views of a native ad's texts (utils.NativeAdUtil).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A FrameLayout that knows which of its views shows which text of the ad registered with it.
 */
public final class NativeAdView extends FrameLayout {

    private View mHeadlineView;
    private View mBodyView;
    private NativeAd mNativeAd;

    public NativeAdView(@NonNull Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        mHeadlineView = view;
    }

    public void setBodyView(View view) {
        mBodyView = view;
    }

    /**
     * Registers the ad whose texts this view's headline and body views show.
     */
    public void setNativeAd(@NonNull NativeAd nativeAd) {
        mNativeAd = nativeAd;
    }
}
