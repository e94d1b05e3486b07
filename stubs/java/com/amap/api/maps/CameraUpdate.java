/*
 * Stand-in for AMap's CameraUpdate (AMap map SDK, not served by any registry): the camera
 * position AMap.moveCamera moves to.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
