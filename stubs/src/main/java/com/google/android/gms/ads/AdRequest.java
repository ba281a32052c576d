// Stand-in for AdRequest of Google Mobile Ads (com.google.android.gms:play-services-ads): a request
// for an ad, on which the app sets nothing.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        @NonNull
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
