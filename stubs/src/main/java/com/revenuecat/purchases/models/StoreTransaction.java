// Stand-in for com.revenuecat.purchases.models.StoreTransaction (RevenueCat): the store's record
// of a paid purchase, made by the Purchases stand-in.
package com.revenuecat.purchases.models;

import androidx.annotation.NonNull;

import java.util.List;

public class StoreTransaction {
    private final List<String> mProductIds;
    private final String mPurchaseToken;

    public StoreTransaction(@NonNull List<String> productIds, @NonNull String purchaseToken) {
        mProductIds = productIds;
        mPurchaseToken = purchaseToken;
    }

    @NonNull
    public List<String> getProductIds() {
        return mProductIds;
    }

    @NonNull
    public String getPurchaseToken() {
        return mPurchaseToken;
    }
}
