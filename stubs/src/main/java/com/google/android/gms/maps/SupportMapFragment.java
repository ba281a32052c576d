// Stand-in for SupportMapFragment of Google Maps (com.google.android.gms:play-services-maps): the
// map fragment that DetailMapFragment, ExploreMapFragment and MapLocationActivity add. It is a
// real AndroidX Fragment whose view is a PlainMapView; its one GoogleMap lives as long as it does.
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

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mMap.mView = new PlainMapView(inflater.getContext(), mMap);
        return mMap.mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mPendingCallbacks);
        mPendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            getMapAsync(callback);
        }
    }

    @Override
    public void onDestroyView() {
        mMap.mView = null;
        super.onDestroyView();
    }

    /**
     * Hands the map to the callback on the main thread once the fragment has its view.
     */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mMap.mView == null) {
                mPendingCallbacks.add(callback);
            } else {
                callback.onMapReady(mMap);
            }
        });
    }
}
