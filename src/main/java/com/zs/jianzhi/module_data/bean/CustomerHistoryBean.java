/*
 * show resolves to the package's top-level ShowBean (text and value), because no nested class of
 * that name exists here; each ListBean is one table row keyed by date.
 */
package com.zs.jianzhi.module_data.bean;

import java.util.List;

/**
 * One page of the customer history table: per date, the labelled figures of each series.
 */
public class CustomerHistoryBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String date;
        private List<ShowBean> show;

        public String getDate() {
            return date;
        }

        public List<ShowBean> getShow() {
            return show;
        }
    }
}
