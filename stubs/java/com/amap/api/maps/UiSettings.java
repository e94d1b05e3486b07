/*
 * Stand-in for AMap's UiSettings (AMap map SDK, not served by any registry). The stand-in map
 * draws no zoom controls; the setting is only kept.
 */
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
