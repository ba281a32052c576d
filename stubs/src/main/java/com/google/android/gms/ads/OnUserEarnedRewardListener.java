// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): told when the user has earned a rewarded ad's reward (RewardedAd.show in
// PremiumFragment).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(@NonNull RewardItem rewardItem);
}
