/*
 * Read-only page of executing stores: index and totalPage place the page, and each ListBean row
 * pairs a store name with its state, both as text and as an int code.
 */
package com.zs.jianzhi.module_task.bean;

import java.util.List;

/**
 * One page of the stores a published task went to, each with its completion state.
 */
public class ExecutePeopleListBean {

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
         * The row id is an int, so a missing one reads as 0.
         */
        private int id;
        private String hotelName;
        private String state;
        private int stateId;
        /**
         * Kept as text; nothing here parses it.
         */
        private String completeDate;

        public int getId() {
            return id;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getState() {
            return state;
        }

        public int getStateId() {
            return stateId;
        }

        public String getCompleteDate() {
            return completeDate;
        }
    }
}
