// Stand-in for EntitlementInfos of RevenueCat (com.revenuecat.purchases:purchases): a customer's
// entitlements by identifier.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public class EntitlementInfos {

    private final Set<String> mActiveIds;

    EntitlementInfos(Set<String> activeIds) {
        mActiveIds = activeIds;
    }

    /**
     * The entitlement with the identifier, or null when the customer never had it.
     */
    @Nullable
    public EntitlementInfo get(@NonNull String identifier) {
        return mActiveIds.contains(identifier) ? new EntitlementInfo() : null;
    }
}
