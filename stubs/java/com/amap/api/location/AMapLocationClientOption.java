/*
 * Stand-in for AMap's location options (AMap location SDK, not served by any registry).
 * Once-location answers a single fix; otherwise the client answers every two seconds until stopped.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }
}
