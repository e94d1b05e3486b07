/*
 * Built in code with a label and a selected flag; disEnableClick starts false and is turned on
 * only through its setter.
 */
package com.zs.jianzhi.module_data.bean;

/**
 * One cell of the year, quarter or month grid in the history time picker; not read from JSON.
 */
public class TimeSelectBean {

    private String time;
    private boolean select;
    /**
     * Separate from select, so a cell can be both selected and marked by this flag.
     */
    private boolean disEnableClick;

    public TimeSelectBean(String time, boolean select) {
        this.time = time;
        this.select = select;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isDisEnableClick() {
        return disEnableClick;
    }

    public void setDisEnableClick(boolean disEnableClick) {
        this.disEnableClick = disEnableClick;
    }
}
