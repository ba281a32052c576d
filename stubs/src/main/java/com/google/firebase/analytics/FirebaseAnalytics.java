// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Google Analytics for Firebase).
// Nothing is sent anywhere: events and user properties are kept in memory, where a test can read
// them, and written to the log. As in the real SDK there is one instance per process.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics sInstance;

    /**
     * The events logged in this process, oldest first.
     */
    public final List<LoggedEvent> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    /**
     * The user properties currently set, by name.
     */
    public final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    /**
     * A null bundle logs the event without parameters. The parameters are copied, so later
     * changes to the caller's bundle do not reach the logged event.
     */
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        loggedEvents.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        Log.d(TAG, "Logging event: name=" + name + ", params=" + params);
    }

    /**
     * A null value clears the property.
     */
    public void setUserProperty(@NonNull String name, @Nullable String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
        Log.d(TAG, "Setting user property: " + name + "=" + value);
    }

    /**
     * One logged event: its name and its parameters (null when logged without any).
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
