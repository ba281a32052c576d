// Stand-in for com.google.android.ump:user-messaging-platform (not served; talks to an outside
// consent service): a consent form and the listener told when it closes (utils
// GoogleMobileAdsConsentManager.showPrivacyOptionsForm, SettingsDetailFragment).
package com.google.android.ump;

import androidx.annotation.Nullable;

/**
 * A consent form. No form is ever needed here (see UserMessagingPlatform), so none is made; the
 * type holds the listener.
 */
public interface ConsentForm {

    /**
     * Told on the main thread when a form has closed; the error is null when it closed normally.
     */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
