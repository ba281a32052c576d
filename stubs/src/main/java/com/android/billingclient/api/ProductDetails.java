// Stand-in for com.android.billingclient.api.ProductDetails (Google Play Billing): the details of
// a product the caller asked for. No Play Console sets up base plans or offers here, so a
// subscription has an empty offer list (null for a one-time product, as in the real library).
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    final String mProductId;
    final String mProductType;

    ProductDetails(String productId, String productType) {
        mProductId = productId;
        mProductType = productType;
    }

    @Nullable
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(mProductType) ? new ArrayList<>() : null;
    }

    /**
     * A base plan or offer of a subscription.
     */
    public static final class SubscriptionOfferDetails {
        private final String mBasePlanId;
        @Nullable
        private final String mOfferId;
        private final String mOfferToken;
        private final PricingPhases mPricingPhases;

        SubscriptionOfferDetails(String basePlanId, @Nullable String offerId, String offerToken, PricingPhases pricingPhases) {
            mBasePlanId = basePlanId;
            mOfferId = offerId;
            mOfferToken = offerToken;
            mPricingPhases = pricingPhases;
        }

        @NonNull
        public String getBasePlanId() {
            return mBasePlanId;
        }

        /**
         * Null for the base plan itself.
         */
        @Nullable
        public String getOfferId() {
            return mOfferId;
        }

        @NonNull
        public String getOfferToken() {
            return mOfferToken;
        }

        @NonNull
        public PricingPhases getPricingPhases() {
            return mPricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> mPricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            mPricingPhaseList = pricingPhaseList;
        }

        @NonNull
        public List<PricingPhase> getPricingPhaseList() {
            return mPricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long mPriceAmountMicros;
        private final String mFormattedPrice;
        private final String mBillingPeriod;

        PricingPhase(long priceAmountMicros, String formattedPrice, String billingPeriod) {
            mPriceAmountMicros = priceAmountMicros;
            mFormattedPrice = formattedPrice;
            mBillingPeriod = billingPeriod;
        }

        public long getPriceAmountMicros() {
            return mPriceAmountMicros;
        }

        @NonNull
        public String getFormattedPrice() {
            return mFormattedPrice;
        }

        /**
         * An ISO 8601 period, e.g. P1M.
         */
        @NonNull
        public String getBillingPeriod() {
            return mBillingPeriod;
        }
    }
}
