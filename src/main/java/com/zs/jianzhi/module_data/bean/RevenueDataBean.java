/*
 * Models a revenue payload. A report holds a date and four figures (revenue, revPar, adr, occ),
 * and a statistics block holds leftMax, rightMax and a list of per-date rows. The four figure
 * classes are separate types with identical members: value, yoY and chain as strings, plus chainup
 * and yoYup as ints. Code handling them cannot share one type and repeats the same reads for each.
 * Each row holds year, date and one string per figure. All accessors are plain reads and writes,
 * unset fields stay null, and numbers are held as text.
 */
package com.zs.jianzhi.module_data.bean;

import java.util.List;

public class RevenueDataBean {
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
     * Any of the four figure fields may be null if never set, and each is reached through its own
     * getter. A reader that walks all four has to check each one separately.
     */
    public static class ReportBean {
        private String date;
        private RevenueBean revenue;
        /**
         * The field is spelled revPar but its accessors are getRevPAR and setRevPAR. A rename on
         * either side must keep both in step, and anything that matches by field name sees a
         * different spelling from anything that matches by accessor.
         */
        private RevPARBean revPar;
        private AdrBean adr;
        private OccBean occ;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public RevenueBean getRevenue() {
            return revenue;
        }

        public void setRevenue(RevenueBean revenue) {
            this.revenue = revenue;
        }

        public RevPARBean getRevPAR() {
            return revPar;
        }

        /**
         * The parameter is named RevPAR with a capital R, but it still writes the revPar field.
         */
        public void setRevPAR(RevPARBean RevPAR) {
            this.revPar = RevPAR;
        }

        public AdrBean getAdr() {
            return adr;
        }

        public void setAdr(AdrBean adr) {
            this.adr = adr;
        }

        public OccBean getOcc() {
            return occ;
        }

        public void setOcc(OccBean occ) {
            this.occ = occ;
        }

        /**
         * Each of the four figure classes below repeats these exact five fields. A change to one,
         * such as a new flag, has to be made in all four to keep them alike.
         */
        public static class RevenueBean {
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

        public static class RevPARBean {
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
         * As with the other figures, chainup and yoYup are kept apart from the chain and yoY
         * strings and accept any int.
         */
        public static class AdrBean {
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
         * Stores the value text unchanged; the class adds no unit or formatting of its own.
         */
        public static class OccBean {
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
     * Unlike the customer and member statistics, this block carries both leftMax and rightMax.
     * Both are free strings with no check against each other or against the list contents.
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
         * Returns the stored list reference directly and null until set. Callers iterating it need
         * a null check, and their edits affect this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each row holds all four figures for one year/date pair as flat strings in one object.
         * The report, by contrast, wraps each figure in its own object with change figures.
         */
        public static class ListBean {
            private String year;
            private String date;
            private String revenue;
            private String revPar;
            private String adr;
            private String occ;

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getRevenue() {
                return revenue;
            }

            public void setRevenue(String revenue) {
                this.revenue = revenue;
            }

            /**
             * The row accessors also use RevPAR while the field is revPar, matching the naming in
             * the report figure.
             */
            public String getRevPAR() {
                return revPar;
            }

            public void setRevPAR(String RevPAR) {
                this.revPar = RevPAR;
            }

            public String getAdr() {
                return adr;
            }

            public void setAdr(String adr) {
                this.adr = adr;
            }

            public String getOcc() {
                return occ;
            }

            public void setOcc(String occ) {
                this.occ = occ;
            }
        }
    }
}
