// Stand-in for FormError of the User Messaging Platform
// (com.google.android.ump:user-messaging-platform): an error of a consent step. Every step of the
// UserMessagingPlatform stand-in succeeds, so it makes none; this is only the type the app names.
package com.google.android.ump;

import androidx.annotation.NonNull;

public abstract class FormError {

    @NonNull
    public abstract String getMessage();
}
