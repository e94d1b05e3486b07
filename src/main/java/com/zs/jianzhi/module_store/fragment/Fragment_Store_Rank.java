/*
 * Shows one paged ranking list for a store, with the TAG and StoreID arguments choosing the
 * ranking type and the store. Every fetch goes through getData to StoreRankPresenter.getRank.
 * Results come back in onRank, which takes the server's page index and total, then replaces or
 * appends the adapter's rows. Pull-to-refresh resets to page 1, load-more asks for the next page
 * only while pages remain, and hideLoadingDialog stops every indicator. The list ignores touches
 * while a request is in flight. The first fetch comes from main when the type is "0", and from the
 * first visible hint for each store.
 */
package com.zs.jianzhi.module_store.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseFragment;
import com.zs.jianzhi.module_store.adapter.Adapter_Rank;
import com.zs.jianzhi.module_store.beans.StoreRankListBean;
import com.zs.jianzhi.module_store.contacts.StoreRankContact;
import com.zs.jianzhi.module_store.presenters.StoreRankPresenter;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.widght.RefreshBottomView;

import java.util.List;

public class Fragment_Store_Rank extends BaseFragment<StoreRankPresenter> implements StoreRankContact.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    private Adapter_Rank adapter;

    /**
     * The 1-based page to request next; onRank overwrites it with the page number the server
     * reports.
     */
    private int index = 1;
    /**
     * Total pages from the last onRank; load-more asks for another page only while this is greater
     * than index.
     */
    private int totalPage = 1;
    /**
     * True while a pull-to-refresh or load-more request runs; the list's touch listener blocks
     * touches while either flag is set.
     */
    private boolean isCurrentRefreshing;
    private boolean isCurrentLoadMore;
    private String mType;
    /**
     * These two flags each guard a one-time first fetch, one from setUserVisibleHint (again after
     * setStoreID) and one from main.
     */
    private boolean isFirstVisibleHint;
    private boolean isFirstLoad;
    private String mStoreID;

    @Override
    protected StoreRankPresenter createPresenter() {
        return new StoreRankPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_store_rank;
    }


    @Override
    protected void main(Bundle savedInstanceState) {


        LogUtils.e(TAG, "》》》》》》》》》  current = " + mType);

        // Returning true consumes the touch, so the list can't be scrolled or tapped while a
        // refresh or load-more is pending.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isCurrentRefreshing || isCurrentLoadMore;
            }
        });

        initRefresh();
        initRecyclerView();


        //第一次初始化完成
        if (!isFirstLoad && "0".equals(mType)) {
            // Only the type "0" page fetches from here; the flag stops a repeat if main runs
            // again.
            getData(true);
            isFirstLoad = true;
        }

    }

    /**
     * Does nothing while mPresenter is null; Integer.valueOf throws NumberFormatException if the
     * TAG argument is null or not an integer.
     */
    private void getData(boolean isShowLoading) {
        if (null != mPresenter) {
            if (isShowLoading)
                showLoadingDialog();
            mPresenter.getRank(mStoreID, Integer.valueOf(mType), index);
        }
    }

    /**
     * Lets the host reload page 1 with the loading dialog; the rows are replaced when the server
     * answers with page 1.
     */
    public void refresh() {
        index = 1;
        getData(true);
    }

    @Override
    protected void getParamBundle() {
        super.getParamBundle();
        // Both arguments are read as Strings; a missing key leaves its field null.
        mType = (String) getArguments().get("TAG");
        mStoreID = (String) getArguments().get("StoreID");
    }

    /**
     * Affects requests made after this call: the page loads page 1 again the next time it shows.
     */
    public void setStoreID(String storeID){
        this.mStoreID = storeID;
        index = 1;
        isFirstVisibleHint = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the first time the fragment becomes visible, for each store, triggers a fetch.
        // Later visibility changes don't refetch.
        if (!isFirstVisibleHint && isVisibleToUser) {
            // isFirstVisibleHint is set even when getData skipped the request because mPresenter
            // was still null.
            getData(true);
            isFirstVisibleHint = true;
        }
    }


    private void initRefresh() {
        // Tools configures the layout and returns the footer view whose no-data and loading states
        // are toggled below.
        RefreshBottomView refreshBottomView = Tools.getInstance().initRefreshLayout(mContext, refreshLayout);
        refreshLayout.setEnableOverScroll(true);
        refreshLayout.setAutoLoadMore(true);

        refreshBottomView.setNoData(false);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onFinishLoadMore() {
                refreshBottomView.setFinishLoadMore();
                super.onFinishLoadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh returns to page 1 and fetches without the loading dialog.
                isCurrentRefreshing = true;
                index = 1;
                refreshBottomView.setNoData(false);
                postDelayedHandler500(() -> getData(false));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBottomView.setNoData(false);
                isCurrentLoadMore = true;
                // Example: with totalPage 3 and index 1, this asks for page 2. Once index reaches
                // 3, the else branch shows the no-data footer and ends load-more after a delay
                // instead of requesting.
                if (totalPage > index) {
                    ++index;
                    refreshBottomView.setStartLoadMore();
                    postDelayedHandler500(() -> getData(false));
                } else {
                    isCurrentLoadMore = false;
                    refreshBottomView.setNoData(true);
                    postDelayedHandler1s(() -> refreshLayout.finishLoadmore());
                }
            }
        });

    }


    private void initRecyclerView() {
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter_Rank(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 刷新停止
     */
    @Override
    public void hideLoadingDialog() {
        // Besides closing the dialog, this also stops both the refresh and the load-more
        // indicators, and lets the list take touches again, also after a failed request.
        isCurrentRefreshing = false;
        isCurrentLoadMore = false;
        if (null != refreshLayout) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
        super.hideLoadingDialog();
    }

    @Override
    public void onRank(StoreRankListBean bean) {
        StoreRankListBean.PagerBean pager = bean.getPager();
        // The server's page number replaces the local one, so the replace-or-append choice below
        // follows what the server returned.
        index = pager.getIndex();
        totalPage = pager.getTotalPage();
        List<StoreRankListBean.PagerBean.ListBean> list = pager.getList();
        if (null != adapter) {
            // The header values are reset from every page, not only from page 1.
            adapter.setHeader(bean.getRanking(), bean.getYoyUp(), bean.getWaveNum());
            // Page 1 replaces the rows; any later page is appended, so page 2's list follows page
            // 1's.
            if (index == 1) {
                isCurrentRefreshing = false;
                adapter.setData(list);
            } else {
                isCurrentLoadMore = false;
                adapter.addData(list);
            }
        }
    }
}
