// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): the rewarded ad of PremiumFragment. It loads a plain placeholder ad; shown, it is a
// full screen dialog (a grey page saying "Ad" with a "Close" button); closing it counts as having
// watched it: the reward is earned, then the ad is dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A rewarded ad, shown at most once.
 */
public final class RewardedAd {

    private static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback mFullScreenContentCallback;
    private boolean mShown;

    private RewardedAd() {
    }

    /**
     * Loads an ad for the ad unit and answers on the main thread; a blank ad unit ID fails with
     * ERROR_CODE_INVALID_REQUEST.
     */
    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull AdRequest adRequest,
                            @NonNull RewardedAdLoadCallback loadCallback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("#008 Must be called on the main UI thread.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId.trim())) {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "Invalid ad unit ID.", ERROR_DOMAIN));
            } else {
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback) {
        mFullScreenContentCallback = callback;
    }

    /**
     * Shows the ad over the activity. An ad shown before, or an activity that is finishing, gets
     * onAdFailedToShowFullScreenContent instead.
     */
    public void show(@NonNull Activity activity, @NonNull OnUserEarnedRewardListener listener) {
        if (mShown) {
            failedToShow(FullScreenContentCallback.ERROR_CODE_AD_REUSED, "The ad has already been shown.");
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            failedToShow(FullScreenContentCallback.ERROR_CODE_APP_NOT_FOREGROUND,
                    "The ad can not be shown when app is not in foreground.");
            return;
        }
        mShown = true;

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout page = new FrameLayout(activity);
        page.setBackgroundColor(Color.LTGRAY);
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setTextColor(Color.DKGRAY);
        ad.setGravity(Gravity.CENTER);
        page.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
            dialog.dismiss();
        });
        page.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(page);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            if (mFullScreenContentCallback != null) {
                mFullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
    }

    private void failedToShow(int code, String message) {
        AdError error = new AdError(code, message, ERROR_DOMAIN);
        mHandler.post(() -> {
            if (mFullScreenContentCallback != null) {
                mFullScreenContentCallback.onAdFailedToShowFullScreenContent(error);
            }
        });
    }
}
