/*
 * Shows the details of one alarm message. newInstance passes an id and a title as Intent extras,
 * and main reads them back, puts the title in the header and asks the presenter for that id. The
 * presenter's reply arrives in onInfo, which fills the time, title and content views. The extra
 * keys written in newInstance must match the keys main reads.
 */
package com.zs.jianzhi.module_data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.module_data.bean.AlarmInfoBean;
import com.zs.jianzhi.module_data.contact.AlarmInfoContact;
import com.zs.jianzhi.module_data.presenter.AlarmInfoPresenter;

/**
 * 功能:    消息详情
 */

public class Activity_Alarm_Info extends BaseActivity<AlarmInfoPresenter> implements AlarmInfoContact.View {


    /**
     * Callers must pass a Context that can start activities; the id travels as a String because
     * main hands it straight to the presenter.
     */
    public static void newInstance(Context mContext,String id,String titleName){
        mContext.startActivity(new Intent(mContext, Activity_Alarm_Info.class)
                        .putExtra("Id", id)
                        .putExtra("titleName", titleName));
    }


    @BindView(R.id.alarm_info_title_tv)
    TextView alarmInfoTitleTv;
    @BindView(R.id.alarm_info_content_tv)
    TextView alarmInfoContentTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.alarm_info_time_tv)
    TextView timeTv;


    @Override
    protected AlarmInfoPresenter createPresenter() {
        return new AlarmInfoPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_alarm_info;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("titleName");
        String id = getIntent().getStringExtra("Id");
        titleTv.setText(title);
        // The time, title and body views keep their layout text until onInfo is called back with
        // the loaded bean.
        mPresenter.getInfo(id);
    }


    @OnClick({R.id.title_back_iv})
    public void onViewClicked() {
          finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onInfo(AlarmInfoBean infoBean) {
        timeTv.setText(infoBean.getSendDate());
        alarmInfoTitleTv.setText(infoBean.getTitle());
        alarmInfoContentTv.setText(infoBean.getContent());
    }
}
