// Stand-in for com.revenuecat.purchases.PurchasesConfiguration (RevenueCat): what
// Purchases.configure is given, built with new PurchasesConfiguration.Builder(context, apiKey).
package com.revenuecat.purchases;

import android.content.Context;

import androidx.annotation.NonNull;

public class PurchasesConfiguration {
    final Context mContext;
    final String mApiKey;

    private PurchasesConfiguration(Builder builder) {
        mContext = builder.mContext;
        mApiKey = builder.mApiKey;
    }

    public static class Builder {
        private final Context mContext;
        private final String mApiKey;

        public Builder(@NonNull Context context, @NonNull String apiKey) {
            mContext = context;
            mApiKey = apiKey;
        }

        @NonNull
        public PurchasesConfiguration build() {
            return new PurchasesConfiguration(this);
        }
    }
}
