// Stand-in for Purchase of Google Play Billing (com.android.billingclient:billing): a purchase in
// the store. The BillingClient stand-in's store holds none, so this is only the type the app names.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    @NonNull
    public abstract List<String> getProducts();

    @NonNull
    public abstract ArrayList<String> getSkus();

    public abstract int getPurchaseState();

    public abstract boolean isAcknowledged();

    @NonNull
    public abstract String getPurchaseToken();
}
