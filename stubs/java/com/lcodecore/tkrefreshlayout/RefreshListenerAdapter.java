/*
 * Stand-in for tkrefreshlayout's RefreshListenerAdapter (not served by any registry).
 * TwinklingRefreshLayout calls onRefresh / onLoadMore when a pull starts them, and
 * onFinishLoadMore when finishLoadmore() ends a load.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    public void onFinishLoadMore() {
    }
}
