package com.obvovia.stellplatz;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.utils.MapsUtil;

/**
 * This Activity shows a full screen Map and allows the user to find a location that represents a Stellplatz (place where motorhomes can request a stay)
 * Return the location of the map.
 */
public class MapLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Null until the first onMapReady; setUpMapIfNeeded uses this to decide whether to request the
     * map.
     */
    private GoogleMap mMap;

    private LatLng mLatLng;

    private SupportMapFragment mMapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.place_marker);
        }


        // Requests the map only; camera and buttons are set up later in onMapReady.
        setUpMapIfNeeded();

        firstTimeDialog();
    }

    private void firstTimeDialog() {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean bFirstTime = PreferenceHandler.isFirstTimeSetMapLocation(sharedPref, this);
        if (bFirstTime) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage(this.getString(R.string.info_new_location));
            alertDialog.setCancelable(false);
            alertDialog.setTitle(R.string.tip_dialog_title);
            // The flag is cleared only when OK is pressed. The dialog is not cancelable, so OK is
            // the only way to close it.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.getString(android.R.string.ok), (dialog, which) -> PreferenceHandler.setFirstTimeSetMapLocation(sharedPref, false, MapLocationActivity.this.getApplicationContext()));
            alertDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Until the first onMapReady arrives, mMap is still null, so resuming before then requests
        // the map again.
        setUpMapIfNeeded();
    }

    /**
     * initialize Map
     */
    private void setUpMapIfNeeded() {

        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            mMapFragment = ((SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map));
            // Check if we were successful in obtaining the map.
            if (mMapFragment != null) {
                mMapFragment.getMapAsync(this);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the first map instance, but setUpMap and the camera move run on every callback.
        if (mMap == null) {
            mMap = googleMap;
        }

        if (mMap != null) {
            setUpMap();
            moveToMyLocation(false);
        }
    }

    /**
     * Setup the basic settings of the map
     */
    private void setUpMap() {
        // The own-location button is hidden; the floating button below moves the camera instead.
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setCompassEnabled(true);

        MapsUtil.setCompassPosition(mMapFragment.getView(), 70, this);

        //setup the floating button to switch the map type
        FloatingActionButton switchMapTypeButton = findViewById(R.id.fab_button_location_layer);
        switchMapTypeButton.setOnClickListener(v -> MapsUtil.switchMapType(mMap, MapLocationActivity.this));

        //setup the floating button to move the map to the location passed with the intent
        FloatingActionButton myLocationButton = findViewById(R.id.fab_button_location_my_location);
        myLocationButton.setOnClickListener(v -> moveToMyLocation(true));
    }

    /**
     * Move map to the passed location if user has not set a marker already
     */
    private void moveToMyLocation(boolean animate) {
        if (mMap != null) {
            // An already placed marker ("LatLng" extra) takes priority over the "location" extra.
            // Without either, the camera falls back to GlobalConstants.SWEDEN at zoom 5.
            mLatLng = getIntent().getParcelableExtra("LatLng");
            if (mLatLng == null) {
                // if no marker is set move the camera to the passed location
                LatLng location = getIntent().getParcelableExtra("location");
                if (location != null) {
                    // Animates over 200 ms only when the user pressed the button. The initial
                    // placement from onMapReady jumps without animation.
                    if (animate) {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 14), 200, null);
                    } else {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14));
                    }
                } else {
                    // default value if no location is set
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(GlobalConstants.SWEDEN, 5));
                }
            } else {
                //move the map to the marker
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
            }
        }
    }

    /**
     * method used when the user press a button
     * @param view the button
     */
    public void goSaveButton(View view) {
        setResult();
        finish();
    }

    /**
     * basic functionality to save the location on the map
     */
    private void setResult() {
        // The saved location is whatever is at the center of the screen, not a marker object.
        // Before the map is ready, the location passed in (or none) is kept.
        if (mMap != null) mLatLng = mMap.getCameraPosition().target; // location at the center of the map

        if (mLatLng != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", mLatLng);
            // Result codes used by callers: 2 = saved, with the LatLng in "result"; 3 = cancelled
            // or no location.
            setResult(2, resultIntent);
        } else {
            setResult(3);
        }
    }

    /**
     * method used when the user press a button
     * @param view the button
     */
    public void goCancelButton(View view) {
        setResult(3);
        finish();
    }

    /**
     * action for the callback of the action bar (home -> go back)
     *
     * @param item the option menu item
     * @return the result of the default handling
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation goes back without calling setResult.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
