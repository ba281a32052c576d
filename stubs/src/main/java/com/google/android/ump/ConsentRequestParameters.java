// Stand-in for ConsentRequestParameters of the User Messaging Platform
// (com.google.android.ump:user-messaging-platform): the parameters of a consent information
// update, of which the app sets none.
package com.google.android.ump;

import androidx.annotation.NonNull;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        @NonNull
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
