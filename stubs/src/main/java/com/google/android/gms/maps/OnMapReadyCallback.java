// Stand-in for OnMapReadyCallback of Google Maps (com.google.android.gms:play-services-maps): the
// answer of SupportMapFragment.getMapAsync, on the main thread once the map is ready.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {

    void onMapReady(@NonNull GoogleMap googleMap);
}
