// Stand-in for RewardedAdLoadCallback of Google Mobile Ads
// (com.google.android.gms:play-services-ads): told on the main thread whether a rewarded ad loaded.
// Both methods do nothing unless overridden.
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
