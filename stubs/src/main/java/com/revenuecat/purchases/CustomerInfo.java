// Stand-in for CustomerInfo of RevenueCat (com.revenuecat.purchases:purchases): what the Purchases
// stand-in knows about the customer at one moment, the entitlements that are active.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class CustomerInfo {

    private final EntitlementInfos mEntitlements;

    CustomerInfo(Set<String> activeEntitlementIds) {
        mEntitlements = new EntitlementInfos(new HashSet<>(activeEntitlementIds));
    }

    @NonNull
    public EntitlementInfos getEntitlements() {
        return mEntitlements;
    }
}
