// Stand-in for FullScreenContentCallback of Google Mobile Ads
// (com.google.android.gms:play-services-ads): told when a full screen ad (RewardedAd) is closed or
// could not be shown. Both methods do nothing unless overridden.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }
}
