// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): an ad error (FullScreenContentCallback.onAdFailedToShowFullScreenContent in
// PremiumFragment).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * An error with a code, a message and the domain that raised it.
 */
public class AdError {

    private final int mCode;
    private final String mMessage;
    private final String mDomain;

    public AdError(int code, @NonNull String message, @NonNull String domain) {
        mCode = code;
        mMessage = message;
        mDomain = domain;
    }

    public int getCode() {
        return mCode;
    }

    @NonNull
    public String getMessage() {
        return mMessage;
    }

    @NonNull
    public String getDomain() {
        return mDomain;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdError{code=" + mCode + ", message=" + mMessage + ", domain=" + mDomain + "}";
    }
}
