/*
 * Read-only ranking reply: three ints about the current store at the top, then a PagerBean with
 * index, totalPage and the rows of one page.
 */
package com.zs.jianzhi.module_store.beans;

import java.util.List;

/**
 * Weekly ranking: the current store's rank and trend, then one page of all stores. yoyUp: 0 down,
 * 1 up, 2 level; waveNum is the number of places moved.
 */
public class StoreRankListBean {

    private int ranking;
    private int yoyUp;
    private int waveNum;
    private PagerBean pager;

    public int getRanking() {
        return ranking;
    }

    public int getYoyUp() {
        return yoyUp;
    }

    public int getWaveNum() {
        return waveNum;
    }

    public PagerBean getPager() {
        return pager;
    }

    /**
     * The page wrapper is nested inside the reply, unlike SignListBean and the task lists, which
     * carry index, totalPage and list at their own top level.
     */
    public static class PagerBean {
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

        /**
         * Each row repeats the top-level trio of rank, trend code and places moved, for one store
         * named by text.
         */
        public static class ListBean {
            private int ranking;
            private String name;
            private int yoyUp;
            private int waveNum;

            public int getRanking() {
                return ranking;
            }

            public String getName() {
                return name;
            }

            public int getYoyUp() {
                return yoyUp;
            }

            public int getWaveNum() {
                return waveNum;
            }
        }
    }
}
