/*
 * Stand-in for AMap's location listener (AMap location SDK, not served by any registry).
 * AMapLocationClient answers through it on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
