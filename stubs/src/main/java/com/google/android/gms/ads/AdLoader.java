// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): loads native ads (utils.NativeAdUtil, which fills the comment and photo lists with
// them). A load hands plain placeholder NativeAds to the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads native ads for one ad unit. A blank ad unit ID loads none (the real SDK reports that to
 * an AdListener, which the app does not set).
 */
public final class AdLoader {

    private static final int MAX_NUMBER_OF_ADS = 5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private final NativeAd.OnNativeAdLoadedListener mNativeAdLoadedListener;

    private AdLoader(Builder builder) {
        mAdUnitId = builder.mAdUnitId;
        mNativeAdLoadedListener = builder.mNativeAdLoadedListener;
    }

    /**
     * Loads {@code maxNumberOfAds} ads (1 to 5), each handed to the listener.
     */
    public void loadAds(@NonNull AdRequest adRequest, int maxNumberOfAds) {
        int count = Math.max(1, Math.min(maxNumberOfAds, MAX_NUMBER_OF_ADS));
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAdUnitId.trim()) || mNativeAdLoadedListener == null) {
                return;
            }
            for (int i = 0; i < count; i++) {
                mNativeAdLoadedListener.onNativeAdLoaded(new NativeAd());
            }
        });
    }

    public static final class Builder {
        private final String mAdUnitId;
        private NativeAd.OnNativeAdLoadedListener mNativeAdLoadedListener;

        public Builder(@NonNull Context context, @NonNull String adUnitId) {
            mAdUnitId = adUnitId;
        }

        @NonNull
        public Builder forNativeAd(@NonNull NativeAd.OnNativeAdLoadedListener listener) {
            mNativeAdLoadedListener = listener;
            return this;
        }

        @NonNull
        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
