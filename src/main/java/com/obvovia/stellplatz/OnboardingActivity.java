/*
 * Runs onboarding as a ViewPager2 whose pages come from an ordered list of steps: welcome,
 * notifications, newsletter, and a paywall only for users who are not premium. Swiping is
 * disabled, so pages change only through nextStep and previousStep, which the hosted pages, the
 * back arrow, the "maybe later" link and the back key call; each move goes through navigateToStep,
 * which also refreshes the back arrow and link. Onboarding ends in completeOnboarding, which
 * records completion, returns RESULT_OK with a flag and finishes; a completed purchase, a
 * completed restore or a restore error from the paywall also lead there.
 */
package com.obvovia.stellplatz;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.GlobalHelpers;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends AppCompatActivity implements PaywallActionListener {

    private static final String logTag = "OnboardingActivity";
    private static final String paywallLogSource = "onboarding";

    /**
     * Each value names a page type; the order of pages comes from onboardingFlowSteps, not from
     * the order of these values.
     */
    public enum Menu {
        WELCOME,
        NOTIFICATIONS,
        NEWSLETTER,
        PAYWALL
    }

    private ImageView imageViewBack;
    private ViewPager2 viewPager;
    private TextView mTextMaybeLater;

    /**
     * The adapter holds this same list instance, so its size is the page count and a step's index
     * in it is the page position; it must be filled before setupViewPager runs.
     */
    private final List<Menu> onboardingFlowSteps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        imageViewBack = findViewById(R.id.image_view_back);

        viewPager = findViewById(R.id.view_pager);
        mTextMaybeLater = findViewById(R.id.text_maybe_later);
        mTextMaybeLater.setVisibility(View.GONE);
        mTextMaybeLater.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // "Maybe later" skips the current step exactly like finishing it; the keyboard is closed
        // first in case a page's text field still has it open.
        mTextMaybeLater.setOnClickListener(v -> {
            GlobalHelpers.closeKeyboard(OnboardingActivity.this);
            nextStep();
        });

        // Order matters: the adapter needs the filled list, and navigateToStep needs the adapter
        // set.
        buildOnboardingFlow();

        setupViewPager();

        setupListeners();

        // WELCOME is always added first, so index 0 exists and the flow opens on it without
        // animation.
        navigateToStep(onboardingFlowSteps.get(0), false);

        FirebaseAnalyticsManager.getInstance(this).logOnboardingSeen();
    }

    private void buildOnboardingFlow() {
        onboardingFlowSteps.clear();
        onboardingFlowSteps.add(Menu.WELCOME);

        onboardingFlowSteps.add(Menu.NOTIFICATIONS);

        onboardingFlowSteps.add(Menu.NEWSLETTER);

        // Premium users get three steps ending at NEWSLETTER; others get four ending at PAYWALL.
        boolean isPremium = PremiumManager.getInstance(getApplicationContext()).isPremium();

        if (!isPremium) {
            onboardingFlowSteps.add(Menu.PAYWALL);
        }
    }

    private void setupViewPager() {
        MyPagerAdapter adapter = new MyPagerAdapter(this, onboardingFlowSteps);
        viewPager.setAdapter(adapter);
        // The limit equals the step count, so pages are not torn down while the user moves between
        // steps.
        viewPager.setOffscreenPageLimit(onboardingFlowSteps.size());
        // User swipes are off; only setCurrentItem calls in navigateToStep change the page.
        viewPager.setUserInputEnabled(false);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Guards against a position outside the flow before mapping it to a step.
                if (position < onboardingFlowSteps.size()) {
                    Menu currentStep = onboardingFlowSteps.get(position);
                    updateUiForStep(currentStep);
                }
            }
        });
    }

    private void updateUiForStep(Menu step) {
        // The back arrow and the "maybe later" link are hidden on the welcome page only.
        imageViewBack.setVisibility(step != Menu.WELCOME ? View.VISIBLE : View.GONE);

        mTextMaybeLater.setVisibility(step != Menu.WELCOME ? View.VISIBLE : View.GONE);
    }


    private void setupListeners() {
        imageViewBack.setOnClickListener(v -> previousStep());
    }

    public void nextStep() {
        int currentPosition = viewPager.getCurrentItem();
        // Example for a non-premium flow of size 4: positions 0 to 2 advance; at position 3
        // (PAYWALL) the else branch runs. In a premium flow of size 3 the last step is NEWSLETTER,
        // and the same paywall-close event is still logged before completion.
        if (currentPosition < onboardingFlowSteps.size() - 1) {
            navigateToStep(onboardingFlowSteps.get(currentPosition + 1), true);
        } else {
            FirebaseAnalyticsManager.getInstance(this).logPaywallCloseNonConvert(paywallLogSource);
            // Last step, complete onboarding
            completeOnboarding();
        }
    }

    public void previousStep() {
        int currentPosition = viewPager.getCurrentItem();
        // At position 0 this calls the superclass back handling directly, skipping this class's
        // onBackPressed, so it cannot loop.
        if (currentPosition > 0) {
            navigateToStep(onboardingFlowSteps.get(currentPosition - 1), true);
        } else {
            // At the first step, back press exits the activity
            super.onBackPressed();
        }
    }

    private void navigateToStep(Menu step, boolean bAnimate) {
        // Steps are unique in the flow, so indexOf gives the exact page; it returns -1 for a step
        // not in the flow, such as PAYWALL for a premium user.
        int targetItem = onboardingFlowSteps.indexOf(step);
        // The paywall view event is logged before the position check runs.
        if(step == Menu.PAYWALL) FirebaseAnalyticsManager.getInstance(this).logPaywallScreenView(paywallLogSource);
        // Expects the adapter to be set already, as setupViewPager does in onCreate.
        if (targetItem != -1 && targetItem < viewPager.getAdapter().getItemCount()) {
            viewPager.setCurrentItem(targetItem, bAnimate);
            // The page callback also updates this UI; calling it here updates it right away,
            // including on the first, unanimated move.
            updateUiForStep(step); // Update UI (back button, maybe later)
        } else {
            Log.e(logTag, "navigateToStep: Menu step not found in flow or adapter not ready: " + step);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key mirrors the back arrow: leave on the first page, otherwise go one step
        // back.
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed(); // Exit app or allow default back behavior
        } else {
            previousStep();
        }
    }

    public void completeOnboarding() {
        Log.i(logTag, "Completing onboarding.");
        // Passes no SharedPreferences object, only this activity as context.
        PreferenceHandler.setHasCompletedOnboarding(null, true, this);
        // The link is turned into a plain, disabled ". . ." so it cannot be tapped again while the
        // activity finishes.
        mTextMaybeLater.setText(". . .");
        mTextMaybeLater.setPaintFlags(0);
        mTextMaybeLater.setEnabled(false);
        Intent resultIntent = new Intent();
        // The caller reads this flag from the result to learn that onboarding finished.
        resultIntent.putExtra(MainActivity.ONBOARDING_COMPLETED, true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    // --- PaywallActionListener Implementation ---
    @Override
    public void onPaywallPurchaseStarted(Package rcPackage) {
        Log.d(logTag, "Purchase Started for " + rcPackage.getIdentifier());
        FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseStarted(paywallLogSource);
    }

    @Override
    public void onPaywallPurchaseCompleted(CustomerInfo customerInfo, StoreTransaction storeTransaction) {
        // A successful purchase ends onboarding at once, wherever the flow stands.
        Log.i(logTag, "Purchase Completed!");
        FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseCompleted(paywallLogSource);
        // Purchase was successful
        completeOnboarding();
    }

    @Override
    public void onPaywallPurchaseError(PurchasesError purchasesError) {
        // A purchase error only logs; the user stays on the paywall and can retry or use "maybe
        // later".
        FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseError(paywallLogSource);
        Log.e(logTag, "Purchase Error: " + purchasesError.getMessage());
    }

    @Override
    public void onPaywallPurchaseCancelled() {
        // A cancelled purchase also stays on the paywall.
        FirebaseAnalyticsManager.getInstance(this).logPaywallPurchaseCancelled(paywallLogSource);
        Log.w(logTag, "Purchase Cancelled.");
        // User cancelled the purchase
    }

    @Override
    public void onPaywallRestoreStarted() {
        FirebaseAnalyticsManager.getInstance(this).logPaywallRestoreStarted(paywallLogSource);
        Log.d(logTag, "Restore Started.");
    }

    @Override
    public void onPaywallRestoreCompleted(CustomerInfo customerInfo) {
        Log.i(logTag, "Restore Completed!");
        FirebaseAnalyticsManager.getInstance(this).logPaywallRestoreCompleted(paywallLogSource);
        // Restore was successful
        completeOnboarding();
    }

    @Override
    public void onPaywallRestoreError(PurchasesError purchasesError) {
        Log.e(logTag, "Restore Error: " + purchasesError.getMessage());
        FirebaseAnalyticsManager.getInstance(this).logPaywallRestoreError(paywallLogSource);
        // Unlike a purchase error, a failed restore still ends onboarding.
        completeOnboarding();
    }

    @Override
    public void onPaywallDismiss() {
        // PaywallFragment is in the ViewPager.
    }
    // --- End PaywallActionListener Implementation ---


    // --- ViewPager2 Adapter ---
    private static class MyPagerAdapter extends FragmentStateAdapter {
        /**
         * Same list object as the activity's field, not a copy.
         */
        private final List<Menu> steps;

        MyPagerAdapter(@NonNull AppCompatActivity activity, List<Menu> steps) {
            super(activity);
            this.steps = steps;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The position maps straight into the step list, and each call builds a new fragment
            // for that step.
            Menu step = steps.get(position);
            switch (step) {
                case WELCOME:
                    return new OnboardingWelcomeFragment();
                case NOTIFICATIONS:
                    return new OnboardingNotificationsFragment();
                case NEWSLETTER:
                    return new OnboardingNewsletterFragment();
                case PAYWALL:
                    return PaywallFragment.newInstance(null);
                default:
                    // Reached only for a step value without a case above.
                    throw new IllegalStateException("Unknown onboarding step: " + step);
            }
        }

        @Override
        public int getItemCount() {
            return steps.size();
        }
    }
}
