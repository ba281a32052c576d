// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing): a paid purchase kept
// by the BillingClient stand-in's store.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final List<String> mProducts;
    final String mProductType;
    private final String mPurchaseToken;
    private final boolean mAcknowledged;

    Purchase(List<String> products, String productType, String purchaseToken, boolean acknowledged) {
        mProducts = products;
        mProductType = productType;
        mPurchaseToken = purchaseToken;
        mAcknowledged = acknowledged;
    }

    @NonNull
    public List<String> getProducts() {
        return new ArrayList<>(mProducts);
    }

    /**
     * The older name of getProducts.
     */
    @NonNull
    public ArrayList<String> getSkus() {
        return new ArrayList<>(mProducts);
    }

    /**
     * Only paid purchases are kept, so this is always PURCHASED.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    @NonNull
    public String getPurchaseToken() {
        return mPurchaseToken;
    }
}
