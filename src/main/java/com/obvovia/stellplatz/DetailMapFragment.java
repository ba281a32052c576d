/*
 * Shows one place as a marker on an embedded Google map, with buttons that hand the place to
 * navigation or an external map app. The SupportMapFragment lives in the child fragment manager:
 * setUpMapIfNeeded finds or creates it once the activity exists and asks for the map
 * asynchronously. onMapReady keeps the map, and setUpMap applies the map type stored in
 * preferences, centers on the place at zoom 15, adds the marker and wires the layer button.
 * setUpMap(Stellplatz) redraws for another place, and onDestroyView removes the child map fragment
 * and clears mMap, so the next view requests a new map.
 */
package com.obvovia.stellplatz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.MapsUtil;
import com.obvovia.stellplatz.utils.PremiumManager;

public class DetailMapFragment extends DetailBaseFragment implements View.OnClickListener, OnMapReadyCallback {

    private SupportMapFragment mMapFragment;
    /**
     * Stays null until onMapReady delivers the map; each setUpMap path checks it before use.
     */
    private GoogleMap mMap;
    private Stellplatz mStellplatz;

    static DetailMapFragment newInstance(Stellplatz stellplatz) {
        DetailMapFragment frag = new DetailMapFragment();
        Bundle args = new Bundle();
        args.putSerializable("Stellplatz", stellplatz);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey("Stellplatz")) {
                mStellplatz = (Stellplatz) getArguments().getSerializable("Stellplatz");
            }
        }
        // Enables the options menu, though onOptionsItemSelected only hands items on to super.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_map_fragment, container, false);
        LinearLayout btnNavigator = view.findViewById(R.id.btn_navigator);
        btnNavigator.setOnClickListener(this);
        LinearLayout btnExternalMap = view.findViewById(R.id.btn_external_map);
        btnExternalMap.setOnClickListener(this);

        boolean isPremium = PremiumManager.getInstance(getActivity()).isPremium();
        setupBannerAd(view, isPremium);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpMapIfNeeded();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both buttons registered in onCreateView come here and are told apart by view id; each passes
     * the current place to MapsUtil.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigator) {
            MapsUtil.goNavigator(getActivity(), mStellplatz);
        } else if (id == R.id.btn_external_map) {
            MapsUtil.goExternalMap(getActivity(), mStellplatz);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The map fragment lives in the child manager, whose state is already saved once the
        // fragment has stopped, so the removal must allow state loss. mMap is cleared so the next
        // view requests a fresh map.
        try {
            if (mMapFragment != null) {
                if (getChildFragmentManager() != null) {
                    getChildFragmentManager().beginTransaction().remove(mMapFragment).commitAllowingStateLoss();
                }
            }

            mMap = null;
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    String getAdmobUnitId() {
        return getString(R.string.admob_id_detail_map);
    }

    /**
     * Reuses a map fragment already held under R.id.map by the child manager, as after recreation,
     * and commits a new one only when none exists.
     */
    private void setUpMapIfNeeded() {
        if (mMap == null) {
            FragmentManager fm = getChildFragmentManager();
            mMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map);
            if (mMapFragment == null) {
                mMapFragment = SupportMapFragment.newInstance();
                fm.beginTransaction().replace(R.id.map, mMapFragment).commit();
            }
            if (mMap == null) {
                mMapFragment.getMapAsync(this);
            }
            if (mMap != null) {
                setUpMap();
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the first map received, so a repeated callback does not replace it.
        if (mMap == null) {
            mMap = googleMap;
        }

        if (mMap != null) {
            setUpMap();
        }
    }

    private void setUpMap() {
        // Requires both mMap and mStellplatz, which the callers ensure for mMap; the camera
        // centers on the place at zoom level 15.
        mMap.setMapType(PreferenceHandler.getMapTypeFromPref(null, getActivity()));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mStellplatz.getLatitude(), mStellplatz.getLongitude()), 15));
        mMap.getUiSettings().setZoomControlsEnabled(false);
        addMarkersToMap();
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setCompassEnabled(true);
        // Moves the compass that was enabled just above; the value 70 is passed on to MapsUtil.
        MapsUtil.setCompassPosition(mMapFragment.getView(), 70, getActivity());

        // The layer button is found only when the fragment view exists; each click switches the
        // type of the current map.
        if (getView() != null) {
            FloatingActionButton fab = getView().findViewById(R.id.fab_button_detail_map_layer);
            fab.setOnClickListener(v -> MapsUtil.switchMapType(mMap, getActivity()));
        }
    }

    /**
     * Clearing first removes the old marker, so a place change shows only the new one; with no map
     * yet, the new place is drawn once onMapReady runs.
     */
    void setUpMap(Stellplatz stellplatz) {
        mStellplatz = stellplatz;
        if (mMap != null) {
            mMap.clear();
            setUpMap();
        }
    }

    private void addMarkersToMap() {
        // Hue 0 gives the default red marker, and private places get hue 240, which is blue.
        float hueColor = 0.0f;
        if (mStellplatz.isPrivate()) {
            hueColor = 240.0f;
        }
        mMap.addMarker(new MarkerOptions().position(new LatLng(mStellplatz.getLatitude(), mStellplatz.getLongitude())).icon(BitmapDescriptorFactory.defaultMarker(hueColor)));

    }

}
