/*
 * Shows a paged list of past tasks for one store, taken from the saved "storeId" preference at
 * start or from the store picker opened by tapping the title. main fills the title, sets up the
 * pull-to-refresh layout and the list, then requests page 1; replies arrive in
 * onGetHistoryTaskList, which copies index and totalPage from the response and either replaces or
 * appends the adapter rows. The refresh listener, the picker result and the reply handler all
 * share index, totalPage and storeId, so each request carries whatever index holds when it is
 * sent. hideLoadingDialog also ends any running refresh or load-more animation.
 */
package com.zs.jianzhi.module_task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.module_data.Activity_Store_List;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_task.adapter.Adapter_Task;
import com.zs.jianzhi.module_task.bean.TaskListBean;
import com.zs.jianzhi.module_task.contacts.HistoryTaskContact;
import com.zs.jianzhi.module_task.presenters.HistoryTaskPresenter;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.widght.RefreshBottomView;

import java.util.List;

/**
 * 历史任务
 */

public class Activity_HistoryTask extends BaseActivity<HistoryTaskPresenter> implements HistoryTaskContact.View {

    /**
     * The four views below are bound by ButterKnife through their layout ids.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * 总页数
     */
    private int totalPage = 1;
    /**
     * 当前页
     */
    private int index = 1;
    /**
     * 适配器
     */
    private Adapter_Task adapter;

    //门店id
    private String storeId;

    /**
     * No extras are passed; the store comes from the saved preference read in main.
     */
    public static void newInstance(Context mContext) {
        mContext.startActivity(new Intent(mContext, Activity_HistoryTask.class));
    }
    @Override
    protected HistoryTaskPresenter createPresenter() {
        return new HistoryTaskPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_historytask;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        titleLeftIv.setVisibility(View.VISIBLE);
        titleLeftIv.setImageResource(R.drawable.icon_title_back);

        //设置门店标题
        if (!TextUtils.isEmpty(spUtils.getString("storeName"))) {
            titleTv.setText(spUtils.getString("storeName"));
        } else {
            titleTv.setText("请选择门店");
        }
        //初始化刷新控件
        initRefresh();
        //初始化recyclerview
        initRecyclerView();
        // The dialog covers only the first load; pull refresh and load more use the layout's own
        // indicators, and hideLoadingDialog stops both.
        showLoadingDialog();
        // If no store name was saved the title asks the user to pick one, but the request still
        // goes out with whatever storeId value is stored.
        storeId = spUtils.getString("storeId");
        mPresenter.getHistoryTaskList(storeId, String.valueOf(index));

    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // Tools configures the layout and returns its footer view, which the listener below
        // switches between loading and no-more states.
        RefreshBottomView refreshBottomView = Tools.getInstance().initRefreshLayout(this, refreshLayout);

        refreshLayout.setEnableOverScroll(true);
        refreshLayout.setAutoLoadMore(true);
        refreshBottomView.setNoMore(false);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onFinishLoadMore() {
                refreshBottomView.setFinishLoadMore();
                super.onFinishLoadMore();
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refreshBottomView.setNoMore(false);
                // Resetting to page 1 makes onGetHistoryTaskList replace the list instead of
                // appending to it.
                index = 1;
                // The lambda reads index when it runs, not when it is posted.
                postDelayedHandler500(() -> mPresenter.getHistoryTaskList(storeId, String.valueOf(index)));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBottomView.setNoMore(false);
                // Example: with totalPage 3 and index 2, index becomes 3 and page 3 is requested;
                // on the next call index 3 is not below 3, so the footer shows no more pages and
                // load more is finished after the delay.
                if (totalPage > index) {
                    index++;
                    refreshBottomView.setStartLoadMore();
                    postDelayedHandler500(() -> mPresenter.getHistoryTaskList(storeId, String.valueOf(index)));
                } else {
                    refreshBottomView.setNoMore(true);
                    postDelayedHandler1s(() -> refreshLayout.finishLoadmore());
                }
            }
        });

    }

    /**
     * 初始化rv
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_Task(this,2);
        adapter.setClickItemListener((view, position, o) -> {
            //历史任务查看权限
            if (RolePermissions.getInstance().isHaveHistoryTaskCheck()) {
                // Reached only when the role may view history tasks; the row's numeric id is
                // passed as a string to the detail screen.
                TaskListBean.ListBean bean = adapter.getItemBean(position);
                int id = bean.getId();
                Activity_Task_Info.newInstance(mContext, String.valueOf(id));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.title_left_iv, R.id.title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_tv:
                // Request code 1 here is the one onActivityResult checks for.
                Activity_Store_List.startForResult(this, Activity_HistoryTask.class, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick with request code 1 is handled; a cancelled picker keeps the
        // current store and rows.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data == null) {
                return;
            }
            String name = data.getStringExtra("name");
            titleTv.setText(name);
            String id = data.getStringExtra("id");
            // Later refresh and load more query the newly picked store, and index 1 makes the
            // reply replace the previous store's rows; this code does not write the pick back to
            // preferences.
            storeId = id;
            index = 1;
            mPresenter.getHistoryTaskList(id, String.valueOf(index));
        }
    }

    @Override
    public void hideLoadingDialog() {
        // The null check covers a call after the view bindings have been cleared.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }
        super.hideLoadingDialog();
    }

    @Override
    public void onGetHistoryTaskList(TaskListBean listBean) {
        // Local paging state follows the server reply; for example a reply with index 2 and
        // totalPage 2 sends the next onLoadMore to its no-more branch.
        index = listBean.getIndex();
        totalPage = listBean.getTotalPage();
        List<TaskListBean.ListBean> list = listBean.getList();
        if (adapter != null) {
            // For page 1, clearData runs first when the page is null or empty, then setData
            // receives that same list.
            if (index == 1) {
                if (list == null || list.size() == 0) {
                    adapter.clearData();
                }
                adapter.setData(list);
            } else {
                // Pages after the first are appended in the order their replies arrive.
                adapter.addData(list);
            }
        }
    }
}
