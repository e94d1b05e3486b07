/*
 * Models a service and comment payload. A report holds a date and four figures (totalCommentCount,
 * totalRepliesRate, badCommentCount, badComnentRate), and a statistics block holds leftMax,
 * rightMax and a list of per-date rows. Each figure is its own class with the same five members:
 * value, yoY and chain as strings, plus chainup and yoYup as ints. Each row holds year, date and
 * one string per figure. Accessors are plain reads and writes, unset fields stay null, and counts
 * and rates alike are held as text, so turning them into numbers is up to the caller.
 */
package com.zs.jianzhi.module_data.bean;

import java.util.List;

public class ServiceDataBean {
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
     * The four figure fields are independent and any of them can be null. Nothing requires a count
     * and its matching rate to be set together.
     */
    public static class ReportBean {
        private String date;
        private TotalCommentCountBean totalCommentCount;
        private TotalRepliesRateBean totalRepliesRate;
        private BadCommentCountBean badCommentCount;
        /**
         * The name badComnentRate is used consistently in the field, type, getter, setter and row
         * field. A rename has to touch every one of these together.
         */
        private BadComnentRateBean badComnentRate;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public TotalCommentCountBean getTotalCommentCount() {
            return totalCommentCount;
        }

        public void setTotalCommentCount(TotalCommentCountBean totalCommentCount) {
            this.totalCommentCount = totalCommentCount;
        }

        public TotalRepliesRateBean getTotalRepliesRate() {
            return totalRepliesRate;
        }

        public void setTotalRepliesRate(TotalRepliesRateBean totalRepliesRate) {
            this.totalRepliesRate = totalRepliesRate;
        }

        public BadCommentCountBean getBadCommentCount() {
            return badCommentCount;
        }

        public void setBadCommentCount(BadCommentCountBean badCommentCount) {
            this.badCommentCount = badCommentCount;
        }

        public BadComnentRateBean getBadComnentRate() {
            return badComnentRate;
        }

        public void setBadComnentRate(BadComnentRateBean badComnentRate) {
            this.badComnentRate = badComnentRate;
        }

        /**
         * Counts here and rates below share one shape, with value a String in both, so the class
         * itself does not tell a count from a rate.
         */
        public static class TotalCommentCountBean {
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

        /**
         * chainup and yoYup are separate ints from the yoY and chain strings. Nothing keeps a flag
         * in step with its string when either one is set.
         */
        public static class TotalRepliesRateBean {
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

        /**
         * Repeats the same five-field layout. A member added to one figure type is not picked up
         * by the others.
         */
        public static class BadCommentCountBean {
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

        /**
         * As with the other figures, the setters accept null or any text for value, yoY and chain.
         */
        public static class BadComnentRateBean {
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
     * Like the revenue statistics and unlike customer and member, this block has both leftMax and
     * rightMax. Neither is derived from or checked against the list.
     */
    public static class StatisticsBean {
        private String leftMax;
        private String rightMax;
        private List<ListBean> list;

        public String getLeftMax() {
            return leftMax;
        }

        public void setLeftMax(String leftMax) {
            this.leftMax = leftMax;
        }

        public String getRightMax() {
            return rightMax;
        }

        public void setRightMax(String rightMax) {
            this.rightMax = rightMax;
        }

        /**
         * Gives back the stored list itself, or null before setList, so callers share any changes
         * they make to it.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A row carries all four figures for one year/date as flat strings, whereas the report
         * wraps each figure in its own object along with its change figures.
         */
        public static class ListBean {
            private String year;
            private String date;
            private String totalCommentCount;
            private String totalRepliesRate;
            private String badCommentCount;
            private String badComnentRate;

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            /**
             * The row date is a separate string from year; the class neither combines nor checks
             * them.
             */
            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getTotalCommentCount() {
                return totalCommentCount;
            }

            public void setTotalCommentCount(String totalCommentCount) {
                this.totalCommentCount = totalCommentCount;
            }

            public String getTotalRepliesRate() {
                return totalRepliesRate;
            }

            public void setTotalRepliesRate(String totalRepliesRate) {
                this.totalRepliesRate = totalRepliesRate;
            }

            public String getBadCommentCount() {
                return badCommentCount;
            }

            public void setBadCommentCount(String badCommentCount) {
                this.badCommentCount = badCommentCount;
            }

            /**
             * Same spelling as the report field, so both the report and the rows expose
             * getBadComnentRate.
             */
            public String getBadComnentRate() {
                return badComnentRate;
            }

            public void setBadComnentRate(String badComnentRate) {
                this.badComnentRate = badComnentRate;
            }
        }
    }
}
