/*
 * Formats a latitude/longitude pair as text in the coordinate format chosen in the preferences.
 * Format 0 gives truncated decimal degrees joined by a comma. Format 1 gives
 * degrees-minutes-seconds and format 2 degrees with decimal minutes; both are joined by a space
 * and end in a hemisphere letter. The DMS and DDM paths take their raw "deg:min[:sec]" text from
 * Location.convert on the absolute value, then rewrite the separators into degree, minute and
 * second signs.
 */
package com.obvovia.stellplatz.utils;

import android.app.Activity;
import android.location.Location;

import com.obvovia.stellplatz.handler.PreferenceHandler;

/**
 * Util class for converting <code>Loaction</code> objects to <code>String</code> objects specified by the configuration
 * set in the app preferences.
 */
public class LocationConverter {

    /**
     * Converts a <code>Location</code> object to <code>String</code> object regarding user preferences.
     *
     * @param context   Context reference
     * @param latitude  Latitude value
     * @param longitude Longitude value
     */
    public static String getLocationAsString(Activity context, Double latitude, Double longitude) {

        int format = PreferenceHandler.getGpsCoordinateFormatFromPref(null, context);
        String latAsStr = "";
        String lonAsStr;
        String delim = ", ";
        try {
            // The precision arguments differ per format: 9 characters in total for decimal
            // degrees, 2 decimals of seconds for DMS and 3 decimals of minutes for DDM.
            if (format == 0) {
                lonAsStr = LocationConverter.getLongitudeAsDD(longitude, 9);
                latAsStr = LocationConverter.getLatitudeAsDD(latitude, 9);
            } else {
                if (format == 1) {
                    lonAsStr = LocationConverter.getLongitudeAsDMS(longitude, 2);
                    latAsStr = LocationConverter.getLatitudeAsDMS(latitude, 2);
                } else if (format == 2) {
                    lonAsStr = LocationConverter.getLongitudeAsDDM(longitude, 3);
                    latAsStr = LocationConverter.getLatitudeAsDDM(latitude, 3);
                } else {
                    lonAsStr = "";
                }
                delim = " ";
            }
        } catch (Exception e) {
            // Any exception from a conversion is thrown before delim is reassigned, so this
            // fallback is the plain Double text joined by ", ".
            lonAsStr = "" + longitude;
            latAsStr = "" + latitude;
        }
        return latAsStr + delim + lonAsStr;
    }

    /**
     * Truncates and never rounds, and the sign and dot count towards length; e.g. -48.1234567891
     * with length 9 gives "-48.12345".
     */
    public static String getLatitudeAsDD(Double latitude, int length) {

        String latAsDeg = String.valueOf(latitude);
        if (latAsDeg.length() > length)
            latAsDeg = latAsDeg.substring(0, length);
        return latAsDeg;
    }

    public static String getLongitudeAsDD(Double longitude, int length) {

        String lonAsDeg = String.valueOf(longitude);
        if (lonAsDeg.length() > length)
            lonAsDeg = lonAsDeg.substring(0, length);
        return lonAsDeg;
    }

    public static String getLatitudeAsDMS(Double latitude, int length) throws Exception {

        // Location.convert gives "deg:min:sec"; the sign becomes the hemisphere letter.
        String latAsDMS = Location.convert(Math.abs(latitude), Location.FORMAT_SECONDS);
        latAsDMS = LocationConverter.replaceDelimitersDMS(latAsDMS, length) + (latitude < 0 ? "S" : "N");
        return latAsDMS;
    }

    public static String getLongitudeAsDMS(Double longitude, int length) throws Exception {

        // Zero and positive values get E; only negatives get W.
        String lonAsDMS = Location.convert(Math.abs(longitude), Location.FORMAT_SECONDS);
        lonAsDMS = LocationConverter.replaceDelimitersDMS(lonAsDMS, length) + (longitude < 0 ? "W" : "E");
        return lonAsDMS;
    }

    /**
     * Replaces the first two colons with ° and ', turns a locale decimal comma into a dot, cuts
     * the seconds to length decimals only when there are more, and appends a double quote; e.g.
     * "48:7:24.12345" with length 2 becomes 48°7'24.12".
     */
    private static String replaceDelimitersDMS(String input, int length) throws Exception {

        String output = input.replaceFirst(":", "°");
        output = output.replaceFirst(":", "\'");
        output = output.replaceFirst(",", ".");
        int index = output.indexOf(".");
        // With no dot, or with length or fewer decimals, the text is kept whole.
        if (index > -1 && (index + 1 + length) < output.length())
            output = output.substring(0, index + 1 + length);
        return output + "\"";
    }

    public static String getLatitudeAsDDM(Double latitude, int length) throws Exception {

        String latAsDDM = Location.convert(Math.abs(latitude), Location.FORMAT_MINUTES);
        latAsDDM = LocationConverter.replaceDelimitersDDM(latAsDDM, length) + (latitude < 0 ? "S" : "N");
        return latAsDDM;

    }

    public static String getLongitudeAsDDM(Double longitude, int length) throws Exception {

        String lonAsDDM = Location.convert(Math.abs(longitude), Location.FORMAT_MINUTES);
        lonAsDDM = LocationConverter.replaceDelimitersDDM(lonAsDDM, length) + (longitude < 0 ? "W" : "E");
        return lonAsDDM;
    }

    /**
     * Applies the same rewriting to the one-colon minutes form and ends it with a single quote;
     * e.g. "48:7.401234" with length 3 becomes 48°7.401'.
     */
    private static String replaceDelimitersDDM(String input, int length) throws Exception {

        String output = input.replaceFirst(":", "°");
        output = output.replaceFirst(",", ".");
        int index = output.indexOf(".");
        if (index > -1 && (index + 1 + length) < output.length())
            output = output.substring(0, index + 1 + length);
        return output + "\'";
    }
}
