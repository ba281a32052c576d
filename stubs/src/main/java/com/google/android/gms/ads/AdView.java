// Stand-in for AdView of Google Mobile Ads (com.google.android.gms:play-services-ads): the banner
// of AdBaseFragment. Loading puts a placeholder (a grey box of the ad size saying "Ad") into the
// view and tells the AdListener, on the main thread, so a listener set right after loadAd hears
// it; after destroy() nothing more happens.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class AdView extends FrameLayout {

    private AdSize mAdSize;
    private AdListener mAdListener;
    private boolean mDestroyed;

    public AdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Every ad unit gets the same placeholder, so the ID is not kept.
     */
    public void setAdUnitId(@NonNull String adUnitId) {
    }

    public void setAdSize(@NonNull AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(@NonNull AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(@NonNull AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mDestroyed) {
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(ad, new LayoutParams(mAdSize.getWidthInPixels(getContext()), mAdSize.getHeightInPixels(getContext())));
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
            }
        });
    }

    /**
     * The placeholder does not refresh, so there is nothing to pause.
     */
    public void pause() {
    }

    /**
     * The placeholder does not refresh, so there is nothing to resume.
     */
    public void resume() {
    }

    public void destroy() {
        mDestroyed = true;
        removeAllViews();
    }
}
