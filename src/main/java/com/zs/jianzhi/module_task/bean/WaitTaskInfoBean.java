/*
 * Read-only detail of a pending task: the task's text fields and attachments, then two flags and a
 * URL that decide which actions a screen offers.
 */
package com.zs.jianzhi.module_task.bean;

import java.util.List;

/**
 * Detail of a pending task, with what the user may do with it (complete, forward via
 * moveUrl) and whether completing needs an uploaded file.
 */
public class WaitTaskInfoBean {

    private String moveUrl;
    private String title;
    private String stopDate;
    private String description;
    private String sender;
    private String sendDatetime;
    private String firstLv;
    private String secondLv;
    /**
     * Read through isIsMustFile, which keeps the field name whole after the is prefix; it is false
     * when absent, so a missing flag means no file is required.
     */
    private boolean isMustFile;
    private List<TaskInfoFileBean> file;
    /**
     * canComplete and canMove both read false when absent, so neither action is allowed by
     * default.
     */
    private boolean canComplete;
    private boolean canMove;

    public String getMoveUrl() {
        return moveUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getStopDate() {
        return stopDate;
    }

    public String getDescription() {
        return description;
    }

    public String getSender() {
        return sender;
    }

    public String getSendDatetime() {
        return sendDatetime;
    }

    public String getFirstLv() {
        return firstLv;
    }

    public String getSecondLv() {
        return secondLv;
    }

    public boolean isIsMustFile() {
        return isMustFile;
    }

    public List<TaskInfoFileBean> getFile() {
        return file;
    }

    public boolean isCanComplete() {
        return canComplete;
    }

    public boolean isCanMove() {
        return canMove;
    }
}
