// Stand-in for AdListener of Google Mobile Ads (com.google.android.gms:play-services-ads): told on
// the main thread whether a banner loaded. Both methods do nothing unless overridden.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
    }
}
