/*
 * Lets the user choose the stores that will execute a task carried in a PushTaskJsonBean, then
 * publishes the task. The store list is paged: main loads page 1, and the search box,
 * pull-to-refresh and load-more all call getStoreList with the shared searchKey and index.
 * onStoreList resets index and totalPage from each response and replaces or appends adapter rows
 * to match. The push button copies the adapter's selection into the bean and sends it; onPush
 * toasts, posts a clear event and closes the screen.
 */
package com.zs.jianzhi.module_task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.module_data.bean.StoreListBean;
import com.zs.jianzhi.module_task.adapter.Adapter_ExecuteStore;
import com.zs.jianzhi.module_task.bean.PushTaskJsonBean;
import com.zs.jianzhi.module_task.contacts.ConfirmPushContact;
import com.zs.jianzhi.module_task.presenters.ConfirmPushPresenter;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.widght.CSearchView;
import com.zs.jianzhi.widght.RefreshBottomView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Confirm_Push extends BaseActivity<ConfirmPushPresenter> implements ConfirmPushContact.View {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.searchView)
    CSearchView searchView;
    @BindView(R.id.pushBtn)
    Button pushBtn;

    private Adapter_ExecuteStore adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Starts at 1, so load-more finds no further page until the first response sets the real
     * count.
     */
    private int totalPage = 1;//总页数
    private int index = 1;//当期页码
    private String searchKey;//搜索内容
    /**
     * Passed to adapter.setData when page 1 arrives; the search box sets it true, while refresh
     * and load-more set it false.
     */
    private boolean isSearch;//是否点击的查找
    private PushTaskJsonBean jsonBean;


    /**
     * The bean travels as a Serializable extra under "jsonBean", which main reads back with
     * getSerializableExtra.
     */
    public static void newInstance(Context mContext, PushTaskJsonBean jsonBean) {
        mContext.startActivity(new Intent(mContext, Activity_Confirm_Push.class)
                .putExtra("jsonBean", jsonBean)
        );
    }


    @Override
    protected ConfirmPushPresenter createPresenter() {
        return new ConfirmPushPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_confirm_push;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        // If the activity starts without this extra, jsonBean is null and the push button does
        // nothing.
        jsonBean = (PushTaskJsonBean) getIntent().getSerializableExtra("jsonBean");
        titleTv.setText("选择执行门店");
        titleLine.setVisibility(View.GONE);

        //搜索
        searchView.setOnSearchListener( searchStr->{
            // A search goes back to page 1 and keeps searchKey, so later load-more pages continue
            // the same query.
            isSearch = true;
            searchKey = searchStr;
            index = 1;
            mPresenter.getStoreList(searchKey, String.valueOf(index));
        });
        //初始化下拉刷新的layout
        initRefresh();
        initRecyclerView();
        showLoadingDialog();
        // On the first load searchKey is still null, so the unfiltered list is requested.
        mPresenter.getStoreList(searchKey, String.valueOf(index));
    }

    private void initRefresh() {
        RefreshBottomView refreshBottomView = Tools.getInstance().initRefreshLayout(mContext, refreshLayout);
        refreshLayout.setEnableOverScroll(true);
        refreshLayout.setAutoLoadMore(true);//设置是否允许自动加载更多，设置之后不用再调用setEnableLoadmore方法
        refreshBottomView.setNoMore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBottomView.setNoMore(false);
                isSearch = false;
                // Example: with totalPage 3, index 2 becomes 3 and page 3 is requested; at index 3
                // the footer shows no more and load-more ends after 1 s.
                if (totalPage > index) {
                    index++;
                    refreshBottomView.setStartLoadMore();
                    // The lambda reads index when it runs 500 ms later, after the increment above.
                    postDelayedHandler500(() -> mPresenter.getStoreList(searchKey, String.valueOf(index)));
                } else {
                    refreshBottomView.setNoMore(true);
                    postDelayedHandler1s(() -> refreshLayout.finishLoadmore());
                }
            }

            @Override
            public void onFinishLoadMore() {
                refreshBottomView.setFinishLoadMore();
                super.onFinishLoadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isSearch = false;
                refreshBottomView.setNoMore(false);
                index = 1;
                // Refresh drops the search term and clears the box, so it reloads the unfiltered
                // page 1.
                searchKey = null;
                searchView.setText("");
                postDelayedHandler500(() -> mPresenter.getStoreList(searchKey, String.valueOf(index)));
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_ExecuteStore(this);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.title_back_iv, R.id.pushBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.pushBtn:
                // Without a task bean from the intent there is nothing to publish.
                if (jsonBean == null) return;
                List<PushTaskJsonBean.ExecutersBean> hotels = adapter.getSelectList();
                List<PushTaskJsonBean.ExecutersBean> newList = new ArrayList<>();
                boolean isAllSelect = false;
                // An empty or null selection is still pushed, with allHotel false and no
                // executers.
                if (hotels != null && hotels.size() > 0) {
                    for (int i = 0; i < hotels.size(); i++) {
                        // An entry with id -1 sets allHotel and stops the loop, so newList keeps
                        // only the entries before it; for example, ids [5, 7, -1, 9] give allHotel
                        // true and executers [5, 7].
                        if (hotels.get(i).getId() == -1) {
                            isAllSelect = true;
                            break;
                        } else {
                            newList.add(hotels.get(i));
                        }
                    }
                }
                jsonBean.setAllHotel(isAllSelect);
                jsonBean.setExecuters(newList);
                LogUtils.e(TAG, " json ::: " + new Gson().toJson(jsonBean));
                mPresenter.pushTask(jsonBean);
                break;

        }
    }

    @Override
    public void hideLoadingDialog() {
        // Any call to hideLoadingDialog also ends the pull-refresh and load-more animations, so
        // one call stops every spinner.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }
        super.hideLoadingDialog();
    }


    @Override
    public void onStoreList(StoreListBean listBean) {
        // The page number comes from the server rather than the local counter, and it decides the
        // branch below: page 1 replaces the rows (with the isSearch flag), later pages are
        // appended.
        index = listBean.getIndex();
        totalPage = listBean.getTotalPage();
        List<StoreListBean.ListBean> list = listBean.getList();
        if (adapter != null) {
            if (index == 1) {
                adapter.setData(list, isSearch);
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void onPush() {
        toast("发布成功");
        // Posts the CLEAR_PUSH_TASG_MSG event before this screen closes.
        postEvent(EventBusConfig.CLEAR_PUSH_TASG_MSG);
        finish();
    }
}
