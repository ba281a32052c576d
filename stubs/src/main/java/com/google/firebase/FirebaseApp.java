// Stand-in for FirebaseApp of Firebase (com.google.firebase:firebase-common). The real SDK learns
// the application at process start through its FirebaseInitProvider; here the running application
// is asked for instead. Each start of the application (each Robolectric test) gets a new default
// app, and so a new Remote Config with it.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public class FirebaseApp {

    private static FirebaseApp sDefaultApp;

    private final Application mApplication;

    private FirebaseApp(Application application) {
        mApplication = application;
    }

    /**
     * Returns the default app of the running application.
     */
    @NonNull
    public static synchronized FirebaseApp getInstance() {
        Application application = ActivityThread.currentApplication();
        if (sDefaultApp == null || sDefaultApp.mApplication != application) {
            sDefaultApp = new FirebaseApp(application);
        }
        return sDefaultApp;
    }

    @NonNull
    public Context getApplicationContext() {
        return mApplication;
    }
}
