// Stand-in for com.android.billingclient.api.QueryProductDetailsParams (Google Play Billing): the
// products whose details a query asks for.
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

    public static class Product {
        final String mProductId;
        final String mProductType;

        private Product(String productId, String productType) {
            mProductId = productId;
            mProductType = productType;
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String mProductId;
            private String mProductType;

            private Builder() {
            }

            @NonNull
            public Builder setProductId(@NonNull String productId) {
                mProductId = productId;
                return this;
            }

            @NonNull
            public Builder setProductType(@NonNull String productType) {
                mProductType = productType;
                return this;
            }

            @NonNull
            public Product build() {
                return new Product(mProductId, mProductType);
            }
        }
    }
}
