/*
 * Holds one int rank, which reads 0 if the reply leaves it out.
 */
package com.zs.jianzhi.module_store.beans;

/**
 * The current store's place in the weekly ranking, shown on the store tab.
 */
public class StoreRankBean {

    private int ranking;

    public int getRanking() {
        return ranking;
    }
}
