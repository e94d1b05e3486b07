/*
 * Stand-in for AMap's GeocodeQuery (AMap search SDK, not served by any registry): an address to
 * find, optionally within a city (name or city code; null or empty means anywhere).
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }
}
