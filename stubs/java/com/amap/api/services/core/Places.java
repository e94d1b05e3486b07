/*
 * Part of the AMap stand-in (AMap's search and location services are not served by any
 * registry): the small set of places that the stand-in's searches and location fixes use, read
 * once from the data file amap_places.json on the class path.
 */
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
    private static List<Place> places;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /** The place closest to the point, or null if there are none. */
    public static Place nearest(double lat, double lon) {
        Place best = null;
        for (Place p : all()) {
            if (best == null || p.distanceTo(lat, lon) < best.distanceTo(lat, lon)) {
                best = p;
            }
        }
        return best;
    }

    private static List<Place> load() {
        try (InputStream in = Places.class.getClassLoader().getResourceAsStream("amap_places.json")) {
            if (in == null) {
                throw new IllegalStateException("amap_places.json is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            List<Place> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new Place(array.getJSONObject(i)));
            }
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read amap_places.json", e);
        }
    }

    public static final class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String street;
        public final String address;
        public final double lat;
        public final double lon;

        Place(JSONObject o) throws JSONException {
            name = o.getString("name");
            province = o.getString("province");
            city = o.getString("city");
            cityCode = o.getString("citycode");
            district = o.getString("district");
            street = o.getString("street");
            address = o.getString("address");
            lat = o.getDouble("lat");
            lon = o.getDouble("lon");
        }

        /** Full address, e.g. 广东省广州市海珠区阅江西路222号 (a city that is its own province once). */
        public String formatAddress() {
            return province + (city.equals(province) ? "" : city) + district + address;
        }

        /** Distance in metres. */
        public double distanceTo(double lat2, double lon2) {
            double p1 = Math.toRadians(lat);
            double p2 = Math.toRadians(lat2);
            double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                    + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon) / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(a));
        }

        /** Whether the place lies in the city given by name or city code; empty means anywhere. */
        public boolean inCity(String cityOrCode) {
            return cityOrCode == null || cityOrCode.isEmpty()
                    || cityOrCode.equals(cityCode) || city.startsWith(cityOrCode);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(this);
        }
    }
}
