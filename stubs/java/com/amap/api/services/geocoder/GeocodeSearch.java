/*
 * Stand-in for AMap's GeocodeSearch (AMap search SDK, not served by any registry).
 * Works on the stand-in's data file of places (see Places) and answers on the main thread with
 * code 1000. Geocode (address to coordinates): the places whose name or full address contains the
 * text, or whose street address or name the text contains. Reverse geocode (coordinates to
 * address): the address of the nearest place, with the places within the query's radius.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeocodeSearch {
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        String text = query.getLocationName() == null ? "" : query.getLocationName().trim();
        List<GeocodeAddress> found = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            String full = p.formatAddress();
            if (!text.isEmpty() && p.inCity(query.city) && (full.contains(text) || p.name.contains(text)
                    || text.contains(p.address) || text.contains(p.name))) {
                found.add(new GeocodeAddress(full, new LatLonPoint(p.lat, p.lon)));
            }
        }
        final GeocodeResult result = new GeocodeResult(query, found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // The code passed is always 1000, which is AMap's success code. AMap's own search
                // passes an error code instead when a request fails, and no request here ever
                // fails.
                listener.onGeocodeSearched(result, 1000);
            }
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final LatLonPoint point = query.getPoint();
        final List<Places.Place> near = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (p.distanceTo(point.getLatitude(), point.getLongitude()) <= query.radius) {
                near.add(p);
            }
        }
        Collections.sort(near, (a, b) -> Double.compare(a.distanceTo(point.getLatitude(), point.getLongitude()),
                b.distanceTo(point.getLatitude(), point.getLongitude())));
        List<PoiItem> pois = new ArrayList<>();
        for (Places.Place p : near) {
            pois.add(p.toPoiItem());
        }
        Places.Place nearest = Places.nearest(point.getLatitude(), point.getLongitude());
        final RegeocodeResult result = new RegeocodeResult(query,
                new RegeocodeAddress(nearest.formatAddress(), nearest.street, pois));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // Always 1000, AMap's success code; AMap passes an error code when its reverse
                // geocode fails.
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
