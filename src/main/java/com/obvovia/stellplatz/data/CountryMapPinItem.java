/*
 * Describes map pins that stand for whole countries and encodes them in a marker's snippet text.
 * getCountryMapPinItems builds a list of fixed pins, each with its own icon, the country name read
 * from string resources and a center point. getCountryPinSnippet writes the identifier, the
 * separator and the country into one string. isCountryPin and getCountryFromMarker split that text
 * on the separator to recognise such markers and recover the name, so writing and reading must use
 * the same two constants.
 */
package com.obvovia.stellplatz.data;

import android.content.Context;

import com.google.android.gms.maps.model.Marker;
import com.obvovia.stellplatz.R;

import java.util.ArrayList;
import java.util.List;

public class CountryMapPinItem {

    /**
     * Marks a snippet as a country pin; it must be the first field of the snippet.
     */
    public static final String COUNTRY_PIN_IDENTIFIER = "COUNTRY_PIN";
    /**
     * Used both to join and to split; String.split treats it as a regular expression, and here
     * that expression matches the two semicolons literally.
     */
    public static final String STRING_SEPARATOR = ";;";

    /**
     * Drawable resource id of the pin icon shown for this country.
     */
    private int iconResId;
    private String country;
    /**
     * Latitude and longitude are decimal degrees of the point where the pin is placed.
     */
    private double latitude;
    private double longitude;

    public CountryMapPinItem(int iconResId, String country, double latitude, double longitude) {
        this.iconResId = iconResId;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Builds a new list on every call, so callers may change it freely. It has 37 entries in the
     * order of their icon codes. Names are read from the Context's resources, so they follow the
     * app's current language.
     */
    public static List<CountryMapPinItem> getCountryMapPinItems(Context context) {
        List<CountryMapPinItem> countryMapPinItems = new ArrayList<>();
        // Each entry pairs a country icon, the country's string resource and a center point;
        // adding a country needs all three.
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_ad, context.getResources().getString(R.string.andorra),
                42.5462,1.6016));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_al, context.getResources().getString(R.string.albania),
                41.1533, 20.1683));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_at, context.getResources().getString(R.string.austria),
                47.5162, 14.5501));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_ax, context.getResources().getString(R.string.aland_islands),
                60.1785, 19.9156));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_ba, context.getResources().getString(R.string.bosnia_herzegovina),
                43.9159, 17.6791));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_be, context.getResources().getString(R.string.belgium),
                50.5039, 4.4699));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_bg, context.getResources().getString(R.string.bulgaria),
                42.7339, 25.4858));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_ch, context.getResources().getString(R.string.switzerland),
                46.8182, 8.2275));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_cz, context.getResources().getString(R.string.czech),
                49.8175, 15.473));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_de, context.getResources().getString(R.string.germany),
                51.1657, 10.4515));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_dk, context.getResources().getString(R.string.denmark),
                56.2639, 9.5018));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_ee, context.getResources().getString(R.string.estonia),
                58.5953, 25.0136));
        // Negative longitudes lie west of Greenwich, as here for Spain and below for the United
        // Kingdom, Ireland, Iceland and Portugal.
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_es, context.getResources().getString(R.string.spain),
                40.4637, -3.7492));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_fi, context.getResources().getString(R.string.finland),
                61.9241, 25.7482));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_fr, context.getResources().getString(R.string.france),
                46.6034, 1.8883));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_gb, context.getResources().getString(R.string.united_kingdom),
                55.3781, -3.4360));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_gr, context.getResources().getString(R.string.greece),
                39.0742, 21.8243));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_hr, context.getResources().getString(R.string.croatia),
                45.1, 15.2));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_hu, context.getResources().getString(R.string.hungary),
                47.1625, 19.5033));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_ie, context.getResources().getString(R.string.ireland),
                53.4129, -8.2439));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_is, context.getResources().getString(R.string.iceland),
                64.9631, -19.0208));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_it, context.getResources().getString(R.string.italy),
                41.8719, 12.5674));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_li, context.getResources().getString(R.string.liechtenstein),
                47.1660, 9.5554));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_lt, context.getResources().getString(R.string.lithuania),
                55.1694, 23.8813));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_lu, context.getResources().getString(R.string.luxembourg),
                49.8153, 6.1296));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_lv, context.getResources().getString(R.string.latvia),
                56.8796, 24.6032));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_me, context.getResources().getString(R.string.montenegro),
                42.7087, 19.3744));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_nl, context.getResources().getString(R.string.netherlands),
                52.1326, 5.2913));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_no, context.getResources().getString(R.string.norway),
                60.4720, 8.4689));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_pl, context.getResources().getString(R.string.poland),
                51.9194, 19.1451));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_pt, context.getResources().getString(R.string.portugal),
                39.3999, -8.2245));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_ro, context.getResources().getString(R.string.romania),
                45.9432, 24.9668));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_rs, context.getResources().getString(R.string.serbia),
                44.0165, 21.0059));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_se, context.getResources().getString(R.string.sweden),
                60.16272902546008, 15.17570176133701));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_si, context.getResources().getString(R.string.slovenia),
                46.1512, 14.9955));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_sk, context.getResources().getString(R.string.slovak_republic),
                48.6690, 19.6990));
        countryMapPinItems.add(new CountryMapPinItem(
                R.drawable.map_pin_country_sm, context.getResources().getString(R.string.san_marino),
                43.9333, 12.4500));
        return countryMapPinItems;
    }

    /**
     * The marker must have a snippet, since a null snippet throws NullPointerException. Example:
     * "COUNTRY_PIN;;Germany" splits into two parts and passes, and "COUNTRY_PIN" alone also
     * passes. ";;" splits into an empty array because split drops trailing empty strings, and the
     * length check catches that case.
     */
    public static boolean isCountryPin(Marker marker) {
        String[] snippet = marker.getSnippet().split(STRING_SEPARATOR);
        return snippet.length > 0 && snippet[0].equals(COUNTRY_PIN_IDENTIFIER);
    }

    /**
     * Returns the text after the first separator, or null for markers that are not country pins
     * and for snippets with nothing after the identifier, e.g. "COUNTRY_PIN;;" splits into one
     * part and so yields null.
     */
    public static String getCountryFromMarker(Marker marker) {
        if (!isCountryPin(marker)) {
            return null;
        }
        // The snippet is split again because isCountryPin returns only a boolean, not its parts.
        String[] snippet = marker.getSnippet().split(STRING_SEPARATOR);
        // Any further separators cut the name short, e.g. "COUNTRY_PIN;;A;;B" returns "A".
        if (snippet.length > 1) {
            return snippet[1];
        }
        return null;
    }

    /**
     * String concatenation turns a null country into the text "null", which getCountryFromMarker
     * later returns as the name.
     */
    public static String getCountryPinSnippet(String country) {
        return COUNTRY_PIN_IDENTIFIER + STRING_SEPARATOR + country;
    }
}
