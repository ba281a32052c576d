// Stand-in for com.revenuecat.purchases.Package (RevenueCat): a package of an offering, as the
// dashboard set it up (see Purchases.getPaywallPackage), with the store product it sells.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

public class Package {
    private final String mIdentifier;
    private final String mOfferingIdentifier;
    private final String mProductId;

    Package(String identifier, String offeringIdentifier, String productId) {
        mIdentifier = identifier;
        mOfferingIdentifier = offeringIdentifier;
        mProductId = productId;
    }

    @NonNull
    public String getIdentifier() {
        return mIdentifier;
    }

    @NonNull
    public String getOfferingIdentifier() {
        return mOfferingIdentifier;
    }

    @NonNull
    String getProductId() {
        return mProductId;
    }
}
