// Stand-in for StoreTransaction of RevenueCat (com.revenuecat.purchases:purchases): the store's
// record of a paid purchase, made by the Purchases stand-in. The app reads nothing from it.
package com.revenuecat.purchases.models;

public class StoreTransaction {
}
