/*
 * Sets gpsCoordinateFormat to "0", "1" and "2" in turn in the default SharedPreferences. For each
 * setting it checks LocationConverter's text for one point and for its south-west mirror: decimal,
 * degrees-minutes-seconds and degrees-decimal-minutes.
 */
package com.obvovia.stellplatz.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The three coordinate formats that the gpsCoordinateFormat setting picks. */
@RunWith(RobolectricTestRunner.class)
public class LocationConverterTest {

    @Test
    public void settingPicksDecimalDmsOrDdm() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A worked example for the latitude: 0.3293235° × 60 = 19.75941', shown as 19.759' in DDM.
        // In DMS the remaining 0.75941' × 60 = 45.56". For the longitude, 0.0685808° × 60 = 4.114'
        // and 0.114848' × 60 = 6.89".
        String[] expected = {"59.329323, 18.068580", "59°19'45.56\"N 18°4'6.89\"E", "59°19.759'N 18°4.114'E"};
        String[] southWest = {"-59.32932, -18.06858", "59°19'45.56\"S 18°4'6.89\"W", "59°19.759'S 18°4.114'W"};
        for (int format = 0; format < 3; format++) {
            // The setting is stored as a string, and commit() writes it before LocationConverter
            // reads it.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("gpsCoordinateFormat", String.valueOf(format)).commit();
            assertEquals(expected[format], LocationConverter.getLocationAsString(activity, 59.3293235, 18.0685808));
            // south and west take the hemisphere letters, not a sign
            assertEquals(southWest[format], LocationConverter.getLocationAsString(activity, -59.3293235, -18.0685808));
        }
    }
}
