// Stand-in for com.revenuecat.purchases.EntitlementInfos (RevenueCat): a customer's entitlements
// by identifier.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class EntitlementInfos {
    private final Map<String, EntitlementInfo> mAll;

    EntitlementInfos(Map<String, EntitlementInfo> all) {
        mAll = all;
    }

    /**
     * The entitlement with the identifier, or null when the customer never had it.
     */
    @Nullable
    public EntitlementInfo get(@NonNull String identifier) {
        return mAll.get(identifier);
    }
}
