/*
 * Builds the info window for markers on an AMap map from one shared MarkerBean. Call setMarkerBean
 * before a window opens for the bean's name and address to show; until then the marker's own title
 * is used. The adapter holds only one MarkerBean, so the bean set last labels every window,
 * whichever marker was tapped.
 */
package com.zs.jianzhi.module_store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.zs.jianzhi.R;

/**
 * @des 地图 marker 的信息窗口：显示当前 MarkerBean 的名称和地址
 */
public class MapMarkerAdapter implements AMap.InfoWindowAdapter {

    private Context mContext;
    private MarkerBean markerBean;

    public MapMarkerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setMarkerBean(MarkerBean markerBean) {
        this.markerBean = markerBean;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a fresh view on every call with no parent, so no view is reused between
        // windows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_map_marker, null);
        TextView nameTv = view.findViewById(R.id.marker_name_tv);
        TextView descTv = view.findViewById(R.id.marker_desc_tv);
        if (markerBean != null) {
            nameTv.setText(markerBean.getName());
            descTv.setText(markerBean.getDesc());
        } else {
            // Without a bean only the title is set; the address line keeps whatever text the
            // layout gives it.
            nameTv.setText(marker.getTitle());
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null here because getInfoWindow always returns a full view.
        return null;
    }

    public static class MarkerBean {
        private String name;
        private String desc;
        private double latitude;
        private double longitude;

        /**
         * This constructor leaves latitude and longitude at 0.0; this adapter never reads them in
         * any case.
         */
        public MarkerBean(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }

        public MarkerBean(String name, String desc, double latitude, double longitude) {
            this(name, desc);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
