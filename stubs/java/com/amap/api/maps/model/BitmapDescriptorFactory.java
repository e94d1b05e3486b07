/*
 * Stand-in for AMap's BitmapDescriptorFactory (AMap map SDK, not served by any registry).
 */
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    /**
     * Keeps the id only; AMap's factory decodes the resource into a bitmap at once.
     */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
