/*
 * Connects to Google Play Billing, works out whether the user should currently have premium, and
 * lets subclasses fetch the subscription's plans and start a purchase. Once setupInAppBilling has
 * connected, three checks run in order: a same-day rewarded-ad grant, then a stored voucher code
 * looked up in Firestore, then owned subscriptions. Each check falls through to the next when it
 * decides nothing. Every decision ends in premiumPurchased, which compares the wanted state with
 * PremiumManager's stored flag and acts only on a change. Subclasses must call setupInAppBilling
 * before getProductSubscriptions or launchBillingFlow, because both use the client it builds.
 * Purchase results come back through onPurchasesUpdated and are granted and acknowledged in
 * handlePurchase.
 */
package com.obvovia.stellplatz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsParams.Product;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.obvovia.stellplatz.data.ISuccessListener;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.model.PremiumVoucher;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.PremiumManager;
import com.obvovia.stellplatz.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class InAppBillingActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public static final String TAG = "InAppBillingActivity";
    private BillingClient mBillingClient;
    /**
     * Set to true only in onBillingSetupFinished and never reset. It is volatile so that the loop
     * in getProductSubscriptions rereads it on each pass instead of reusing a cached value.
     */
    private volatile boolean billingClientReady = false;
    static final String SKU_SUBSCRIPTION_PREMIUM = "ad_free_subcription";
    static final String SKU_PREMIUM_PRODUCT = "com.obvovia.stellplatz.premium";
    /**
     * Base-plan IDs of the subscription. getProductSubscriptions sorts offers by them, and
     * onPurchasesUpdated matches them against purchase product IDs to log onboarding conversions.
     */
    static final String PLAN_MONTHLY = "premium-monthly";
    static final String PLAN_YEARLY = "premium-yearly";
    /**
     * Written by launchBillingFlow and read later in onPurchasesUpdated, when the asynchronous
     * result arrives. It keeps the value from the most recent launch.
     */
    private boolean isFromOnboarding;

    /**
     * Acts only on a transition against the stored flag. Passing true while not premium enables
     * premium and restarts MainActivity at once. Passing false while premium disables it, then
     * restarts MainActivity only after the user confirms the expiry dialog. Passing true while
     * already premium, or false while not premium, does nothing.
     */
    protected void premiumPurchased(boolean isPurchased) {
        if (premiumHasChangedToActive(isPurchased)) {
            PremiumManager.getInstance(InAppBillingActivity.this).enablePremium();
            Intent newIntent = new Intent(InAppBillingActivity.this, MainActivity.class);
            // These flags make MainActivity the root of a new task and remove the activities
            // already on the stack, this one included.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(newIntent);
        } else if (premiumHasChangedToInactive(isPurchased)) {
            PremiumManager.getInstance(InAppBillingActivity.this).disablePremium();
            // Posted to the UI thread because a dialog is shown and callers include the
            // asynchronous Firestore and billing listeners. The isFinishing check skips the
            // dialog, and with it the restart, when this activity is already closing.
            InAppBillingActivity.this.runOnUiThread(() -> {
                if (!this.isFinishing()) {
                    showPremiumExpirationDialog(success -> {
                        Intent newIntent = new Intent(InAppBillingActivity.this, MainActivity.class);
                        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(newIntent);
                    });
                }
            });
        }
    }

    /**
     * Both helpers compare the requested state with the stored flag. For example, isPurchased=true
     * with isPremium()=false makes this one return true, while true with true makes both return
     * false, so no change happens.
     */
    protected boolean premiumHasChangedToActive(boolean isPurchased) {
        return (isPurchased && !PremiumManager.getInstance(InAppBillingActivity.this).isPremium());
    }

    protected boolean premiumHasChangedToInactive(boolean isPurchased) {
        return (!isPurchased && PremiumManager.getInstance(InAppBillingActivity.this).isPremium());
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; OK calls the listener with true.
     */
    private void showPremiumExpirationDialog(ISuccessListener successListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(InAppBillingActivity.this);
        builder.setMessage(InAppBillingActivity.this.getString(R.string.premium_plan_has_expired))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> successListener.onSuccess(true));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Registers this activity as the PurchasesUpdatedListener, so purchase results arrive in
     * onPurchasesUpdated. If setup returns a non-OK result, nothing further happens and
     * billingClientReady stays false.
     */
    protected void setupInAppBilling() {
        mBillingClient = BillingClient.newBuilder(InAppBillingActivity.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult != null && billingResult.getResponseCode() == BillingResponseCode.OK) {
                    billingClientReady = true;
                    // An active rewarded-ad grant takes precedence: the voucher and subscription
                    // checks are skipped entirely in that case.
                    if (isActivePremiumPlanRewardedAd()) {
                        premiumPurchased(true);
                    } else {
                        checkForPremiumVoucher();
                    }
                }
            }

            // A disconnect is ignored: the client does not reconnect and billingClientReady stays
            // true.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * A rewarded ad grants premium until the next local midnight after it was shown. A stored
     * value of 0 or less counts as no grant. Example: an ad shown at 15:30 keeps premium active
     * until 00:00 the following day.
     */
    private boolean isActivePremiumPlanRewardedAd() {
        long timeAt = PreferenceHandler.getRewardedAdShowedDate(null, this);
        return timeAt > 0 && System.currentTimeMillis() < getTimeAtMidnight(timeAt);
    }

    /**
     * Adds one calendar day, then zeroes the time fields in the default time zone, so month and
     * year boundaries roll over. Example: 23:59 gives a midnight one minute later, while 00:01
     * gives one almost 24 hours later.
     */
    private long getTimeAtMidnight(long timeAt) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeAt);
        c.add(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * With no stored code, or a Firestore lookup that fails or matches nothing, the check falls
     * through to querySubscriptionPurchases.
     */
    private void checkForPremiumVoucher() {
        String voucherCode = PreferenceHandler.getPremiumVoucherCode(null, this);
        if (StringUtil.isNullOrEmpty(voucherCode)) {
            querySubscriptionPurchases();
            return;
        }

        FirebaseFirestore.getInstance().collection("premium_voucher_codes")
                .whereEqualTo("code", voucherCode)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            if (task.getResult().isEmpty()) {
                                querySubscriptionPurchases();
                                return;
                            }

                            for (QueryDocumentSnapshot document : task.getResult()) {
                                PremiumVoucher premiumVoucher = new Gson().fromJson(document.getData().toString(), PremiumVoucher.class);
                                // Despite its name, hasVoucher holds the current premium flag,
                                // whatever set it. The cases are: enabled, claimed and premium
                                // ends the check with no change; disabled, claimed and premium
                                // revokes; enabled, claimed and not premium grants. Any other mix,
                                // such as an unclaimed voucher, queries subscriptions instead. The
                                // return leaves the whole callback, so any later matching
                                // documents are skipped.
                                boolean hasVoucher = PremiumManager.getInstance(InAppBillingActivity.this).isPremium();
                                if (premiumVoucher.enabled && hasVoucher && premiumVoucher.claimed) {
                                    return;
                                } else if (!premiumVoucher.enabled && premiumVoucher.claimed && hasVoucher) {
                                    premiumPurchased(false);
                                } else if (premiumVoucher.enabled && premiumVoucher.claimed && !hasVoucher) {
                                    premiumPurchased(true);
                                } else {
                                    querySubscriptionPurchases();
                                }
                            }
                        } else {
                            querySubscriptionPurchases();
                        }
                    }
                });
    }

    /**
     * Only a purchase of the subscription ID in PURCHASED state counts, so pending purchases do
     * not keep premium. The response code is not checked: a null or empty list, or no qualifying
     * purchase, revokes premium. Each purchase is still passed to handlePurchase. Nothing runs if
     * setupInAppBilling has not created the client.
     */
    private void querySubscriptionPurchases() {
        if (mBillingClient != null) {
            mBillingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    new PurchasesResponseListener() {
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            boolean isPurchased = false;
                            if (purchases != null && !purchases.isEmpty()) {
                                for (Purchase purchase : purchases) {
                                    if (purchase != null && purchase.getSkus().contains(SKU_SUBSCRIPTION_PREMIUM) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        isPurchased = true;
                                    }
                                    handlePurchase(purchase);
                                }
                            }

                            if (!isPurchased) {
                                premiumPurchased(false);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Grants premium for a PURCHASED purchase of either the subscription or the one-time product.
     * It then acknowledges the purchase if needed, because Play Billing refunds purchases left
     * unacknowledged. The acknowledgement result is only logged. A null purchase shows an error
     * toast instead.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase != null) {
            if ((purchase.getSkus().contains(SKU_SUBSCRIPTION_PREMIUM) || purchase.getSkus().contains(SKU_PREMIUM_PRODUCT)) &&
                    purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                premiumPurchased(true);
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                            billingResult -> {
                                if (billingResult != null) {
                                    Log.i(TAG, billingResult.getDebugMessage());
                                }
                            });
                }
            }
        } else {
            Toast toast = Toast.makeText(InAppBillingActivity.this, R.string.error_launching_purchase_flow, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Only OK and ITEM_ALREADY_OWNED results with a list are acted on. A cancelled purchase or any
     * other code is only logged, and a null result shows an error toast.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult == null) {
            Toast toast = Toast.makeText(InAppBillingActivity.this, R.string.error_launching_purchase_flow, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            int responseCode = billingResult.getResponseCode();
            if ((responseCode == BillingResponseCode.OK || responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) && purchases != null) {
                for (Purchase purchase : purchases) {
                    // Conversion events are logged only for flows started with isFromOnboarding
                    // true, matching the purchase's product IDs against the two plan constants.
                    if (isFromOnboarding) {
                        if (purchase.getProducts().contains(PLAN_MONTHLY)) {
                            FirebaseAnalyticsManager.getInstance(this).logOnboardingPremiumMonthlyConvert();
                        } else if (purchase.getProducts().contains(PLAN_YEARLY)) {
                            FirebaseAnalyticsManager.getInstance(this).logOnboardingPremiumYearlyConvert();
                        }
                    }
                    handlePurchase(purchase);
                }
            } else if (responseCode == BillingResponseCode.USER_CANCELED) {
                Log.d(TAG, "User Canceled" + responseCode);
            } else {
                Log.d(TAG, "Other code" + responseCode);
            }
        }
    }

    /**
     * Blocks the calling thread until billing setup has succeeded, then requests details for the
     * single subscription product. Its offers are split by base-plan ID; one base plan can yield
     * several offers, such as a plain offer and an introductory one, and all of them go into that
     * plan's list. Offers for other base plans are dropped. The listener is invoked from the
     * billing callback, and a non-OK result shows a toast instead.
     */
    protected void getProductSubscriptions(Activity activity, OnPurchaseListener onPurchaseListener) {
        // Busy-waits until the billing connection is set up
        while (!billingClientReady) {
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        Product.newBuilder().setProductId(SKU_SUBSCRIPTION_PREMIUM).setProductType(BillingClient.ProductType.SUBS).build()
                                )
                        )
                        .build();

        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, queryProductDetailsResult) -> {
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                final ProductDetails productDetails = queryProductDetailsResult.get(0);
                List<ProductDetails.SubscriptionOfferDetails> monthlyPlans = new ArrayList<>();
                List<ProductDetails.SubscriptionOfferDetails> yearlyPlans = new ArrayList<>();
                if (productDetails.getSubscriptionOfferDetails() != null) {
                    for (ProductDetails.SubscriptionOfferDetails offerDetails : productDetails.getSubscriptionOfferDetails()) {
                        if (offerDetails.getBasePlanId().equals(PLAN_MONTHLY)) {
                            monthlyPlans.add(offerDetails);
                        } else if (offerDetails.getBasePlanId().equals(PLAN_YEARLY)) {
                            yearlyPlans.add(offerDetails);
                        }
                    }
                }
                onPurchaseListener.onGetProduct(productDetails, monthlyPlans, yearlyPlans);
            } else {
                Looper.prepare();
                Toast.makeText(activity, R.string.error_launching_purchase_flow, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The chosen offer's token selects which base plan and offer is bought. The outcome arrives
     * later in onPurchasesUpdated, which reads the isFromOnboarding value stored here.
     */
    protected void launchBillingFlow(Activity activity, ProductDetails product, ProductDetails.SubscriptionOfferDetails plan, boolean isFromOnboarding) {
        this.isFromOnboarding = isFromOnboarding;
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                        .setOfferToken(plan.getOfferToken())
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        mBillingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Receives the product details along with its offers sorted into the monthly and yearly lists.
     */
    public interface OnPurchaseListener {
        void onGetProduct(ProductDetails productDetails, List<ProductDetails.SubscriptionOfferDetails> monthlyPlans, List<ProductDetails.SubscriptionOfferDetails> yearlyPlans);
    }
}
