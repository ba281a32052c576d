package com.obvovia.stellplatz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.obvovia.stellplatz.utils.AdsManager;

public abstract class AdBaseFragment extends Fragment {

    protected Context mContext;
    private AdView mAdView;
    private FrameLayout mAdContainerView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    /**
     * Called when fragment is first attached to its context.
     * onCreate(Bundle) will be called after this.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        // Cleared so the context is not held after detach; getAdSize and setupBannerAd must not
        // run after this.
        mContext = null;
        super.onDetach();
    }

    /**
     * Called when the fragment is no longer in use.  This is called
     * after onStop() and before onDetach().
     */
    @Override
    public void onDestroy() {
        // The banner is taken out of its parent before destroy(), so the layout no longer holds a
        // destroyed view.
        if (mAdView != null) {
            ViewGroup parent = (ViewGroup) mAdView.getParent();
            if (parent != null) {
                parent.removeView(mAdView);
            }
            mAdView.removeAllViews();
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called when the Fragment is no longer resumed. This is generally tied to Activity.onPause of the containing Activity's lifecycle.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when the fragment is visible to the user and actively running. This is generally tied to Activity.onResume of the containing Activity's lifecycle.
     */
    @Override
    public void onResume() {
        // The banner resumes after super.onResume, mirroring onPause, which pauses it before
        // calling super.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * With noAd true nothing is touched, not even the container's visibility. Otherwise root must
     * contain ad_view_container, and mContext must already be set by onAttach.
     */
    protected void setupBannerAd(View root, boolean noAd) {
        if (!noAd) {
            mAdContainerView = root.findViewById(R.id.ad_view_container);
            boolean displayAds = AdsManager.getInstance(mContext).shouldDisplayBannerAds();
            if (displayAds) {
                mAdContainerView.setVisibility(View.VISIBLE);
                createAndLoadAdBanner();
            } else {
                mAdContainerView.setVisibility(View.GONE);
            }
        }
    }

    private void createAndLoadAdBanner() {
        mAdView = new AdView(mContext);
        mAdView.setAdUnitId(getAdmobUnitId());
        mAdContainerView.addView(mAdView);
        loadBanner();
    }

    private void loadBanner() {
        // Create an ad request.
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // The listener hides the container when loading fails, so no empty banner space stays
        // visible, and shows it again on success.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdContainerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mAdContainerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Determine the adaptive ad size for this device.
     */
    private AdSize getAdSize() {

        // This cast requires the fragment to be attached to an Activity. mContext is null after
        // onDetach, so this may only run while attached.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width from pixels to dp for the adaptive size, e.g. 1080 px at
        // density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }

    /**
     * Each subclass supplies the ad unit id used for its banner.
     */
    abstract String getAdmobUnitId();
}
