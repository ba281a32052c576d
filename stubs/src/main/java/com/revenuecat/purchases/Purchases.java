// Stand-in for Purchases of RevenueCat (com.revenuecat.purchases:purchases). No store or RevenueCat
// server is reached. The customer starts with no entitlement, and a purchase ends cancelled:
// nothing here makes a user premium unless a test's own call to setStorePaysForTesting(true) has
// made the store pay. Then a purchase succeeds and the entitlement it unlocks is active for this
// configured instance. The package and entitlement are the dashboard's setup, read from
// stubs/revenuecat.properties on the class path (/revenuecat.properties). Callbacks run on the
// main thread, as with the real SDK.
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

public class Purchases {

    private static final String PREFS_NAME = "com.revenuecat.purchases";
    private static final String KEY_APP_USER_ID = "app_user_id";

    private static Purchases sSharedInstance;

    private final String mAppUserId;
    private final Properties mDashboard = new Properties();
    private final Set<String> mActiveEntitlements = new HashSet<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mStorePays;

    private Purchases(PurchasesConfiguration configuration) {
        try (InputStream in = Purchases.class.getResourceAsStream("/revenuecat.properties")) {
            mDashboard.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // An anonymous app user id, made once per install like the real SDK's.
        SharedPreferences prefs = configuration.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String appUserId = prefs.getString(KEY_APP_USER_ID, null);
        if (appUserId == null) {
            appUserId = "$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_APP_USER_ID, appUserId).apply();
        }
        mAppUserId = appUserId;
    }

    /**
     * Makes the shared instance. A new configuration replaces the earlier instance, so the store
     * does not pay again until a test says so.
     */
    @NonNull
    public static synchronized Purchases configure(@NonNull PurchasesConfiguration configuration) {
        sSharedInstance = new Purchases(configuration);
        return sSharedInstance;
    }

    @NonNull
    public static synchronized Purchases getSharedInstance() {
        return sSharedInstance;
    }

    /**
     * Stand-in only, for tests: whether the store of the shared instance takes the payment of a
     * purchase. It starts false with every configuration.
     */
    public static void setStorePaysForTesting(boolean storePays) {
        getSharedInstance().mStorePays = storePays;
    }

    @NonNull
    public String getAppUserID() {
        return mAppUserId;
    }

    public void getCustomerInfo(@NonNull ReceiveCustomerInfoCallback callback) {
        CustomerInfo customerInfo = new CustomerInfo(mActiveEntitlements);
        mMainHandler.post(() -> callback.onReceived(customerInfo));
    }

    /**
     * Nothing was bought outside RevenueCat, so syncing leaves the customer as it is.
     */
    public void syncPurchases(@NonNull SyncPurchasesCallback callback) {
        CustomerInfo customerInfo = new CustomerInfo(mActiveEntitlements);
        mMainHandler.post(() -> callback.onSuccess(customerInfo));
    }

    /**
     * Restores what this customer has bought, which is already all it has.
     */
    public void restorePurchases(@NonNull ReceiveCustomerInfoCallback callback) {
        getCustomerInfo(callback);
    }

    /**
     * The store sheet would open over the activity. Unless the store pays, the purchase ends as
     * cancelled; when it pays, the dashboard's entitlement becomes active.
     */
    public void purchasePackage(@NonNull Activity activity, @NonNull Package packageToPurchase,
                                @NonNull PurchaseCallback callback) {
        if (!mStorePays) {
            PurchasesError error = new PurchasesError(PurchasesErrorCode.PurchaseCancelledError);
            mMainHandler.post(() -> callback.onError(error, true));
            return;
        }
        mActiveEntitlements.add(mDashboard.getProperty("entitlement"));
        CustomerInfo customerInfo = new CustomerInfo(mActiveEntitlements);
        mMainHandler.post(() -> callback.onCompleted(new StoreTransaction(), customerInfo));
    }

    /**
     * Stand-in only: the package the dashboard puts on the paywall.
     */
    @NonNull
    public Package getPaywallPackage() {
        return new Package(mDashboard.getProperty("package"));
    }
}
