/*
 * Read-only: three text fields with getters; sendDate stays the server's string and is not parsed
 * here.
 */
package com.zs.jianzhi.module_data.bean;

/**
 * One notification as shown on its detail screen.
 */
public class AlarmInfoBean {

    private String sendDate;
    private String title;
    private String content;

    public String getSendDate() {
        return sendDate;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
