/*
 * Each ListBean is one dated table row with revenue, RevPAR, occ and adr. All are strings with
 * getters only, so nothing here converts or checks them.
 */
package com.zs.jianzhi.module_data.bean;

import java.util.List;

/**
 * One page of the revenue history table. The key RevPAR is in capitals, as the server sends it.
 * Numbers are read as text and formatted by the table.
 */
public class RevenueHistoryBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String date;
        private String revenue;
        private String RevPAR;
        private String occ;
        private String adr;

        public String getDate() {
            return date;
        }

        public String getRevenue() {
            return revenue;
        }

        /**
         * The getter keeps the field's capitals: getRevPAR, not getRevPar.
         */
        public String getRevPAR() {
            return RevPAR;
        }

        public String getOcc() {
            return occ;
        }

        public String getAdr() {
            return adr;
        }
    }
}
