// Stand-in for ConsentForm of the User Messaging Platform
// (com.google.android.ump:user-messaging-platform): a consent form, of which this stand-in needs
// only the listener told when one closes. No form is ever needed here (see UserMessagingPlatform).
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {

    /**
     * Told on the main thread when a form has closed; the error is null when it closed normally.
     */
    interface OnConsentFormDismissedListener {

        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
