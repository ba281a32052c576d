/*
 * Shows the premium paywall: it loads subscription product details through the hosting billing
 * activity, picks one offer each for the monthly and yearly product, and fills in prices and trial
 * labels once they arrive. Besides the purchase buttons it offers a rewarded-ad unlock capped per
 * calendar month by a remote-config count, a voucher dialog that checks and claims codes in a
 * Firestore collection, and a ten-minute countdown for campaign offers. setupView runs on every
 * resume and rebinds all views and listeners; the cached plans and the countdown flag keep later
 * resumes from refetching or restarting the timer. Analytics measure the time from onResume until
 * a plan click or onPause.
 */
package com.obvovia.stellplatz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.obvovia.stellplatz.data.ISuccessListener;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.model.PremiumVoucher;
import com.obvovia.stellplatz.utils.DateUtils;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.GoogleMobileAdsConsentManager;
import com.obvovia.stellplatz.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PremiumFragment extends Fragment {

    /**
     * Remote-config key for the number of rewarded-ad unlocks allowed per calendar month; it is
     * compared against the counter kept in preferences.
     */
    private static final String REWARDED_ADS_PREMIUM_MONTHLY_LIMIT = "rewarded_ads_premium_monthly_limit";
    /**
     * Remote-config master switch for the rewarded-ad card; when it is false the card is hidden
     * everywhere, whatever the onboarding flag says.
     */
    private static final String REWARDED_ADS_PREMIUM_PLAN_ENABLED = "rewarded_ads_premium_plan_enabled";
    /**
     * Remote-config switch that only matters inside onboarding, and only when the master switch is
     * on.
     */
    private static final String REWARDED_ADS_PREMIUM_PLAN_ONBOARDING_ENABLED = "rewarded_ads_premium_plan_onboarding_enabled";

    AppBarLayout appBar;
    TextView textViewPremiumDescription1;
    TextView textViewPremiumDescription2;
    ProgressBar progressBar;
    ProgressBar progressBarPurchaseDaily;
    ScrollView parentContainer;

    LinearLayout buttonPurchaseMonthly;
    LinearLayout buttonPurchaseYearly;
    LinearLayout buttonPurchaseDaily;

    TextView textViewMonthlyPrice;
    TextView textViewYearlyPrice;
    TextView textViewPurchaseDaily;
    TextView textViewPurchaseMonthly;
    TextView textViewPurchaseYearly;
    TextView textViewContactSupport;
    TextView textViewMaybeLater;
    TextView textViewCountdownMinutes;
    TextView textViewCountdownSeconds;
    TextView textViewTitle;
    LinearLayout buttonActivateVoucher;
    LinearLayout countdownContainer;
    CardView cardViewDaily;

    TextView textViewActivateNowLink;
    TextView textViewManageSubscriptions;

    /**
     * Assigned in setupView, so isFromOnboarding and every preference call that passes it see null
     * until the first resume.
     */
    InAppBillingActivity activity;

    /**
     * Length of the campaign countdown; initiateCountdownTimer turns it into 10 * 60 * 1000 =
     * 600000 ms.
     */
    final int COUNTDOWN_TIMER_MINUTES = 10;

    private RewardedAd mRewardedAd;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Set to false here and not read anywhere in this class.
     */
    private boolean mRewardedShown = false;
    private String campaignOfferName;
    /**
     * Set when a monthly or yearly plan is tapped, so that onPause skips the
     * close-without-converting event; it is cleared on every resume and pause.
     */
    private boolean premiumPlanIsClicked;
    /**
     * Cached product and chosen offers; once all three are set, a later resume fills the prices
     * straight away instead of fetching again.
     */
    ProductDetails productDetails = null;
    ProductDetails.SubscriptionOfferDetails monthlyPlan = null;
    ProductDetails.SubscriptionOfferDetails yearlyPlan = null;
    private boolean isLimitedCampaignOffer = false;
    /**
     * Set once the timer starts and never cleared, so a fragment instance runs at most one
     * countdown even though setupView runs on every resume.
     */
    private boolean countdownTimerRunning = false;
    /**
     * Timestamp taken in onResume and passed to the click and close analytics events, which use it
     * as the moment the screen was opened.
     */
    private long logScreenOpenTime;

    public PremiumFragment() {
    }

    /**
     * The offer counts as limited only for a non-empty name: "spring" gives true, while null or ""
     * gives false. The name is stored in either case, and bindParameters reads both values back in
     * onCreate.
     */
    static PremiumFragment newInstance(String campaignName) {
        boolean isLimitedOffer = campaignName != null && !campaignName.isEmpty();
        PremiumFragment premiumFragment = new PremiumFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_limited_offer", isLimitedOffer);
        args.putString("limited_offer_campaign", campaignName);
        premiumFragment.setArguments(args);

        return premiumFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments before any view exists, because setupView later branches on
        // isLimitedCampaignOffer.
        bindParameters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_premium_ad, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalyticsManager.getInstance(getContext()).logPremiumPaywallScreenView();
        premiumPlanIsClicked = false;
        logScreenOpenTime = System.currentTimeMillis();
        // The whole view setup runs here rather than in onCreateView, so coming back from the
        // billing flow or an ad rebinds every view and listener against the current view.
        setupView(getView());
    }

    @Override
    public void onPause() {
        super.onPause();
        // A paywall close counts as non-converting only when no plan button was pressed during
        // this visit; a press sets the flag and suppresses the event once.
        if (!premiumPlanIsClicked) {
            FirebaseAnalyticsManager.getInstance(getContext()).logPremiumPaywallScreenCloseNonconvert(logScreenOpenTime);
        }
        premiumPlanIsClicked = false;
        logScreenOpenTime = 0;
    }

    /**
     * Each key is copied only when present, so a fragment created without newInstance keeps the
     * defaults: not limited, with no campaign name.
     */
    private void bindParameters() {
        if (getArguments() != null) {
            if (getArguments().containsKey("is_limited_offer")) {
                isLimitedCampaignOffer = getArguments().getBoolean("is_limited_offer");
            }
            if (getArguments().containsKey("limited_offer_campaign")) {
                campaignOfferName = getArguments().getString("limited_offer_campaign");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setupView(View view) {
        // Must come before getRewardedAdsPremiumPlanVisibility below, which reads both rewarded-ad
        // flags from this instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // The activity field has to be set before the first isFromOnboarding call a few lines
        // down, because that check reads this field.
        activity = (InAppBillingActivity) getActivity();

        textViewPremiumDescription1 = view.findViewById(R.id.text_view_premium_description_1);
        textViewPremiumDescription2 = view.findViewById(R.id.text_view_premium_description_2);
        progressBar = view.findViewById(R.id.progress_bar);
        parentContainer = view.findViewById(R.id.parent_container);

        textViewMonthlyPrice = view.findViewById(R.id.text_view_monthly_price);
        textViewYearlyPrice = view.findViewById(R.id.text_view_yearly_price);
        textViewPurchaseMonthly = view.findViewById(R.id.text_view_purchase_monthly);
        textViewPurchaseYearly = view.findViewById(R.id.text_view_purchase_yearly);
        buttonPurchaseDaily = view.findViewById(R.id.button_purchase_daily);
        textViewPurchaseDaily = view.findViewById(R.id.text_view_purchase_daily);
        progressBarPurchaseDaily = view.findViewById(R.id.progress_bar_purchase_daily);
        buttonPurchaseMonthly = view.findViewById(R.id.button_purchase_monthly);
        buttonPurchaseYearly = view.findViewById(R.id.button_purchase_yearly);
        textViewContactSupport = view.findViewById(R.id.text_view_contact_support);
        buttonActivateVoucher = view.findViewById(R.id.voucher_button_container);
        textViewActivateNowLink = view.findViewById(R.id.text_view_activate_voucher_link);
        textViewManageSubscriptions = view.findViewById(R.id.text_view_manage_subscriptions);
        countdownContainer = view.findViewById(R.id.countdown_container);
        textViewCountdownMinutes = view.findViewById(R.id.text_view_countdown_minutes);
        textViewCountdownSeconds = view.findViewById(R.id.text_view_countdown_seconds);
        appBar = view.findViewById(R.id.appBar);
        textViewTitle = view.findViewById(R.id.text_view_title);
        textViewMaybeLater = view.findViewById(R.id.text_maybe_later);
        cardViewDaily = view.findViewById(R.id.card_view_daily);

        // Starts in the loading state: the spinner is shown and the content hidden until both plan
        // prices are known.
        progressBar.setVisibility(View.VISIBLE);
        parentContainer.setVisibility(View.GONE);
        appBar.setVisibility(isFromOnboarding() ? View.GONE : View.VISIBLE);
        textViewTitle.setVisibility(View.GONE);
        textViewMaybeLater.setVisibility(isFromOnboarding() ? View.VISIBLE : View.GONE);

        cardViewDaily.setVisibility(getRewardedAdsPremiumPlanVisibility());

        if (isLimitedCampaignOffer) {
            countdownContainer.setVisibility(View.VISIBLE);
        } else {
            countdownContainer.setVisibility(View.GONE);
        }

        textViewActivateNowLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        textViewPremiumDescription1.setText(Html.fromHtml(getString(R.string.premium_feature_1)));
        textViewPremiumDescription2.setText(Html.fromHtml(getString(R.string.premium_feature_2)));

        textViewContactSupport.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        textViewManageSubscriptions.setText(Html.fromHtml(getString(R.string.just_go_more_tab_and_select_manage_subscriptions)));

        textViewMaybeLater.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Fast path for a repeat resume: all three cached values come from an earlier fetch, so
        // the labels can be filled at once. If any of them is missing, the fetch starts again.
        if (productDetails != null && monthlyPlan != null && yearlyPlan != null) {
            textViewMonthlyPrice.setText(getString(R.string.per_month, getOfferListedPrice(monthlyPlan)));
            textViewYearlyPrice.setText(getString(R.string.per_year, getOfferListedPrice(yearlyPlan)));
            progressBar.setVisibility(View.GONE);
            parentContainer.setVisibility(View.VISIBLE);
        } else {
            // The product query runs on a new thread. Its callback hops back with runOnUiThread
            // because it touches views and the cached plan fields.
            Thread productDetailsThread = new Thread(() -> {
                activity.getProductSubscriptions(getActivity(), (productDetails, monthly, yearly) -> {
                    activity.runOnUiThread(() -> {
                        progressBar.setVisibility(View.GONE);
                        parentContainer.setVisibility(View.VISIBLE);
                        this.productDetails = productDetails;
                        // Each product's offer list is narrowed to one offer by getSelectedPlan,
                        // with the campaign offer first, then a free trial, then the base plan.
                        this.monthlyPlan = getSelectedPlan(monthly);
                        this.yearlyPlan = getSelectedPlan(yearly);
                        // Called twice, once for the monthly layout and once for the yearly
                        // layout, each with the plan just picked.
                        updatePaymentPlanLayout(true);
                        updatePaymentPlanLayout(false);
                    });
                });
            });
            productDetailsThread.start();
        }

        buttonPurchaseDaily.setOnClickListener(v -> {
            // The ad is requested only after the consent flow finishes with no error; on an error
            // the tap does nothing.
            GoogleMobileAdsConsentManager.getInstance(getContext()).gatherConsent(getActivity(), error -> {
                if (error == null) {
                    showRewardedAd();
                }
            });
        });

        buttonPurchaseMonthly.setOnClickListener(v -> {
            // From onboarding, the first-run flag is cleared before the billing flow starts, so
            // onboarding is treated as done whether or not the purchase completes.
            if (isFromOnboarding()) {
                PreferenceHandler.setFirstTimeOnboardingScreen(null, false, activity);
            }
            // The event name depends on whether the chosen offer starts with a free phase, and
            // both events carry the screen open time.
            if (isFreeTrialOffer(monthlyPlan)) {
                FirebaseAnalyticsManager.getInstance(getContext()).logPremiumMonthlyFreeTrialClick(logScreenOpenTime);
            } else {
                FirebaseAnalyticsManager.getInstance(getContext()).logPremiumMonthlyPlanClick(logScreenOpenTime);
            }
            // Set before launching billing, because the billing UI pauses this fragment and
            // onPause checks the flag.
            premiumPlanIsClicked = true;
            activity.launchBillingFlow(getActivity(), productDetails, monthlyPlan, isFromOnboarding());
        });

        buttonPurchaseYearly.setOnClickListener(v -> {
            if (isFromOnboarding()) {
                PreferenceHandler.setFirstTimeOnboardingScreen(null, false, activity);
            }
            if (isFreeTrialOffer(yearlyPlan)) {
                FirebaseAnalyticsManager.getInstance(getContext()).logPremiumYearlyFreeTrialClick(logScreenOpenTime);
            } else {
                FirebaseAnalyticsManager.getInstance(getContext()).logPremiumYearlyPlanClick(logScreenOpenTime);
            }
            premiumPlanIsClicked = true;
            activity.launchBillingFlow(getActivity(), productDetails, yearlyPlan, isFromOnboarding());
        });

        textViewContactSupport.setOnClickListener(v -> {
            // Opens a mail composer with the support address and subject taken from string
            // resources.
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", getContext().getString(R.string.feedback_mail_address), null));
            intent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.feedback_subject));
            startActivity(intent);
        });

        buttonActivateVoucher.setOnClickListener(v -> {
            showVoucherDialog();
        });

        textViewManageSubscriptions.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/account/subscriptions")));
        });

        // In onboarding, "maybe later" clears the first-run flag and returns RESULT_OK with
        // ONBOARDING_COMPLETED set, so the caller can tell that onboarding ended without a
        // purchase.
        if (isFromOnboarding()) {
            textViewMaybeLater.setOnClickListener(v -> {
                PreferenceHandler.setFirstTimeOnboardingScreen(null, false, activity);
                Intent intent = new Intent();
                intent.putExtra(MainActivity.ONBOARDING_COMPLETED, true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            });
        }

        // The campaign branch runs last on purpose. It overrides the earlier app-bar, daily-card
        // and voucher visibility and replaces any onboarding "maybe later" listener with a plain
        // finish.
        if (isLimitedCampaignOffer) {
            appBar.setVisibility(View.GONE);
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(getString(R.string.personal_time_limited_offer));
            cardViewDaily.setVisibility(View.GONE);
            buttonActivateVoucher.setVisibility(View.GONE);
            textViewMaybeLater.setVisibility(View.VISIBLE);
            textViewMaybeLater.setText(getString(R.string.no_thanks_limited_offer));
            textViewMaybeLater.setOnClickListener(v -> activity.finish());
            // Without this guard, every resume would start another timer writing to the same two
            // text views.
            if (!countdownTimerRunning) {
                initiateCountdownTimer();
            }
        }
    }

    /**
     * Example: master on and onboarding flag off gives GONE inside onboarding and VISIBLE
     * elsewhere. Master off gives GONE in both.
     */
    private int getRewardedAdsPremiumPlanVisibility() {
        boolean rewardedAdsPremiumPlanEnabled = mFirebaseRemoteConfig.getBoolean(REWARDED_ADS_PREMIUM_PLAN_ENABLED);
        boolean rewardedAdsPremiumPlanOnboardingEnabled = mFirebaseRemoteConfig.getBoolean(REWARDED_ADS_PREMIUM_PLAN_ONBOARDING_ENABLED);
        if (!rewardedAdsPremiumPlanEnabled)
            return View.GONE;

        return (isFromOnboarding() && !rewardedAdsPremiumPlanOnboardingEnabled) ? View.GONE : View.VISIBLE;
    }

    private void showRewardedAd() {
        FirebaseAnalyticsManager.getInstance(getContext()).logRewardedAdsPremiumPlanClickedEvent();
        // The reset has to run before the limit check, or a count from an earlier month would
        // still block the unlock.
        resetMonthlyCounterIfNewMonth();
        if (rewardedAdMonthlyLimitReached()) {
            // At the limit only a notice is shown; its listener does nothing, and no ad is loaded.
            showRewardedAdsMonthlyLimitDialog(success -> {
            });
        } else {
            // The daily button shows a spinner in place of its label while the ad loads; the
            // load-failure and dismissal paths switch it back.
            progressBarPurchaseDaily.setVisibility(View.VISIBLE);
            textViewPurchaseDaily.setVisibility(View.GONE);
            triggerRewardedAd();
        }
    }

    /**
     * The stored date is the time of the last completed ad, written by handleRewardedAdWatched, so
     * the counter restarts on the first unlock attempt in a new month.
     */
    private void resetMonthlyCounterIfNewMonth() {
        long rewardedAdShowedDate = PreferenceHandler.getRewardedAdShowedDate(null, activity);
        long currentTimeMillis = System.currentTimeMillis();

        if (!DateUtils.checkIfSameMonth(rewardedAdShowedDate, currentTimeMillis)) {
            PreferenceHandler.setRewardedAdMonthlyCounter(null, 0, activity);
        }
    }

    private boolean rewardedAdMonthlyLimitReached() {
        // The remote long is narrowed to int. With a limit of 3, a counter of 3 is already at the
        // limit; with a limit of 0, even a counter of 0 counts as reached.
        int monthlyLimit = (int) mFirebaseRemoteConfig.getLong(REWARDED_ADS_PREMIUM_MONTHLY_LIMIT);
        int currentCounter = PreferenceHandler.getRewardedAdMonthlyCounter(null, activity);

        return currentCounter >= monthlyLimit;
    }

    /**
     * Plain read, add one and write back to preferences; nothing else in this class changes the
     * counter between the two calls.
     */
    private void incrementRewardedAdsMonthlyCounter() {
        int currentCounter = PreferenceHandler.getRewardedAdMonthlyCounter(null, activity);
        PreferenceHandler.setRewardedAdMonthlyCounter(null, currentCounter + 1, activity);
    }

    /**
     * Runs when the ad is dismissed. It restores the button, records the date and count that the
     * monthly checks rely on, and reports premium to the billing activity.
     */
    private void handleRewardedAdWatched() {
        progressBarPurchaseDaily.setVisibility(View.GONE);
        textViewPurchaseDaily.setVisibility(View.VISIBLE);
        FirebaseAnalyticsManager.getInstance(getContext()).logRewardedAdsPremiumPlanActivatedEvent();
        PreferenceHandler.setRewardedAdShowedDate(null, System.currentTimeMillis(), activity);
        incrementRewardedAdsMonthlyCounter();
        // Clears the first-run flag just as a paid purchase from onboarding does.
        if (isFromOnboarding()) {
            PreferenceHandler.setFirstTimeOnboardingScreen(null, false, activity);
        }
        activity.premiumPurchased(true);
    }

    private void showRewardedAdsMonthlyLimitDialog(ISuccessListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so only the OK button closes it; the listener then receives true.
        builder.setMessage(getString(R.string.dialog_rewarded_ads_monthly_limit_reached))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, id) ->
                        listener.onSuccess(true));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showRewardedAdsLoadingFailedAlert(ISuccessListener listener) {
        // The load callback can arrive after the fragment has been detached; with no context there
        // is nothing to show, so it returns early.
        if (getContext() == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(getContext().getString(R.string.dialog_rewarded_ads_no_fill))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, id) ->
                        listener.onSuccess(true));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void updatePaymentPlanLayout(boolean isMonthlyPlan) {
        // One routine serves both products: the flag picks the plan and its two text views
        // together, so the monthly plan never fills the yearly labels.
        ProductDetails.SubscriptionOfferDetails plan = isMonthlyPlan ? monthlyPlan : yearlyPlan;
        TextView textViewPurchase = isMonthlyPlan ? this.textViewPurchaseMonthly : this.textViewPurchaseYearly;
        TextView textViewPrice = isMonthlyPlan ? this.textViewMonthlyPrice : this.textViewYearlyPrice;

        if (isFreeTrialOffer(plan)) {
            // For a trial, the first pricing phase is the free one, and its billing period gives
            // the trial length; for example "P7D" gives 7 and the plural string, while "P1D" gives
            // 1 and the singular.
            ProductDetails.PricingPhase trialPhase = plan.getPricingPhases().getPricingPhaseList().get(0);
            int trialDays = parseIso8601ToDays(trialPhase.getBillingPeriod());
            int stringId = trialDays > 1 ? R.string.days_trial_free : R.string.day_trial_free;
            textViewPurchase.setText(getString(stringId, trialDays));
        } else {
            ProductDetails.PricingPhase regularPhase = plan.getPricingPhases().getPricingPhaseList().get(0);
            textViewPurchase.setText(getString(R.string.purchase));
        }

        // The price line always shows the price charged after any trial, as chosen by
        // getOfferListedPrice.
        textViewPrice.setText(getString(isMonthlyPlan ? R.string.per_month : R.string.per_year, getOfferListedPrice(plan)));
    }

    /**
     * Example: for a limited campaign "spring" whose offer exists, that offer wins. Otherwise the
     * first offer with a free first phase is used, and failing that the base plan; with none of
     * these the result is null.
     */
    private ProductDetails.SubscriptionOfferDetails getSelectedPlan(List<ProductDetails.SubscriptionOfferDetails> plans) {
        if (isLimitedCampaignOffer) {
            ProductDetails.SubscriptionOfferDetails limitedCampaignPlan = getLimitedCampaignOffer(plans);
            if (limitedCampaignPlan != null) {
                return limitedCampaignPlan;
            }
        }

        ProductDetails.SubscriptionOfferDetails freeTrialPlan = getFreeTrialOffer(plans);
        if (freeTrialPlan != null) {
            return freeTrialPlan;
        }

        return getBasePlan(plans);
    }

    /**
     * In Play Billing the base plan's offer details carry no offer ID, so the first entry with a
     * null ID is the base plan.
     */
    private ProductDetails.SubscriptionOfferDetails getBasePlan(List<ProductDetails.SubscriptionOfferDetails> plans) {
        for (ProductDetails.SubscriptionOfferDetails plan : plans) {
            if (plan.getOfferId() == null) {
                return plan;
            }
        }
        return null;
    }

    /**
     * Returns the first match in list order, so if several offers start free, the earliest one in
     * the list is shown.
     */
    private ProductDetails.SubscriptionOfferDetails getFreeTrialOffer(List<ProductDetails.SubscriptionOfferDetails> plans) {
        for (ProductDetails.SubscriptionOfferDetails plan : plans) {
            if (isFreeTrialOffer(plan))
                return plan;
        }
        return null;
    }

    /**
     * An offer is a free trial when its first pricing phase costs zero micros; an empty phase list
     * never counts as a trial.
     */
    private boolean isFreeTrialOffer(ProductDetails.SubscriptionOfferDetails plan) {
        List<ProductDetails.PricingPhase> pricingPhases = plan.getPricingPhases().getPricingPhaseList();
        return !pricingPhases.isEmpty() && pricingPhases.get(0).getPriceAmountMicros() == 0;
    }

    /**
     * For a trial offer the second phase holds the paid price that follows the trial; otherwise
     * the first phase holds it. An empty phase list yields an empty string.
     */
    private String getOfferListedPrice(ProductDetails.SubscriptionOfferDetails plan) {
        List<ProductDetails.PricingPhase> pricingPhases = plan.getPricingPhases().getPricingPhaseList();
        if (!pricingPhases.isEmpty()) {
            if (isFreeTrialOffer(plan)) {
                return plan.getPricingPhases().getPricingPhaseList().get(1).getFormattedPrice();
            } else {
                return plan.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            }
        }
        return "";
    }

    private ProductDetails.SubscriptionOfferDetails getLimitedCampaignOffer(List<ProductDetails.SubscriptionOfferDetails> plans) {
        // Only offers whose ID exactly matches the campaign name qualify; base plans, which have
        // no offer ID, are skipped.
        if (isLimitedCampaignOffer && !StringUtil.isNullOrEmpty(campaignOfferName)) {
            for (ProductDetails.SubscriptionOfferDetails plan : plans) {
                if (plan.getOfferId() != null && plan.getOfferId().contentEquals(campaignOfferName)) {
                    return plan;
                }
            }
        }
        return null;
    }

    /**
     * Period.parse turns weeks into days, so "P1W" gives 7. getDays returns only the day part of
     * the period.
     */
    private static int parseIso8601ToDays(String iso8601) {
        // java.time is available only from API 26 upward; below that, and on a parse error, the
        // method returns 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Period period = null;
            try {
                period = Period.parse(iso8601);
                return period.getDays();
            } catch (DateTimeParseException e) {
                e.printStackTrace();
                return 3;
            }
        } else {
            return 3;
        }
    }

    private void triggerRewardedAd() {
        // The ad unit ID comes from a string resource, and each tap loads a new ad rather than
        // reusing one.
        RewardedAd.load(activity, getString(R.string.admob_id_rewarded),
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // On a failed load the user gets a notice, and the daily button goes back
                        // from spinner to label.
                        showRewardedAdsLoadingFailedAlert(success -> {
                        });
                        progressBarPurchaseDaily.setVisibility(View.GONE);
                        textViewPurchaseDaily.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // The full-screen callback is attached before show so that dismissal,
                        // which grants premium, is not missed.
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The reference is dropped after use because each ad instance is
                                // shown only once.
                                mRewardedAd = null;
                                handleRewardedAdWatched();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                mRewardedAd = null;
                            }
                        });
                        // The ad is shown as soon as it loads; the reward listener passed here
                        // does nothing, and premium is granted from the dismissal callback.
                        mRewardedAd.show(activity, item -> {
                        });
                    }
                });
    }

    /**
     * Returns false while activity is still null, meaning before setupView has run.
     */
    public boolean isFromOnboarding() {
        // OnboardingActivity is no InAppBillingActivity, so the check goes through Activity.
        return ((Activity) activity) instanceof OnboardingActivity;
    }

    @SuppressLint("SetTextI18n")
    public void initiateCountdownTimer() {
        countdownTimerRunning = true;
        // Ticks once per second. Example: 125400 ms left gives 125 s, shown as "02" minutes and
        // "05" seconds.
        new CountDownTimer(COUNTDOWN_TIMER_MINUTES * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                long secondsRemaining = millisUntilFinished / 1000;
                long minutes = secondsRemaining / 60;
                long seconds = secondsRemaining % 60;

                textViewCountdownMinutes.setText(String.format(Locale.getDefault(), "%02d", minutes));
                textViewCountdownSeconds.setText(String.format(Locale.getDefault(), "%02d", seconds));
            }

            // At the end the hosting activity closes, which ends the limited offer; the check on
            // getActivity avoids finishing when the fragment is detached.
            public void onFinish() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }.start();
    }

    private void showVoucherDialog() {
        ShowVoucherDialog dialog = new ShowVoucherDialog(requireContext());
        dialog.show();
    }

    /**
     * An inner class, so it uses the fragment's getString, getActivity and activity field, and it
     * needs the fragment to be attached while it is open.
     */
    class ShowVoucherDialog {

        Dialog dialog;

        EditText inputVoucherCode;
        ProgressBar progressBarDialog;
        ImageView validIcon;
        TextView errorMessage;
        LinearLayout button;
        TextView buttonTitle;

        /**
         * Becomes true only after a successful claim or a re-activation on the same device. The
         * text watcher does not reset it, so later taps report premium without querying again.
         */
        private boolean voucherIsValid = false;

        @SuppressLint("SetTextI18n")
        public ShowVoucherDialog(Context context) {
            this.dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_claim_voucher);
            // Stretches the dialog window to full width and lets its height follow the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            inputVoucherCode = dialog.findViewById(R.id.edit_text_voucher_code);
            progressBarDialog = dialog.findViewById(R.id.progress_bar);
            validIcon = dialog.findViewById(R.id.image_view_valid);
            errorMessage = dialog.findViewById(R.id.text_view_error_message);
            button = dialog.findViewById(R.id.button_dialog);
            buttonTitle = dialog.findViewById(R.id.text_view_button_text);

            setDialogState(false, false, null, getString(R.string.activate_voucher));

            inputVoucherCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit clears the spinner, valid icon and error, and resets the button
                    // title.
                    setDialogState(false, false, null, getString(R.string.activate_voucher));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // One button serves two roles: before a valid voucher it submits the code, and
            // afterwards it reports premium as purchased.
            button.setOnClickListener((v) -> {
                if (voucherIsValid) {
                    // Voucher already activated, report premium as purchased
                    activity.premiumPurchased(true);
                } else {
                    String code;
                    try {
                        code = inputVoucherCode.getText().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        code = "";
                    }
                    // An empty code is rejected locally without a query.
                    if (StringUtil.isNullOrEmpty(code)) {
                        setDialogState(false, false, getString(R.string.voucher_code_cannot_be_empty), getString(R.string.activate_voucher));
                    } else {
                        verifyVoucher(code);
                    }
                }
            });
        }

        @SuppressLint("SetTextI18n")
        void setDialogState(boolean isLoading, boolean isVoucherValid, String errorMessageString, String title) {
            progressBarDialog.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            validIcon.setVisibility(isVoucherValid ? View.VISIBLE : View.GONE);
            errorMessage.setVisibility((errorMessageString == null) ? View.GONE : View.VISIBLE);
            errorMessage.setText(errorMessageString);
            buttonTitle.setText(title);
            button.setEnabled(!isLoading);
            if (isLoading) {
                button.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
            } else {
                button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E9B41")));
            }
        }

        @SuppressLint("HardwareIds")
        void verifyVoucher(String voucherCode) {
            // Hides the keyboard so the spinner and result are visible, then shows the loading
            // state until the query completes.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputVoucherCode.getWindowToken(), 0);
            setDialogState(true, false, null, getString(R.string.activate_voucher));
            // Looks up documents whose code field equals the input exactly; a failed task shows
            // the generic error.
            FirebaseFirestore.getInstance().collection("premium_voucher_codes")
                    .whereEqualTo("code", voucherCode)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                // No matching document means the code does not exist, shown as not
                                // valid.
                                if (task.getResult().isEmpty()) {
                                    setDialogState(false, false, getString(R.string.voucher_is_not_valid), getString(R.string.activate_voucher));
                                    return;
                                }
                                // Each match is judged on its own. If several documents share a
                                // code, the dialog shows whichever state is set last.
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    try {
                                        // The document's data map is turned into text and read
                                        // into PremiumVoucher with Gson; any error in this step
                                        // shows the generic error.
                                        PremiumVoucher premiumVoucher = new Gson().fromJson(document.getData().toString(), PremiumVoucher.class);
                                        // The device's ANDROID_ID is what a claimed voucher is
                                        // tied to, and the second branch compares against it.
                                        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                                        // Case order matters: an enabled, unclaimed voucher is
                                        // claimed. An enabled voucher claimed by this device is
                                        // accepted again without a write. Any other claimed
                                        // voucher, including a disabled one claimed by this
                                        // device, counts as used. What remains, disabled and
                                        // unclaimed, is not active.
                                        if (premiumVoucher.enabled && !premiumVoucher.claimed) {
                                            // Claim voucher for this device
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            // The stored time string carries literal double-quote
                                            // characters around the formatted value.
                                            String currentDateAndTime = "\"" + sdf.format(new Date(System.currentTimeMillis())).trim() + "\"";
                                            // A single update writes the claim flag, the claim
                                            // time and this device's ID.
                                            document.getReference()
                                                    .update(
                                                            "claimed", true,
                                                            "dateClaimed", currentDateAndTime,
                                                            "claimedByDeviceId", deviceId
                                                    )
                                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void unused) {
                                                            // The voucher is accepted only after the write
                                                            // succeeds, and its code is then saved to
                                                            // preferences; the title asks the user to restart
                                                            // the app.
                                                            voucherIsValid = true;
                                                            PreferenceHandler.setPremiumVoucherCode(null, getContext(), premiumVoucher.code);
                                                            setDialogState(false, true, null, getString(R.string.activated_restart_app_now));
                                                        }
                                                    })
                                                    .addOnFailureListener(new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            setDialogState(false, false, getString(R.string.something_went_wrong_please_try_again), getString(R.string.activate_voucher));
                                                        }
                                                    });
                                        } else if (premiumVoucher.enabled
                                                && premiumVoucher.claimed
                                                && !StringUtil.isNullOrEmpty(premiumVoucher.claimedByDeviceId)
                                                && premiumVoucher.claimedByDeviceId.equals(deviceId)) {
                                            // A voucher already claimed by this device is accepted
                                            // again with no write, for example after reinstalling,
                                            // if the ANDROID_ID is the same.
                                            voucherIsValid = true;
                                            PreferenceHandler.setPremiumVoucherCode(null, getContext(), premiumVoucher.code);
                                            setDialogState(false, true, null, getString(R.string.activated_restart_app_now));
                                        } else if (premiumVoucher.claimed) {
                                            // Voucher was already claimed, not by this device
                                            setDialogState(false, false, getString(R.string.voucher_was_already_used), getString(R.string.activate_voucher));
                                        } else {
                                            // Voucher is not active
                                            setDialogState(false, false, getString(R.string.voucher_is_not_active), getString(R.string.activate_voucher));
                                        }
                                    } catch (Exception e) {
                                        setDialogState(false, false, getString(R.string.something_went_wrong_please_try_again), getString(R.string.activate_voucher));
                                    }
                                }
                            } else {
                                setDialogState(false, false, getString(R.string.something_went_wrong_please_try_again), getString(R.string.activate_voucher));
                            }
                        }
                    });
        }

        public void show() {
            dialog.show();
        }
    }
}
