// Stand-in for NativeAd of Google Mobile Ads (com.google.android.gms:play-services-ads): a native
// ad, kept in the ad lists of the comment and photo adapters and shown by utils.NativeAdUtil. The
// AdLoader stand-in hands out placeholder ads: headline "Ad", no body.
package com.google.android.gms.ads.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
