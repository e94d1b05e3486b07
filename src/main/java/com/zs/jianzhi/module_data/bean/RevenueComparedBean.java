/*
 * Unlike the member and customer charts, the series are fixed fields rather than a type list. Each
 * ListBean is one point labelled by year and monthDay.
 */
package com.zs.jianzhi.module_data.bean;

import java.util.List;

/**
 * Revenue comparison chart: per point the current, chain and year-on-year figures, with the
 * bounds of the left scale. Numbers are read as text and parsed by the chart code.
 */
public class RevenueComparedBean {

    private String leftMax;
    /**
     * Bottom of the left axis; the Service, Member and Customer compared beans have no such field.
     */
    private String leftMin;
    private List<ListBean> list;

    public String getLeftMax() {
        return leftMax;
    }

    public String getLeftMin() {
        return leftMin;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String year;
        private String monthDay;
        private String current;
        private String chain;
        private String yoY;

        public String getYear() {
            return year;
        }

        public String getMonthDay() {
            return monthDay;
        }

        public String getCurrent() {
            return current;
        }

        public String getChain() {
            return chain;
        }

        public String getYoY() {
            return yoY;
        }
    }
}
