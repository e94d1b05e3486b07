/*
 * Stand-in for AMap's MarkerOptions (AMap map SDK, not served by any registry): what AMap.addMarker
 * makes a marker from.
 */
package com.amap.api.maps.model;

public class MarkerOptions {
    /**
     * Kept but read by nothing here; AMap draws the marker with it.
     */
    BitmapDescriptor icon;
    String title;
    LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
