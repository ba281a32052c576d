// Stand-in for com.google.android.gms:play-services-maps (not served; a renderer and an outside
// service): where the plain map view draws a point, and which point a tap on it means.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A snapshot of the map's Web Mercator projection for one camera position and view size: the
 * world is 256 dp wide at zoom 0 and doubles with each zoom level; the camera target is at the
 * centre of the view.
 */
final class Projection {

    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;
    private final double mWorldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
        mWorldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
    }

    Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - worldX(mCamera.target.longitude);
        // the shorter way round the world
        if (dx > mWorldSize / 2) {
            dx -= mWorldSize;
        } else if (dx < -mWorldSize / 2) {
            dx += mWorldSize;
        }
        double dy = worldY(location.latitude) - worldY(mCamera.target.latitude);
        return new Point((int) Math.round(mWidth / 2.0 + dx), (int) Math.round(mHeight / 2.0 + dy));
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * mWorldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * mWorldSize;
    }
}
