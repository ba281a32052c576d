// Stand-in for AdError of Google Mobile Ads (com.google.android.gms:play-services-ads): why a full
// screen ad could not be shown. The RewardedAd stand-in always shows its ad, so it makes none; this
// is only the type the app names.
package com.google.android.gms.ads;

public class AdError {
}
