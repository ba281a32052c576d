// Stand-in for com.google.android.gms:play-services-maps (not served; a renderer and an outside
// service): the plain view that SupportMapFragment shows in place of map tiles. It fills itself
// with a colour for the map type, draws the markers where the camera puts them, shows the open
// info window above its marker and turns taps into marker or info window clicks.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

/**
 * The map's view.
 */
@SuppressLint("ViewConstructor")
final class PlainMapView extends FrameLayout {

    private GoogleMap mMap;
    private View mInfoWindow;

    PlainMapView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
    }

    void setMap(GoogleMap map) {
        mMap = map;
        onMapChanged();
    }

    void onMapChanged() {
        invalidate();
        if (mInfoWindow != null) {
            requestLayout();
        }
    }

    void showInfoWindow(View window) {
        hideInfoWindow();
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        mInfoWindow = window;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow() {
        if (mInfoWindow != null) {
            removeView(mInfoWindow);
            mInfoWindow = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMap == null) {
            return;
        }
        canvas.drawColor(backgroundColor(mMap.getMapType()));
        Projection projection = mMap.projection();
        Rect bounds = new Rect();
        for (Marker marker : mMap.markers()) {
            Bitmap icon = iconBounds(marker, projection, bounds);
            canvas.drawBitmap(icon, null, bounds, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = mMap != null ? mMap.infoWindowMarker() : null;
        if (mInfoWindow != null && marker != null) {
            Rect icon = new Rect();
            iconBounds(marker, mMap.projection(), icon);
            int width = mInfoWindow.getMeasuredWidth();
            int height = mInfoWindow.getMeasuredHeight();
            int windowLeft = icon.centerX() - width / 2;
            int windowTop = icon.top - height;
            mInfoWindow.layout(windowLeft, windowTop, windowLeft + width, windowTop + height);
        }
    }

    /**
     * Taps go to the map, not to the views inside an info window, as on a device where the info
     * window is drawn as a picture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            onTap(Math.round(event.getX()), Math.round(event.getY()));
        }
        return true;
    }

    /**
     * The open info window first, then the markers from the top one down, then the map.
     */
    private void onTap(int x, int y) {
        if (mInfoWindow != null && mMap.infoWindowMarker() != null
                && x >= mInfoWindow.getLeft() && x < mInfoWindow.getRight()
                && y >= mInfoWindow.getTop() && y < mInfoWindow.getBottom()) {
            mMap.performInfoWindowClick();
            return;
        }
        Projection projection = mMap.projection();
        List<Marker> markers = mMap.markers();
        Rect bounds = new Rect();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            iconBounds(marker, projection, bounds);
            if (bounds.contains(x, y)) {
                mMap.performMarkerClick(marker);
                return;
            }
        }
        mMap.closeInfoWindow();
    }

    /**
     * Puts into {@code out} where the marker's image is drawn: its bottom centre on the marker's
     * point.
     */
    private Bitmap iconBounds(Marker marker, Projection projection, Rect out) {
        Bitmap icon = marker.getIcon().getBitmap(getResources());
        Point point = projection.toScreenLocation(marker.getPosition());
        int left = point.x - icon.getWidth() / 2;
        int top = point.y - icon.getHeight();
        out.set(left, top, left + icon.getWidth(), top + icon.getHeight());
        return icon;
    }

    private static int backgroundColor(int mapType) {
        switch (mapType) {
            case GoogleMap.MAP_TYPE_NORMAL:
                return 0xFFE9E5DC;
            case GoogleMap.MAP_TYPE_HYBRID:
                return 0xFF3E4E3A;
            default:
                return 0xFFF4F4F4;
        }
    }
}
