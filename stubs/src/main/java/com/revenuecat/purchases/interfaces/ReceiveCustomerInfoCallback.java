// Stand-in for com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback (RevenueCat).
package com.revenuecat.purchases.interfaces;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;

public interface ReceiveCustomerInfoCallback {
    void onReceived(@NonNull CustomerInfo customerInfo);

    void onError(@NonNull PurchasesError error);
}
