// Stand-in for PurchasesErrorCode of RevenueCat (com.revenuecat.purchases:purchases): the kinds of
// error the Purchases stand-in reports, with the real SDK's descriptions.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

public enum PurchasesErrorCode {

    PurchaseCancelledError("Purchase was cancelled.");

    private final String mDescription;

    PurchasesErrorCode(String description) {
        mDescription = description;
    }

    @NonNull
    public String getDescription() {
        return mDescription;
    }
}
