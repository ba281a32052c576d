// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): a native ad, kept in the List<NativeAd> of CommentEntryAdapter,
// CommentListRecyclerViewAdapter and PhotoListRecyclerViewAdapter and shown by utils.NativeAdUtil.
// AdLoader hands out plain placeholder ads: headline "Ad", no body.
package com.google.android.gms.ads.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A native ad: the texts the app shows in a NativeAdView.
 */
public class NativeAd {

    /**
     * Stand-in only: a placeholder ad, made by AdLoader.
     */
    public NativeAd() {
    }

    /**
     * Called on the main thread with each native ad loaded by an AdLoader.
     */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }

    @Nullable
    public String getHeadline() {
        return "Ad";
    }

    @Nullable
    public String getBody() {
        return null;
    }
}
