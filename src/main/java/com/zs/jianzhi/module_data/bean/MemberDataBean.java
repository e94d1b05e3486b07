/*
 * Models a member payload with the same layout as the customer data. A report carries a date and
 * one dayMember figure, and a statistics block holds a leftMax string and a list of per-date rows.
 * The figure holds value, yoY and chain as strings, with chainup and yoYup as ints. Each row holds
 * year, monthDay, current, yoy and chain as strings. Every accessor is a direct field read or
 * write, unset fields stay null, and numbers arrive as text, so parsing is left to the caller.
 */
package com.zs.jianzhi.module_data.bean;

import java.util.List;

public class MemberDataBean {
    private ReportBean report;
    private StatisticsBean statistics;

    public ReportBean getReport() {
        return report;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    /**
     * getDayMember returns null until setDayMember has been called. Readers of the nested figure
     * need a presence check if the payload may leave it out.
     */
    public static class ReportBean {
        private String date;
        private DayMemberBean dayMember;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public DayMemberBean getDayMember() {
            return dayMember;
        }

        public void setDayMember(DayMemberBean dayMember) {
            this.dayMember = dayMember;
        }

        /**
         * Nothing ties chainup or yoYup to the contents of chain or yoY. Each is stored
         * independently as whatever int or string is set.
         */
        public static class DayMemberBean {
            private String value;
            private String yoY;
            private String chain;
            private int chainup;
            private int yoYup;

            public int getYoYup() {
                return yoYup;
            }

            public void setYoYup(int yoYup) {
                this.yoYup = yoYup;
            }

            public int getChainup() {
                return chainup;
            }

            public String getValue() {
                return value;
            }

            public void setChainup(int chainup) {
                this.chainup = chainup;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getYoY() {
                return yoY;
            }

            public void setYoY(String yoY) {
                this.yoY = yoY;
            }

            public String getChain() {
                return chain;
            }

            public void setChain(String chain) {
                this.chain = chain;
            }
        }
    }

    /**
     * Carries only leftMax as a bound string. No check keeps it consistent with the current values
     * in the list.
     */
    public static class StatisticsBean {
        private String leftMax;
        private List<ListBean> list;

        public String getLeftMax() {
            return leftMax;
        }

        public void setLeftMax(String leftMax) {
            this.leftMax = leftMax;
        }

        /**
         * Hands back the stored list itself rather than a copy, and null when nothing has been
         * set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String year;
            private String monthDay;
            private String current;
            private String yoy;
            private String chain;

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getMonthDay() {
                return monthDay;
            }

            public void setMonthDay(String monthDay) {
                this.monthDay = monthDay;
            }

            public String getCurrent() {
                return current;
            }

            public void setCurrent(String current) {
                this.current = current;
            }

            public String getYoy() {
                return yoy;
            }

            public void setYoy(String yoy) {
                this.yoy = yoy;
            }

            public String getChain() {
                return chain;
            }

            public void setChain(String chain) {
                this.chain = chain;
            }
        }
    }
}
