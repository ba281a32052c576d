// Stand-in for EntitlementInfo of RevenueCat (com.revenuecat.purchases:purchases): one entitlement
// of a customer. A purchase's entitlement does not run out here, so every entitlement a customer
// has is active.
package com.revenuecat.purchases;

public class EntitlementInfo {

    EntitlementInfo() {
    }

    public boolean isActive() {
        return true;
    }
}
