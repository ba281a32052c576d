// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): what a full screen ad tells the app (RewardedAd in PremiumFragment).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * Told when a full screen ad is closed or could not be shown. Both do nothing unless overridden.
 */
public abstract class FullScreenContentCallback {

    /** The ad was shown before; an ad is shown once. */
    public static final int ERROR_CODE_AD_REUSED = 1;

    /** The activity to show the ad in is gone or going. */
    public static final int ERROR_CODE_APP_NOT_FOREGROUND = 3;

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }
}
