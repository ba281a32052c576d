// Stand-in for Package of RevenueCat (com.revenuecat.purchases:purchases): the package a paywall
// sells, as the dashboard set it up (see Purchases.getPaywallPackage).
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

public class Package {

    private final String mIdentifier;

    Package(String identifier) {
        mIdentifier = identifier;
    }

    @NonNull
    public String getIdentifier() {
        return mIdentifier;
    }
}
