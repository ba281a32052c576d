// Stand-in for FirebaseRemoteConfig of Firebase Remote Config
// (com.google.firebase:firebase-config). Instead of fetching from the console it serves the values
// of stubs/remote-config.properties, read from the class path as /remote-config.properties when
// the application starts; the file holds every key the app reads.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig sInstance;

    private final FirebaseApp mApp;
    private final Properties mValues = new Properties();

    private FirebaseRemoteConfig(FirebaseApp app) {
        mApp = app;
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote-config.properties")) {
            mValues.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The instance of the running application's default FirebaseApp.
     */
    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new FirebaseRemoteConfig(app);
        }
        return sInstance;
    }

    @NonNull
    public String getString(@NonNull String key) {
        return mValues.getProperty(key);
    }

    public long getLong(@NonNull String key) {
        return Long.parseLong(getString(key));
    }

    public double getDouble(@NonNull String key) {
        return Double.parseDouble(getString(key));
    }

    public boolean getBoolean(@NonNull String key) {
        return Boolean.parseBoolean(getString(key));
    }

    /**
     * Stand-in only: serves the given value for the key, as if the console had published it,
     * until the application starts again.
     */
    public void setValueForTesting(@NonNull String key, @NonNull String value) {
        mValues.setProperty(key, value);
    }
}
