// Stand-in for com.google.android.gms:play-services-maps (not served; a renderer and an outside
// service): the map that SupportMapFragment.getMapAsync hands to the app. It keeps its markers,
// camera, map type, UI settings and listeners in memory, draws the markers on the fragment's plain
// view and calls the app's listeners when a tap on that view or a test acts on it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A map. Camera changes take effect at once; the callback of animateCamera hears afterwards, on
 * the main thread, as on a device once the move is drawn.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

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
     * Gives the view of a marker's info window: getInfoWindow for the whole window, or, when that
     * is null, getInfoContents for its contents in the default frame; when both are null, the
     * default window with the marker's title and snippet.
     */
    public interface InfoWindowAdapter {
        @Nullable
        View getInfoWindow(@NonNull Marker marker);

        @Nullable
        View getInfoContents(@NonNull Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private int mNextMarkerId;

    private CameraPosition mCameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private int mCameraChanges;
    private CancelableCallback mPendingCallback;
    private int mMapType = MAP_TYPE_NORMAL;

    private PlainMapView mView;
    private Marker mInfoWindowMarker;

    private InfoWindowAdapter mInfoWindowAdapter;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;

    GoogleMap(Context context) {
        mContext = context;
    }

    // ---- camera

    @NonNull
    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        changeCamera(update.getPosition(), null);
    }

    public void animateCamera(@NonNull CameraUpdate update, int durationMs, @Nullable CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive");
        }
        changeCamera(update.getPosition(), callback);
    }

    /**
     * Moves the camera now (zoom kept within 2..21). A move still under way is cut short: its
     * callback gets onCancel. The new move's callback gets onFinish on the main thread, unless a
     * later move has begun meanwhile.
     */
    private void changeCamera(CameraPosition position, CancelableCallback callback) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        mCameraPosition = CameraPosition.fromLatLngZoom(position.target, zoom);
        final int change = ++mCameraChanges;
        CancelableCallback interrupted = mPendingCallback;
        mPendingCallback = callback;
        if (mView != null) {
            mView.onMapChanged();
        }
        if (interrupted != null) {
            interrupted.onCancel();
        }
        mHandler.post(() -> {
            if (change == mCameraChanges && mPendingCallback != null) {
                CancelableCallback finished = mPendingCallback;
                mPendingCallback = null;
                finished.onFinish();
            }
        });
    }

    // ---- markers

    /**
     * Adds a marker drawn over those added before. The options must have a position; an image
     * from a resource must be a bitmap, as on a device.
     */
    public Marker addMarker(@NonNull MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        Marker marker = new Marker("m" + mNextMarkerId++, options);
        marker.getIcon().getBitmap(mContext.getResources());
        mMarkers.add(marker);
        if (mView != null) {
            mView.onMapChanged();
        }
        return marker;
    }

    /**
     * Removes every marker and the open info window.
     */
    public void clear() {
        closeInfoWindow();
        mMarkers.clear();
        if (mView != null) {
            mView.onMapChanged();
        }
    }

    /**
     * Stand-in only: the markers on the map, in the order they were added (for tests).
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(mMarkers));
    }

    // ---- type, settings, listeners

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int type) {
        mMapType = type;
        if (mView != null) {
            mView.onMapChanged();
        }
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

    // ---- what a user does (a tap on the map's view, or a test)

    /**
     * Stand-in only: a tap on a marker. The marker click listener is asked first; unless it
     * consumes the click, the camera moves to the marker and its info window opens.
     */
    public void performMarkerClick(@NonNull Marker marker) {
        if (!mMarkers.contains(marker)) {
            throw new IllegalArgumentException(marker + " is not on this map");
        }
        boolean consumed = mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker);
        if (!consumed) {
            changeCamera(CameraPosition.fromLatLngZoom(marker.getPosition(), mCameraPosition.zoom), null);
            openInfoWindow(marker);
        }
    }

    /**
     * Stand-in only: a tap on the open info window.
     */
    public void performInfoWindowClick() {
        if (mInfoWindowMarker == null) {
            throw new IllegalStateException("no info window is open");
        }
        if (mOnInfoWindowClickListener != null) {
            mOnInfoWindowClickListener.onInfoWindowClick(mInfoWindowMarker);
        }
    }

    /**
     * Opens the marker's info window in place of the one open; a marker with no view from the
     * adapter and no title gets none.
     */
    private void openInfoWindow(Marker marker) {
        View window = null;
        if (mInfoWindowAdapter != null) {
            window = mInfoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = mInfoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    window = defaultInfoWindow(marker, contents);
                }
            }
        }
        if (window == null && marker.getTitle() != null) {
            window = defaultInfoWindow(marker, null);
        }
        closeInfoWindow();
        if (window != null) {
            mInfoWindowMarker = marker;
            if (mView != null) {
                mView.showInfoWindow(window);
            }
        }
    }

    /**
     * A tap on the map away from markers and info window closes the open info window.
     */
    void closeInfoWindow() {
        mInfoWindowMarker = null;
        if (mView != null) {
            mView.hideInfoWindow();
        }
    }

    // ---- the fragment's view

    void attachView(PlainMapView view) {
        mView = view;
        view.setMap(this);
        if (mInfoWindowMarker != null) {
            openInfoWindow(mInfoWindowMarker);
        }
    }

    void detachView() {
        if (mView != null) {
            mView.hideInfoWindow();
            mView = null;
        }
    }

    List<Marker> markers() {
        return mMarkers;
    }

    Marker infoWindowMarker() {
        return mInfoWindowMarker;
    }

    Projection projection() {
        int width = mView != null ? mView.getWidth() : 0;
        int height = mView != null ? mView.getHeight() : 0;
        return new Projection(mCameraPosition, width, height, mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * The default info window: the given contents, or the title in bold over the snippet, on
     * white.
     */
    private View defaultInfoWindow(Marker marker, View contents) {
        Context context = mView != null ? mView.getContext() : mContext;
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.WHITE);
        frame.setPadding(padding, padding, padding, padding);
        if (contents == null) {
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(marker.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            texts.addView(title);
            if (marker.getSnippet() != null) {
                TextView snippet = new TextView(context);
                snippet.setText(marker.getSnippet());
                snippet.setTextColor(Color.DKGRAY);
                snippet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                texts.addView(snippet);
            }
            contents = texts;
        }
        frame.addView(contents);
        return frame;
    }
}
