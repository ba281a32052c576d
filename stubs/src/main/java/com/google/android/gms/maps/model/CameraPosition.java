// Stand-in for CameraPosition of Google Maps (com.google.android.gms:play-services-maps): where the
// map's camera looks, its target at the centre of the map, and its zoom level.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;

    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }
}
