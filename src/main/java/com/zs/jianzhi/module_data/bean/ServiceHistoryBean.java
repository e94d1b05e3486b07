/*
 * Each ListBean is one dated row of comment figures: reply rate, comment count, bad-comment rate
 * and bad-comment count. All are strings with getters only.
 */
package com.zs.jianzhi.module_data.bean;

import java.util.List;

/**
 * One page of the service history table. badComnentRate keeps the server's spelling. Numbers are
 * read as text and formatted by the table.
 */
public class ServiceHistoryBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String date;
        private String totalRepliesRate;
        private String totalCommentCount;
        /**
         * Its getter is spelled getBadComnentRate too; renaming either one breaks the match with
         * the reply key.
         */
        private String badComnentRate;
        private String badCommentCount;

        public String getDate() {
            return date;
        }

        public String getTotalRepliesRate() {
            return totalRepliesRate;
        }

        public String getTotalCommentCount() {
            return totalCommentCount;
        }

        public String getBadComnentRate() {
            return badComnentRate;
        }

        public String getBadCommentCount() {
            return badCommentCount;
        }
    }
}
