// Stand-in for BillingResult of Google Play Billing (com.android.billingclient:billing): the
// response code and debug message of a BillingClient stand-in call.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class BillingResult {

    private final int mResponseCode;
    private final String mDebugMessage;

    BillingResult(int responseCode, String debugMessage) {
        mResponseCode = responseCode;
        mDebugMessage = debugMessage;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    @NonNull
    public String getDebugMessage() {
        return mDebugMessage;
    }
}
