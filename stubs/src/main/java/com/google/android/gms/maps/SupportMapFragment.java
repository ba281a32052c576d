// Stand-in for com.google.android.gms:play-services-maps (not served; a renderer and an outside
// service): the map fragment, declared in layouts (<fragment android:name=...> with id "map",
// MapLocationActivity) and added in code (SupportMapFragment.newInstance(), DetailMapFragment,
// ExploreMapFragment).
// It is a real AndroidX Fragment whose view is a plain map view.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a map. The map lives as long as the fragment; callbacks asked for before the
 * fragment has a view are answered once it has one.
 */
public class SupportMapFragment extends Fragment {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private GoogleMap mMap;
    private PlainMapView mMapView;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mMap == null) {
            mMap = new GoogleMap(requireContext());
        }
        mMapView = new PlainMapView(inflater.getContext());
        mMap.attachView(mMapView);
        return mMapView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mPendingCallbacks);
        mPendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            answer(callback);
        }
    }

    @Override
    public void onDestroyView() {
        if (mMap != null) {
            mMap.detachView();
        }
        mMapView = null;
        super.onDestroyView();
    }

    /**
     * Hands the map to the callback on the main thread: soon if the fragment has its view,
     * otherwise once it has.
     */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (mMapView == null) {
            mPendingCallbacks.add(callback);
        } else {
            answer(callback);
        }
    }

    private void answer(OnMapReadyCallback callback) {
        mHandler.post(() -> {
            if (mMapView == null) {
                // the view went before the answer: wait for the next one
                mPendingCallbacks.add(callback);
            } else {
                callback.onMapReady(mMap);
            }
        });
    }
}
