// Stand-in for com.google.android.ump:user-messaging-platform (not served; talks to an outside
// consent service): an error of a consent step (MainActivity.handleConsentError, PremiumFragment,
// SettingsDetailFragment's privacy options, through utils.GoogleMobileAdsConsentManager).
package com.google.android.ump;

import androidx.annotation.NonNull;

/**
 * An error with a code and a message.
 */
public final class FormError {

    private final int mErrorCode;
    private final String mMessage;

    public FormError(int errorCode, @NonNull String message) {
        mErrorCode = errorCode;
        mMessage = message;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @NonNull
    public String getMessage() {
        return mMessage;
    }
}
