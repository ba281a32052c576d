// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing). No Play Store
// is reached. The connection sets up at once; each application has its own store, which starts
// with no purchases and knows no offers, so product details name the asked products without
// offers. A billing flow ends USER_CANCELED unless a test's own call to
// setStorePaysForTesting(context, true) has made that application's store pay; then the flow ends
// OK with a new purchase, which later queries return. Listeners run on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }

    /**
     * The store of each application, by application context.
     */
    private static final Map<Context, Store> sStores = new WeakHashMap<>();

    private final Store mStore;
    private final PurchasesUpdatedListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        mStore = storeOf(context);
        mListener = listener;
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    /**
     * For tests only: whether the store of the context's application takes the payment of a
     * billing flow. It starts false with every application.
     */
    public static void setStorePaysForTesting(@NonNull Context context, boolean storePays) {
        storeOf(context).mPays = storePays;
    }

    private static synchronized Store storeOf(Context context) {
        Context applicationContext = context.getApplicationContext();
        Store store = sStores.get(applicationContext);
        if (store == null) {
            store = new Store();
            sStores.put(applicationContext, store);
        }
        return store;
    }

    public void startConnection(@NonNull BillingClientStateListener listener) {
        mMainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params, @NonNull PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (mStore) {
            for (Purchase purchase : mStore.mPurchases) {
                if (purchase.mProductType.equals(params.mProductType)) {
                    purchases.add(purchase);
                }
            }
        }
        mMainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params, @NonNull AcknowledgePurchaseResponseListener listener) {
        BillingResult result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token.");
        synchronized (mStore) {
            for (int i = 0; i < mStore.mPurchases.size(); i++) {
                Purchase purchase = mStore.mPurchases.get(i);
                if (purchase.getPurchaseToken().equals(params.mPurchaseToken)) {
                    mStore.mPurchases.set(i, new Purchase(purchase.getProducts(), purchase.mProductType, purchase.getPurchaseToken(), true));
                    result = new BillingResult(BillingResponseCode.OK, "");
                }
            }
        }
        BillingResult answer = result;
        mMainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params, @NonNull ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.mProductList) {
            productDetailsList.add(new ProductDetails(product.mProductId, product.mProductType));
        }
        mMainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), productDetailsList));
    }

    /**
     * The purchase sheet would open over the activity. The result says the flow was launched; how
     * it ended reaches the PurchasesUpdatedListener.
     */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (!mStore.mPays) {
            mMainHandler.post(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        } else {
            // One purchase for all products of the flow; the offer chosen does not change it.
            List<String> products = new ArrayList<>();
            for (BillingFlowParams.ProductDetailsParams productDetailsParams : params.mProductDetailsParamsList) {
                products.add(productDetailsParams.mProductDetails.mProductId);
            }
            String productType = params.mProductDetailsParamsList.get(0).mProductDetails.mProductType;
            Purchase purchase = new Purchase(products, productType, UUID.randomUUID().toString(), false);
            synchronized (mStore) {
                mStore.mPurchases.add(purchase);
            }
            mMainHandler.post(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static class Builder {
        private final Context mContext;
        private PurchasesUpdatedListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        /**
         * Pending purchases need no setup here: no purchase is ever pending.
         */
        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        @NonNull
        public BillingClient build() {
            return new BillingClient(mContext, mListener);
        }
    }

    /**
     * The purchases of one application and whether its store pays.
     */
    private static class Store {
        final List<Purchase> mPurchases = new ArrayList<>();
        volatile boolean mPays;
    }
}
