/*
 * Stand-in for AMap's StreetNumber (AMap search SDK, not served by any registry): the street of a
 * reverse-geocoded point.
 */
package com.amap.api.services.geocoder;

public class StreetNumber {
    private final String street;

    StreetNumber(String street) {
        this.street = street;
    }

    public String getStreet() {
        return street;
    }
}
