// Stand-in for GoogleMap of Google Maps (com.google.android.gms:play-services-maps): the map that
// SupportMapFragment.getMapAsync hands to the app. It keeps its markers, camera, map type and
// listeners in memory, has SupportMapFragment's plain view draw them, and calls the app's
// listeners when a tap on that view or a test clicks a marker or its info window.
package com.google.android.gms.maps;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener {

        /**
         * @return true if the listener consumed the click; otherwise the map centres the marker
         * and opens its info window
         */
        boolean onMarkerClick(@NonNull Marker marker);
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(@NonNull Marker marker);
    }

    /**
     * Gives the view of a marker's info window. The map asks only getInfoWindow: the app's
     * adapter always gives a whole window.
     */
    public interface InfoWindowAdapter {

        @Nullable
        View getInfoWindow(@NonNull Marker marker);

        @Nullable
        View getInfoContents(@NonNull Marker marker);
    }

    /**
     * The app passes none to animateCamera: the camera moves at once.
     */
    public interface CancelableCallback {
    }

    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private int mMapType = MAP_TYPE_NORMAL;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    @Nullable
    PlainMapView mView;

    GoogleMap() {
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        mCameraPosition = update.mPosition;
        changed();
    }

    public void animateCamera(@NonNull CameraUpdate update, int durationMs, @Nullable CancelableCallback callback) {
        moveCamera(update);
    }

    /**
     * Adds a marker drawn over those added before.
     */
    public Marker addMarker(@NonNull MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        changed();
        return marker;
    }

    /**
     * Removes every marker and the open info window.
     */
    public void clear() {
        mMarkers.clear();
        if (mView != null) {
            mView.showInfoWindow(null, null);
        }
        changed();
    }

    /**
     * Stand-in only: the markers on the map, in the order they were added.
     */
    public List<Marker> getMarkers() {
        return mMarkers;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int type) {
        mMapType = type;
        changed();
    }

    @NonNull
    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setInfoWindowAdapter(@Nullable InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(@Nullable OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    /**
     * Stand-in only: a tap on a marker. The marker click listener is asked first; unless it
     * consumes the click, the camera moves to the marker and the adapter's info window, if any,
     * opens in place of the one open.
     */
    public void performMarkerClick(@NonNull Marker marker) {
        if (mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        mCameraPosition = CameraPosition.fromLatLngZoom(marker.getPosition(), mCameraPosition.zoom);
        if (mView != null) {
            mView.showInfoWindow(marker, mInfoWindowAdapter != null ? mInfoWindowAdapter.getInfoWindow(marker) : null);
        }
        changed();
    }

    /**
     * A tap on the info window of the marker.
     */
    void performInfoWindowClick(Marker marker) {
        if (mOnInfoWindowClickListener != null) {
            mOnInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    private void changed() {
        if (mView != null) {
            mView.invalidate();
            mView.requestLayout();
        }
    }
}
