// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): the banner view of AdBaseFragment. Loading puts a plain placeholder (a grey box saying
// "Ad", of the ad size) into the view and tells the AdListener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A banner. Its ad unit ID and ad size are set once each, before loadAd. The load answers on the
 * main thread, so a listener set right after loadAd hears it; after destroy() nothing more
 * happens.
 */
public final class AdView extends ViewGroup {

    private static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener;
    private boolean mDestroyed;

    public AdView(@NonNull Context context) {
        super(context);
    }

    public void setAdUnitId(@NonNull String adUnitId) {
        if (mAdUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        mAdUnitId = adUnitId;
    }

    public void setAdSize(@NonNull AdSize adSize) {
        if (mAdSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        mAdSize = adSize;
        requestLayout();
    }

    public void setAdListener(@NonNull AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Loads the placeholder in place of the shown ad. A blank ad unit ID or an invalid size fails
     * with ERROR_CODE_INVALID_REQUEST.
     */
    public void loadAd(@NonNull AdRequest adRequest) {
        if (mAdUnitId == null || mAdSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        if (mDestroyed) {
            return;
        }
        mHandler.post(() -> {
            if (mDestroyed) {
                return;
            }
            if (TextUtils.isEmpty(mAdUnitId.trim())) {
                failed("Invalid ad unit ID.");
            } else if (!mAdSize.isValid()) {
                failed("Invalid ad size.");
            } else {
                removeAllViews();
                addView(placeholder());
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    private void failed(String message) {
        if (mAdListener != null) {
            mAdListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, message, ERROR_DOMAIN));
        }
    }

    private View placeholder() {
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setTextColor(Color.DKGRAY);
        ad.setLayoutParams(new LayoutParams(mAdSize.getWidthInPixels(getContext()),
                mAdSize.getHeightInPixels(getContext())));
        return ad;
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

    /**
     * Drops the shown ad and any answer still to come.
     */
    public void destroy() {
        mDestroyed = true;
        mAdListener = null;
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null && child.getVisibility() != GONE) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        } else if (mAdSize != null) {
            width = mAdSize.getWidthInPixels(getContext());
            height = mAdSize.getHeightInPixels(getContext());
        }
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null && child.getVisibility() != GONE) {
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int childLeft = (right - left - width) / 2;
            int childTop = (bottom - top - height) / 2;
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }
}
