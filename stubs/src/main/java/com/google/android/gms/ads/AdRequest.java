// Stand-in for com.google.android.gms:play-services-ads (not served; talks to an outside ad
// service): an ad request (new AdRequest.Builder().build() in AdBaseFragment and PremiumFragment).
package com.google.android.gms.ads;

/**
 * A request for an ad. The app sets nothing on it.
 */
public final class AdRequest {

    /** The request was invalid, e.g. the ad unit ID or the ad size was wrong. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
