/*
 * Write-only body for a store location: the address as text, and coordinates as doubles that stay
 * 0.0 if their setters are never called.
 */
package com.zs.jianzhi.module_store.beans;

/**
 * Body of the store location update.
 */
public class AddressJsonBean {

    private String address;
    private double longitude;
    private double latitude;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
