// Stand-in for QueryProductDetailsParams of Google Play Billing
// (com.android.billingclient:billing): the products whose details a query asks for.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public final class QueryProductDetailsParams {

    final List<Product> mProductList;

    private QueryProductDetailsParams(List<Product> productList) {
        mProductList = productList;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private List<Product> mProductList;

        private Builder() {
        }

        @NonNull
        public Builder setProductList(@NonNull List<Product> productList) {
            mProductList = productList;
            return this;
        }

        @NonNull
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(mProductList);
        }
    }

    /**
     * A product asked for. The stand-in's products have no offers, so their details are alike
     * whatever the id and type.
     */
    public static class Product {

        private Product() {
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {

            private Builder() {
            }

            @NonNull
            public Builder setProductId(@NonNull String productId) {
                return this;
            }

            @NonNull
            public Builder setProductType(@NonNull String productType) {
                return this;
            }

            @NonNull
            public Product build() {
                return new Product();
            }
        }
    }
}
