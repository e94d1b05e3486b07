/*
 * Each page holds index and totalPage for paging and a list of rows. Each row has an id, a title,
 * a sendDate, a read flag and a TypeBean with the category's id and name.
 */
package com.zs.jianzhi.module_data.bean;

import java.util.List;

/**
 * One page of the notification list. isRead is also set on the client once a row is tapped.
 */
public class WarningBean {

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
        private int id;
        private String title;
        private String sendDate;
        private boolean isRead;
        /**
         * A nested object, not a plain id: read it with getType().getId() or getType().getName().
         */
        private TypeBean type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSendDate() {
            return sendDate;
        }

        /**
         * The getter is named isIsRead after the field isRead; setIsRead is the only way to change
         * the flag here.
         */
        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public TypeBean getType() {
            return type;
        }

        public static class TypeBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
