/*
 * Stand-in for AMap's RegeocodeQuery (AMap search SDK, not served by any registry): a point to
 * find the address of, and the radius (metres) within which places are listed.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
