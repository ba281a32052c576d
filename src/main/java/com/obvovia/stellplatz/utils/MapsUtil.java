package com.obvovia.stellplatz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.StellplatzLibraryApplication;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.handler.PreferenceHandler;

public class MapsUtil {

    /**
     * Toggles between normal and hybrid; any other stored type switches to normal. The preference
     * is saved even when no map is given.
     */
    public static void switchMapType(GoogleMap googleMap, Context context) {
        int mapType = PreferenceHandler.getMapTypeFromPref(null, context);
        if (mapType == GoogleMap.MAP_TYPE_NORMAL)
            mapType = GoogleMap.MAP_TYPE_HYBRID;
        else
            mapType = GoogleMap.MAP_TYPE_NORMAL;
        PreferenceHandler.setMapTypePref(null, mapType, context);
        if (googleMap != null)
            googleMap.setMapType(mapType);
    }

    /**
     * Changes the position of the compass button of
     * the Google Map fragment programmatically.
     *
     * @param marginTop top margin of the compass button to the top of the map (in dp)
     */
    public static void setCompassPosition(View mapView, int marginTop, Context context) {
        // Get the button view

        if (mapView != null) {
            try {
                // Relies on the map view's internal hierarchy: the parent of the view with id 1
                // and its fifth child. If that layout differs, the cast or lookup throws and the
                // catch leaves the compass in place.
                View locationCompass = ((ViewGroup) mapView.findViewById(1).
                    getParent()).getChildAt(4);

                // We need to get the location of the map compass in order to adjust its position
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationCompass.getLayoutParams();

                // Position at the top
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                // The rule is removed and then added again so it ends up TRUE whatever it held
                // before.
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                // marginTop is in dp and is converted with dpToPx.
                rlp.setMargins(0, LayoutUtil.dpToPx(marginTop, context), 0, 0);
            } catch (Exception e) {
                // Compass not found, failure on repositioning
            }
        }
    }

    public static void goNavigator(Activity activity, Stellplatz stellplatz) {
        if (activity != null) {

            // This URI only serves to find apps that handle navigation; each one gets its own
            // coordinate URI in NavigationChooser.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q="));
            Intent navigationIntent = NavigationChooser.getChooserNavigateIntent(activity, intent, stellplatz.getLatitude(), stellplatz.getLongitude());
            if (StellplatzLibraryApplication.isIntentAvailable(activity, navigationIntent)) {
                activity.startActivity(navigationIntent);
            } else {
                String message = activity.getString(R.string.navigator_missing);
                MapsUtil.warningDialog(activity, message);
            }
        }
    }

    public static void goExternalMap(Activity activity, Stellplatz stellplatz) {
        if (activity != null) {
            // A geo URI takes decimal degrees, whatever format the user reads coordinates in.
            String coordinates = stellplatz.getLatitude() + "," + stellplatz.getLongitude();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + coordinates + "?q=" + coordinates));
            if (StellplatzLibraryApplication.isIntentAvailable(activity, intent)) {
                activity.startActivity(intent);
            } else {
                String message = activity.getString(R.string.external_map_missing);
                MapsUtil.warningDialog(activity, message);
            }
        }
    }

    private static void warningDialog(Activity activity, String message) {
        // Not cancelable, so only the OK button, which does nothing else, closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
            });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
