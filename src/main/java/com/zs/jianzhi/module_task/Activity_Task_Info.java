/*
 * Shows the detail screen for one task. `main` reads the "id" extra and sets up a vertical
 * attachment list and a horizontal photo strip. It then either parses a fixed JSON sample into a
 * `TaskInfoBean` when the id is "ExampleTask", or asks the presenter to load the task; both routes
 * end in `onInfo`. `onInfo` fills every bound view, picks the status look from `stateId`, and
 * hands attachments and completion photo links to the two adapters. In sample (guide) mode,
 * leaving by the title back icon or the back key posts `FINISH_TASK_GUIDE` through `postEvent`.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.common.Activity_Preview_Web;
import com.zs.jianzhi.common.adapter.Adapter_Show_Pic;
import com.zs.jianzhi.module_task.adapter.Adapter_Wait_File;
import com.zs.jianzhi.module_task.bean.TaskInfoBean;
import com.zs.jianzhi.module_task.bean.TaskInfoFileBean;
import com.zs.jianzhi.module_task.contacts.TaskInfoContact;
import com.zs.jianzhi.module_task.presenters.TaskInfoPresenter;
import com.zs.jianzhi.utils.EventBusConfig;

import java.util.ArrayList;
import java.util.List;

public class Activity_Task_Info extends BaseActivity<TaskInfoPresenter> implements TaskInfoContact.View {


    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.file_recyclerView)
    RecyclerView fileRecyclerView;
    @BindView(R.id.pic_recyclerView)
    RecyclerView picRecyclerView;
    @BindView(R.id.finishShow_Layout)
    LinearLayout finishShowLayout;
    @BindView(R.id.state_logo_iv)
    ImageView stateLogoIv;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.state_time_tv)
    TextView stateTimeTv;
    @BindView(R.id.info_title_tv)
    TextView infoTitleTv;
    @BindView(R.id.info_stopDate_tv)
    TextView infoStopDateTv;
    @BindView(R.id.info_level_tv1)
    TextView infoLevelTv1;
    @BindView(R.id.info_level_tv2)
    TextView infoLevelTv2;
    @BindView(R.id.info_desc_tv)
    TextView infoDescTv;
    @BindView(R.id.info_sender_tv)
    TextView infoSenderTv;
    @BindView(R.id.info_sendTime_tv)
    TextView infoSendTimeTv;
    @BindView(R.id.info_finishDesc_tv)
    TextView infoFinishDescTv;
    @BindView(R.id.file_layout_view)
    View fileLayoutView;
    @BindView(R.id.file_layout_title)
    TextView fileLayoutTitle;
    @BindView(R.id.file_layout)
    RelativeLayout fileLayout;
    @BindView(R.id.wait_store_layout)
    LinearLayout waitStoreLayout;
    @BindView(R.id.wait_store_name_tv)
    TextView waitStoreNameTv;
    @BindView(R.id.finish_store_name_tv)
    TextView finisStoreNameTv;
    @BindView(R.id.wait_tip_tv)
    TextView waitFinishTipTv;

    /**
     * True only when the screen was opened with the id "ExampleTask". It is set in `main` and read
     * by both exit paths to decide whether `FINISH_TASK_GUIDE` is posted.
     */
    private boolean isGuide;

    /**
     * Created in `initFileRecyclerView`. `onInfo` writes the task's attachment list into it, so it
     * must exist before `onInfo` runs.
     */
    Adapter_Wait_File fileAdapter;
    /**
     * Holds the completion photo links. It is labelled with the string passed at construction and
     * is filled only when the task has completed files.
     */
    private Adapter_Show_Pic adaptePic;


    /**
     * Starts this screen with the task id under the "id" extra, which `main` reads back. Passing
     * "ExampleTask" opens the sample task instead of loading one through the presenter.
     */
    public static void newInstance(Context context, String id) {
        context.startActivity(new Intent(context, Activity_Task_Info.class).putExtra("id", id));
    }

    @Override
    protected TaskInfoPresenter createPresenter() {
        return new TaskInfoPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_task_info;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("id");
        // Both adapters are created before either branch below. The guide branch calls `onInfo`
        // synchronously, and `onInfo` writes to `fileAdapter` and `adaptePic`.
        initFileRecyclerView();
        initPicRecyclerView();
        // `isEmpty` is checked before `equals`, so a missing extra falls to the presenter branch
        // instead of failing here.
        isGuide = !TextUtils.isEmpty(id) && id.equals("ExampleTask");

        if (isGuide) {
            // Fixed sample task in the JSON shape that `TaskInfoBean` parses. It has `stateId` 1
            // and a null file list, so the guide shows the completed layout with one completion
            // photo and no attachments.
            String testDatas = "{\"moveUrl\":\"http://203.0.113.1:8400/html/task/index.html?id=813\",\"id\":0,\"title\":\"分店每日巡查核查\",\"stopDate\":\"2019-12-18 21:11\",\"description\":\"分店每日巡查（含员工着装，酒店外围，景观），在每日例会上反馈\",\"sender\":\"智能小助手\",\"sendDatetime\":\"2019-12-15 12:12\",\"firstLv\":\"内务管理\",\"secondLv\":\"分店巡查\",\"isMustFile\":false,\"file\":null,\"state\":\"已完成\",\"stateId\":1,\"completedHotel\":\"示例门店\",\"completedDescription\":\"把而去入股\",\"completedFile\":[{\"name\":\"tiny-513-2019-12-16-15-09-03.jpg\",\"link\":\"http://203.0.113.1:8308/2019/1216/776d4f70df3a4f388e6d26cfbfac544c.jpg\"}],\"completedDatetime\":\"2019-12-16 15:09\",\"canComplete\":true,\"canMove\":true}";
            TaskInfoBean infoBean = new Gson().fromJson(testDatas,TaskInfoBean.class);
            onInfo(infoBean);
        } else {
            // `onInfo`, the `TaskInfoContact.View` method implemented below, is the display path
            // for a loaded task.
            mPresenter.getInfo(id);
        }

    }

    /**
     * 初始化照片的Recycler
     */

    private void initPicRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Activity_Task_Info.this);
        // Horizontal orientation, so completion photos scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecyclerView.setLayoutManager(linearLayoutManager);
        adaptePic = new Adapter_Show_Pic(Activity_Task_Info.this, "完成情况");
        picRecyclerView.setAdapter(adaptePic);
    }

    /**
     * 初始化附件Recycler
     */
    private void initFileRecyclerView() {
        fileRecyclerView.setLayoutManager(new LinearLayoutManager(Activity_Task_Info.this));
        fileAdapter = new Adapter_Wait_File(this);
        // Tapping an attachment first marks its row read, then opens its link in the web preview
        // together with the file name. `setRead` runs even when the bean lookup then returns null.
        fileAdapter.setOnClickItemListener((view, position, o) -> {
            fileAdapter.setRead(position);
            TaskInfoFileBean itemBean = fileAdapter.getItemBean(position);
            if (itemBean == null) {
                return;
            }
            String url = itemBean.getLink();
            String name = itemBean.getName();
            // An attachment with an empty link is only marked read, not opened.
            if (!TextUtils.isEmpty(url))
                Activity_Preview_Web.newInstance(mContext, url, name);
        });
        fileRecyclerView.setAdapter(fileAdapter);
    }


    @OnClick(R.id.title_back_iv)
    public void onViewClicked() {
        // In guide mode FINISH_TASK_GUIDE is posted before closing. The back key posts the same event.
        // finish() does not go through onBackPressed, so each exit posts it once.
        if (isGuide) {
            postEvent(EventBusConfig.FINISH_TASK_GUIDE);
        }
        finish();
    }

    /**
     * Here the event is posted after `super` has started finishing the activity; the title icon
     * path posts before calling `finish()` instead.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isGuide) {
            postEvent(EventBusConfig.FINISH_TASK_GUIDE);
        }
    }

    /**
     * Fills the screen from one `TaskInfoBean` for both sample and loaded data. Each text view is
     * overwritten on every call.
     */
    @Override
    public void onInfo(TaskInfoBean infoBean) {
        //额外状态布局显示
        String state = infoBean.getState();
        stateTv.setText(state + "！");
        int stateId = infoBean.getStateId();
        // Only `stateId` 0, 1 and 2 change the title, icon and visibility of the status blocks.
        // Any other value leaves them as the layout inflated them, while `stateTv` still shows the
        // state text with "！" appended.
        switch (stateId) {
            // Pending case: hides the completion time and the completed block, and shows the tip
            // and the pending store row with yellow status text.
            case 0://0待完成
                stateTimeTv.setVisibility(View.GONE);
                waitFinishTipTv.setVisibility(View.VISIBLE);
                waitStoreLayout.setVisibility(View.VISIBLE);
                finishShowLayout.setVisibility(View.GONE);
                titleTv.setText("待完成任务详情");
                stateLogoIv.setImageResource(R.drawable.icon_illustrations_waitting);
                stateTv.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
                break;
            case 1://1已完成
                stateTimeTv.setVisibility(View.VISIBLE);
                waitFinishTipTv.setVisibility(View.GONE);
                waitStoreLayout.setVisibility(View.GONE);
                finishShowLayout.setVisibility(View.VISIBLE);
                titleTv.setText("完成任务详情");
                stateLogoIv.setImageResource(R.drawable.icon_illustrations_intime);
                stateTv.setTextColor(mContext.getResources().getColor(R.color.color_theme));
                break;
            // Same visibility and title as case 1; only the timeout picture and pink text differ.
            case 2:
                stateTimeTv.setVisibility(View.VISIBLE);
                waitFinishTipTv.setVisibility(View.GONE);
                waitStoreLayout.setVisibility(View.GONE);
                finishShowLayout.setVisibility(View.VISIBLE);
                titleTv.setText("完成任务详情");
                stateLogoIv.setImageResource(R.drawable.icon_illustrations_timeout);
                stateTv.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                break;
        }
        //完成时间显示

        String time;
        // Every dash becomes a slash, so "yyyy-MM-dd HH:mm" is shown as "yyyy/MM/dd HH:mm". An
        // empty or null value is passed through without replacing.
        if (!TextUtils.isEmpty(infoBean.getCompletedDatetime()))
            time = infoBean.getCompletedDatetime().replace("-", "/");
        else
            time = infoBean.getCompletedDatetime();
        stateTimeTv.setText("完成时间：" + time);


        //title
        infoTitleTv.setText(infoBean.getTitle());
        //截至时间
        String stopDate;
        // Same dash-to-slash conversion as the completion time, applied to the deadline.
        if (!TextUtils.isEmpty(infoBean.getStopDate()))
            stopDate = infoBean.getStopDate().replace("-", "/");
        else
            stopDate = infoBean.getStopDate();
        infoStopDateTv.setText(stopDate);
        //描述
        infoDescTv.setText(infoBean.getDescription());
        //发件人
        infoSenderTv.setText(infoBean.getSender());
        //发送时间
        String sendDatetime = infoBean.getSendDatetime();
        // Same conversion, written as a conditional for the send time.
        infoSendTimeTv.setText(TextUtils.isEmpty(sendDatetime) ? sendDatetime : sendDatetime.replace("-", "/"));
        //任务标签
        infoLevelTv1.setText("#" + infoBean.getFirstLv());
        infoLevelTv2.setText("#" + infoBean.getSecondLv());

        //门店名称#
        waitStoreNameTv.setText(infoBean.getCompletedHotel());
        // The completed store name goes to both store rows, and only the row made visible by the
        // state switch is seen. Only the completed row carries the "#" prefix.
        finisStoreNameTv.setText("#" + infoBean.getCompletedHotel());
        //完成情况描述
        infoFinishDescTv.setText(infoBean.getCompletedDescription());

        //相关文件
        List<TaskInfoFileBean> fileList = infoBean.getFile();
        // The attachment container, its heading and `fileLayoutView` show only for a non-empty
        // list. The list itself is still handed to the adapter unchanged, even when empty or null.
        if (fileList != null && fileList.size() > 0) {
            fileLayout.setVisibility(View.VISIBLE);
            fileLayoutTitle.setVisibility(View.VISIBLE);
            fileLayoutView.setVisibility(View.VISIBLE);
        } else {
            fileLayout.setVisibility(View.GONE);
            fileLayoutTitle.setVisibility(View.GONE);
            fileLayoutView.setVisibility(View.GONE);
        }
        fileAdapter.setDatas(fileList);

        //完成情况图片

        List<TaskInfoBean.CompletedFileBean> finishPicList = infoBean.getCompletedFile();
        // Photo links are copied in order into a new list. With no completed files the photo
        // adapter is not touched and keeps whatever it already held.
        if (finishPicList != null && finishPicList.size() != 0) {
            ArrayList<String> picList = new ArrayList<>();
            for (int i = 0; i < finishPicList.size(); i++) {
                TaskInfoBean.CompletedFileBean completedFileBean = finishPicList.get(i);
                String link = completedFileBean.getLink();
                picList.add(link);
            }
            adaptePic.setDatas(picList);
        }
    }

}
