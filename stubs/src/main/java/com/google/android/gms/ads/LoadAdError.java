// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): why an ad did not load (AdBaseFragment's AdListener, PremiumFragment's
// RewardedAdLoadCallback).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * An error while loading an ad; the codes are AdRequest.ERROR_CODE_*.
 */
public final class LoadAdError extends AdError {

    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }
}
