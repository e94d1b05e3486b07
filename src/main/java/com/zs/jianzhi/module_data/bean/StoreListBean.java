/*
 * index and totalPage come back with each page for paging. ListBean rows have setters, so the
 * picker can change check in place.
 */
package com.zs.jianzhi.module_data.bean;

import java.util.List;

/**
 * One page of stores, for the store picker and for the stores a task is sent to. check is a
 * client-side selection flag only.
 */
public class StoreListBean {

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
         * id is an int here, unlike the String id of WindowBean.
         */
        private int id;
        private String hotelName;
        /**
         * Starts false on every row; setCheck is the only way to change it.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
