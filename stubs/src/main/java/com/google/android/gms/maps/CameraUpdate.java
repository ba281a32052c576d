// Stand-in for CameraUpdate of Google Maps (com.google.android.gms:play-services-maps): a camera
// change made by CameraUpdateFactory, applied by GoogleMap.moveCamera and animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition mPosition;

    CameraUpdate(CameraPosition position) {
        mPosition = position;
    }
}
