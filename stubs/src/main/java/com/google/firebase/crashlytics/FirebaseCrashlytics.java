// Stand-in for FirebaseCrashlytics of Firebase Crashlytics
// (com.google.firebase:firebase-crashlytics). Nothing is sent anywhere: each recorded exception is
// written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static final FirebaseCrashlytics sInstance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return sInstance;
    }

    public void recordException(@NonNull Throwable throwable) {
        Log.w(TAG, "Recorded non-fatal exception", throwable);
    }
}
