/*
 * Keeps one app-wide premium flag in LiveData, persisted as "is_premium" in the "prefs"
 * SharedPreferences file so the last known status is available at start-up. The flag is replaced
 * when the purchases library reports a changed "premium" entitlement, or set directly by the
 * reverse-trial and enable/disable methods. Construction seeds the LiveData from the stored value,
 * then starts a one-time purchase sync and an entitlement refresh, both finishing asynchronously.
 * While a stored reverse-trial expiry lies in the future, refreshes are skipped so the trial's
 * premium state is not overwritten.
 */
package com.obvovia.stellplatz.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback;

public class PremiumManager {

    private static final String TAG = "PremiumManager";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile PremiumManager INSTANCE;
    private final MutableLiveData<Boolean> premiumStatusLiveData = new MutableLiveData<>();
    private final Context appContext;

    private PremiumManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the Activity
        // that created it.
        this.appContext = context.getApplicationContext();
        boolean isInitiallyPremium = loadPremiumStatusFromPrefs();
        // setValue rather than postValue, so isPremium returns the stored status as soon as the
        // constructor ends; setValue requires the main thread, so the first getInstance call must
        // come from it.
        premiumStatusLiveData.setValue(isInitiallyPremium);
        Log.d(TAG, "PremiumManager Initialized. Initial Premium Status: " + isInitiallyPremium);
        syncPurchases();
        refreshCustomerInfo();
    }

    /**
     * Only the first call's context is used; later calls ignore their argument.
     */
    public static PremiumManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (PremiumManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PremiumManager(context);
                }
            }
        }
        return INSTANCE;
    }

    public LiveData<Boolean> getPremiumStatusLiveData() {
        return premiumStatusLiveData;
    }

    public void refreshCustomerInfo() {

        // Without this, a user on the trial with no paid entitlement would be switched back to
        // non-premium.
        if(isReverseTrialActive()) {
            Log.d(TAG, "Reverse Trial is active. Not refreshing CustomerInfo.");
            return;
        }

        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(@NonNull CustomerInfo customerInfo) {
                EntitlementInfo premiumEntitlement = customerInfo.getEntitlements().get("premium");
                // A missing or inactive entitlement counts as not premium.
                boolean isPremiumNow = premiumEntitlement != null && premiumEntitlement.isActive();

                Log.d(TAG, "Refreshed CustomerInfo. Is Now Premium: " + isPremiumNow);

                // Saving, posting and setting the analytics property happen only on a change;
                // isPremium reads the LiveData value, which can still lag behind an earlier
                // postValue.
                boolean isPremiumPreviously = isPremium();
                if (isPremiumNow != isPremiumPreviously) {
                    Log.i(TAG, "Premium status changing to: " + isPremiumNow);
                    savePremiumStatusToPrefs(isPremiumNow);
                    // postValue can be called from any thread, unlike setValue.
                    premiumStatusLiveData.postValue(isPremiumNow);
                    FirebaseAnalyticsManager.getInstance(appContext).setUserPropertyIsPremium(isPremiumNow);
                } else {
                    Log.d(TAG, "Premium status (" + isPremiumNow + ") hasn't changed.");
                }
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                Log.e(TAG, "Error refreshing customer info: " + error.getMessage());
                // On error the stored status is left as it is.
                FirebaseCrashlytics.getInstance().recordException(new Exception("RevenueCat CustomerInfo Error: " + error.getMessage()));
            }
        });
    }

    public void syncPurchases() {

        SharedPreferences prefs = appContext.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean hasSyncedOrMigrated = prefs.getBoolean("has_synced_purchases", false);
        // The flag is written only after a successful sync, so a failed sync is tried again on the
        // next call.
        if (hasSyncedOrMigrated) {
            return;
        }

        Log.d(TAG, "Syncing purchases (migrate) ...");
        Purchases.getSharedInstance().syncPurchases(new SyncPurchasesCallback() {
            @Override
            public void onSuccess(@NonNull CustomerInfo customerInfo) {
                FirebaseAnalyticsManager.getInstance(appContext).logMigrateSubscriptionSuccess();
                // Refreshing after the sync lets restored purchases change the premium status.
                refreshCustomerInfo();
                appContext.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("has_synced_purchases", true)
                    .apply();
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                FirebaseAnalyticsManager.getInstance(appContext).logMigrateSubscriptionError();
                FirebaseCrashlytics.getInstance().recordException(new Exception("RevenueCat SyncPurchases Error: " + error.getMessage()));
            }
        });
    }

    public boolean isPremium() {
        Boolean currentValue = premiumStatusLiveData.getValue();
        // No value yet counts as not premium.
        return currentValue != null && currentValue;
    }

    private void savePremiumStatusToPrefs(boolean isPremium) {
        appContext.getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("is_premium", isPremium)
            .apply();
    }

    private boolean loadPremiumStatusFromPrefs() {
        return appContext.getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .getBoolean("is_premium", false);
    }

    /**
     * Only the flag is changed here; the trial expiry that isReverseTrialActive reads is stored
     * elsewhere.
     */
    public void activateReverseTrial() {
        savePremiumStatusToPrefs(true);
        premiumStatusLiveData.postValue(true);
    }

    public void deactivateReverseTrial() {
        savePremiumStatusToPrefs(false);
        premiumStatusLiveData.postValue(false);
    }

    /**
     * Set and cleared by InAppBillingActivity as Play Billing finds premium bought or not. postValue
     * makes both callable from any thread.
     */
    public void enablePremium() {
        savePremiumStatusToPrefs(true);
        premiumStatusLiveData.postValue(true);
    }

    public void disablePremium() {
        savePremiumStatusToPrefs(false);
        premiumStatusLiveData.postValue(false);
    }

    private boolean isReverseTrialActive() {
        long reverseTrialExpiresAt = PreferenceHandler.getReverseTrialExpiresAt(appContext);
        // The expiry is compared as epoch milliseconds; a time in the past means no active trial.
        return reverseTrialExpiresAt > System.currentTimeMillis();
    }
}
