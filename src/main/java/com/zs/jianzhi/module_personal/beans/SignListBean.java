/*
 * Read-only page of records: index and totalPage place this page, and list holds its rows, which
 * is null when the reply has none.
 */
package com.zs.jianzhi.module_personal.beans;

import java.util.List;

/**
 * One page of the user's sign-in records.
 */
public class SignListBean {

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
         * The getter for this field is isIsSuccess, which keeps the field name whole after the is
         * prefix.
         */
        private boolean isSuccess;
        private String address;
        private String datetime;

        public boolean isIsSuccess() {
            return isSuccess;
        }

        public String getAddress() {
            return address;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
