// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics). Nothing
// is sent anywhere: each recorded exception is kept in recordedExceptions, where a test can read
// it, and written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics sInstance;

    /**
     * The exceptions recorded since the application started, oldest first.
     */
    public final List<Throwable> recordedExceptions = Collections.synchronizedList(new ArrayList<>());

    private final FirebaseApp mApp;

    private FirebaseCrashlytics(FirebaseApp app) {
        mApp = app;
    }

    /**
     * The instance of the running application's default FirebaseApp.
     */
    @NonNull
    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new FirebaseCrashlytics(app);
        }
        return sInstance;
    }

    public void recordException(@NonNull Throwable throwable) {
        recordedExceptions.add(throwable);
        Log.w(TAG, "Recorded non-fatal exception", throwable);
    }
}
