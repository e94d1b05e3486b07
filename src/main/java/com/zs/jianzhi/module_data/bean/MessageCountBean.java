/*
 * number is an int, so it reads 0 until it is set, which is also the no-unread case.
 */
package com.zs.jianzhi.module_data.bean;

/**
 * Number of unread notifications, shown as the badge on the data tab.
 */
public class MessageCountBean {

    private int number;

    public int getNumber() {
        return number;
    }
}
