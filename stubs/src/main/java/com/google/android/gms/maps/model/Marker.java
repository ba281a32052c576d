// Stand-in for com.google.android.gms:play-services-maps (not served; a renderer and an outside
// service): a marker on the map, made by GoogleMap.addMarker (ExploreMapFragment tags it with its
// place; CountryMapPinItem reads the snippet of a country pin).
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/**
 * A marker: its position, title, snippet and image as added, and the tag the app sets.
 */
public final class Marker {

    private final String mId;
    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private final BitmapDescriptor mIcon;
    private Object mTag;

    /**
     * Stand-in only: called by GoogleMap.addMarker.
     */
    public Marker(String id, MarkerOptions options) {
        mId = id;
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
        mIcon = options.getIcon() != null ? options.getIcon() : BitmapDescriptorFactory.defaultMarker(0.0f);
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * Stand-in only: the image the map draws, its bottom centre on the position.
     */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Marker && mId.equals(((Marker) other).mId);
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Marker{" + mId + " " + mPosition + " title=" + mTitle + "}";
    }
}
