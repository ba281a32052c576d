// Part of the stand-in for Google Maps (com.google.android.gms:play-services-maps): the plain view
// that SupportMapFragment shows in place of the rendered map. It fills itself with a colour for
// the map type, draws the markers where the camera puts them (Web Mercator, the world 256 dp wide
// at zoom 0), shows the open info window above its marker, and turns taps into clicks on the info
// window or a marker, or closes the info window.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

@SuppressLint("ViewConstructor")
final class PlainMapView extends FrameLayout {

    private final GoogleMap mMap;
    private Marker mInfoWindowMarker;
    private View mInfoWindow;

    PlainMapView(Context context, GoogleMap map) {
        super(context);
        mMap = map;
        setWillNotDraw(false);
    }

    /**
     * Shows the window over the marker in place of the open one; a null window closes it.
     */
    void showInfoWindow(Marker marker, View window) {
        if (mInfoWindow != null) {
            removeView(mInfoWindow);
        }
        mInfoWindowMarker = marker;
        mInfoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID ? 0xFF3E4E3A : 0xFFE9E5DC);
        for (Marker marker : mMap.getMarkers()) {
            canvas.drawBitmap(icon(marker), null, iconBounds(marker), null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mInfoWindow != null) {
            Rect icon = iconBounds(mInfoWindowMarker);
            int windowLeft = icon.centerX() - mInfoWindow.getMeasuredWidth() / 2;
            int windowTop = icon.top - mInfoWindow.getMeasuredHeight();
            mInfoWindow.layout(windowLeft, windowTop, windowLeft + mInfoWindow.getMeasuredWidth(), icon.top);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            onTap(Math.round(event.getX()), Math.round(event.getY()));
        }
        return true;
    }

    /**
     * The open info window first, then the markers from the top one down, then the map.
     */
    private void onTap(int x, int y) {
        if (mInfoWindow != null && x >= mInfoWindow.getLeft() && x < mInfoWindow.getRight()
                && y >= mInfoWindow.getTop() && y < mInfoWindow.getBottom()) {
            mMap.performInfoWindowClick(mInfoWindowMarker);
            return;
        }
        List<Marker> markers = mMap.getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (iconBounds(markers.get(i)).contains(x, y)) {
                mMap.performMarkerClick(markers.get(i));
                return;
            }
        }
        showInfoWindow(null, null);
    }

    private Bitmap icon(Marker marker) {
        return marker.getIcon().getBitmap(getResources());
    }

    /**
     * Where the marker's image is drawn: its bottom centre on the marker's point, the camera
     * target in the middle of the view.
     */
    private Rect iconBounds(Marker marker) {
        LatLng target = mMap.getCameraPosition().target;
        double worldSize = 256 * getResources().getDisplayMetrics().density * Math.pow(2, mMap.getCameraPosition().zoom);
        LatLng position = marker.getPosition();
        int x = (int) Math.round(getWidth() / 2.0 + (position.longitude - target.longitude) / 360 * worldSize);
        int y = (int) Math.round(getHeight() / 2.0 + (mercatorY(position.latitude) - mercatorY(target.latitude)) * worldSize);
        Bitmap icon = icon(marker);
        return new Rect(x - icon.getWidth() / 2, y - icon.getHeight(), x + icon.getWidth() / 2, y);
    }

    /**
     * The latitude's distance from the equator, southwards, in world widths.
     */
    private static double mercatorY(double latitude) {
        return -Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)) / (2 * Math.PI);
    }
}
