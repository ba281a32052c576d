// Stand-in for ReceiveCustomerInfoCallback of RevenueCat (com.revenuecat.purchases:purchases).
package com.revenuecat.purchases.interfaces;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;

public interface ReceiveCustomerInfoCallback {

    void onReceived(@NonNull CustomerInfo customerInfo);

    void onError(@NonNull PurchasesError error);
}
