/*
 * Shows a store's pending and finished task lists, one at a time, each in its own pull-to-refresh
 * layout with paging, and lets the user toggle between them when both are permitted. main wires
 * the swipe, refresh and list views, reads the store id, then calls openGuide, which either runs a
 * first-time guide over a placeholder task or loads both lists. Page requests go to the presenter;
 * onGetWaitTaskList and onFinishTaskList store the returned page and total, then replace or append
 * adapter data. index, indexTow and the two totals are shared by refresh, load-more and the
 * response handlers, so a reset to 1 comes before every full reload.
 */
package com.zs.jianzhi.module_task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseFragment;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_task.adapter.Adapter_Task;
import com.zs.jianzhi.module_task.bean.TaskListBean;
import com.zs.jianzhi.module_task.contacts.TaskContact1;
import com.zs.jianzhi.module_task.presenters.TaskPresenter1;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.GuideUtils;
import com.zs.jianzhi.utils.TimeUtils;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.widght.MyLinearLayout;
import com.zs.jianzhi.widght.RefreshBottomView;

import java.util.ArrayList;
import java.util.List;

/**
 * mPresenter, mContext, spUtils and the postDelayedHandler helpers are not declared here, so they
 * come from BaseFragment.
 */
public class Fragment_Task_1 extends BaseFragment<TaskPresenter1> implements TaskContact1.View {

    /**
     * Each bound field is filled by Fragment_Task_1_ViewBinding and set back to null by its
     * unbind, which is why hideLoadingDialog checks the refresh layouts for null.
     */
    @BindView(R.id.wait_recyclerView)
    RecyclerView waitRecyclerView;
    @BindView(R.id.wait_layout)
    LinearLayout waitLayout;
    @BindView(R.id.change_time_tv)
    TextView changeTimeTv;
    @BindView(R.id.change_layout)
    LinearLayout changeLayout;
    @BindView(R.id.finish_history_btn)
    Button finishHistoryBtn;
    @BindView(R.id.finish_recyclerView)
    RecyclerView finishRecyclerView;
    @BindView(R.id.finish_layout)
    LinearLayout finishLayout;
    @BindView(R.id.refresh_layout_1)
    TwinklingRefreshLayout refreshLayout1;
    @BindView(R.id.refresh_layout_2)
    TwinklingRefreshLayout refreshLayout2;
    /**
     * Bound to change_time_icon; showWaitList and showFinishList swap its image between the down
     * and up icons.
     */
    @BindView(R.id.change_time_icon)
    ImageView changeLayoutIconIv;
    /**
     * Gets the screen width in main and reports left and right bounds to the listener set there.
     */
    @BindView(R.id.task1_root_layout)
    MyLinearLayout rootLayout;
    /**
     * Divider that is shown together with changeLayout, and only when both lists are permitted.
     */
    @BindView(R.id.change_layout_lienView)
    View lineView;
    /**
     * Current page number of the pending list (index) and of the finished list (indexTow). Reset
     * to 1 on refresh or store change. Each list response overwrites its own with the page the
     * server returned.
     */
    private int index = 1, indexTow = 1;
    /**
     * finisAdapter is built with type 2 and waitAdapter with type 1; each receives only its own
     * list's pages.
     */
    private Adapter_Task finisAdapter, waitAdapter;
    /**
     * Sent with every list request; read from spUtils key "storeId" in main and refreshTask, or
     * passed in through updateStoreId.
     */
    private String storeId;
    private boolean isCanSlide;//判断是否可以滑动切换Main

    /**
     * onLeft in main reads the flag each time it fires, so a change here takes effect on the next
     * swipe.
     */
    public void setIsCanSlide(boolean isCanSlide) {
        this.isCanSlide = isCanSlide;
    }

    @Override
    protected TaskPresenter1 createPresenter() {
        return new TaskPresenter1();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_1;
    }

    /**
     * Total pages last reported for the pending list (One) and the finished list (Tow). Load-more
     * compares these against index and indexTow.
     */
    private int totlePageOne = 1, totlePageTow = 1;

    /**
     * The order matters: both adapters must exist and storeId must be read before openGuide, since
     * the guide writes a placeholder into waitAdapter or starts a load that sends storeId.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void main(Bundle savedInstanceState) {
        //获取屏幕宽度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // MyLinearLayout needs the screen width to work out the bounds it reports.
        rootLayout.setScreenWidth(width);
        rootLayout.setOnBoundListener(new MyLinearLayout.onBoundListener() {
            @Override
            public void onLeft() {
                // A left bound switches the activity's framgment_task with changeFragment(2), but
                // only while isCanSlide is set and both the activity and framgment_task are
                // present.
                if (isCanSlide) {
                    Activity_Main mMain = (Activity_Main) getActivity();
                    if (mMain != null && mMain.framgment_task != null) {
                        mMain.framgment_task.changeFragment(2);
                    }
                }
            }

            @Override
            public void onRight() {

            }
        });
        String currentTime = TimeUtils.getInstance().getCurrentTime("yyyy/MM/dd");
        // The label names the finished list while the pending list is showing, matching the text
        // showWaitList sets.
        changeTimeTv.setText("已完成任务(" + currentTime + ")");
        //刷新
        initRefresh(refreshLayout1, 1);
        initRefresh(
                refreshLayout2, 2);
        initFinishRecyclerView();
        initWaitRecyclerView();
        storeId = spUtils.getString("storeId");
        openGuide();
        boolean isHaveWaitTask = RolePermissions.getInstance().isHaveWaitTask();
        boolean isHaveFinishTask = RolePermissions.getInstance().isHaveFinishTask();
        // Pending shows whenever it is permitted; finished shows at start only when pending is
        // not. With both permitted, pending is visible and the divider and switch bar appear. With
        // only finished, the finished list shows and the bar stays hidden.
        waitLayout.setVisibility(isHaveWaitTask ? View.VISIBLE : View.GONE);
        finishLayout.setVisibility((isHaveWaitTask || !isHaveFinishTask) ? View.GONE : View.VISIBLE);
        if (isHaveFinishTask && isHaveWaitTask) {
            lineView.setVisibility(View.VISIBLE);
            changeLayout.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
            changeLayout.setVisibility(View.GONE);
        }
        boolean isHaveHistoryTask = RolePermissions.getInstance().isHaveHistoryTask();
        // The history button follows its own permission, independent of the two lists.
        finishHistoryBtn.setVisibility(isHaveHistoryTask ? View.VISIBLE : View.GONE);
    }

    /**
     * 请求网络获取列表数据
     */
    final void getListFromNet() {
        if (mPresenter != null) {
            mPresenter.getWaitTaskList(storeId, String.valueOf(index));
            mPresenter.getFinishTaskList(storeId, String.valueOf(indexTow));
        }
    }

    /**
     * 刷新任务-供外部调用
     */
    public void refreshTask() {
        // Rereads the stored store id and restarts both lists at page 1, so the responses replace
        // rather than append.
        storeId = spUtils.getString("storeId");
        index = indexTow = 1;
        //获取数据
        showLoadingDialog();
        getListFromNet();
    }


    /**
     * The listener closes over contorl and refreshBottomView, so each layout drives only its own
     * page counter and footer.
     */
    private void initRefresh(TwinklingRefreshLayout refreshLayout, int contorl) {
        //设置头部和底部
        RefreshBottomView refreshBottomView = Tools.getInstance().initRefreshLayout(getContext(), refreshLayout);
        refreshLayout.setEnableOverScroll(true);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onFinishLoadMore() {
                refreshBottomView.setFinishLoadMore();
                super.onFinishLoadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshBottomView.setNoMore(false);
                // A refresh resets only its own list's page, so the response takes the replace
                // branch of its handler.
                if (contorl == 1) index = 1;
                else indexTow = 1;
                // The request reads index or indexTow when the deferred task runs, not when it is
                // posted.
                postDelayedHandler500(() -> {
                    if (contorl == 1) {
                        mPresenter.getWaitTaskList(storeId, String.valueOf(index));
                    } else if (contorl == 2) {
                        mPresenter.getFinishTaskList(storeId, String.valueOf(indexTow));
                    }
                });
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBottomView.setNoMore(false);
                // Example: totlePageOne 3, index 2 gives 3 > 2, so index becomes 3 and page 3 is
                // requested; on the next pull 3 > 3 fails and the footer shows no more.
                int totle = contorl == 1 ? totlePageOne : totlePageTow;
                if (totle > (contorl == 1 ? index : indexTow)) {
                    if (contorl == 1) index++;
                    else indexTow++;
                    refreshBottomView.setStartLoadMore();
                    postDelayedHandler500(() -> {
                        if (contorl == 1) {
                            mPresenter.getWaitTaskList(storeId, String.valueOf(index));
                        } else if (contorl == 2) {
                            mPresenter.getFinishTaskList(storeId, String.valueOf(indexTow));
                        }
                    });
                } else {
                    refreshBottomView.setNoMore(true);
                    // No request is made here, so the load-more state is ended directly after the
                    // delay instead of by hideLoadingDialog.
                    postDelayedHandler1s(() -> {
                        refreshLayout.finishLoadmore();
                    });
                }

            }
        });
    }

    private void initWaitRecyclerView() {
        waitRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        waitAdapter = new Adapter_Task(getContext(), 1);

        // A tap opens the task info screen with the item id as a string, and only with the
        // pending-check permission.
        waitAdapter.setClickItemListener((view, position, o) -> {
            boolean isHaveCheck = RolePermissions.getInstance().isHaveWaitTaskCheck();
            if (isHaveCheck) {
                TaskListBean.ListBean bean = waitAdapter.getItemBean(position);
                int id = bean.getId();
                Activity_WaitTask_Info.newInstance(getContext(), String.valueOf(id));
            }
        });
        waitRecyclerView.setAdapter(waitAdapter);
    }

    private void initFinishRecyclerView() {
        finishRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        finisAdapter = new Adapter_Task(getContext(), 2);
        // Same as the pending list, but checks the finished-check permission and opens
        // Activity_Task_Info.
        finisAdapter.setClickItemListener((view, position, o) -> {
            boolean isHaveCheck = RolePermissions.getInstance().isHaveFinishTaskCheck();
            if (isHaveCheck) {
                TaskListBean.ListBean bean = finisAdapter.getItemBean(position);
                int id = bean.getId();
                Activity_Task_Info.newInstance(mContext, String.valueOf(id));
            }
        });
        finishRecyclerView.setAdapter(finisAdapter);
    }

    @OnClick({R.id.change_layout, R.id.finish_history_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_layout:
                String tag = (String) view.getTag();
                String currentTime = TimeUtils.getInstance().getCurrentTime("yyyy/MM/dd");
                // The tag is null before the first tap, which counts as "wait", so the first tap
                // shows the finished list.
                if (TextUtils.isEmpty(tag) || tag.equals("wait")) {
                    //切换到完成
                    showFinishList(currentTime);
                } else {
                    showWaitList(currentTime);
                }
                break;
            case R.id.finish_history_btn:
                Activity_HistoryTask.newInstance(mContext);
                break;
        }
    }

    /**
     * 展示待完成列表
     */
    private void showWaitList(String currentTime) {
        // Animations are loaded anew on each call; the "wait" tag makes the next tap show the
        // finished list.
        changeLayoutIconIv.setImageResource(R.drawable.icon_title_down_blue);
        waitLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.login_logo_show));
        waitLayout.setVisibility(View.VISIBLE);
        finishLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.login_logo_hide));
        finishLayout.setVisibility(View.GONE);
        changeTimeTv.setText("已完成任务(" + currentTime + ")");
        changeLayout.setTag("wait");
    }

    /**
     * 展示已完成列表
     */
    private void showFinishList(String currentTime) {
        finishLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.login_logo_show));
        finishLayout.setVisibility(View.VISIBLE);
        waitLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.login_logo_hide));
        waitLayout.setVisibility(View.GONE);
        changeTimeTv.setText("待完成任务(" + currentTime + ")");
        changeLayout.setTag("finish");
        changeLayoutIconIv.setImageResource(R.drawable.icon_title_up_blue);
    }

    /**
     * Ends the refresh and load-more state on both layouts, since this call does not say which
     * list finished loading.
     */
    @Override
    public void hideLoadingDialog() {
        //刷新完成或加载完成
        if (refreshLayout1 != null) {
            refreshLayout1.finishRefreshing();
            refreshLayout1.finishLoadmore();
        }
        if (refreshLayout2 != null) {
            refreshLayout2.finishRefreshing();
            refreshLayout2.finishLoadmore();
        }
        super.hideLoadingDialog();
    }

    @Override
    public void onGetWaitTaskList(TaskListBean taskListBean) {
        // A null response leaves the page counters and list as they are.
        if (taskListBean == null) return;
        //刷新或获取新数据
        index = taskListBean.getIndex();
        totlePageOne = taskListBean.getTotalPage();//获取总页数
        List<TaskListBean.ListBean> list = taskListBean.getList();
        if (waitAdapter != null) {
            if (index == 1) {
                //重置列表
                if (list == null || list.size() == 0) {
                    waitAdapter.clearData();
                }
                waitAdapter.setData(list);
                // A replaced list is scrolled back to the top so the first new row is in view.
                waitRecyclerView.scrollToPosition(0);
            } else {
                waitAdapter.addData(list);
            }
        }
    }

    @Override
    public void onFinishTaskList(TaskListBean taskListBean) {
        if (taskListBean == null) return;

        //刷新或获取新数据
        indexTow = taskListBean.getIndex();
        totlePageTow = taskListBean.getTotalPage();//获取总页数
        List<TaskListBean.ListBean> list = taskListBean.getList();
        if (finisAdapter != null) {
            if (indexTow == 1) {
                if (list == null || list.size() == 0) {
                    finisAdapter.clearData();
                }
                finisAdapter.setData(list);
                finishRecyclerView.scrollToPosition(0);
            } else {
                finisAdapter.addData(list);
            }
        }
    }

    /**
     * 切换门店
     */
    public void updateStoreId(String id) {
        // The new id is held only in this field; refreshTask later reads spUtils "storeId" again.
        storeId = id;
        //获取数据
        index = indexTow = 1;
        showLoadingDialog();
        getListFromNet();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (waitAdapter != null) {
            // Only waitAdapter has its timers cancelled here.
            waitAdapter.cancelAllTimers();
        }
    }

    /**
     * Set by the pending guide's onSkip and read, then cleared, by its onNext.
     */
    boolean isSkipToTask;

    public void openGuide() {
        // Marked as shown before any check, even when no guide is then displayed.
        isShowedGuide = true;
        boolean isOpenGuide = RolePermissions.getInstance().isHaveGuide();
        boolean isFirstOpenWait = spUtils.getBoolean("guide_task_wait");
        boolean isHaveWaitTask = RolePermissions.getInstance().isHaveWaitTask();
        //是否需要引导
        if (isOpenGuide && !isFirstOpenWait) {
            ((Activity_Main) getActivity()).setDoNoTouch(true);
            // Toggling is blocked during the guide so the pending list stays on screen under it.
            changeLayout.setClickable(false);
            // Without pending permission the guide stops here. Touch is restored and FINISH_TASK_GUIDE is
            // posted.
            if (!isHaveWaitTask) {
                ((Activity_Main) getActivity()).setDoNoTouch(false);
                changeLayout.setClickable(true);
                postEvent(EventBusConfig.FINISH_TASK_GUIDE);
                return;
            }
            String currentTime = TimeUtils.getInstance().getCurrentTime("yyyy/MM/dd");
            showWaitList(currentTime);
            // The placeholder task, id -1 with a far stop date, replaces the list; no real list
            // loads in this branch until a skip.
            waitAdapter.setData(null);
            List<TaskListBean.ListBean> list = new ArrayList<>();
            TaskListBean.ListBean exampleTask = new TaskListBean.ListBean();
            exampleTask.setId(-1);
            exampleTask.setState("0");
            exampleTask.setStopDate("2099-01-01 00:00");
            exampleTask.setTitle("消防通道检查（示例任务）");
            list.add(exampleTask);
            waitAdapter.setData(list);
            // The two branches differ only in showGuideView versus showGuideView7, picked by the
            // pending-complete permission; their listeners are the same.
            postDelayedHandler(300, () -> {
                boolean isHaveComplete = RolePermissions.getInstance().isHaveWaitTaskComplete();
                if (isHaveComplete) {
                    GuideUtils.getInstance().showGuideView(getActivity(), waitRecyclerView, new GuideUtils.OnGuideListener() {
                        @Override
                        public void onSkip() {
                            changeLayout.setClickable(true);
                            ((Activity_Main) getActivity()).setDoNoTouch(false);
                            spUtils.putBoolean("guide_task_wait", true);
                            isSkipToTask = true;
                            showLoadingDialog();
                            getListFromNet();
                        }

                        @Override
                        public void onNext() {
                            changeLayout.setClickable(true);
                            boolean isHaveWaitCheck = RolePermissions.getInstance().isHaveWaitTaskCheck();
                            // Without a prior skip, a user with the pending-check permission goes
                            // to the info screen with "ExampleTask" as the id; without it, the
                            // guide ends with FINISH_TASK_GUIDE and setDoNoTouch follows the push
                            // permission.
                            if (!isSkipToTask) {
                                if (isHaveWaitCheck) {
                                    Activity_WaitTask_Info.newInstance(getContext(), "ExampleTask");
                                } else {
                                    boolean isHavePush = RolePermissions.getInstance().isHavePushTask();
                                    if (isHavePush) {
                                        ((Activity_Main) getActivity()).setDoNoTouch(true);
                                    } else {
                                        ((Activity_Main) getActivity()).setDoNoTouch(false);
                                    }
                                    postEvent(EventBusConfig.FINISH_TASK_GUIDE);
                                }
                            } else {
                                postEvent(EventBusConfig.FINISH_TASK_GUIDE);
                                boolean isHavePush = RolePermissions.getInstance().isHavePushTask();
                                if (isHavePush) {
                                    ((Activity_Main) getActivity()).setDoNoTouch(true);
                                } else {
                                    ((Activity_Main) getActivity()).setDoNoTouch(false);
                                }
                            }
                            isSkipToTask = false;
                        }
                    });
                } else {
                    GuideUtils.getInstance().showGuideView7(getActivity(), waitRecyclerView, new GuideUtils.OnGuideListener() {
                        @Override
                        public void onSkip() {
                            changeLayout.setClickable(true);
                            ((Activity_Main) getActivity()).setDoNoTouch(false);
                            spUtils.putBoolean("guide_task_wait", true);
                            isSkipToTask = true;
                            showLoadingDialog();
                            getListFromNet();
                        }

                        @Override
                        public void onNext() {
                            changeLayout.setClickable(true);
                            boolean isHaveWaitCheck = RolePermissions.getInstance().isHaveWaitTaskCheck();
                            if (!isSkipToTask) {
                                if (isHaveWaitCheck) {
                                    Activity_WaitTask_Info.newInstance(getContext(), "ExampleTask");
                                } else {
                                    boolean isHavePush = RolePermissions.getInstance().isHavePushTask();
                                    if (isHavePush) {
                                        ((Activity_Main) getActivity()).setDoNoTouch(true);
                                    } else {
                                        ((Activity_Main) getActivity()).setDoNoTouch(false);
                                    }
                                    postEvent(EventBusConfig.FINISH_TASK_GUIDE);
                                }
                            } else {
                                postEvent(EventBusConfig.FINISH_TASK_GUIDE);
                                boolean isHavePush = RolePermissions.getInstance().isHavePushTask();
                                if (isHavePush) {
                                    ((Activity_Main) getActivity()).setDoNoTouch(true);
                                } else {
                                    ((Activity_Main) getActivity()).setDoNoTouch(false);
                                }
                            }
                            isSkipToTask = false;
                        }
                    });
                }
            });
        } else {//不需要引导
            // Without the guide, both lists load after the delay.
            postDelayedHandler(400, () -> {
                showLoadingDialog();
                getListFromNet();
            });
        }
    }

    /**
     * Public so other code can see that openGuide has run.
     */
    public boolean isShowedGuide;
    /**
     * Set by the push guide's onSkip so the next onNext posts no fragment change, then cleared by
     * that onNext.
     */
    private boolean isSkipToPush;

    /**
     * Guide step anchored on titleRightIv. Skipping saves "guide_task_push" and loads the real
     * lists. Advancing posts CHANGE_TASK2_FRAGMENT unless a skip came first.
     */
    public void nextGuide(ImageView titleRightIv) {
        ((Activity_Main) getActivity()).setDoNoTouch(true);
        // setDoNoTouch(true) is called before the delay; only onSkip calls setDoNoTouch(false),
        // and onNext leaves it unchanged.
        postDelayedHandler500(new Runnable() {
            @Override
            public void run() {
                GuideUtils.getInstance().showGuideView3(getActivity(), titleRightIv, new GuideUtils.OnGuideListener() {
                    @Override
                    public void onSkip() {
                        isSkipToPush = true;
                        //获取数据
                        showLoadingDialog();
                        getListFromNet();
                        spUtils.putBoolean("guide_task_push", true);
                        ((Activity_Main) getActivity()).setDoNoTouch(false);
                    }

                    @Override
                    public void onNext() {
                        if (!isSkipToPush) {
                            postEvent(EventBusConfig.CHANGE_TASK2_FRAGMENT);
                        }
                        isSkipToPush = false;
                    }
                });
            }
        });
    }

}
