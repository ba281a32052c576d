// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): the reward a rewarded ad gives (OnUserEarnedRewardListener in PremiumFragment).
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

/**
 * A reward: its type and amount, as set for the ad unit in the ad service's console.
 */
public interface RewardItem {

    /** The reward when none is set for the ad unit: amount 0, type "". */
    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 0;
        }

        @NonNull
        @Override
        public String getType() {
            return "";
        }
    };

    int getAmount();

    @NonNull
    String getType();
}
