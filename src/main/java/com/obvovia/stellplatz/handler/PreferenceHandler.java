/*
 * Reads and writes the app's persistent settings and state in Android SharedPreferences through
 * static getter and setter pairs that share one key string each. Methods taking a
 * SharedPreferences argument fall back to the Context's default preferences when it is null.
 * Setters write one key and call apply(), which updates memory at once and disk in the background.
 * The Context-only methods at the end use a separate private file, "app_prefs", which
 * ReverseTrialHandler also uses. Some numbers are stored as strings and parsed on read, and the
 * filter list is stored as one comma-joined string.
 */
package com.obvovia.stellplatz.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;
import com.obvovia.stellplatz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Has no fields; the store is resolved again on every call, so a passed-in prefs instance affects
 * only that call.
 */
public class PreferenceHandler {

    public static void setUuid(SharedPreferences prefs, String uuid, Context context) {
        // When prefs is null, context must be non-null or the default-preferences lookup throws;
        // when prefs is given, context is not read here. The same fallback opens every
        // prefs-taking method below.
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putString("uuid", uuid);
        // apply() updates the in-memory values before returning, so getUuid sees the new value
        // right away even though the disk write is still pending. Passing null as uuid removes the
        // key, after which getUuid returns null again.
        preferencesEditor.apply();
    }

    public static String getUuid(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null until a uuid has been stored.
        return prefs.getString("uuid", null);
    }

    public static void setDeviceId(SharedPreferences prefs, String deviceId, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putString("deviceId", deviceId);
        preferencesEditor.apply();
    }

    public static String getDeviceId(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Null until setDeviceId stores a value.
        return prefs.getString("deviceId", null);
    }

    public static String getCountry(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The default string resource is looked up before the read on every call, so context must
        // be non-null here even when prefs is passed and the key is set.
        return prefs.getString("country", context.getString(R.string.sweden_se));
    }

    public static void setCountry(SharedPreferences prefs, String country, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        // The country is stored as given; getCountry substitutes its resource default only when
        // the key is absent.
        preferencesEditor.putString("country", country);
        preferencesEditor.apply();
    }

    public static boolean clearCacheOnExit(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // False until the key holds true.
        return prefs.getBoolean("clearCacheOnExit", false);
    }


    public static int getSyncAtStartFromPref(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Stored as a string and parsed, so with nothing stored the default "1" gives 1 and a
        // stored "0" gives 0. A non-numeric string makes parseInt throw NumberFormatException, and
        // a value of another type under this key makes getString throw ClassCastException.
        String syncAtStartString = prefs.getString("syncingAtStart", "1");
        return syncAtStartString != null ? Integer.parseInt(syncAtStartString) : 1;
    }

    public static void setMapTypePref(SharedPreferences prefs, int mapType, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        // Stored as an int, so it must be read back with getInt as getMapTypeFromPref does;
        // reading this key with getString would throw ClassCastException.
        preferencesEditor.putInt("mapType", mapType);
        preferencesEditor.apply();
    }

    public static int getMapTypeFromPref(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to the normal map type of Google Maps when no type was stored.
        return prefs.getInt("mapType", GoogleMap.MAP_TYPE_NORMAL);
    }

    public static void setInterstitialAdShowedDate(SharedPreferences prefs, long timeInMillis, Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        // Milliseconds as given by the caller; no conversion happens here.
        preferencesEditor.putLong("interstitialAdShowedDate", timeInMillis);
        preferencesEditor.apply();
    }

    public static long getInterstitialAdShowedDate(SharedPreferences prefs, Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // 0 means no date has been stored.
        return prefs.getLong("interstitialAdShowedDate", 0);
    }

    /**
     * Written as an int; any reader of this key must use getInt, since SharedPreferences throws
     * ClassCastException when the type differs.
     */
    public static void setInterstitialAdInterval(SharedPreferences prefs, int interval, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putInt("interstitialAdInterval", interval);
        preferencesEditor.apply();
    }

    public static void setCommentName(SharedPreferences prefs, String commentName, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putString("commentName", commentName);
        preferencesEditor.apply();
    }

    public static String getCommentName(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty string stands both for never set and for a stored empty name.
        return prefs.getString("commentName", "");
    }

    public static String getSortOrder(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Unlike the other numeric-looking settings, the sort order is returned as the raw string,
        // "1" by default, without parsing.
        return prefs.getString("sortOrder", "1");
    }

    public static void setSortOrder(SharedPreferences prefs, String sorting, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putString("sortOrder", sorting);
        preferencesEditor.apply();
    }

    public static int getGpsCoordinateFormatFromPref(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Same parsing as getSyncAtStartFromPref: no stored value gives 0, and a non-numeric
        // string throws NumberFormatException.
        String gpsFormatString = prefs.getString("gpsCoordinateFormat", "0");
        return gpsFormatString != null ? Integer.parseInt(gpsFormatString) : 0;
    }

    public static List<String> getFilter(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String filterString = prefs.getString("filter", "");
        // Splitting on commas with any surrounding whitespace turns "a , b,c" into ["a", "b",
        // "c"]; String.split drops trailing empty entries, so "a,b," also gives two, while a
        // leading comma yields an empty first entry.
        if (filterString != null && filterString.length() > 0) {
            // Arrays.asList gives a fixed-size list whose add and remove throw
            // UnsupportedOperationException, whereas the empty case below returns a growable
            // ArrayList.
            return Arrays.asList(filterString.split("\\s*,\\s*"));
        } else {
            return new ArrayList<>();
        }
    }

    public static void setFilter(SharedPreferences prefs, Context context, List<String> filter) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Marks the first element so the separator goes only between entries: ["x", "y"] becomes
        // "x,y". An element must not contain a comma, or getFilter reads it back as several
        // entries.
        boolean first = true;

        StringBuilder filterStringBuilder = new StringBuilder();
        // A null or empty list stores "", which getFilter turns back into an empty list.
        if (filter != null) {
            for (String i : filter) {
                if (first) {
                    filterStringBuilder.append(i);
                    first = false;
                } else {
                    filterStringBuilder.append(",").append(i);
                }
            }
        }

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        // The whole list is replaced in one write, so a new filter never merges with the stored
        // one.
        preferencesEditor.putString("filter", filterStringBuilder.toString());
        preferencesEditor.apply();
    }

    public static void setUserName(SharedPreferences prefs, String userName, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putString("userName", userName);
        preferencesEditor.apply();
    }

    public static String getUserName(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Same empty-string default as getCommentName.
        return prefs.getString("userName", "");
    }

    public static void setUserMail(SharedPreferences prefs, String userMail, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putString("userMail", userMail);
        preferencesEditor.apply();
    }

    public static String getUserMail(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("userMail", "");
    }

    public static boolean isFirstTimeSetMapLocation(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reports true until setFirstTimeSetMapLocation stores false under the same key.
        return prefs.getBoolean("firstTimeSetMapLocationv2", true);
    }

    public static void setFirstTimeSetMapLocation(SharedPreferences prefs, boolean isFirstTime, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putBoolean("firstTimeSetMapLocationv2", isFirstTime);
        preferencesEditor.apply();
    }

    public static boolean startAppWithList(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("startWithList", false);
    }

    public static boolean usePinSymbols(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // On by default; only a stored false turns it off.
        return prefs.getBoolean("usePinSymbolsPref", true);
    }

    public static void setBannerAdDisplayRate(SharedPreferences prefs, Context context, int rate) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putInt("prefBannerAdDisplayRate", rate);
        preferencesEditor.apply();
    }

    public static void setPortraitInterstitialAdDisplayRate(SharedPreferences prefs, Context context, int rate) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putInt("prefPortraitInterstitialAdDisplayRate", rate);
        preferencesEditor.apply();
    }

    public static int getBannerAdDisplayRate(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 when no rate was stored; both ad-rate getters read the int keys their setters write.
        return prefs.getInt("prefBannerAdDisplayRate", 0);
    }

    public static int getPortraitInterstitialAdDisplayRate(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("prefPortraitInterstitialAdDisplayRate", 0);
    }

    public static String getPremiumVoucherCode(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("premiumVoucherCode", "");
    }

    /**
     * Storing an empty code reads back the same as never storing one, since the getter defaults to
     * "".
     */
    public static void setPremiumVoucherCode(SharedPreferences prefs, Context context, String code) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putString("premiumVoucherCode", code);
        preferencesEditor.apply();
    }

    public static boolean getFavoritesSavedOnServer(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("favoritesSavedOnServer", false);
    }

    /**
     * Thanks to apply(), getFavoritesSavedOnServer sees the new flag at once, even before the disk
     * write ends.
     */
    public static void setFavoritesSavedOnServer(SharedPreferences prefs, Context context, boolean savedOnServer) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putBoolean("favoritesSavedOnServer", savedOnServer);
        preferencesEditor.apply();
    }

    public static String getCollectionId(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Null until a collection id is stored, or again after setCollectionId is given null,
        // since putString with null removes the key.
        return prefs.getString("collectionId", null);
    }

    public static void setCollectionId(SharedPreferences prefs, Context context, String collectionId) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putString("collectionId", collectionId);
        preferencesEditor.apply();
    }

    public static boolean hasCompletedOnboarding(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // False until setHasCompletedOnboarding(true) or setFirstTimeOnboardingScreen(false)
        // stores a completed onboarding.
        return prefs.getBoolean("hasCompletedOnboarding", false);
    }

    public static void setHasCompletedOnboarding(SharedPreferences prefs, boolean hasCompletedOnboarding, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putBoolean("hasCompletedOnboarding", hasCompletedOnboarding);
        preferencesEditor.apply();
    }

    /**
     * The older name of the onboarding flag: the onboarding screen is shown the first time until
     * it is completed, so false here stores a completed onboarding.
     */
    public static void setFirstTimeOnboardingScreen(SharedPreferences prefs, boolean isFirstTime, Context context) {
        setHasCompletedOnboarding(prefs, !isFirstTime, context);
    }

    public static int getContactDetailsViewsCount(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Starts at 0; the setter overwrites the count, so counting up means reading here and
        // writing back the new value.
        return prefs.getInt("contactDetailsViewsCount", 0);
    }

    public static void setContactDetailsViewsCount(SharedPreferences prefs, int viewsCount, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putInt("contactDetailsViewsCount", viewsCount);
        preferencesEditor.apply();
    }

    /**
     * Same pattern as the interstitial date but under its own key, so the two ad timestamps never
     * overwrite each other.
     */
    public static void setRewardedAdShowedDate(SharedPreferences prefs, long timeInMillis, Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putLong("rewardedAdShowedDate", timeInMillis);
        preferencesEditor.apply();
    }

    public static long getRewardedAdShowedDate(SharedPreferences prefs, Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // 0 means no rewarded ad date was stored.
        return prefs.getLong("rewardedAdShowedDate", 0);
    }

    public static void setRewardedAdMonthlyCounter(SharedPreferences prefs, int count, Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putInt("rewardedAdMonthlyCounter", count);
        preferencesEditor.apply();
    }

    public static int getRewardedAdMonthlyCounter(SharedPreferences prefs, Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // 0 until a count is stored; nothing here resets it when a month passes, only a write
        // through the setter changes it.
        return prefs.getInt("rewardedAdMonthlyCounter", 0);
    }

    public static void setSyncLastModifiedDate(SharedPreferences prefs, long timeInMillis, Context context, String country) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        // Each country gets its own timestamp key, so storing a date for one country leaves the
        // others untouched.
        preferencesEditor.putLong(getSyncLastModifiedKey(context, country), timeInMillis);
        preferencesEditor.apply();
    }

    public static long getSyncLastModifiedDate(SharedPreferences prefs, Context context, String country) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 means no timestamp is stored for that country.
        return prefs.getLong(getSyncLastModifiedKey(context, country), 0);
    }

    private static String getSyncLastModifiedKey(Context context, String country) {
        // The key is per country and case-insensitive in the country code, for example "se" and
        // "SE" both map to "PLACES_LAST_MODIFIED_UTC_SE". country must be non-null. Upper-casing
        // uses the root locale, so the key is the same in every device language.
        return "PLACES_LAST_MODIFIED_UTC_" + country.toUpperCase(Locale.ROOT);
    }

    public static String getLanguageLocale(SharedPreferences prefs, Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is the device's current language code from the default Locale, such as "de",
        // read on each call, so the result follows the device language until a language is stored.
        String deviceLanguage = java.util.Locale.getDefault().getLanguage();
        return prefs.getString("languageLocaleKey", deviceLanguage);
    }

    public static void setLanguageLocale(SharedPreferences prefs, Context context, String language) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor preferencesEditor = prefs.edit();
        // Once stored, this value is returned instead of the device language; storing null removes
        // the key and restores that fallback.
        preferencesEditor.putString("languageLocaleKey", language);
        preferencesEditor.apply();
    }

    /**
     * Marks that we have already asked for POST_NOTIFICATIONS (regardless of response).
     */
    public static void setHasRequestedNotificationPermission(Context context) {
        // This group reads the private "app_prefs" file instead of the default preferences, so
        // these keys are invisible to the prefs-taking methods above; ReverseTrialHandler keeps
        // its last started trial id in the same file.
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // This method writes only true, and no method in this class resets the flag.
        prefs.edit()
                .putBoolean("has_requested_notification_permission", true)
                .apply();
    }

    /**
     * Returns true if we have previously requested the notification permission at least once.
     */
    public static boolean hasRequestedNotificationPermission(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // False until setHasRequestedNotificationPermission has run once.
        return prefs.getBoolean("has_requested_notification_permission", false);
    }

    /**
     * Increments the app launch counter by 1.
     */
    public static void incrementAppLaunchCount(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // The count is read through getAppLaunchCount so both use the same file and key; a first
        // call goes from the default 0 to 1.
        int currentCount = getAppLaunchCount(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Writes the previous count plus one, for example 4 becomes 5.
        editor.putInt("app_launch_count", currentCount + 1);
        editor.apply();
    }

    /**
     * Returns the current app launch count.
     */
    public static int getAppLaunchCount(Context context) {
        // Returns 0 before the first increment.
        SharedPreferences sharedPrefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        return sharedPrefs.getInt("app_launch_count", 0);
    }

    /**
     * Sets the reverse trial expiration time in milliseconds.
     */
    public static void setReverseTrialExpiresAt(Context context, long expiresAt) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // ReverseTrialHandler.startReverseTrial stores the current time plus the configured
        // duration, so 7 days gives now plus 604,800,000 ms, and endReverseTrial stores 0 to clear
        // it.
        editor.putLong("reverse_trial_expires_at", expiresAt);
        editor.apply();
    }

    /**
     * Returns the reverse trial expiration time in milliseconds.
     */
    public static long getReverseTrialExpiresAt(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // 0 means no trial is running; ReverseTrialHandler.maybeEndReverseTrial returns early on 0
        // and ends the trial only once the current time has reached this value.
        return sharedPrefs.getLong("reverse_trial_expires_at", 0L);
    }
}
