/*
 * Read-only detail of one task: text fields for the title, dates, description, sender and both
 * category levels, a list of attached files, and two counts.
 */
package com.zs.jianzhi.module_task.bean;

import java.util.List;

/**
 * Detail of a task I published, with how many of its stores have done it.
 */
public class MyPushInfoBean {

    private String title;
    private String stopDate;
    private String description;
    private String sender;
    private String firstLv;
    private String secondLv;
    private String sendDatetime;
    private List<FileBean> file;
    /**
     * executed and totalExecuter are ints, so progress such as 3 of 5 stores can be shown
     * directly; both read 0 if absent, so guard any division by totalExecuter.
     */
    private int executed;
    private int totalExecuter;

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

    public String getFirstLv() {
        return firstLv;
    }

    public String getSecondLv() {
        return secondLv;
    }

    public String getSendDatetime() {
        return sendDatetime;
    }

    public List<FileBean> getFile() {
        return file;
    }

    public int getExecuted() {
        return executed;
    }

    public int getTotalExecuter() {
        return totalExecuter;
    }

    /**
     * An attachment given as a name plus a link, both text.
     */
    public static class FileBean {
        private String name;
        private String link;

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }
    }
}
