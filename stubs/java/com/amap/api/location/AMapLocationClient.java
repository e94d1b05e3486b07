/*
 * Stand-in for AMap's location client (AMap location SDK, not served by any registry): a device's
 * stand-in with no positioning of its own. The position comes from the system property
 * "amap.location" = "lat,lon" or "lat,lon,address"; the POI name, the city code and (when not
 * given) the address are those of the nearest place in the stand-in's data file (see Places).
 * Without the location permission it answers error 12, without a position error 13. Answers come
 * on the main thread: once with a once-location option, else every two seconds until stopped.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {
    private static final String LOCATION_PROPERTY = "amap.location";
    private static final long INTERVAL_MS = 2000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable answer = this::answer;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(answer);
        handler.post(answer);
    }

    public void stopLocation() {
        handler.removeCallbacks(answer);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void answer() {
        if (!option.onceLocation) {
            handler.postDelayed(answer, INTERVAL_MS);
        }
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    private AMapLocation locate() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(AMapLocation.NO_PERMISSION, "no location permission");
        }
        String setting = System.getProperty(LOCATION_PROPERTY, "");
        String[] parts = setting.split(",", 3);
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lon = Double.parseDouble(parts[1].trim());
            Places.Place near = Places.nearest(lat, lon);
            String address = parts.length > 2 ? parts[2].trim() : near.formatAddress();
            return new AMapLocation(lat, lon, address, near.name, near.cityCode);
        } catch (RuntimeException e) {
            return new AMapLocation(AMapLocation.NO_SOURCE, "no location source (" + LOCATION_PROPERTY + " = \"" + setting + "\")");
        }
    }
}
