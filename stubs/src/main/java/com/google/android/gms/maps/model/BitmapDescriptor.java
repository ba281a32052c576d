// Stand-in for com.google.android.gms:play-services-maps (not served; a renderer and an outside
// service): a marker image, made by BitmapDescriptorFactory from a bitmap, a drawable resource or
// the default pin in a given hue.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The image of a marker. The stand-in map draws it with {@link #getBitmap(Resources)}.
 */
public final class BitmapDescriptor {

    private final Bitmap mBitmap;
    private final int mResourceId;
    private final float mHue;

    private Bitmap mResolved;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        mBitmap = bitmap;
        mResourceId = resourceId;
        mHue = hue;
    }

    /**
     * Stand-in only (the real one renders inside the map): the bitmap this descriptor draws, made
     * once. A resource that does not decode to a bitmap (a vector or other xml drawable) fails, as
     * it does with the real map.
     */
    public Bitmap getBitmap(Resources resources) {
        if (mResolved == null) {
            if (mBitmap != null) {
                mResolved = mBitmap;
            } else if (mResourceId != 0) {
                mResolved = BitmapFactory.decodeResource(resources, mResourceId);
                if (mResolved == null) {
                    throw new IllegalArgumentException(
                            "Failed to decode image. The provided image must be a Bitmap.");
                }
            } else {
                mResolved = drawPin(resources.getDisplayMetrics().density, mHue);
            }
        }
        return mResolved;
    }

    /**
     * The default marker: a round pin head over a point, filled with the hue.
     */
    private static Bitmap drawPin(float density, float hue) {
        int width = Math.round(22 * density);
        int height = Math.round(34 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float radius = width / 2f;

        Path path = new Path();
        path.addCircle(radius, radius, radius - density, Path.Direction.CW);
        path.moveTo(width * 0.15f, width * 0.8f);
        path.lineTo(width * 0.85f, width * 0.8f);
        path.lineTo(radius, height);
        path.close();

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(Color.HSVToColor(new float[]{hue, 0.85f, 0.9f}));
        canvas.drawPath(path, fill);

        Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(density);
        outline.setColor(Color.HSVToColor(new float[]{hue, 1f, 0.5f}));
        canvas.drawPath(path, outline);

        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        dot.setColor(Color.HSVToColor(new float[]{hue, 1f, 0.4f}));
        canvas.drawCircle(radius, radius, radius / 3f, dot);
        return bitmap;
    }
}
