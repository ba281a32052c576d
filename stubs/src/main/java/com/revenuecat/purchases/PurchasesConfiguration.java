// Stand-in for PurchasesConfiguration of RevenueCat (com.revenuecat.purchases:purchases): what
// Purchases.configure is given. No RevenueCat server is reached, so the API key is not kept.
package com.revenuecat.purchases;

import android.content.Context;

import androidx.annotation.NonNull;

public class PurchasesConfiguration {

    final Context mContext;

    private PurchasesConfiguration(Context context) {
        mContext = context;
    }

    public static class Builder {

        private final Context mContext;

        public Builder(@NonNull Context context, @NonNull String apiKey) {
            mContext = context;
        }

        @NonNull
        public PurchasesConfiguration build() {
            return new PurchasesConfiguration(mContext);
        }
    }
}
