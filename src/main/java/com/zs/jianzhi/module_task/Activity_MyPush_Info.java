/*
 * Shows the detail of one task the user published, identified by the "id" extra. main reads the id
 * and asks the presenter for the details; onMyPushInfo then fills the text views, turns dashes in
 * the two dates into slashes, copies the attached files into TaskInfoFileBean items for a file
 * list, and writes the executed and total store counts. Tapping a file marks it read and opens its
 * link in the web preview, and the people button opens the executor list for the same task id.
 */
package com.zs.jianzhi.module_task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.common.Activity_Preview_Web;
import com.zs.jianzhi.module_task.adapter.Adapter_Wait_File;
import com.zs.jianzhi.module_task.bean.MyPushInfoBean;
import com.zs.jianzhi.module_task.bean.TaskInfoFileBean;
import com.zs.jianzhi.module_task.contacts.MyPushInfoContact;
import com.zs.jianzhi.module_task.presenters.MyPush_Info_Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的详情
 */

public class Activity_MyPush_Info extends BaseActivity<MyPush_Info_Presenter> implements MyPushInfoContact.View {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.info_title_tv)
    TextView infoTitleTv;
    @BindView(R.id.file_recyclerView)
    RecyclerView fileRecyclerView;
    @BindView(R.id.stopDate_tv)
    TextView stopDateTv;
    @BindView(R.id.firstLv_tv)
    TextView firstLvTv;
    @BindView(R.id.secondLv_tv)
    TextView secondLvTv;
    @BindView(R.id.contents_tv)
    TextView contentsTv;
    @BindView(R.id.createBy_tv)
    TextView createByTv;
    @BindView(R.id.executers_tv)
    TextView executersTv;
    @BindView(R.id.peopleBtn)
    Button peopleBtn;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;

    /**
     * Set from the intent in main and reused by the people button.
     */
    private String taskId;//任务id

    /**
     * The task id travels under the "id" key that main reads back.
     */
    public static void newInstance(Context context, String taskId) {
        Intent intent = new Intent(context, Activity_MyPush_Info.class);
        intent.putExtra("id", taskId);
        context.startActivity(intent);
    }

    @Override
    protected MyPush_Info_Presenter createPresenter() {
        return new MyPush_Info_Presenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mypush_info;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("id");
        titleTv.setText("我的发布详情");
        mPresenter.getMyPushInfo(taskId);
    }

    /**
     * A new adapter is built each time; onMyPushInfo calls this only when the reply has at least
     * one file.
     */
    private void initRecyclerView(List<TaskInfoFileBean> list) {
        fileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Adapter_Wait_File adapter = new Adapter_Wait_File(this);
        adapter.setOnClickItemListener((view, position, o) -> {
            //1、标记已读
            adapter.setRead(position);

            // The row is already marked read, so a null bean or an empty link below still leaves
            // it marked but opens nothing.
            TaskInfoFileBean itemBean = adapter.getItemBean(position);
            if (itemBean == null) {
                return;
            }
            String url =itemBean.getLink();
            String name = itemBean.getName();
            // Files without a link are only marked read, not previewed.
            if (!TextUtils.isEmpty(url)) {
                //1、跳转到文件预览界面
                Activity_Preview_Web.newInstance(mContext, url, name);
            }
        });
        adapter.setDatas(list);
        fileRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.title_back_iv, R.id.peopleBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.peopleBtn:
                // Opens the executor list for the task shown here.
                Activity_ExecutePeople.newInstance(mContext, taskId);
                break;
        }
    }

    /**
     * 我的发布详情
     */
    @Override
    public void onMyPushInfo(MyPushInfoBean infoBean) {
        // A null reply leaves every view with its layout default.
        if (infoBean == null) {
            return;
        }
        infoTitleTv.setText(infoBean.getTitle());

        //设置截止日期
        String stopDate = infoBean.getStopDate();
        // Every dash becomes a slash; an empty or null date is set unchanged.
        stopDateTv.setText(!TextUtils.isEmpty(stopDate) ? stopDate.replace("-", "/") : stopDate);
        //描述
        contentsTv.setText(infoBean.getDescription());
        //发布人
        createByTv.setText(infoBean.getSender());
        //一级分类
        firstLvTv.setText("#" + infoBean.getFirstLv());
        //二级分类
        secondLvTv.setText("#" + infoBean.getSecondLv());
        //发布时间
        String sendDatetime = infoBean.getSendDatetime();
        sendTimeTv.setText(!TextUtils.isEmpty(sendDatetime) ? sendDatetime.replace("-", "/") : sendDatetime);
        //文件信息
        List<MyPushInfoBean.FileBean> file = infoBean.getFile();
        // With no files the list never gets an adapter and stays empty.
        if (file!=null&&file.size() > 0) {
            List<TaskInfoFileBean> list = new ArrayList<>();
            // Only link and name are copied from each file entry, in the reply's order.
            for (int i = 0; i < file.size(); i++) {
                TaskInfoFileBean taskInfoFileBean = new TaskInfoFileBean();
                taskInfoFileBean.setLink(file.get(i).getLink());
                taskInfoFileBean.setName(file.get(i).getName());
                list.add(taskInfoFileBean);
            }
            initRecyclerView(list);
        }
        //门店信息
        executersTv.setText("已执行：" + infoBean.getExecuted()  + "门店/共" + infoBean.getTotalExecuter() + "门店");

    }
}
