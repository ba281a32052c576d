/*
 * Builds the intent that takes the user to a coordinate. Every activity that can handle the
 * caller's base intent gets its own VIEW intent, pinned to its package and carrying a URI in a
 * form that package understands. With no handler the base intent is returned unchanged, and with
 * one handler its intent is returned directly. With several, the first becomes the chooser target
 * and the rest are offered as initial intents.
 */
package com.obvovia.stellplatz.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obvovia.stellplatz.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationChooser {

    private static final String PREFIX_DEFAULT_NAVIGATE_LINK_BY_COORDINATES = "geo:";
    private static final String PREFIX_DEFAULT_GOOGLE_NAVIGATE = "google.navigation:q=";

    @NonNull
    public static Intent getChooserNavigateIntent(@NonNull Context context, @NonNull Intent baseIntent, double latitude, double longitude) {
        PackageManager packageManager = context.getPackageManager();
        List<Intent> customIntents = new ArrayList<>();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(baseIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resolveInfo) {
            String packageName = info.activityInfo.packageName;
            // setPackage pins each copy to one app, so a chooser entry opens exactly the app it
            // lists.
            Intent customIntent = getNavigateIntent(info, new Intent(Intent.ACTION_VIEW).setPackage(packageName), latitude, longitude);
            customIntents.add(customIntent);
        }
        if (customIntents.isEmpty()) {
            return baseIntent;
        }
        Intent chooserIntent = customIntents.remove(0);
        Parcelable[] extraIntents = customIntents.toArray(new Parcelable[0]);
        // A single handler needs no chooser dialog.
        if (extraIntents.length == 0) {
            return chooserIntent;
        } else {
            return Intent.createChooser(chooserIntent, context.getString(R.string.open_with))
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        }
    }

    @NonNull
    private static Intent getNavigateIntent(@NonNull ResolveInfo info, @NonNull Intent baseIntent, double latitude, double longitude) {
        String param = latitude + "," + longitude;
        String packageName = info.activityInfo.packageName;
        StringBuilder uriStringBuilder = new StringBuilder();
        if ( "com.google.android.apps.maps".equals(packageName) ) {
            uriStringBuilder.append(PREFIX_DEFAULT_GOOGLE_NAVIGATE).append(param);
        } else if ("com.sygic.aura".equals(packageName) ) {
            // This package takes longitude before latitude, separated by pipes; e.g. latitude 48.1
            // and longitude 11.5 give coordinate|11.5|48.1|drive after its scheme.
            uriStringBuilder.append("com.sygic.aura://coordinate|").append(longitude).append("|").append(latitude).append("|drive");
        }
        else {
            // Other apps get a plain geo URI with latitude first, e.g. geo:48.1,11.5.
            uriStringBuilder.append(PREFIX_DEFAULT_NAVIGATE_LINK_BY_COORDINATES);
            uriStringBuilder.append(param);
        }
        return baseIntent.setData(Uri.parse(uriStringBuilder.toString()));
    }
}
