// Stand-in for QueryPurchasesParams of Google Play Billing (com.android.billingclient:billing): the
// product type whose purchases a query asks for. The BillingClient stand-in's store holds no
// purchases of any type, so it reads nothing from it.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class QueryPurchasesParams {

    private QueryPurchasesParams() {
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        @NonNull
        public Builder setProductType(@NonNull String productType) {
            return this;
        }

        @NonNull
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
