// Stand-in for BitmapDescriptorFactory of Google Maps (com.google.android.gms:play-services-maps):
// makes marker images from a bitmap, a drawable resource, or a hue for the default marker.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.DrawableRes;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The default marker in the given hue (0 red, 240 blue): here a round dot of that colour.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        int size = Math.round(24 * Resources.getSystem().getDisplayMetrics().density);
        Bitmap dot = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        new Canvas(dot).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return new BitmapDescriptor(dot, 0);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0);
    }

    public static BitmapDescriptor fromResource(@DrawableRes int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
