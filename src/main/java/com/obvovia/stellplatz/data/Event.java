/*
 * Plain data record for an event tied to a stellplatz, with its date and time kept as separate
 * strings. getStartDateTime merges them into an upper-cased display label, and falls back to a
 * date-only or raw-text label when the combined value cannot be parsed.
 */
package com.obvovia.stellplatz.data;

import android.content.Context;

import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Event {
    public long id;
    public long stellplatzId;
    public String title;
    public String description;
    public String formattedAddress;
    public String startDate;
    public String endDate;
    public String startTime;
    public String endTime;
    public String imageUrl;
    public String eventUrl;

    public String getStartDateTime(Context context) throws ParseException {
        try {
            // The date and time are joined into the single ISO-like form the input pattern
            // expects, such as a yyyy-MM-dd date plus an HH:mm:ss time. Any mismatch throws and
            // drops to the catch.
            String dateTimeString = startDate + "T" + startTime + "Z";
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            Date date = inputFormat.parse(dateTimeString);

            // The label reads weekday, day number and month, then the localized "at" string, then
            // the time as hh.mm on a 12-hour clock. It is then upper-cased.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE d MMM");
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh.mm");
            String dateString = dateFormat.format(date)
                    + " " + context.getString(R.string.at) + " " + timeFormat.format(date);
            return dateString.toUpperCase();
        } catch (Exception e) {
            // A null or empty startTime makes the combined string unparseable, so only the date is
            // formatted. If startDate is also malformed here, the ParseException reaches the
            // caller.
            if (StringUtil.isNullOrEmpty(startTime)) {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = inputFormat.parse(startDate);

                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE d MMM");
                String dateString = dateFormat.format(date);
                return dateString.toUpperCase();
            }else{
                // When a time is present but could not be parsed, the stored strings are shown
                // unchanged.
                return (startDate + " " + context.getString(R.string.at) + " " + startTime).toUpperCase();
            }
        }
    }
}
