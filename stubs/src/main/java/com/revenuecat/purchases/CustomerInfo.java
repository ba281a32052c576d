// Stand-in for com.revenuecat.purchases.CustomerInfo (RevenueCat): what the Purchases stand-in
// knows about the customer at one moment: the entitlements that are active.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomerInfo {
    private final EntitlementInfos mEntitlements;

    CustomerInfo(Collection<String> activeEntitlementIds) {
        Map<String, EntitlementInfo> all = new LinkedHashMap<>();
        synchronized (activeEntitlementIds) {
            for (String identifier : activeEntitlementIds) {
                all.put(identifier, new EntitlementInfo(true));
            }
        }
        mEntitlements = new EntitlementInfos(all);
    }

    @NonNull
    public EntitlementInfos getEntitlements() {
        return mEntitlements;
    }
}
