// Stand-in for OnUserEarnedRewardListener of Google Mobile Ads
// (com.google.android.gms:play-services-ads): told when the user has earned a rewarded ad's reward.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(@NonNull RewardItem rewardItem);
}
