// Stand-in for AdLoader of Google Mobile Ads (com.google.android.gms:play-services-ads): loads
// native ads for utils.NativeAdUtil. A load hands the asked number of placeholder NativeAds to
// the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener mNativeAdLoadedListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener) {
        mNativeAdLoadedListener = nativeAdLoadedListener;
    }

    public void loadAds(@NonNull AdRequest adRequest, int maxNumberOfAds) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < maxNumberOfAds; i++) {
                mNativeAdLoadedListener.onNativeAdLoaded(new NativeAd());
            }
        });
    }

    public static final class Builder {

        private NativeAd.OnNativeAdLoadedListener mNativeAdLoadedListener;

        public Builder(@NonNull Context context, @NonNull String adUnitId) {
        }

        @NonNull
        public Builder forNativeAd(@NonNull NativeAd.OnNativeAdLoadedListener listener) {
            mNativeAdLoadedListener = listener;
            return this;
        }

        @NonNull
        public AdLoader build() {
            return new AdLoader(mNativeAdLoadedListener);
        }
    }
}
