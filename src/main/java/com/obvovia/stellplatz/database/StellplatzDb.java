/*
 * Converts camping spot records between JSON objects, rows of the single SQLite table "stellplatz"
 * and Stellplatz objects, and owns that table's schema. The database helper calls onCreate for a
 * new database and onUpgrade when the schema version rises. toContentValues turns a JSON object
 * into ContentValues, addStellplatz inserts them through the content provider, and getStellplatz
 * queries one row by id and builds the object with cursorToStellplatz. The column constants, the
 * static UTC date format and the facility map are shared by all of these paths, and the version 15
 * upgrade moves favorite descriptions into SharedPreferences.
 */
package com.obvovia.stellplatz.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.utils.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class StellplatzDb {

    // Database fields
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_VERSION = "version";
    /**
     * toContentValues never sets this column, so on a plain insert SQLite's default
     * current_timestamp fills it with the UTC time that dateTimeFormat later parses.
     */
    public static final String COLUMN_DATE_UPDATED = "date_updated";
    public static final String COLUMN_TYPE = "type";
    /**
     * These private columns appear only in the create statement; neither toContentValues nor
     * cursorToStellplatz reads or writes postal_code, address or name_id.
     */
    private static final String COLUMN_POSTAL_CODE = "postal_code";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_PETS_ALLOWED = "pets_allowed";
    public static final String COLUMN_WC = "wc";
    public static final String COLUMN_BBQ = "bbq";
    public static final String COLUMN_SHOWER = "shower";
    public static final String COLUMN_ELECTRICITY = "electricity";
    public static final String COLUMN_FEE = "fee";
    public static final String COLUMN_YEAR_ROUND_OPEN = "year_round_open";
    public static final String COLUMN_STORE = "store";
    public static final String COLUMN_LATRINE_EMPTYING = "latrine_emptying";
    public static final String COLUMN_GREYWATER = "greywater";
    public static final String COLUMN_NEAR_SEA = "near_sea";
    public static final String COLUMN_RV_ALLOWED = "rv_allowed";
    public static final String COLUMN_CARAVAN_ALLOWED = "caravan_allowed";
    public static final String COLUMN_RESTAURANT = "restaurant";
    public static final String COLUMN_SWIMMING = "swimming";
    public static final String COLUMN_DRINKING_WATER = "drinking_water";
    public static final String COLUMN_HIKING = "hiking";
    /**
     * A favorite is marked with the text "Y"; cursorToStellplatz compares it without regard to
     * case, but the version 15 migration selects only an exact "Y".
     */
    public static final String COLUMN_FAVORITE = "favorite";
    public static final String COLUMN_ANIMALS_TO_SEE = "animals_to_see";
    public static final String COLUMN_PLAYGROUND = "playground";
    public static final String COLUMN_HAS_EVENT = "has_event";
    public static final String COLUMN_WIFI = "wifi";
    public static final String COLUMN_LOCAL_TOURIST_ATTRACTION = "local_tourist_attraction";
    /**
     * Booleans put into ContentValues are stored as integers 1 or 0, and the text affinity of this
     * column turns them into the text "1" or "0", which is what cursorToStellplatz compares
     * against.
     */
    public static final String COLUMN_IS_ACTIVE = "is_active";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_CITY = "city";
    private static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_WEB_ADDRESS = "web_address";
    /**
     * Stored as text (an empty string when the JSON has no rating) and read back with getFloat, so
     * SQLite converts the text to a number on read.
     */
    public static final String COLUMN_RATING = "rating";
    public static final String COLUMN_RATING_COUNT = "rating_count";
    public static final String COLUMN_BOOK_ADDRESS = "book_address";
    public static final String COLUMN_CAMPIO_ID = "campio_id";
    public static final String COLUMN_ACAMP_PROPERTY_ID = "acamp_property_id";
    public static final String COLUMN_ACAMP_ON_TOP = "onTop";
    public static final String COLUMN_ACAMP_PRICE_WEEKDAY = "price_weekday";
    public static final String COLUMN_ACAMP_SEASON_START = "season_start";
    public static final String COLUMN_ACAMP_SEASON_END = "season_end";
    public static final String COLUMN_ACAMP_RESERVATION_URL = "reservation_url";
    public static final String COLUMN_CURRENCY = "currency";
    public static final String COLUMN_IS_PREMIUM = "is_premium";
    public static final String COLUMN_GOLF = "golf";
    public static final String COLUMN_WASHING_FACILITIES = "washing_facilities";
    public static final String COLUMN_COFFEE_SHOP = "coffee_shop";
    public static final String COLUMN_TRASH_EMPTYING = "trash_emptying";
    private static final String COLUMN_NAME_ID = "name_id";

    /**
     * The pattern matches the text form of SQLite's current_timestamp, which is how date_updated
     * values look when the column default fills them.
     */
    private static DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH );

    static {
        // current_timestamp writes UTC
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }


    /**
     * Each key maps to itself, so the JSON key read for a facility is the same string as its
     * column name. Iteration order does not matter, because each entry writes a separate column.
     * Columns such as favorite, has_event and is_active are not in the map and are filled
     * separately.
     */
    private static final Map<String, String> facilitiesColumnsMap = new HashMap<>();

    static {
        facilitiesColumnsMap.put(COLUMN_WC, COLUMN_WC);
        facilitiesColumnsMap.put(COLUMN_SHOWER, COLUMN_SHOWER);
        facilitiesColumnsMap.put(COLUMN_ELECTRICITY, COLUMN_ELECTRICITY);
        facilitiesColumnsMap.put(COLUMN_FEE, COLUMN_FEE);
        facilitiesColumnsMap.put(COLUMN_YEAR_ROUND_OPEN, COLUMN_YEAR_ROUND_OPEN);
        facilitiesColumnsMap.put(COLUMN_STORE, COLUMN_STORE);
        facilitiesColumnsMap.put(COLUMN_LATRINE_EMPTYING, COLUMN_LATRINE_EMPTYING);
        facilitiesColumnsMap.put(COLUMN_GREYWATER, COLUMN_GREYWATER);
        facilitiesColumnsMap.put(COLUMN_NEAR_SEA, COLUMN_NEAR_SEA);
        facilitiesColumnsMap.put(COLUMN_RV_ALLOWED, COLUMN_RV_ALLOWED);
        facilitiesColumnsMap.put(COLUMN_CARAVAN_ALLOWED, COLUMN_CARAVAN_ALLOWED);
        facilitiesColumnsMap.put(COLUMN_DRINKING_WATER, COLUMN_DRINKING_WATER);
        facilitiesColumnsMap.put(COLUMN_WIFI, COLUMN_WIFI);
        facilitiesColumnsMap.put(COLUMN_GOLF, COLUMN_GOLF);
        facilitiesColumnsMap.put(COLUMN_WASHING_FACILITIES, COLUMN_WASHING_FACILITIES);
        facilitiesColumnsMap.put(COLUMN_COFFEE_SHOP, COLUMN_COFFEE_SHOP);
        facilitiesColumnsMap.put(COLUMN_TRASH_EMPTYING, COLUMN_TRASH_EMPTYING);
        facilitiesColumnsMap.put(COLUMN_RESTAURANT, COLUMN_RESTAURANT);
        facilitiesColumnsMap.put(COLUMN_SWIMMING, COLUMN_SWIMMING);
        facilitiesColumnsMap.put(COLUMN_PETS_ALLOWED, COLUMN_PETS_ALLOWED);
        facilitiesColumnsMap.put(COLUMN_HIKING, COLUMN_HIKING);
        facilitiesColumnsMap.put(COLUMN_BBQ, COLUMN_BBQ);
        facilitiesColumnsMap.put(COLUMN_PLAYGROUND, COLUMN_PLAYGROUND);
        facilitiesColumnsMap.put(COLUMN_ANIMALS_TO_SEE, COLUMN_ANIMALS_TO_SEE);
        facilitiesColumnsMap.put(COLUMN_LOCAL_TOURIST_ATTRACTION, COLUMN_LOCAL_TOURIST_ATTRACTION);
    }

    // Database creation SQL statement
    private static final String DATABASE_CREATE = "create table if not exists "
            + StellplatzDb.SQLITE_TABLE
            + " ("
            + COLUMN_ID + " integer primary key, "
            + COLUMN_VERSION + " integer not null, "
            + COLUMN_DATE_UPDATED + " datetime default current_timestamp not null, "
            + COLUMN_COUNTRY + " text, "
            + COLUMN_NAME_ID + " text, "
            + COLUMN_TYPE + " text, "
            + COLUMN_NAME + " text not null, "
            + COLUMN_ADDRESS + " text, "
            + COLUMN_POSTAL_CODE + " text, "
            + COLUMN_CITY + " text, "
            + COLUMN_LATITUDE + " text not null, "
            + COLUMN_LONGITUDE + " text not null, "
            + COLUMN_WEB_ADDRESS + " text, "
            + COLUMN_DESCRIPTION + " text, "
            + COLUMN_WC + " text default \"\" not null, "
            + COLUMN_SHOWER + " text default \"\" not null, "
            + COLUMN_ELECTRICITY + " text default \"\" not null, "
            + COLUMN_FEE + " text default \"\" not null, "
            + COLUMN_YEAR_ROUND_OPEN + " text default \"\" not null, "
            + COLUMN_STORE + " text default \"\" not null, "
            + COLUMN_LATRINE_EMPTYING + " text default \"\" not null, "
            + COLUMN_GREYWATER + " text default \"\" not null, "
            + COLUMN_NEAR_SEA + " text default \"\" not null, "
            + COLUMN_RV_ALLOWED + " text default \"\" not null, "
            + COLUMN_CARAVAN_ALLOWED + " text default \"\" not null, "
            + COLUMN_DRINKING_WATER + " text default \"\" not null, "
            + COLUMN_WIFI + " text default \"\" not null, "
            + COLUMN_GOLF + " text default \"\" not null, "
            + COLUMN_WASHING_FACILITIES + " text default \"\" not null, "
            + COLUMN_COFFEE_SHOP + " text default \"\" not null, "
            + COLUMN_TRASH_EMPTYING + " text default \"\" not null, "
            + COLUMN_RESTAURANT + " text default \"\" not null, "
            + COLUMN_SWIMMING + " text default \"\" not null, "
            + COLUMN_PETS_ALLOWED + " text default \"\" not null, "
            + COLUMN_HIKING + " text default \"\" not null, "
            + COLUMN_BBQ + " text default \"\" not null, "
            + COLUMN_PLAYGROUND + " text default \"\" not null, "
            + COLUMN_ANIMALS_TO_SEE + " text default \"\" not null, "
            + COLUMN_LOCAL_TOURIST_ATTRACTION + " text default \"\" not null, "
            + COLUMN_FAVORITE + " text default \"\" not null, "
            + COLUMN_RATING + " text default \"\" not null, "
            + COLUMN_CAMPIO_ID + " text default \"\" not null, "
            + COLUMN_ACAMP_PROPERTY_ID + " text default \"\" not null, "
            + COLUMN_ACAMP_ON_TOP + " text default \"\" not null, "
            + COLUMN_ACAMP_PRICE_WEEKDAY + " text default \"\" not null, "
            + COLUMN_CURRENCY + " text default \"\" not null, "
            + COLUMN_ACAMP_SEASON_START + " text default \"\" not null, "
            + COLUMN_ACAMP_SEASON_END + " text default \"\" not null, "
            + COLUMN_ACAMP_RESERVATION_URL + " text default \"\" not null, "
            + COLUMN_HAS_EVENT + " text default \"\" not null, "
            + COLUMN_IS_ACTIVE + " text default \"\" not null, "
            + COLUMN_IS_PREMIUM + " text, "
            + COLUMN_RATING_COUNT + " text, "
            + COLUMN_BOOK_ADDRESS + " text"
            + ");";

    /**
     * DATABASE_CREATE refers to this field although it is declared later; that works only because
     * the value is a compile-time constant that gets inlined. If it stopped being a constant, the
     * table name would be null when DATABASE_CREATE is built.
     */
    static final String SQLITE_TABLE = "stellplatz";

    public static void onCreate(SQLiteDatabase database) {
        // Because of "if not exists", running this on a database that already has the table leaves
        // the table and its rows untouched.
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Takes a Context because the version 15 step writes to SharedPreferences. newVersion is only
     * logged; which steps run depends on oldVersion alone.
     */
    static void onUpgrade(SQLiteDatabase db, Context context, int oldVersion, int newVersion) {
        Log.w(MyDatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion);

        // The blocks are cumulative rather than exclusive. Upgrading from version 11 runs every
        // block from "< 12" through "< 15" in order, so each step may rely on the columns added by
        // earlier steps.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_FAVORITE + " TEXT DEFAULT \"\" NOT NULL");
        }

        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_GREYWATER + " TEXT DEFAULT \"\" NOT NULL");
        }

        if (oldVersion < 4) {
            // Unlike the create statement, which gives these columns default "" and not null, most
            // columns added here are plain nullable TEXT. Rows in an upgraded database can
            // therefore hold null where a fresh install holds "", and cursorToStellplatz guards
            // several of these reads with try blocks.
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_RATING + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_RATING_COUNT + " TEXT");
        }

        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_BOOK_ADDRESS + " TEXT");
        }

        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_ACAMP_PROPERTY_ID + " TEXT");
        }

        if (oldVersion < 7) {
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_ACAMP_ON_TOP + " TEXT");
        }

        if (oldVersion < 8) {
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_ACAMP_PRICE_WEEKDAY + " TEXT");
        }

        if (oldVersion < 9) {
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_CURRENCY + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_ACAMP_SEASON_START + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_ACAMP_SEASON_END + " TEXT");
        }

        if (oldVersion < 10) {
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_ACAMP_RESERVATION_URL + " TEXT");
        }

        if (oldVersion < 11) {
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_HAS_EVENT + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_IS_ACTIVE + " TEXT");
        }

        if (oldVersion < 12) {
            // These thirteen facility columns are also in facilitiesColumnsMap, so rows inserted
            // later through toContentValues get "N" or the JSON value, while rows that existed
            // before the upgrade keep null.
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_WIFI + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_GOLF + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_WASHING_FACILITIES + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_COFFEE_SHOP + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_TRASH_EMPTYING + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_RESTAURANT + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_SWIMMING + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_PETS_ALLOWED + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_HIKING + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_BBQ + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_PLAYGROUND + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_ANIMALS_TO_SEE + " TEXT");
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_LOCAL_TOURIST_ATTRACTION + " TEXT");
        }

        if (oldVersion < 13) {
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_IS_PREMIUM + " TEXT");
        }

        if (oldVersion < 14) {
            Log.d("StellplatzDb", "Upgrading database from version " + oldVersion + " to " + newVersion);
            db.execSQL("ALTER TABLE " + SQLITE_TABLE + " ADD " + COLUMN_CAMPIO_ID + " TEXT");
        }

        // Any exception from the note migration is printed and swallowed, so the upgrade still
        // finishes and the helper records the new version even if no notes were copied.
        if (oldVersion < 15) {
            // Ensure all personal_notes of favorites are migrated to SharedPreferences
            try {
                migrateFavoriteNotesToSharedPreferences(db, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads the fields in a fixed order inside one try block. A missing required key (read with
     * getLong, getString, getDouble or getBoolean) throws JSONException, which is printed, and the
     * fields put so far are returned. For example, a JSON object without "currency" yields values
     * that lack currency, is_active and everything after them.
     */
    public static ContentValues toContentValues(JSONObject jsonObject) {
        ContentValues contentValues = new ContentValues();
        try {
            // The version is always stored as 0
            contentValues.put(StellplatzDb.COLUMN_ID, jsonObject.getLong("id"));
            contentValues.put(StellplatzDb.COLUMN_VERSION, 0);
            contentValues.put(StellplatzDb.COLUMN_TYPE, jsonObject.getString("type"));
            contentValues.put(StellplatzDb.COLUMN_NAME, jsonObject.getString("name"));
            contentValues.put(StellplatzDb.COLUMN_CITY, jsonObject.getString("city"));
            // optString with a null fallback stores SQL NULL when "country" is absent, instead of
            // stopping the conversion as the required keys do.
            contentValues.put(StellplatzDb.COLUMN_COUNTRY, jsonObject.optString("country", null));
            // The double is stored in a text column, so 8.5 becomes the text "8.5", and
            // cursorToStellplatz converts it back with getDouble.
            contentValues.put(StellplatzDb.COLUMN_LONGITUDE, jsonObject.getDouble("longitude"));
            contentValues.put(StellplatzDb.COLUMN_LATITUDE, jsonObject.getDouble("latitude"));

            // Facilities use the Y/N format; a facility missing from the json object is stored as "N"
            for (Map.Entry<String, String> entry : facilitiesColumnsMap.entrySet()) {
                setFacilityFromJsonObject(contentValues, jsonObject, entry.getValue(), entry.getKey());
            }

            contentValues.put(StellplatzDb.COLUMN_CAMPIO_ID, jsonObject.getString("campio_id"));
            try {
                // A missing "book_address" key makes getString throw, and the inner catch handles
                // that case; a value that StringUtil.isNullOrEmpty rejects takes the first branch.
                // Both cases store the four-letter text "null" rather than SQL NULL.
                if (StringUtil.isNullOrEmpty(jsonObject.getString("book_address"))) {
                    contentValues.put(StellplatzDb.COLUMN_BOOK_ADDRESS, "null");
                } else {
                    contentValues.put(StellplatzDb.COLUMN_BOOK_ADDRESS, jsonObject.getString("book_address"));
                }
            } catch (Exception e) {
                contentValues.put(StellplatzDb.COLUMN_BOOK_ADDRESS, "null");
            }

            contentValues.put(StellplatzDb.COLUMN_CURRENCY, jsonObject.getString("currency"));
            // Required: a missing or non-boolean "is_active" aborts the remaining puts, whereas
            // "has_event" and "is_premium" below fall back to false.
            contentValues.put(StellplatzDb.COLUMN_IS_ACTIVE, jsonObject.getBoolean("is_active"));
            contentValues.put(StellplatzDb.COLUMN_HAS_EVENT, jsonObject.optBoolean("has_event", false));
            // A missing "price_weekday" is stored as 0.0, and cursorToStellplatz reads it back as
            // 0.
            contentValues.put(StellplatzDb.COLUMN_ACAMP_PRICE_WEEKDAY, jsonObject.optDouble("price_weekday", 0));
            contentValues.put(StellplatzDb.COLUMN_IS_PREMIUM, jsonObject.optBoolean("is_premium", false));
            // optString without a fallback gives "" for a missing "rating", and optInt gives 0 for
            // a missing "rating_count".
            contentValues.put(StellplatzDb.COLUMN_RATING, jsonObject.optString("rating"));
            contentValues.put(StellplatzDb.COLUMN_RATING_COUNT, jsonObject.optInt("rating_count"));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return contentValues;
    }

    /**
     * Since facilitiesColumnsMap maps each column to itself, name and key are equal for every
     * current call. name is the JSON key that is read, and key is the column that is written.
     */
    private static void setFacilityFromJsonObject(ContentValues contentValues, JSONObject jsonObject, String name, String key) {
        contentValues.put(key, jsonObject.optString(name, "N"));
    }

    /**
     * The cursor must already be positioned on a row whose projection includes every column read
     * here; getStellplatz meets this by passing a null projection. Columns are looked up by name,
     * so their order in the table does not matter.
     */
    public static Stellplatz cursorToStellplatz(Cursor cursor) {
        Stellplatz stellplatz = new Stellplatz();

        stellplatz.setId(cursor.getLong(cursor.getColumnIndex(StellplatzDb.COLUMN_ID)));
        stellplatz.setVersion(cursor.getInt(cursor.getColumnIndex(StellplatzDb.COLUMN_VERSION)));
        stellplatz.setType(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_TYPE)));
        stellplatz.setName(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_NAME)));
        stellplatz.setCity(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_CITY)));
        stellplatz.setCountry(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_COUNTRY)));
        stellplatz.setLongitude(cursor.getDouble(cursor.getColumnIndex(StellplatzDb.COLUMN_LONGITUDE)));
        stellplatz.setLatitude(cursor.getDouble(cursor.getColumnIndex(StellplatzDb.COLUMN_LATITUDE)));
        stellplatz.setWebAddress(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_WEB_ADDRESS)));
        stellplatz.setDescription(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_DESCRIPTION)));

        stellplatz.setWc(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_WC)));
        stellplatz.setShower(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_SHOWER)));
        stellplatz.setElectricity(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_ELECTRICITY)));
        stellplatz.setFee(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_FEE)));
        stellplatz.setYearRoundOpen(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_YEAR_ROUND_OPEN)));
        stellplatz.setStore(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_STORE)));
        stellplatz.setLatrineEmptying(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_LATRINE_EMPTYING)));
        stellplatz.setGreywater(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_GREYWATER)));
        stellplatz.setNearSea(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_NEAR_SEA)));
        stellplatz.setRvAllowed(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_RV_ALLOWED)));
        stellplatz.setCaravanAllowed(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_CARAVAN_ALLOWED)));
        stellplatz.setDrinkingWater(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_DRINKING_WATER)));
        // favorite is not null in both the create statement and the version 2 upgrade, so this
        // read does not hit a null value; any text other than "y" or "Y" means not a favorite.
        stellplatz.setFavorite(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_FAVORITE)).equalsIgnoreCase("Y"));
        stellplatz.setRating(cursor.getFloat(cursor.getColumnIndex(StellplatzDb.COLUMN_RATING)));
        stellplatz.setRatingCount(cursor.getInt(cursor.getColumnIndex(StellplatzDb.COLUMN_RATING_COUNT)));
        stellplatz.setBookAddress(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_BOOK_ADDRESS)));
        stellplatz.setCampioId(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_CAMPIO_ID)));
        stellplatz.setAcampPropertyId(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_ACAMP_PROPERTY_ID)));
        stellplatz.setCurrency(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_CURRENCY)));
        stellplatz.setSeasonStart(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_ACAMP_SEASON_START)));
        stellplatz.setSeasonEnd(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_ACAMP_SEASON_END)));


        // is_active and has_event may be null on upgraded databases, and calling equalsIgnoreCase
        // on null throws. Because both reads share one try block, a failure on is_active also
        // forces hasEvent to false, even if its column holds "1".
        try {
            stellplatz.setActive(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_IS_ACTIVE)).equalsIgnoreCase("1"));
            stellplatz.setHasEvent(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_HAS_EVENT)).equalsIgnoreCase("1"));
        } catch (Exception e) {
            stellplatz.setActive(false);
            stellplatz.setHasEvent(false);
        }

        try {
            // Any exception while reading the weekday price falls back to 0, the same value
            // toContentValues stores when the JSON has no price.
            stellplatz.setAcampPriceWeekday(cursor.getDouble(cursor.getColumnIndex(StellplatzDb.COLUMN_ACAMP_PRICE_WEEKDAY)));
        } catch (Exception e) {
            stellplatz.setAcampPriceWeekday(0);
        }

        try {
            // Only a ParseException is caught; in that case dateUpdated is left unset and the rest
            // of the object is still returned.
            stellplatz.setDateUpdated(dateTimeFormat.parse(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_DATE_UPDATED))));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // getString returns null for a null column without throwing, so facilities that were null
        // after an upgrade reach the setters as null. If the catch is triggered, the setters after
        // the failing one in this group are skipped.
        try {
            stellplatz.setWifi(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_WIFI)));
            stellplatz.setGolf(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_GOLF)));
            stellplatz.setWashingFacilities(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_WASHING_FACILITIES)));
            stellplatz.setCoffeeShop(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_COFFEE_SHOP)));
            stellplatz.setTrashEmptying(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_TRASH_EMPTYING)));
            stellplatz.setRestaurant(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_RESTAURANT)));
            stellplatz.setSwimming(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_SWIMMING)));
            stellplatz.setPetsAllowed(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_PETS_ALLOWED)));
            stellplatz.setHiking(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_HIKING)));
            stellplatz.setBbq(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_BBQ)));
            stellplatz.setPlayground(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_PLAYGROUND)));
            stellplatz.setAnimalsToSee(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_ANIMALS_TO_SEE)));
            stellplatz.setLocalTouristAttraction(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_LOCAL_TOURIST_ATTRACTION)));
        } catch (Exception e) {
            // Facilities that cannot be read are left unset
        }

        try {
            // is_premium has no default in either schema path, so a null value throws here and is
            // treated as not premium.
            stellplatz.setPremium(cursor.getString(cursor.getColumnIndex(StellplatzDb.COLUMN_IS_PREMIUM)).equalsIgnoreCase("1"));
        } catch (Exception e) {
            stellplatz.setPremium(false);
        }

        return stellplatz;
    }

    /**
     * Inserts through the content resolver rather than directly into the database, and returns
     * whatever Uri the provider gives back for the new row.
     */
    public static Uri addStellplatz(Context context, ContentValues values) {
        return context.getContentResolver().insert(MyContentProvider.CONTENT_URI, values);
    }

    public static Stellplatz getStellplatz(Context context, long id) {

        // The id becomes the last path segment; for example, id 42 queries CONTENT_URI followed by
        // "/42".
        Uri uri = Uri.withAppendedPath(MyContentProvider.CONTENT_URI, String.valueOf(id));
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        Stellplatz stellplatz = null;
        // Returns null when the resolver gives no cursor or the cursor has no row. Only the first
        // row is converted, and the cursor is closed in both cases.
        if (cursor != null && cursor.moveToFirst()) {
            stellplatz = cursorToStellplatz(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }

        return stellplatz;

    }

    /**
     * Runs inside onUpgrade on the database being upgraded, and treats each favorite's description
     * column as its personal note. Each note is written to the "personal_note" preferences file
     * under the key "personal_note_" plus the row id; for example, row 17 becomes
     * "personal_note_17".
     */
    private static void migrateFavoriteNotesToSharedPreferences(SQLiteDatabase db, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("personal_note", Context.MODE_PRIVATE).edit();

        String selection = StellplatzDb.COLUMN_FAVORITE + " = ?";
        String[] selectionArgs = { "Y" };
        String[] columnsToReturn = { StellplatzDb.COLUMN_ID, StellplatzDb.COLUMN_DESCRIPTION };

        Cursor cursor = db.query(StellplatzDb.SQLITE_TABLE, columnsToReturn, selection, selectionArgs, null, null, null);

        // moveToFirst returns false when no row has favorite equal to "Y". In that case the else
        // branch only closes the cursor and logs, and the editor is never applied.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(StellplatzDb.COLUMN_ID));
                String note = cursor.getString(cursor.getColumnIndexOrThrow(StellplatzDb.COLUMN_DESCRIPTION));

                if (note != null && !note.isEmpty()) {
                    // Limiting note to 1000 characters
                    String limitedNote = note.substring(0, Math.min(note.length(), 1000));
                    editor.putString("personal_note_" + id, limitedNote);
                    Log.d("NotesMigration", "Migrated note for favorite Stellplatz ID " + id);
                }
            } while (cursor.moveToNext());

            // The editor is applied once after the loop, so all notes are written together, and
            // apply saves them to disk asynchronously.
            cursor.close();
            editor.apply();
            Log.i("NotesMigration", "Personal note migration to SharedPreferences for favorites completed.");
        } else {
            if (cursor != null) {
                cursor.close();
            }
            Log.w("NotesMigration", "No favorite stellplatz data found for note migration.");
        }
    }
}
