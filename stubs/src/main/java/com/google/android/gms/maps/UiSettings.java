// Stand-in for UiSettings of Google Maps (com.google.android.gms:play-services-maps): which of the
// map's own controls are on. The stand-in's plain map view draws none of them, so there is nothing
// for the settings to switch.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
