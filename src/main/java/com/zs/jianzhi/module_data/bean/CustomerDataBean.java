/*
 * Models a customer-flow payload in two parts. The report holds a date and one clientFlow figure,
 * which has yoY and chain strings and two int flags. The statistics block holds a leftMax string
 * and a list of per-date rows, each with year, monthDay, current, yoy and chain strings. Nothing
 * here parses, validates or computes: each field is stored and returned as given, and any field
 * not set stays null. Numeric-looking values are kept as String, so any arithmetic or comparison
 * has to parse them where they are used.
 */
package com.zs.jianzhi.module_data.bean;

import java.util.List;

public class CustomerDataBean {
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
     * Pairs a date string with a single ClientFlowBean. getClientFlow returns null until
     * setClientFlow is called, so a reader going on to the nested figure needs it to be present.
     */
    public static class ReportBean {
        private String date;
        private ClientFlowBean clientFlow;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public ClientFlowBean getClientFlow() {
            return clientFlow;
        }

        public void setClientFlow(ClientFlowBean clientFlow) {
            this.clientFlow = clientFlow;
        }

        /**
         * value, yoY and chain are free text. chainup and yoYup accept any int, with no range
         * check and no link to the strings they sit beside.
         */
        public static class ClientFlowBean {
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

            public void setChainup(int chainup) {
                this.chainup = chainup;
            }

            public String getValue() {
                return value;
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
     * Carries only a left maximum, unlike the revenue and service statistics, which also have
     * rightMax.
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
         * Returns the stored list reference itself, so a caller's changes to it are seen by this
         * bean. It is null until setList runs.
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
            /**
             * The row uses lower-case yoy while the report figure uses yoY. Code that maps by name
             * must treat them as two different names.
             */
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
