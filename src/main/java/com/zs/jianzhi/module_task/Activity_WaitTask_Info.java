/*
 * Shows the details of one pending task, picked by the "taskId" intent extra, and lets a permitted
 * user forward it through the WeChat SDK or open the finish screen. In normal mode main asks the
 * presenter to load the task. The presenter answers through onWaitTaskInfo, which fills the views
 * and the file list, and sets the fields moveUrl and isMustFile that the buttons later read. When
 * taskId is "ExampleTask", the screen instead renders bundled sample data and runs a first-use
 * guide over the button row; isDoNotTouch can block scrolling until the guide's next step opens
 * the finish screen. onBackPressed also depends on the guide flag.
 */
package com.zs.jianzhi.module_task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zs.jianzhi.R;
import com.zs.jianzhi.TestDataUtils;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.base.BaseApplication;
import com.zs.jianzhi.common.Activity_Preview_Web;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_task.adapter.Adapter_Wait_File;
import com.zs.jianzhi.module_task.bean.TaskInfoFileBean;
import com.zs.jianzhi.module_task.bean.WaitTaskInfoBean;
import com.zs.jianzhi.module_task.contacts.WaitTaskInfoContact;
import com.zs.jianzhi.module_task.presenters.WaitTaskInfoPresenter;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.GuideUtils;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.widght.MyScrollView;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 待办任务详情
 */
public class Activity_WaitTask_Info extends BaseActivity<WaitTaskInfoPresenter> implements WaitTaskInfoContact.View {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_line)
    View titleLine;

    @BindView(R.id.file_recyclerView)
    RecyclerView fileRecyclerView;
    @BindView(R.id.trunToBtn)
    Button trunToBtn;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    @BindView(R.id.taskTitle_tv)
    TextView taskTitleTv;
    @BindView(R.id.stopDate_tv)
    TextView stopDateTv;
    @BindView(R.id.level_tv1)
    TextView levelTv1;
    @BindView(R.id.level_tv2)
    TextView levelTv2;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.sender_tv)
    TextView senderTv;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.btnLayout)
    LinearLayout btnLayout;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.file_layout)
    LinearLayout fileLayout;
    @BindView(R.id.scrollView_content_layout)
    LinearLayout scrollViewContentLayout;
    /**
     * Read from the "taskId" extra in main; if the extra is absent it is null, which makes isGuide
     * false and passes null to the presenter.
     */
    String taskId;
    private Adapter_Wait_File fileAdapter;
    /**
     * Filled by onWaitTaskInfo; while it is still empty the forward button only logs and shares
     * nothing.
     */
    private String moveUrl = "";//待办的分享转发URL
    /**
     * Passed to Activity_FinishTask both by the finish button and by the guide's next step; it
     * stays false until onWaitTaskInfo has run.
     */
    boolean isMustFile = false;//是否必须上传附件才能完成(就是完成待办前必须先去提交完成材料任务)
    private boolean isGuide;//是否需要新手引导流程
    /**
     * Lets the bottom-of-scroll callback show the guide only once, even though the listener fires
     * on every later scroll to the bottom.
     */
    private boolean isFirstScrollEnd = true;//是否是第一次ScrollView滚动到了底部
    /**
     * Returned from the scroll view's touch listener, so true consumes every touch and hand
     * scrolling stops, while the programmatic fullScroll still moves the view.
     */
    boolean isDoNotTouch;//为true时屏蔽ScrollView的触摸

    public Activity_WaitTask_Info() {
    }

    /**
     * Pass "ExampleTask" as the id to enter guide mode; any other non-empty id is loaded from the
     * server.
     */
    public static void newInstance(Context context, String taskId) {
        context.startActivity(new Intent(context, Activity_WaitTask_Info.class)
                .putExtra("taskId", taskId)
        );
    }

    @Override
    protected WaitTaskInfoPresenter createPresenter() {
        return new WaitTaskInfoPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_waittask_info;
    }

    /**
     * Step order matters here: the touch listener and the adapter must exist before guide mode
     * calls onWaitTaskInfo, because that call hands the file list to the adapter.
     */
    @Override
    protected void main(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("taskId");
        titleTv.setText("待办任务详情");

        // Returning true from onTouch consumes the event, so the scroll view ignores finger
        // scrolling while isDoNotTouch is set.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isDoNotTouch;
            }
        });

        initRecyclerView();

        //按钮布局权限控制
        btnLayout.setVisibility(RolePermissions.getInstance().isHaveWaitTaskComplete() ? View.VISIBLE : View.GONE);

        //判断是否需要走新手引导流程
        isGuide = !TextUtils.isEmpty(taskId) && taskId.equals("ExampleTask");
        // In guide mode both action buttons are made non-clickable, and the guide's onNext opens
        // the finish screen instead.
        trunToBtn.setClickable(!isGuide);
        finishBtn.setClickable(!isGuide);

        if (isGuide) { //走新手引导流程
            // Parses the bundled example JSON into the same bean type that the server path
            // delivers and feeds it through onWaitTaskInfo, so guide mode makes no network
            // request.
            WaitTaskInfoBean infoBean = new Gson().fromJson(TestDataUtils.getExampleInfo(), WaitTaskInfoBean.class);
            onWaitTaskInfo(infoBean);

            //如果没有完成待办权限，就不走新手引导
            if (!RolePermissions.getInstance().isHaveWaitTaskComplete()) return;

            /*
             * 这里由于有的机型的手机在部分情况下按钮的位置已经超过了屏幕，所以需要判断当前机型屏幕的高度，
             * 如果按钮方式在ScrollView内容后面，屏幕放得下，就直接执行.
             * 如果放不下，就在按钮上显示新手引导，强制滚到最底部
             */
            WindowManager wm = getWindowManager();
            // Index 1 of each measured pair is used as the height. Example: on a 1920 px screen
            // with a 200 px button row, content up to 1720 px fits, so the guide appears at once;
            // taller content takes the scroll branch.
            int height = wm.getDefaultDisplay().getHeight();
            int[] contentWandH = Tools.getInstance().getViewWandH(scrollViewContentLayout);
            int[] btnLayoutWandH = Tools.getInstance().getViewWandH(btnLayout);
            LogUtils.e(TAG, ">>>>>>>>>>>  " + height + " , " + contentWandH[1] + " ,  按钮布局的高度" + btnLayoutWandH[1]);

            if (height - btnLayoutWandH[1] >= contentWandH[1]) {
                LogUtils.e(TAG, ">>>>>>>>>  ");
                //屏幕能够放得下， 就在按钮处直接加入新手引导
                postDelayedHandler300(new Runnable() {
                    @Override
                    public void run() {
                        GuideUtils.getInstance().showGuideView1(mBaseActivity, btnLayout, new GuideUtils.OnGuideListener() {
                            @Override
                            public void onSkip() {

                            }

                            @Override
                            public void onNext() {
                                // Re-enables touches before leaving for the finish screen, the
                                // same thing the scroll branch's onNext does.
                                isDoNotTouch = false;
                                Activity_FinishTask.newInstance(mContext, taskId, isMustFile);
                            }
                        });
                    }
                });
            } else {
                LogUtils.e(TAG, "   <<<<<<<<<<  ");
                //屏幕放不下，就监听ScrollView滚动到了底部的回调，再加新手引导
                isDoNotTouch = true;
                scrollView.setOnScrollListener(() -> {
                    if (isFirstScrollEnd) {
                        LogUtils.e(TAG, "到底了 ~~~ ");
                        isFirstScrollEnd = false;
                        GuideUtils.getInstance().showGuideView1(mBaseActivity, btnLayout, new GuideUtils.OnGuideListener() {
                            @Override
                            public void onSkip() {

                            }

                            @Override
                            public void onNext() {
                                isDoNotTouch = false;
                                Activity_FinishTask.newInstance(mContext, taskId, isMustFile);
                            }
                        });
                    }
                });
                // Posted so the scroll runs after the view has been laid out; reaching the bottom
                // fires the scroll listener set just above.
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
            }
        } else {
            isDoNotTouch = false;
            // Normal mode: the presenter loads the task and calls back onWaitTaskInfo.
            mPresenter.waitTaskInfo(taskId);    //网络请求
        }
    }

    /**
     * Sets up the attachment list. A tap first marks the row as read, then opens its link in the
     * web preview under the file name, and does nothing more when the row has no bean or an empty
     * link.
     */
    private void initRecyclerView() {
        fileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new Adapter_Wait_File(this);
        fileAdapter.setOnClickItemListener((view, position, o) -> {
            fileAdapter.setRead(position);
            TaskInfoFileBean itemBean = fileAdapter.getItemBean(position);
            if (itemBean == null) return;
            String url = itemBean.getLink();
            String name = itemBean.getName();
            if (!TextUtils.isEmpty(url)) Activity_Preview_Web.newInstance(mContext, url, name);
        });
        fileRecyclerView.setAdapter(fileAdapter);
    }

    @Override
    public void onBackPressed() {
        // In guide mode, Back does nothing for users who can complete tasks. Users without that
        // right send FINISH_TASK_GUIDE and leave.
        if (!isGuide) super.onBackPressed();
        else {
            if (!RolePermissions.getInstance().isHaveWaitTaskComplete()) {
                postEvent(EventBusConfig.FINISH_TASK_GUIDE);
                super.onBackPressed();
            }
        }
    }

    /**
     * Clicks arrive here through the generated view binding. The back icon calls finish directly,
     * so it bypasses the guide handling in onBackPressed.
     */
    @OnClick({R.id.title_back_iv, R.id.trunToBtn, R.id.finishBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.trunToBtn://转办
                LogUtils.e(TAG, ">>>>>>>>>>>>>>>>>>>>>>> moveUrl = " + moveUrl);
                if (TextUtils.isEmpty(moveUrl)) {
                    LogUtils.e(TAG, " 转办任务的转办地址是空 ");
                    break;
                }
                shareToWeChat();
                break;
            case R.id.finishBtn: //完成
                Activity_FinishTask.newInstance(mContext, taskId, isMustFile);
                break;
        }
    }

    /**
     * Builds a web-page share of moveUrl, using the title and description currently shown, so it
     * only carries real text after onWaitTaskInfo has filled the views. The app logo is encoded as
     * a JPEG thumbnail at quality 100, and the request is sent through the shared api in
     * BaseApplication.
     */
    private void shareToWeChat() {
        int mTargetScene = SendMessageToWX.Req.WXSceneSession;//分享目标场景，0是微信 1是朋友圈 2是收藏
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = moveUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = taskTitleTv.getText().toString();
        msg.description = descTv.getText().toString();

        //下面这段是缩略图
        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();
        msg.thumbData = data;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag that the SDK returns with
        // its response, which lets the reply be matched to this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = mTargetScene;

        BaseApplication.api.sendReq(req);
    }

    /**
     * Called by the presenter after loading, or directly from main in guide mode. It copies the
     * flags into fields first so the buttons can use them, then fills each view.
     */
    @Override
    public void onWaitTaskInfo(WaitTaskInfoBean infoBean) {
        //是否需要必须上传材料后才能点击完成待办事件
        boolean isMustFile = infoBean.isIsMustFile();
        this.isMustFile = isMustFile;
        //转发的URL地址
        moveUrl = infoBean.getMoveUrl();
        //是否可以完成待办事件
        boolean canComplete = infoBean.isCanComplete();
        //是否可以转办
        boolean canMove = infoBean.isCanMove();

        //如果有权限，再根据服务器返回的数据判断是显示还是隐藏
        if (RolePermissions.getInstance().isHaveWaitTaskComplete()) {
            finishBtn.setVisibility(canComplete ? View.VISIBLE : View.GONE);
            trunToBtn.setVisibility(canMove ? View.VISIBLE : View.GONE);
        }
        taskTitleTv.setText(infoBean.getTitle());
        //截止日期，"-"替换为"/"
        String stopDate = infoBean.getStopDate();
        // Dates are shown with slashes, so a value in yyyy-MM-dd form becomes yyyy/MM/dd; an empty
        // or null value is set as is.
        stopDateTv.setText(!TextUtils.isEmpty(stopDate) ? stopDate.replace("-", "/") : stopDate);

        descTv.setText(infoBean.getDescription());
        //发起者
        senderTv.setText(infoBean.getSender());
        //发送时间
        String sendDatetime = infoBean.getSendDatetime();
        sendTimeTv.setText(!TextUtils.isEmpty(sendDatetime) ? sendDatetime.replace("-", "/") : sendDatetime);
        //任务的一级、二级标签
        levelTv1.setText("#" + infoBean.getFirstLv());
        levelTv2.setText("#" + infoBean.getSecondLv());

        List<TaskInfoFileBean> file = infoBean.getFile();
        // A null or empty attachment list hides the whole file section; otherwise the adapter
        // receives the list.
        if (file == null || file.size() == 0) {
            fileLayout.setVisibility(View.GONE);
        } else {
            fileLayout.setVisibility(View.VISIBLE);
            fileAdapter.setDatas(file);
        }
    }
}
