/*
 * Stand-in for AMap's RegeocodeAddress (AMap search SDK, not served by any registry): the address
 * of the data file's place nearest to the point, and the places within the query's radius,
 * nearest first.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final StreetNumber streetNumber;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String street, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.streetNumber = new StreetNumber(street);
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    /** Areas of interest: the data file has none. */
    public List<PoiItem> getAois() {
        return Collections.emptyList();
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
