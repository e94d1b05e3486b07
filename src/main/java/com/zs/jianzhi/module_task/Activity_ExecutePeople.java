/*
 * Shows a paged list of execution records for a task id taken from the intent, and opens task info
 * for a tapped row. Each response arrives as an ExecutePeopleListBean and is mapped into
 * TaskListBean.ListBean rows so that Adapter_Task can show it. main loads page 1. Pull-to-refresh
 * resets index to 1, and load-more raises it while it is below totalPage; both send their request
 * after 500 ms. onGetList copies index and totalPage from each response, which keeps the local
 * counters in step with the server.
 */
package com.zs.jianzhi.module_task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.common.interfeces.OnClickItemListener;
import com.zs.jianzhi.module_task.adapter.Adapter_Task;
import com.zs.jianzhi.module_task.bean.ExecutePeopleListBean;
import com.zs.jianzhi.module_task.bean.TaskListBean;
import com.zs.jianzhi.module_task.contacts.ExecutePeopleContact;
import com.zs.jianzhi.module_task.presenters.ExecutePeoplePresenter;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.widght.RefreshBottomView;

import java.util.ArrayList;
import java.util.List;

public class Activity_ExecutePeople extends BaseActivity<ExecutePeoplePresenter> implements ExecutePeopleContact.View {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    private Adapter_Task adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;


    /**
     * Stays 1 until a response arrives, so an early load-more reports no more pages.
     */
    private int totalPage = 1;//总页数
    private int index = 1;//当期页码
    private String taskId;


    /**
     * The task id is passed as the "taskId" string extra and sent unchanged with every getList
     * call.
     */
    public static void newInstance(Context mContext, String taskId) {
        mContext.startActivity(new Intent(mContext, Activity_ExecutePeople.class)
                .putExtra("taskId", taskId)
        );
    }


    @Override
    protected ExecutePeoplePresenter createPresenter() {
        return new ExecutePeoplePresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_executepeople;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("taskId");
        titleTv.setText("执行详情列表");
        //初始化下拉刷新的layout
        initRefresh();
        initRecyclerView();
        showLoadingDialog();
        mPresenter.getList(taskId, String.valueOf(index));
    }

    private void initRefresh() {
        RefreshBottomView refreshBottomView = Tools.getInstance().initRefreshLayout(mContext, refreshLayout);
        refreshLayout.setEnableOverScroll(true);
        refreshLayout.setAutoLoadMore(true);//设置是否允许自动加载更多，设置之后不用再调用setEnableLoadmore方法
        refreshBottomView.setNoData(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The no-data footer state is cleared before the code decides whether another page
                // exists.
                refreshBottomView.setNoData(false);
                // Example: with totalPage 2 and index 1, index becomes 2 and page 2 is requested;
                // at index 2 the footer shows no more and load-more ends after 1 s.
                if (totalPage > index) {
                    index++;
                    refreshBottomView.setStartLoadMore();
                    postDelayedHandler500(() -> mPresenter.getList(taskId, String.valueOf(index)));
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
                // Refresh leaves the current rows in place; the page-1 response replaces them
                // through setData.
                index = 1;
                refreshBottomView.setNoData(false);
                postDelayedHandler500(() -> mPresenter.getList(taskId, String.valueOf(index)));
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
       adapter = new Adapter_Task(this,2);
       adapter.setClickItemListener(new OnClickItemListener() {
           @Override
           public void onItemClick(View view, int position, Object o) {
               // Each row's id is the execution record id copied in onGetList, and it is passed as
               // a string to the task-info screen.
               TaskListBean.ListBean bean = adapter.getItemBean(position);
               int id = bean.getId();
               Activity_Task_Info.newInstance(mContext,String.valueOf(id));
           }
       });
       recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.title_back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void hideLoadingDialog() {
        // Any call to hideLoadingDialog ends both the refresh and load-more animations as well as
        // the dialog.
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
        super.hideLoadingDialog();
    }

    @Override
    public void onGetList(ExecutePeopleListBean bean) {
        // A null response leaves the page counters and rows unchanged.
        if (bean == null) return;
        List<ExecutePeopleListBean.ListBean> sourceList = bean.getList();
        // The counters are updated before the empty check, so an empty page still records the
        // server's index and total.
        index = bean.getIndex();
        totalPage = bean.getTotalPage();
        if (sourceList == null || sourceList.size() == 0) return;
        List<TaskListBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < sourceList.size(); i++) {
            // Record fields are mapped onto task-row fields: completeDate goes to stopDate,
            // hotelName to title, and the numeric stateId is stored as a string.
            TaskListBean.ListBean listItem = new TaskListBean.ListBean();
            listItem.setId(sourceList.get(i).getId());
            listItem.setStopDate(sourceList.get(i).getCompleteDate());
            listItem.setState(sourceList.get(i).getState());
            listItem.setStateId(String.valueOf(sourceList.get(i).getStateId()));
            listItem.setTitle(sourceList.get(i).getHotelName());
            list.add(listItem);
        }
        // Page 1 replaces the list, later pages are appended.
        if (index == 1) adapter.setData(list);
        else adapter.addData(list);
    }

}
