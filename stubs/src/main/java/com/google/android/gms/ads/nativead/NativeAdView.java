// Stand-in for NativeAdView of Google Mobile Ads (com.google.android.gms:play-services-ads): the
// FrameLayout that holds the app's views of a native ad's texts (utils.NativeAdUtil). The real one
// registers those views to count the ad's impressions and clicks; a placeholder ad counts
// nothing, so the registrations keep nothing.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class NativeAdView extends FrameLayout {

    public NativeAdView(@NonNull Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setNativeAd(@NonNull NativeAd nativeAd) {
    }
}
