// Stand-in for com.google.android.ump:user-messaging-platform (not served; talks to an outside
// consent service): the user's consent state, updated by utils.GoogleMobileAdsConsentManager.
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * The consent state of this install; from UserMessagingPlatform.getConsentInformation.
 */
public interface ConsentInformation {

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(@NonNull FormError formError);
    }

    /**
     * Updates the consent state; the answer comes on the main thread.
     */
    void requestConsentInfoUpdate(@NonNull Activity activity, @NonNull ConsentRequestParameters params,
                                  @NonNull OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                                  @NonNull OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);
}
