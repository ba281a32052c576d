/*
 * Declares the callbacks a paywall host implements. Only onPaywallDismiss must be overridden,
 * while purchase and restore start, completion, error and cancellation events default to empty
 * bodies, so hosts override just what they need.
 */
package com.obvovia.stellplatz

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction

interface PaywallActionListener {
    fun onPaywallDismiss()
    fun onPaywallPurchaseStarted(rcPackage: Package) {}
    fun onPaywallPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {}
    fun onPaywallPurchaseError(error: PurchasesError) {}
    fun onPaywallPurchaseCancelled() {}
    fun onPaywallRestoreStarted() {}
    fun onPaywallRestoreCompleted(customerInfo: CustomerInfo) {}
    fun onPaywallRestoreError(error: PurchasesError) {}
}
