/*
 * Stand-in for AMap's BitmapDescriptor (AMap map SDK, not served by any registry): a marker's
 * icon, kept as its drawable resource id.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
