// Stand-in for com.google.android.gms:play-services-maps (not served; a renderer and an outside
// service): makes marker images (DetailMapFragment: defaultMarker(hue); ExploreMapFragment:
// fromBitmap for place pins, fromResource for country pins).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

/**
 * Makes {@link BitmapDescriptor}s.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The default pin in the given hue, from 0 (inclusive, red) to 360 (exclusive).
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        if (!(hue >= 0.0f && hue < 360.0f)) {
            throw new IllegalArgumentException("Hue must be in [0, 360): " + hue);
        }
        return new BitmapDescriptor(null, 0, hue);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(image, 0, 0.0f);
    }

    public static BitmapDescriptor fromResource(@DrawableRes int resourceId) {
        if (resourceId == 0) {
            throw new IllegalArgumentException("resourceId must be a drawable resource");
        }
        return new BitmapDescriptor(null, resourceId, 0.0f);
    }
}
