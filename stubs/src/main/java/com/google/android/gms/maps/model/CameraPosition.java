// Stand-in for com.google.android.gms:play-services-maps (not served; a renderer and an outside
// service): where the map's camera looks (GoogleMap.getCameraPosition().target is the saved
// location in MapLocationActivity).
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/**
 * An immutable camera position: the target at the centre of the map and the zoom level.
 */
public final class CameraPosition {

    public final LatLng target;

    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        if (target == null) {
            throw new NullPointerException("camera target must not be null.");
        }
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }

    @NonNull
    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
