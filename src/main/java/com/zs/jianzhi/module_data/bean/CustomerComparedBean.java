/*
 * Each nested ListBean is one chart point labelled by year and monthDay. Its nested ShowBean pairs
 * an int id with a text value, unlike the package's top-level ShowBean.
 */
package com.zs.jianzhi.module_data.bean;

import java.util.List;

/**
 * Customer comparison chart: type names the series, and each point's show entries are sorted by id
 * into that order. Numbers are read as text and parsed by the chart code.
 */
public class CustomerComparedBean {

    /**
     * Top of the left axis; unlike RevenueComparedBean, there is no matching minimum.
     */
    private String leftMax;
    private List<String> type;
    private List<ListBean> list;

    public String getLeftMax() {
        return leftMax;
    }

    public List<String> getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One point per entry of list.
     */
    public static class ListBean {
        private String year;
        private String monthDay;
        private List<ShowBean> show;

        public String getYear() {
            return year;
        }

        public String getMonthDay() {
            return monthDay;
        }

        public List<ShowBean> getShow() {
            return show;
        }

        public static class ShowBean {
            private int id;
            private String value;

            public int getId() {
                return id;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
