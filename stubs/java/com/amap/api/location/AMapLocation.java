/*
 * Stand-in for AMap's location result (AMap location SDK, not served by any registry).
 * Error code 0 is a fix; 12 means no location permission, 13 means no location source.
 */
package com.amap.api.location;

/**
 * Unlike AMap's class, which extends android.location.Location, this holds only the fields below
 * and has none of Location's methods.
 */
public class AMapLocation {
    static final int NO_PERMISSION = 12;
    static final int NO_SOURCE = 13;

    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String poiName;
    private final String cityCode;

    AMapLocation(double latitude, double longitude, String address, String poiName, String cityCode) {
        this.errorCode = 0;
        this.errorInfo = "success";
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.poiName = poiName;
        this.cityCode = cityCode;
    }

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = 0;
        this.longitude = 0;
        this.address = "";
        this.poiName = "";
        this.cityCode = "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
