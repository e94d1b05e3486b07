/*
 * Stand-in for AMap's MapView (AMap map SDK, not served by any registry), a renderer's stand-in:
 * a plain view that draws no map tiles, only a background and a dot for each marker around the
 * camera's target, and the info window view its adapter gives. A tap on a marker's dot calls the
 * marker click listener (or opens its info window when none handles it); a tap elsewhere calls
 * the map click listener with the coordinate under the finger (flat projection, no tilt/bearing).
 * The lifecycle calls have nothing to do here.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final float density;
    private final int touchSlop;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable showInfoWindow = this::showInfoWindow;
    private View infoView;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
        dotPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here; AMap's MapView needs onCreate with the saved state
     * before it shows a map, and onResume, onPause and onDestroy drive its rendering.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        removeCallbacks(showInfoWindow);
    }

    /** The info window view is asked for after the current work, so the adapter sees its latest data. */
    void infoWindowChanged() {
        removeCallbacks(showInfoWindow);
        post(showInfoWindow);
    }

    private void showInfoWindow() {
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        Marker marker = map.infoMarker;
        if (marker != null && map.infoWindowAdapter != null) {
            infoView = map.infoWindowAdapter.getInfoWindow(marker);
            if (infoView == null) {
                infoView = map.infoWindowAdapter.getInfoContents(marker);
            }
            if (infoView != null) {
                addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.infoMarker;
        if (infoView != null && marker != null) {
            float x = screenX(marker.getPosition());
            float y = screenY(marker.getPosition()) - 16 * density;
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            infoView.layout(Math.round(x - w / 2f), Math.round(y - h), Math.round(x + w / 2f), Math.round(y));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.markers) {
            // Every marker is drawn as the same red dot whatever its icon; AMap draws each marker
            // with its BitmapDescriptor.
            canvas.drawCircle(screenX(marker.getPosition()), screenY(marker.getPosition()), 8 * density, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    tap(event.getX(), event.getY());
                }
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        Marker hit = null;
        // A tap hits a marker within 24 dp of its point, and the nearest one wins; AMap hit-tests
        // the marker's icon, which by default stands above the point, anchored at its bottom
        // centre.
        float best = 24 * density;
        for (Marker marker : map.markers) {
            float d = (float) Math.hypot(screenX(marker.getPosition()) - x, screenY(marker.getPosition()) - y);
            if (d <= best) {
                best = d;
                hit = marker;
            }
        }
        if (hit != null) {
            if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(hit)) {
                hit.showInfoWindow();
            }
        } else if (map.mapClickListener != null) {
            LatLng target = map.camera.target;
            map.mapClickListener.onMapClick(new LatLng(target.latitude - (y - getHeight() / 2f) * latPerPx(),
                    target.longitude + (x - getWidth() / 2f) * lngPerPx()));
        }
    }

    /** Degrees of longitude per pixel: 256-dp tiles, doubling with each zoom level. */
    private double lngPerPx() {
        return 360 / (256 * density * Math.pow(2, map.camera.zoom));
    }

    private double latPerPx() {
        return lngPerPx() * Math.cos(Math.toRadians(map.camera.target.latitude));
    }

    private float screenX(LatLng p) {
        return (float) (getWidth() / 2f + (p.longitude - map.camera.target.longitude) / lngPerPx());
    }

    private float screenY(LatLng p) {
        return (float) (getHeight() / 2f - (p.latitude - map.camera.target.latitude) / latPerPx());
    }
}
