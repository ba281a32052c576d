// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): the answer of RewardedAd.load (PremiumFragment.triggerRewardedAd).
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

/**
 * Told on the main thread whether a rewarded ad loaded.
 */
public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
