// Stand-in for com.android.billingclient.api.QueryPurchasesParams (Google Play Billing): the
// product type whose purchases a query asks for.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class QueryPurchasesParams {
    final String mProductType;

    private QueryPurchasesParams(String productType) {
        mProductType = productType;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mProductType;

        private Builder() {
        }

        @NonNull
        public Builder setProductType(@NonNull String productType) {
            mProductType = productType;
            return this;
        }

        @NonNull
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(mProductType);
        }
    }
}
