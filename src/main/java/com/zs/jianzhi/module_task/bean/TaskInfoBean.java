/*
 * Read-only detail of one task: the task as it was sent, with its own attachments as
 * TaskInfoFileBean, and a completion part giving the completing hotel, its description, its files
 * and its time.
 */
package com.zs.jianzhi.module_task.bean;

import java.util.List;

/**
 * Detail of a finished (or pending) task: stateId 0 pending, 1 done in time, 2 done late.
 */
public class TaskInfoBean {

    private String title;
    private String stopDate;
    private String description;
    private String sender;
    private String sendDatetime;
    private String firstLv;
    private String secondLv;
    private List<TaskInfoFileBean> file;
    private String state;
    /**
     * stateId is an int here, while TaskListBean carries it as text, so the two cannot be compared
     * without converting, e.g. 1 against "1".
     */
    private int stateId;
    private String completedHotel;
    private String completedDescription;
    /**
     * Completed files carry only a link, unlike the task's own attachments, which also have a name
     * and a read flag.
     */
    private List<CompletedFileBean> completedFile;
    /**
     * A text datetime; like the other fields, it reads null when absent.
     */
    private String completedDatetime;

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

    public List<TaskInfoFileBean> getFile() {
        return file;
    }

    public String getState() {
        return state;
    }

    public int getStateId() {
        return stateId;
    }

    public String getCompletedHotel() {
        return completedHotel;
    }

    public String getCompletedDescription() {
        return completedDescription;
    }

    public List<CompletedFileBean> getCompletedFile() {
        return completedFile;
    }

    public String getCompletedDatetime() {
        return completedDatetime;
    }

    public static class CompletedFileBean {
        private String link;

        public String getLink() {
            return link;
        }
    }
}
