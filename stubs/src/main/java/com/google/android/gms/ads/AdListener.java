// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): the banner's listener (AdBaseFragment), also usable with AdLoader.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * Told on the main thread whether an ad loaded. Both methods do nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
    }
}
