// Stand-in for BillingClientStateListener of Google Play Billing
// (com.android.billingclient:billing).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface BillingClientStateListener {

    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    void onBillingServiceDisconnected();
}
