// Stand-in for Marker of Google Maps (com.google.android.gms:play-services-maps): a marker on the
// map, made by GoogleMap.addMarker, with its position, title, snippet and image as added and the
// tag the app sets.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private final BitmapDescriptor mIcon;
    private Object mTag;

    /**
     * Stand-in only: called by GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mTitle = options.mTitle;
        mSnippet = options.mSnippet;
        mIcon = options.mIcon;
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
     * Stand-in only: the image the plain map view draws.
     */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
