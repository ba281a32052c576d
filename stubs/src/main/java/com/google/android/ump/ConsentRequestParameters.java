// Stand-in for com.google.android.ump:user-messaging-platform (not served; talks to an outside
// consent service): the parameters of ConsentInformation.requestConsentInfoUpdate.
package com.google.android.ump;

/**
 * The parameters of a consent information update. The app sets none.
 */
public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        public Builder() {
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
