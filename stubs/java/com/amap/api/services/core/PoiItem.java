/*
 * Stand-in for AMap's PoiItem (AMap search SDK, not served by any registry): one place of
 * Places' data file. toString() is its title.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final Places.Place place;

    PoiItem(Places.Place place) {
        this.place = place;
    }

    public String getTitle() {
        return place.name;
    }

    /** The street address. */
    public String getSnippet() {
        return place.address;
    }

    public String getProvinceName() {
        return place.province;
    }

    public String getCityName() {
        return place.city;
    }

    /** The district. */
    public String getAdName() {
        return place.district;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.lat, place.lon);
    }

    @Override
    public String toString() {
        return place.name;
    }
}
