/*
 * Decides which ad formats to show by reducing premium status, a remote config flag and the stored
 * app launch count to one of three modes, then answering per-format questions from that mode.
 * Interstitials also need a minimum interval, read from remote config, to have passed since the
 * last stored display time. One instance is shared process-wide and keeps only a weak reference to
 * the context it was built with.
 */
package com.obvovia.stellplatz.utils;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvovia.stellplatz.handler.PreferenceHandler;

import java.lang.ref.WeakReference;

public class AdsManager {

    private static final String GRADUAL_ADS_ENABLED = "gradual_ads_enabled";

    private static final String INTERSTITIAL_ADS_FREQUENCY_SECONDS = "interstitial_ads_frequency_seconds";

    /**
     * Built once from the first caller's context; contexts passed in later calls are ignored.
     */
    private static AdsManager instance;

    private final WeakReference<Context> contextWeakRef;

    private AdsManager(Context context) {
        this.contextWeakRef = new WeakReference<>(context);
    }

    public static AdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManager(context);
        }
        return instance;
    }

    /**
     * Checks run in a fixed order: premium always wins, a disabled gradual flag means all ads, and
     * otherwise launch 1 gets no ads, launch 2 native only, and any other count, including 0 or 3
     * and above, all ads.
     */
    private AdsMode getAdsMode() {
        if (PremiumManager.getInstance(contextWeakRef.get()).isPremium()) {
            return AdsMode.NO_ADS;
        }

        if (!FirebaseRemoteConfig.getInstance().getBoolean(GRADUAL_ADS_ENABLED)) {
            return AdsMode.ALL_ADS;
        }

        int appLaunchCount = PreferenceHandler.getAppLaunchCount(contextWeakRef.get());
        switch (appLaunchCount) {
            case 1:
                return AdsMode.NO_ADS;
            case 2:
                return AdsMode.NATIVE_ADS_ONLY;
        }

        return AdsMode.ALL_ADS;
    }

    public boolean shouldDisplayNativeAds() {
        AdsMode adsMode = getAdsMode();
        return adsMode == AdsMode.ALL_ADS || adsMode == AdsMode.NATIVE_ADS_ONLY;
    }

    public boolean shouldDisplayInterstitialAds() {
        // only serve interstitial ads when in this mode
        if (getAdsMode() == AdsMode.ALL_ADS) {
            return passedEnoughSecondsSinceLastInterstitialAd();
        }

        return false;
    }

    public boolean shouldDisplayBannerAds() {
        // only serve banner ads when all ads are enabled
        return getAdsMode() == AdsMode.ALL_ADS;
    }

    /**
     * With no stored timestamp, the current time is saved and true is returned, so the first check
     * both allows an ad and starts the interval. Example: frequency 60 s and last display at
     * 10,000 ms give a threshold of 70,000 ms. An unset remote key yields the library default of
     * 0, which makes any later time pass.
     */
    public boolean passedEnoughSecondsSinceLastInterstitialAd() {
        long interstitialAdsFrequencySeconds = FirebaseRemoteConfig.getInstance().getLong(INTERSTITIAL_ADS_FREQUENCY_SECONDS);
        long lastTimeDisplayedTimestamp = PreferenceHandler.getInterstitialAdShowedDate(null, contextWeakRef.get());
        if (lastTimeDisplayedTimestamp == 0) {
            PreferenceHandler.setInterstitialAdShowedDate(null, System.currentTimeMillis(), contextWeakRef.get());
            return true;
        }

        long thresholdTimeMillis = lastTimeDisplayedTimestamp + interstitialAdsFrequencySeconds * 1000;
        return System.currentTimeMillis() >= thresholdTimeMillis;
    }

    public enum AdsMode {
        NO_ADS,
        NATIVE_ADS_ONLY,
        ALL_ADS
    }
}
