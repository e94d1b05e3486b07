/*
 * Lets the user pick a store from a searchable, paged list and returns the choice to the caller.
 * startForResult passes a target Class as an extra; main reads it, sets up refresh and the list,
 * and requests page 1 with no search key. Search, refresh and load-more all call the presenter
 * with the shared searchKey and index, and onGetStoreList replaces or appends data depending on
 * the page in the reply. Picking a row saves the id and name in preferences, posts an event and
 * finishes with a RESULT_OK Intent carrying both.
 */
package com.zs.jianzhi.module_data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.module_data.adapter.Adapter_StoreList;
import com.zs.jianzhi.module_data.bean.StoreListBean;
import com.zs.jianzhi.module_data.contact.StoreListContact;
import com.zs.jianzhi.module_data.presenter.StoreListPresenter;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.widght.CSearchView;
import com.zs.jianzhi.widght.RefreshBottomView;

import java.util.List;

public class Activity_Store_List extends BaseActivity<StoreListPresenter> implements StoreListContact.View, CSearchView.OnSearchListener {

    private Adapter_StoreList mAdapter;
    /**
     * Current search text; null means an unfiltered list, and refresh resets it to null, so
     * pulling down drops the filter.
     */
    private String searchKey;
    /**
     * Class read from the "class" extra; it is used only as the component of the result Intent.
     */
    private Class mClass;

    /**
     * The Class goes through putExtra as a Serializable, which is why main reads it back with
     * getSerializableExtra.
     */
    public static void startForResult(BaseActivity activity, Class cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, Activity_Store_List.class).putExtra("class", cls), requestCode);
    }

    @BindView(R.id.store_recyclerView)
    RecyclerView storeRecyclerView;
    @BindView(R.id.searchView)
    CSearchView searchView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;

    /**
     * Paging state shared by refresh, load-more, search and onGetStoreList; index is 1-based.
     */
    private int totalPage = 1;
    private int index = 1;

    @Override
    protected StoreListPresenter createPresenter() {
        return new StoreListPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        mClass = (Class) getIntent().getSerializableExtra("class");
        initRefresh();
        initRecyclerView();
        searchView.setOnSearchListener(this);
        showLoadingDialog();
        mPresenter.getStoreList(searchKey, String.valueOf(index));
    }

    private void initRefresh() {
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
                refreshBottomView.setNoData(false);
                // Clearing the key here means a refresh after a search lists all stores again;
                // this code does not touch the text in the search box.
                searchKey=null;
                index = 1;
                postDelayedHandler500(() -> mPresenter.getStoreList(searchKey, String.valueOf(index)));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBottomView.setNoData(false);
                // Example: after a reply with index 2 and totalPage 2, load-more shows the no-data
                // footer instead of fetching.
                if (totalPage > index) {
                    index++;
                    refreshBottomView.setStartLoadMore();
                    postDelayedHandler500(() -> {
                        mPresenter.getStoreList(searchKey, String.valueOf(index));
                    });

                } else {
                    refreshBottomView.setNoData(true);
                    postDelayedHandler1s(() -> {
                        refreshLayout.finishLoadmore();
                    });
                }
            }
        });
    }

    private void initRecyclerView() {
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter_StoreList(this);
        mAdapter.setOnClickItemListener((view, position, item) -> {
            StoreListBean.ListBean bean = mAdapter.getItemBean(position);
            String name = bean.getHotelName();
            int id = bean.getId();
            // The choice is saved under "storeId" and "storeName", the same keys Fragment_Data
            // reads when it loads or refreshes.
            spUtils.putString("storeId", String.valueOf(id));
            spUtils.putString("storeName", name);
            Intent intent = new Intent();
            intent.putExtra("name", name);
            intent.putExtra("id", String.valueOf(id));
            // The result Intent names mClass as its component, but through setResult it is handed
            // back to the caller's onActivityResult rather than started.
            intent.setClass(Activity_Store_List.this.mContext, mClass);
            // CHANGE_CURRENT_STORE is posted before the result is set and the screen finishes.
            postEvent(EventBusConfig.CHANGE_CURRENT_STORE);
            setResult(RESULT_OK, intent);
            finish();
        });
        storeRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void hideLoadingDialog() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }
        super.hideLoadingDialog();
    }

    @Override
    public void onGetStoreList(StoreListBean listBean) {
        // index is overwritten from the reply, so the next load-more continues from the page the
        // server reports.
        index = listBean.getIndex();
        totalPage = listBean.getTotalPage();
        List<StoreListBean.ListBean> list = listBean.getList();
        if (mAdapter != null) {
            // Page 1 replaces the list, so both a refresh and a new search start from a fresh
            // list.
            if (index == 1) {
                mAdapter.setData(list);
            } else {
                mAdapter.addData(list);
            }
        }
    }

    @Override
    public void onSearch(String searchStr) {
        // A new search restarts at page 1 and keeps the key for later load-more requests; unlike
        // main, it shows no loading dialog.
        searchKey=searchStr;
        index = 1;
        mPresenter.getStoreList(searchKey, String.valueOf(index));
    }

    @OnClick(R.id.title_back_iv)
    public void onViewClicked() {
          finish();
    }
}
