// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): the size of a banner (AdBaseFragment.getAdSize).
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A banner size in dp.
 */
public final class AdSize {

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * The anchored adaptive banner for the given width in dp: the height keeps the 320x50 banner's
     * ratio, at least 50 dp and at most 90 dp or 15% of the screen's current height. A width of 0
     * or less gives an invalid size (0 x 0), which does not load.
     */
    @NonNull
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(@NonNull Context context, int width) {
        if (width <= 0) {
            return new AdSize(0, 0);
        }
        int screenHeight = context.getResources().getConfiguration().screenHeightDp;
        int height = Math.round(width * 50f / 320f);
        height = Math.min(height, 90);
        if (screenHeight > 0) {
            height = Math.min(height, Math.round(screenHeight * 0.15f));
        }
        height = Math.max(height, 50);
        return new AdSize(width, height);
    }

    int getWidthInPixels(@NonNull Context context) {
        return Math.round(mWidth * context.getResources().getDisplayMetrics().density);
    }

    int getHeightInPixels(@NonNull Context context) {
        return Math.round(mHeight * context.getResources().getDisplayMetrics().density);
    }

    boolean isValid() {
        return mWidth > 0 && mHeight > 0;
    }

    @NonNull
    @Override
    public String toString() {
        return mWidth + "x" + mHeight + "_as";
    }
}
