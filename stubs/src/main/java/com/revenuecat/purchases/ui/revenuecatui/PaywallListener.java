// Stand-in for PaywallListener of RevenueCat UI (com.revenuecat.purchases:purchases-ui): what the
// PaywallView stand-in reports. As in the real SDK every callback does nothing by default.
package com.revenuecat.purchases.ui.revenuecatui;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.models.StoreTransaction;

public interface PaywallListener {

    default void onPurchaseStarted(@NonNull Package rcPackage) {
    }

    default void onPurchaseCompleted(@NonNull CustomerInfo customerInfo, @NonNull StoreTransaction storeTransaction) {
    }

    default void onPurchaseError(@NonNull PurchasesError error) {
    }

    default void onPurchaseCancelled() {
    }

    default void onRestoreStarted() {
    }

    default void onRestoreCompleted(@NonNull CustomerInfo customerInfo) {
    }

    default void onRestoreError(@NonNull PurchasesError error) {
    }
}
