/*
 * Each lookup creates its own GeocodeSearch, attaches a new SearchListener around the caller's
 * listener and starts the asynchronous query, so the singleton holds no state between calls.
 * SearchListener routes AMap's answers: onGeocodeSearched goes to onAddress2LatlngSuccess and
 * onRegeocodeSearched goes to onLatlng2AddressSuccess. On failure the caller is never called back,
 * so a screen waiting for an answer gets none.
 */
package com.zs.jianzhi.utils;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Address and coordinate lookups through AMap's GeocodeSearch. Each call runs its own search and
 * hands a successful answer (code 1000) to the listener on the main thread; failures are only
 * logged.
 */
public class LocatManager {

    private static final String TAG = "[LocatManager]";
    /**
     * AMap's success result code; any other value is treated as failure.
     */
    private static final int SUCCESS = 1000;
    /** Places within this many metres of a point are listed with its address. */
    private static final float RADIUS = 1000;

    private static class LocatHolder {
        private static LocatManager instance = new LocatManager();
    }

    public static LocatManager getInstance() {
        return LocatHolder.instance;
    }

    /**
     * Address to coordinates. city (name or city code) narrows the search; null searches
     * everywhere.
     */
    public void address2Latlng(Context context, String address, String city, final OnPoiCallbackListener listener) {
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new SearchListener(listener));
        search.getFromLocationNameAsyn(new GeocodeQuery(address, city));
    }

    /** Coordinates to address. */
    public void latlng2Address(Context context, LatLonPoint point, final OnPoiCallbackListener listener) {
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new SearchListener(listener));
        search.getFromLocationAsyn(new RegeocodeQuery(point, RADIUS));
    }

    /**
     * Static, so it keeps only the caller's listener and no reference to LocatManager. With a null
     * listener, successful results go nowhere.
     */
    private static class SearchListener implements GeocodeSearch.OnGeocodeSearchListener {
        private final OnPoiCallbackListener listener;

        SearchListener(OnPoiCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            if (rCode != SUCCESS) {
                // LogUtils prints only while debugging is on, so otherwise a failed lookup leaves
                // no trace at all.
                LogUtils.e(TAG, "latlng2Address failed, code = " + rCode);
            } else if (listener != null) {
                listener.onLatlng2AddressSuccess(result);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
            if (rCode != SUCCESS) {
                LogUtils.e(TAG, "address2Latlng failed, code = " + rCode);
            } else if (listener != null) {
                listener.onAddress2LatlngSuccess(result);
            }
        }
    }

    /**
     * Implementers must supply both methods even when they only make one kind of lookup.
     */
    public interface OnPoiCallbackListener {
        void onLatlng2AddressSuccess(RegeocodeResult result);

        void onAddress2LatlngSuccess(GeocodeResult result);
    }
}
