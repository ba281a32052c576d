/*
 * Wraps Firebase Analytics in named methods, each sending one fixed event name with at most a few
 * string or long parameters. Every public method ends in the private two-argument logEvent, which
 * hands the bundle, or null, to the library. Paywall, purchase and restore methods attach a source
 * flow parameter and, for certain flows, send a second flow-specific event, so one call can
 * produce two events. A single shared instance is created on the first call that passes a non-null
 * context.
 */
package com.obvovia.stellplatz.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvovia.stellplatz.data.Stellplatz;

import java.util.Objects;

public class FirebaseAnalyticsManager {
    /**
     * Stays null until a non-null context arrives; every getInstance call before that returns
     * null.
     */
    private static FirebaseAnalyticsManager instance;

    private final FirebaseAnalytics mFirebaseAnalytics;

    private FirebaseAnalyticsManager(Context context) {
        /*
         * initialize Firebase Analytics
         */
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * A null context creates nothing, so with no instance yet the result is null and callers must
     * check it; once created, the context argument is ignored.
     */
    public static FirebaseAnalyticsManager getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new FirebaseAnalyticsManager(context);
        }

        return instance;
    }

    /**
     * Sends the event with no parameters.
     */
    private void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    /**
     * Single path to the library for every event in this class.
     */
    private void logEvent(String eventName, Bundle bundle) {
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    public void setUserPropertyIsPremium(boolean isPremium) {
        // User properties are strings, so the flag is sent as the text true or false.
        mFirebaseAnalytics.setUserProperty("is_premium_user", isPremium ? "true" : "false");
    }

    public void logOnboardingSeen() {
        logEvent("onboarding_view");
    }

    public void logMainMenuLatestClick() {
        logEvent("main_menu_latest_click");
    }

    public void logMainMenuPremiumClick() {
        logEvent("main_menu_premium_click");
    }

    public void logMainMenuMoreClick() {
        logEvent("main_menu_more_click");
    }

    public void logLatestCommentsScreenView() {
        logEvent("latest_comments_screen_view");
    }

    public void logLatestPhotosScreenView() {
        logEvent("latest_photos_screen_view");
    }

    public void logMoreMenuShareAppClick() {
        logEvent("more_menu_share_app_click");
    }

    public void logMoreMenuRateAppClick() {
        logEvent("more_menu_rate_app_click");
    }

    public void logPlaceAddFavorite() {
        logEvent("place_add_favorite");
    }

    /**
     * Click and activation events for the rewarded-ads plan carry the same single device_id
     * parameter.
     */
    public void logRewardedAdsPremiumPlanClickedEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", Build.ID);
        logEvent("rewarded_ads_premium_plan_clicked", bundle);
    }

    public void logRewardedAdsPremiumPlanActivatedEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", Build.ID);
        logEvent("rewarded_ads_premium_plan_activated", bundle);
    }

    public void logPremiumPaywallScreenView() {
        logEvent("premium_paywall_screen_view");
    }

    /**
     * screenOpenTime is when the paywall was shown, in milliseconds; 0 sends -1 seconds.
     */
    public void logPremiumPaywallScreenCloseNonconvert(long screenOpenTime) {
        logPremiumPaywallEvent("premium_paywall_screen_close_nonconvert", screenOpenTime);
    }

    /**
     * The four plan-click methods take the same paywall open time as the close event and report
     * time spent the same way.
     */
    public void logPremiumMonthlyFreeTrialClick(long screenOpenTime) {
        logPremiumPaywallEvent("premium_monthly_free_trial_click", screenOpenTime);
    }

    public void logPremiumMonthlyPlanClick(long screenOpenTime) {
        logPremiumPaywallEvent("premium_monthly_plan_click", screenOpenTime);
    }

    public void logPremiumYearlyFreeTrialClick(long screenOpenTime) {
        logPremiumPaywallEvent("premium_yearly_free_trial_click", screenOpenTime);
    }

    public void logPremiumYearlyPlanClick(long screenOpenTime) {
        logPremiumPaywallEvent("premium_yearly_plan_click", screenOpenTime);
    }

    public void logOnboardingPremiumMonthlyConvert() {
        logEvent("onboarding_premium_monthly_convert");
    }

    public void logOnboardingPremiumYearlyConvert() {
        logEvent("onboarding_premium_yearly_convert");
    }

    /**
     * Attaches the seconds spent on the paywall since screenOpenTime.
     */
    private void logPremiumPaywallEvent(String eventName, long screenOpenTime) {
        // The long value comes from getTimeSpentSeconds, so it is -1 when no open time was
        // recorded.
        Bundle bundle = new Bundle();
        bundle.putLong("time_spent_seconds", getTimeSpentSeconds(screenOpenTime));
        logEvent(eventName, bundle);
    }

    public void logPlaceLoadAnalyticsEvent(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("stellplatz_id", id);
        logEvent("viewed_place", bundle);
    }

    public void logInterstitialAdAnalyticsEvent(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", Build.ID);
        bundle.putString("advertisement_id", id);
        // The timestamp is sent as the text form of the Firebase Timestamp, not as a number.
        bundle.putString("timestamp", String.valueOf(Timestamp.now()));
        logEvent("portrait_interstitial_ad_click", bundle);
    }

    public void logInterstitialAdDisplayAnalyticsEvent(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", Build.ID);
        bundle.putString("advertisement_id", id);
        bundle.putString("timestamp", String.valueOf(Timestamp.now()));
        logEvent("portrait_interstitial_ad_display", bundle);
    }

    public void logFilterSelected(String filterName) {
        Bundle bundle = new Bundle();
        bundle.putString("filterName", filterName);
        logEvent("apply_filter", bundle);
    }

    /**
     * Any exception while reading the place, such as null data, is printed and the event is not
     * sent.
     */
    public void logOnBookNowAcampClick(Stellplatz data) {
        try {
            String campingSpotId = String.valueOf(data.getId());
            String campingSpotName = data.getName();
            Bundle bundle = new Bundle();
            bundle.putString("campsiteID", campingSpotId);
            bundle.putString("campsiteName", campingSpotName);
            logEvent("booksite_button_clicked", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logOnEventClick(String stellplatzId, String eventId) {
        Bundle bundle = new Bundle();
        bundle.putString("stellplatz_id", stellplatzId);
        bundle.putString("event_id", eventId);
        logEvent("clicked_on_event", bundle);
    }

    public void logBannerAdAnalyticsEvent(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", Build.ID);
        bundle.putString("advertisement_id", id);
        bundle.putString("timestamp", String.valueOf(Timestamp.now()));
        logEvent("banner_ad_click", bundle);
    }

    public void logBannerAdDisplayAnalyticsEvent(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", Build.ID);
        bundle.putString("advertisement_id", id);
        bundle.putString("timestamp", String.valueOf(Timestamp.now()));
        logEvent("banner_ad_display", bundle);
    }

    public void logMapMarkerClickAnalyticsEvent(String stellplatzId) {
        Bundle bundle = new Bundle();
        bundle.putString("stellplatz_id", stellplatzId);
        logEvent("clicked_on_map_pin", bundle);
    }

    public void logFilterClick() {
        logEvent("open_filter");
    }

    public void logPersonalNoteSave() {
        logEvent("personal_note_save");
    }

    public void logUnlockWithPremiumClick(String clickSource) {
        Bundle bundle = new Bundle();
        bundle.putString("click_source", clickSource);
        logEvent("unlock_with_premium_click", bundle);
    }

    public void logViewFullAISummary() {
        logEvent("view_full_ai_summary_click");
    }

    /**
     * The main event always goes out; for the onboarding flow a second, parameterless event
     * follows. Objects.equals accepts a null flow, which sends only the main event.
     */
    public void logPaywallScreenView(String sourceFlow) {
        Bundle bundle = new Bundle();
        bundle.putString("source_flow", sourceFlow);
        logEvent("rc_paywall_screen_view", bundle);

        if (Objects.equals(sourceFlow, "onboarding")) {
            logEvent("rc_paywall_screen_view_onboarding");
        }
    }

    /**
     * Reverse-trial flows also count as a reverse-trial non-conversion, so one close there sends
     * two events.
     */
    public void logPaywallCloseNonConvert(String sourceFlow) {
        Bundle bundle = new Bundle();
        bundle.putString("source_flow", sourceFlow);
        logEvent("rc_paywall_close_nonconvert", bundle);
        if (Objects.equals(sourceFlow, "onboarding")) {
            logEvent("rc_paywall_close_nonconvert_onboarding");
        } else if (Objects.equals(sourceFlow, "reverse_trial_extend")
                || Objects.equals(sourceFlow, "reverse_trial_final_offer")) {
            logReverseTrialNonConvert();
        }
    }

    public void logPaywallPurchaseStarted(String sourceFlow) {
        Bundle bundle = new Bundle();
        bundle.putString("source_flow", sourceFlow);
        logEvent("rc_purchase_started", bundle);
        if (Objects.equals(sourceFlow, "onboarding")) {
            logEvent("rc_purchase_started_onboarding");
        }
    }

    /**
     * The branches exclude each other: onboarding gets its own completion event, the extend flow
     * counts as a direct conversion and the final offer flow as a final-offer conversion.
     */
    public void logPaywallPurchaseCompleted(String sourceFlow) {
        Bundle bundle = new Bundle();
        bundle.putString("source_flow", sourceFlow);
        logEvent("rc_purchase_completed", bundle);
        if (Objects.equals(sourceFlow, "onboarding")) {
            logEvent("rc_purchase_completed_onboarding");
        } else if (Objects.equals(sourceFlow, "reverse_trial_extend")) {
            logReverseTrialConvertDirect();
        } else if (Objects.equals(sourceFlow, "reverse_trial_final_offer")) {
            logReverseTrialConvertFinalOffer();
        }
    }

    public void logPaywallPurchaseError(String sourceFlow) {
        Bundle bundle = new Bundle();
        bundle.putString("source_flow", sourceFlow);
        logEvent("rc_purchase_error", bundle);
        if (Objects.equals(sourceFlow, "onboarding")) {
            logEvent("rc_purchase_error_onboarding");
        }
    }

    public void logPaywallPurchaseCancelled(String sourceFlow) {
        Bundle bundle = new Bundle();
        bundle.putString("source_flow", sourceFlow);
        logEvent("rc_purchase_cancelled", bundle);
        if (Objects.equals(sourceFlow, "onboarding")) {
            logEvent("rc_purchase_cancelled_onboarding");
        }
    }

    public void logPaywallRestoreStarted(String sourceFlow) {
        Bundle bundle = new Bundle();
        bundle.putString("source_flow", sourceFlow);
        logEvent("rc_restore_started", bundle);
        if (Objects.equals(sourceFlow, "onboarding")) {
            logEvent("rc_restore_started_onboarding");
        }
    }

    public void logPaywallRestoreCompleted(String sourceFlow) {
        Bundle bundle = new Bundle();
        bundle.putString("source_flow", sourceFlow);
        logEvent("rc_restore_completed", bundle);
        if (Objects.equals(sourceFlow, "onboarding")) {
            logEvent("rc_restore_completed_onboarding");
        }
    }

    public void logPaywallRestoreError(String sourceFlow) {
        Bundle bundle = new Bundle();
        bundle.putString("source_flow", sourceFlow);
        logEvent("rc_restore_error", bundle);
        if (Objects.equals(sourceFlow, "onboarding")) {
            logEvent("rc_restore_error_onboarding");
        }
    }

    public void logMigrateSubscriptionSuccess() {
        logEvent("rc_subscription_migrate_success");
    }

    public void logMigrateSubscriptionError() {
        logEvent("rc_subscription_migrate_error");
    }

    /**
     * The event name comes from the caller, unlike the fixed names elsewhere; only the response
     * code is attached.
     */
    public void logShortSurveyResponse(String eventName, String responseCode) {
        Bundle bundle = new Bundle();
        bundle.putString("response_code", responseCode);
        logEvent(eventName, bundle);
    }

    public void logReverseTrialStarted() {
        logEvent("reverse_trial_started");
    }

    public void logReverseTrialEnded() {
        logEvent("reverse_trial_ended");
    }

    public void logReverseTrialExtendClick() {
        logEvent("reverse_trial_extend_click");
    }

    /**
     * Also sent by logPaywallPurchaseCompleted for the extend flow, so calling both for one
     * purchase sends it twice.
     */
    public void logReverseTrialConvertDirect() {
        logEvent("reverse_trial_convert_direct");
    }

    public void logReverseTrialConvertFinalOffer() {
        logEvent("reverse_trial_convert_final_offer");
    }

    /**
     * Also sent by logPaywallCloseNonConvert for both reverse-trial flows.
     */
    public void logReverseTrialNonConvert() {
        logEvent("reverse_trial_nonconvert");
    }

    /**
     * Zero means no start time, reported as -1. Otherwise integer division truncates: opened at
     * 10,000 ms and called at 75,500 ms gives 65,500 ms, which is 65 seconds.
     */
    private long getTimeSpentSeconds(long loadingStartTimeMillis) {
        if (loadingStartTimeMillis == 0) {
            return -1;
        } else {
            long elapsedTime = System.currentTimeMillis() - loadingStartTimeMillis;
            return elapsedTime / 1000;
        }
    }
}
