/*
 * One filter row: a fixed type and title, a mutable checked flag, and a logName.
 */
package com.obvovia.stellplatz.data;

public class FilterItem {
    public final String title;
    public final String type;
    public boolean checked;
    public String logName;

    public FilterItem(String type, String title, boolean checked, String logName) {
        this.title = title;
        this.type = type;
        this.checked = checked;
        this.logName = logName;
    }
}
