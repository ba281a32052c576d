/*
 * Static helpers that turn epoch milliseconds into calendar fields or formatted strings, and
 * reformat one English GMT date string into a shorter display form. Each call builds its own
 * calendar or formatter, so nothing is shared between calls.
 */
package com.obvovia.stellplatz.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Month is zero-based, January being 0, and is read in the device's default time zone.
     */
    public static int getMonthFromTime(long timestamp) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(timestamp);
        return cal.get(Calendar.MONTH);
    }

    public static int getYearFromTime(long timestamp) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(timestamp);
        return cal.get(Calendar.YEAR);
    }

    /**
     * Both month and year must match, so the same month in different years counts as different.
     */
    public static boolean checkIfSameMonth(long timestamp1, long timestamp2) {
        return getMonthFromTime(timestamp1) == getMonthFromTime(timestamp2)
                && getYearFromTime(timestamp1) == getYearFromTime(timestamp2);
    }

    /**
     * Formats in UTC with a literal Z suffix; for example 0 becomes 1970-01-01T00:00:00.000Z.
     */
    public static String getServerTimestampFromMillis(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * No time zone is set, so the time is written in the device's default zone with no offset
     * shown.
     */
    public static String getSyncDateFromMillis(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return format.format(date);
    }

    public static String getFormattedDateFromAiSummaryString(String dateString) {
        if (dateString == null) {
            return null;
        }
        // English day and month names in the input, independent of device locale
        SimpleDateFormat inputFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Uses the default locale and time zone, so the parsed GMT instant is shown in local time.
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = inputFormat.parse(dateString);
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
