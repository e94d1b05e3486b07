/*
 * Stand-in for AMap's TextureMapView (AMap map SDK, not served by any registry): the same
 * renderer's stand-in as MapView (the real one draws into a TextureView).
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
