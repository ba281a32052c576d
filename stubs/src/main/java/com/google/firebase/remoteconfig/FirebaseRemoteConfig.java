// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config).
// Instead of fetching from the console it serves the values of stubs/remote-config.properties,
// read from the class path as /remote-config.properties when the application starts. As in the
// real SDK, a key with no value gives 0, false or "", and so does a value the getter cannot read
// as its type.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final String VALUES_RESOURCE = "/remote-config.properties";
    /**
     * The strings the real SDK reads as true; every other value reads as false.
     */
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig sInstance;

    private final FirebaseApp mApp;
    private final Properties mValues = new Properties();

    private FirebaseRemoteConfig(FirebaseApp app) {
        mApp = app;
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream(VALUES_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(VALUES_RESOURCE + " is not on the class path");
            }
            mValues.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + VALUES_RESOURCE, e);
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
        return mValues.getProperty(key, "");
    }

    public long getLong(@NonNull String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(@NonNull String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public boolean getBoolean(@NonNull String key) {
        return TRUE_REGEX.matcher(getString(key)).matches();
    }

    /**
     * For tests: serves the given value for the key, as if the console had published it, until
     * the application starts again.
     */
    public void setValueForTesting(@NonNull String key, @NonNull String value) {
        mValues.setProperty(key, value);
    }
}
