/*
 * Small static string helpers for display: fixed-width rendering of a double, HTML to styled text,
 * comma-joining, capitalizing, and null-aware emptiness and equality checks.
 */
package com.obvovia.stellplatz.utils;

import android.text.Html;
import android.text.Spanned;

import java.math.BigDecimal;

public class StringUtil {

    /**
     * Writes input in plain decimal form, then cuts it or right-pads it with symbol to size
     * characters, allowing one extra character for a leading minus. Example: 3.14159 with size 4
     * gives "3.14", and -2.5 with size 5 and symbol '0' gives "-2.500".
     */
    public static String doubleToString(double input, int size, char symbol) {
        StringBuilder value = new StringBuilder(BigDecimal.valueOf(input).toPlainString());
        if (value.toString().startsWith("-")) {
            size++;
        }
        int length = value.length();
        if (length > size) {
            return value.substring(0, size);
        } else {
            for (int i = length; i < size; i++) {
                value.append(symbol);
            }
        }
        return value.toString();
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Nulls are skipped entirely and empty strings add no separator, so ("Farm", null, "", "Oslo")
     * gives "Farm, Oslo".
     */
    static String commaSeparate(String ... args) {
        StringBuilder builder = new StringBuilder();
        for (String arg : args) {
            if (arg != null) {
                if (arg.length() > 0 && builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(arg);
            }
        }
        return builder.toString();
    }

    static String capitalize(String current) {
        return current != null && current.length() >= 2
                ? current.substring(0, 1).toUpperCase() + current.substring(1).toLowerCase()
                : current;
    }

    public static boolean isNullOrEmpty(String aValue) {
        if (aValue == null) return true;
        // A string whose trimmed text is "null" in any letter case counts as empty; whitespace
        // alone does not.
        return aValue.isEmpty() || aValue.trim().equalsIgnoreCase("null");
    }

    // Null values are treated as not equal
    public static Boolean equalsIgnoreCase(String stringValueFirst, String stringValueSecond) {

        if (stringValueFirst != null && stringValueSecond != null) {
            return stringValueFirst.equalsIgnoreCase(stringValueSecond);
        }
        else {
            return false;
        }
    }
}
