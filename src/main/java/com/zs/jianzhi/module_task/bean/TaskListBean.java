/*
 * Read-only page wrapper around ListBean rows; unlike the page beans elsewhere, each row also has
 * setters, so rows can be built or changed on the client side.
 */
package com.zs.jianzhi.module_task.bean;

import java.util.List;

/**
 * One page of tasks: pending, finished, history or published by me. stateId is text
 * ("0", "1", "2") because the rows switch on it as a string.
 */
public class TaskListBean {

    private int index;
    private int totalPage;
    private List<ListBean> list;

    public int getIndex() {
        return index;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Numeric id of the task; it reads 0 if the reply leaves it out.
         */
        private int id;
        private String title;
        private String state;
        /**
         * A text code, so compare it with equals, e.g. "1".equals(stateId); == on strings compares
         * references, and putting the constant on the left keeps a null stateId from throwing.
         */
        private String stateId;
        private String stopDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateId() {
            return stateId;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public String getStopDate() {
            return stopDate;
        }

        public void setStopDate(String stopDate) {
            this.stopDate = stopDate;
        }
    }
}
