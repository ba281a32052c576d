// Stand-in for com.google.android.gms:play-services-maps (not served; a renderer and an outside
// service): a camera change made by CameraUpdateFactory, applied by GoogleMap.moveCamera and
// animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A change of the camera to a new position.
 */
public final class CameraUpdate {

    private final CameraPosition mPosition;

    CameraUpdate(CameraPosition position) {
        mPosition = position;
    }

    CameraPosition getPosition() {
        return mPosition;
    }
}
