// Stand-in for ProductDetails of Google Play Billing (com.android.billingclient:billing): the
// details of a subscription the caller asked for. No Play Console sets up base plans or offers
// here, so its offer list is empty and the stand-in makes no SubscriptionOfferDetails,
// PricingPhases or PricingPhase; those are only the types the app names.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {

    ProductDetails() {
    }

    @Nullable
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return new ArrayList<>();
    }

    public abstract static class SubscriptionOfferDetails {

        @NonNull
        public abstract String getBasePlanId();

        @Nullable
        public abstract String getOfferId();

        @NonNull
        public abstract String getOfferToken();

        @NonNull
        public abstract PricingPhases getPricingPhases();
    }

    public abstract static class PricingPhases {

        @NonNull
        public abstract List<PricingPhase> getPricingPhaseList();
    }

    public abstract static class PricingPhase {

        public abstract long getPriceAmountMicros();

        @NonNull
        public abstract String getFormattedPrice();

        @NonNull
        public abstract String getBillingPeriod();
    }
}
