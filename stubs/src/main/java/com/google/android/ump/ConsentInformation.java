// Stand-in for ConsentInformation of the User Messaging Platform
// (com.google.android.ump:user-messaging-platform): the consent state of this install, updated by
// utils.GoogleMobileAdsConsentManager; made by UserMessagingPlatform.getConsentInformation.
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;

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
