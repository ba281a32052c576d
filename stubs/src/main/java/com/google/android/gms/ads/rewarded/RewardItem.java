// Stand-in for RewardItem of Google Mobile Ads (com.google.android.gms:play-services-ads): the
// reward a rewarded ad gives. The app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
