// Stand-in for com.google.android.gms:play-services-maps (not served; a renderer and an outside
// service): the answer of SupportMapFragment.getMapAsync (MapLocationActivity, DetailMapFragment).
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

/**
 * Called on the main thread once the map is ready to be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(@NonNull GoogleMap googleMap);
}
