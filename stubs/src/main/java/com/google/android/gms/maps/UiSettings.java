// Stand-in for com.google.android.gms:play-services-maps (not served; a renderer and an outside
// service): the map's on-screen controls, kept as set (MapLocationActivity, DetailMapFragment).
package com.google.android.gms.maps;

/**
 * Which of the map's own controls are enabled. Defaults as on the real map: compass, my-location
 * button and map toolbar on, zoom buttons off.
 */
public final class UiSettings {

    private boolean mZoomControlsEnabled = false;
    private boolean mCompassEnabled = true;
    private boolean mMyLocationButtonEnabled = true;
    private boolean mMapToolbarEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return mZoomControlsEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return mCompassEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return mMyLocationButtonEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mMapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mMapToolbarEnabled;
    }
}
