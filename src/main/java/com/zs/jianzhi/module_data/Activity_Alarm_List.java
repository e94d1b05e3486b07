/*
 * Shows the paged list of alarm messages. main sets up the title, pull-to-refresh and the list,
 * then requests page 1; each page comes back through onGetList, which replaces the adapter's data
 * for page 1 and appends it for later pages. The shared index and totalPage fields drive paging:
 * refresh resets index to 1, and load-more advances it only while totalPage is larger. Tapping a
 * row marks it read and opens Activity_Alarm_Info for typed messages.
 */
package com.zs.jianzhi.module_data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.module_data.adapter.Adapter_Alarm;
import com.zs.jianzhi.module_data.bean.WarningBean;
import com.zs.jianzhi.module_data.contact.AlarmContact;
import com.zs.jianzhi.module_data.presenter.AlarmPresenter;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.widght.RefreshBottomView;

import java.util.List;

/**
 * 功能:    消息通知列表
 */

public class Activity_Alarm_List extends BaseActivity<AlarmPresenter> implements AlarmContact.View {

    public static void newInstance(Context context){
        context.startActivity( new Intent(context, Activity_Alarm_List.class));
    }


    private Adapter_Alarm adapter;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_iv)
    ImageView titleTimeIv;
    @BindView(R.id.title_right_tv)
    TextView titleTimeTv;
    @BindView(R.id.alarm_RecyclerView)
    RecyclerView alarmRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private String storeId;
    /**
     * Page count from the last server reply; it starts at 1, so load-more fetches nothing until a
     * reply reports more pages.
     */
    private int totalPage = 1;
    /**
     * 1-based number of the page last requested, sent to the presenter as a String.
     */
    private int index = 1;

    @Override
    protected AlarmPresenter createPresenter() {
        return new AlarmPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_alarm_list;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        initTitle();
        initRefresh();
        initRecyclerView();
        // The dialog is closed through hideLoadingDialog, which also ends any refresh or load-more
        // animation.
        showLoadingDialog();
        mPresenter.getList(String.valueOf(index));
    }


    private void initRefresh() {
        // The footer view returned here is captured by the listener below to show its loading and
        // no-more-data states.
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
                index = 1;
                // Page 1 is requested after a short delay; because the reply reports page 1,
                // onGetList replaces the list rather than appending to it.
                postDelayedHandler500(() -> mPresenter.getList(String.valueOf(index)));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBottomView.setNoData(false);
                // Example: with totalPage 3 and index 2, index becomes 3 and page 3 is fetched;
                // with index 3 the else branch shows the no-data footer and closes load-more after
                // a second.
                if (totalPage > index) {
                    index++;
                    refreshBottomView.setStartLoadMore();
                    // The lambda reads index when it runs, after the increment above.
                    postDelayedHandler500(() -> {
                        mPresenter.getList(String.valueOf(index));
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
        alarmRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_Alarm(this);
        adapter.setItemClickListener((view, position, item) -> {
            // The row is marked read in the adapter before the detail screen opens, so the list
            // already shows it read on return.
            adapter.setItemRead(position);
            WarningBean.ListBean bean=adapter.getItemBean(position);
            String name=bean.getType().getName();
            int type=bean.getType().getId();
            // Messages whose type id is 0 are only marked read; they open no detail screen.
            if (type!=0){
               int id=bean.getId();
               Activity_Alarm_Info.newInstance(mContext,String.valueOf(id),name);
            }
        });
        alarmRecyclerView.setAdapter(adapter);

    }

    private void initTitle() {
        titleTv.setText("消息通知");
    }

    @OnClick({ R.id.title_back_iv})
    public void onViewClicked() {
            // UPDATE_ALARM_NUMBER is posted on both the back icon and the system back key, so either way of
            // leaving sends it.
            postEvent(EventBusConfig.UPDATE_ALARM_NUMBER);
            finish();
    }



    @Override
    public void onBackPressed() {
        postEvent(EventBusConfig.UPDATE_ALARM_NUMBER);
        super.onBackPressed();
    }

    @Override
    public void hideLoadingDialog() {
        // Both finish calls are made because the dialog may close after a refresh, a load-more or
        // the first load; the null check covers a call made while refreshLayout is not bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
        super.hideLoadingDialog();
    }

    @Override
    public void onGetList(WarningBean listBean) {
        // The page number comes from the reply, not from index, so whether to replace or append
        // follows the page the server actually returned.
        int pageIndex = listBean.getIndex();
        totalPage = listBean.getTotalPage();
        List<WarningBean.ListBean> list = listBean.getList();
        // Without an adapter, the reply only updates totalPage.
        if (adapter == null) {
            return;
        }
        if (pageIndex == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
    }
}
