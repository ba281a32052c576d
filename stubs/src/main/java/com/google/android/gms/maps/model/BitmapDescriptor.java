// Stand-in for BitmapDescriptor of Google Maps (com.google.android.gms:play-services-maps): the
// image of a marker, made by BitmapDescriptorFactory from a bitmap or a drawable resource.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {

    private Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        mBitmap = bitmap;
        mResourceId = resourceId;
    }

    /**
     * Stand-in only (the real one renders inside the map): the bitmap the plain map view draws; a
     * resource is decoded the first time.
     */
    public Bitmap getBitmap(Resources resources) {
        if (mBitmap == null) {
            mBitmap = BitmapFactory.decodeResource(resources, mResourceId);
        }
        return mBitmap;
    }
}
