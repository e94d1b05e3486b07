/*
 * Single boolean flag, false until set, that SettingParkContact.Model.setPark sends with an id.
 */
package com.zs.jianzhi.module_store.beans;

public class ParkJsonBean {

    private boolean hasPark;

    public boolean isHasPark() {
        return hasPark;
    }

    public void setHasPark(boolean hasPark) {
        this.hasPark = hasPark;
    }
}
