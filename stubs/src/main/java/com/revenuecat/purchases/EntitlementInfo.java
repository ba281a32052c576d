// Stand-in for com.revenuecat.purchases.EntitlementInfo (RevenueCat): one entitlement of a
// customer and whether it is active.
package com.revenuecat.purchases;

public class EntitlementInfo {
    private final boolean mIsActive;

    EntitlementInfo(boolean isActive) {
        mIsActive = isActive;
    }

    public boolean isActive() {
        return mIsActive;
    }
}
