// Stand-in for com.google.android.ump:user-messaging-platform (not served; talks to an outside
// consent service): the entry point that utils.GoogleMobileAdsConsentManager calls. Here consent
// is not required, as for a user outside the regions that need it: the update succeeds, no consent
// form is shown, and the privacy options form closes with no error; each answer comes on the main
// thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Gives the consent state and shows the consent and privacy options forms.
 */
public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    @NonNull
    public static ConsentInformation getConsentInformation(@NonNull Context context) {
        return (activity, params, onSuccess, onFailure) ->
                new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /**
     * Shows the consent form if consent is required; it is not, so the listener hears at once
     * that no form was needed (null).
     */
    public static void loadAndShowConsentFormIfRequired(@NonNull Activity activity,
                                                        @NonNull ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    /**
     * Shows the privacy options form; with nothing to choose, it closes at once with no error.
     */
    public static void showPrivacyOptionsForm(@NonNull Activity activity,
                                              @NonNull ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
