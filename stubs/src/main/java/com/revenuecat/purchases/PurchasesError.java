// Stand-in for PurchasesError of RevenueCat (com.revenuecat.purchases:purchases): an error of the
// Purchases stand-in; its message is the description of its code.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

public class PurchasesError {

    private final PurchasesErrorCode mCode;

    public PurchasesError(@NonNull PurchasesErrorCode code) {
        mCode = code;
    }

    @NonNull
    public String getMessage() {
        return mCode.getDescription();
    }
}
