/*
 * Write-only sign-in body; latitude and longitude are doubles, so any left unset hold 0.0 rather
 * than null.
 */
package com.zs.jianzhi.module_personal.beans;

/**
 * Body of a sign-in: the located address and its coordinates.
 */
public class SignBodyJsonBean {

    private String address;
    private double latitude;
    private double longitude;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
