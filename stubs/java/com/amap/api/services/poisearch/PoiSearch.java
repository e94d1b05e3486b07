/*
 * Stand-in for AMap's PoiSearch (AMap search SDK, not served by any registry).
 * Searches the stand-in's data file of places (see Places): a place matches when its name or full
 * address contains the keyword and it lies in the query's city (city name or city code; empty
 * means anywhere). The page asked for is answered on the main thread with code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (p.inCity(query.city) && (p.name.contains(query.keyWord) || p.formatAddress().contains(query.keyWord))) {
                found.add(p.toPoiItem());
            }
        }
        int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        final PoiResult result = new PoiResult(found.subList(from, to));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // Always 1000, AMap's success code; AMap passes an error code when its keyword
                // search fails.
                listener.onPoiSearched(result, 1000);
            }
        });
    }

    public static class Query {
        private final String keyWord;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** category is not used: the data file has no categories. */
        public Query(String keyWord, String category, String city) {
            this.keyWord = keyWord == null ? "" : keyWord;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = Math.max(1, size);
        }

        /** Pages count from 1. */
        public void setPageNum(int num) {
            pageNum = Math.max(1, num);
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
