/*
 * Stand-in for AMap's Marker (AMap map SDK, not served by any registry): a titled point on the
 * map, made by AMap.addMarker, whose info window can be shown and hidden.
 */
package com.amap.api.maps.model;

public class Marker {
    private final String title;
    private final LatLng position;
    private boolean infoWindowShown;

    /**
     * Takes only the title and position; the options' icon goes nowhere.
     */
    protected Marker(MarkerOptions options) {
        title = options.title;
        position = options.position;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        onInfoWindowChanged();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        onInfoWindowChanged();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Overridden by the map that made the marker, so it can show or take away the window. */
    protected void onInfoWindowChanged() {
    }
}
