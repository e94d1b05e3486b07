/*
 * Fixed once built: both values come from the constructor and are only read afterwards; icon is an
 * int resource reference.
 */
package com.zs.jianzhi.common.bean;

/**
 * A chart legend entry: its name and the drawable of its colour.
 */
public class LegendBean {
    private String name;
    private int icon;

    public LegendBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
