// Stand-in for PaywallView of RevenueCat UI (com.revenuecat.purchases:purchases-ui). Instead of the
// dashboard's paywall design it shows two plain buttons, "Purchase" (child 0) and "Restore"
// (child 1), which go through the Purchases stand-in and report to the PaywallListener: a purchase
// starts, then completes if the store pays and is cancelled otherwise; a restore starts and
// completes with the current customer info.
package com.revenuecat.purchases.ui.revenuecatui.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.models.StoreTransaction;
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener;

public class PaywallView extends LinearLayout {

    private PaywallListener mListener = new PaywallListener() {
    };

    public PaywallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        Button purchaseButton = new Button(context);
        purchaseButton.setText("Purchase");
        purchaseButton.setOnClickListener(v -> purchase());
        addView(purchaseButton);

        Button restoreButton = new Button(context);
        restoreButton.setText("Restore");
        restoreButton.setOnClickListener(v -> restore());
        addView(restoreButton);
    }

    /**
     * The dashboard here has one offering, which every paywall shows.
     */
    public void setOfferingId(@Nullable String offeringId) {
    }

    public void setPaywallListener(@NonNull PaywallListener listener) {
        mListener = listener;
    }

    private void purchase() {
        Package rcPackage = Purchases.getSharedInstance().getPaywallPackage();
        mListener.onPurchaseStarted(rcPackage);
        Purchases.getSharedInstance().purchasePackage(findActivity(), rcPackage, new PurchaseCallback() {
            @Override
            public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
                mListener.onPurchaseCompleted(customerInfo, storeTransaction);
            }

            @Override
            public void onError(@NonNull PurchasesError error, boolean userCancelled) {
                // The Purchases stand-in fails a purchase only by cancelling it.
                mListener.onPurchaseCancelled();
            }
        });
    }

    private void restore() {
        mListener.onRestoreStarted();
        Purchases.getSharedInstance().restorePurchases(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(@NonNull CustomerInfo customerInfo) {
                mListener.onRestoreCompleted(customerInfo);
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                mListener.onRestoreError(error);
            }
        });
    }

    /**
     * The activity the view is shown in, under any wrapping contexts.
     */
    private Activity findActivity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
