// Stand-in for FirebaseAnalytics of Google Analytics for Firebase
// (com.google.firebase:firebase-analytics). Nothing is sent anywhere: the events and user
// properties are kept in memory, where a test reads them. As in the real SDK there is one instance
// per process.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

    /**
     * The events logged in this process, oldest first.
     */
    public final List<LoggedEvent> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    /**
     * The user properties set, by name.
     */
    public final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());

    private FirebaseAnalytics() {
    }

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        return sInstance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        loggedEvents.add(new LoggedEvent(name, params));
    }

    public void setUserProperty(@NonNull String name, @Nullable String value) {
        userProperties.put(name, value);
    }

    /**
     * Stand-in only: one logged event, its name and its parameters (null when logged without any).
     */
    public static final class LoggedEvent {

        @NonNull
        public final String name;
        @Nullable
        public final Bundle params;

        LoggedEvent(@NonNull String name, @Nullable Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
