/*
 * Serves two kinds of entry. The two-argument constructor fills only id and name; the empty
 * constructor leaves every field to the setters. Unset fields keep the Java defaults, so a plain
 * entry has a null address and latitude and longitude of 0.0. select and lastOne hold mutable
 * display state.
 */
package com.zs.jianzhi.common.bean;

/**
 * An entry of a selection list: id and name, the selected and last-row flags, and for places an
 * address with its coordinates.
 */
public class WindowBean {
    private String id;
    private String name;
    /**
     * Starts false with either constructor and changes only through setSelect.
     */
    private boolean select;
    private boolean lastOne;
    private String address;
    private double latitude;
    private double longitude;

    public WindowBean() {
    }

    public WindowBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isLastOne() {
        return lastOne;
    }

    public void setLastOne(boolean lastOne) {
        this.lastOne = lastOne;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
