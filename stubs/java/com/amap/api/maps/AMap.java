/*
 * Stand-in for AMap's map object (AMap map SDK, not served by any registry), part of a renderer's
 * stand-in: it keeps the camera, the markers, the info window adapter and the click listeners of
 * its MapView, which draws and taps through them. One info window shows at a time.
 */
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(39.909187, 116.397451), 10, 0, 0);
    Marker infoMarker;
    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;
    InfoWindowAdapter infoWindowAdapter;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.requestLayout();
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options) {
            @Override
            protected void onInfoWindowChanged() {
                infoWindowChanged(this);
            }
        };
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The markers now on the map. */
    public List<Marker> getMapScreenMarkers() {
        // Returns every marker whatever the camera shows; AMap's method returns only the markers
        // within the current screen.
        return new ArrayList<>(markers);
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        if (infoMarker != null) {
            infoMarker.hideInfoWindow();
        }
        view.invalidate();
    }

    private void infoWindowChanged(Marker marker) {
        if (marker.isInfoWindowShown()) {
            Marker old = infoMarker;
            infoMarker = marker;
            if (old != null && old != marker) {
                old.hideInfoWindow();
            }
        } else if (marker == infoMarker) {
            infoMarker = null;
        }
        view.infoWindowChanged();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        /** true when the listener handled the click; otherwise the marker's info window opens. */
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        /** The whole info window, or null to use getInfoContents instead. */
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
