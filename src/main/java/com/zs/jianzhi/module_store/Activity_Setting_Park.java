/*
 * Lets the user mark the currently selected store as having or not having a parking lot, then
 * submits that choice through SettingParkPresenter. The starting choice arrives as the "isPark"
 * extra and is shown by checking one of two radio buttons. Each check change is copied into the
 * hasPark field. The confirm button wraps that field in a ParkJsonBean and sends it with the
 * storeId kept in spUtils. The presenter calls onSetting on success, which posts a store refresh
 * event and closes the screen.
 */
package com.zs.jianzhi.module_store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.module_store.beans.ParkJsonBean;
import com.zs.jianzhi.module_store.contacts.SettingParkContact;
import com.zs.jianzhi.module_store.presenters.SettingParkPresenter;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.LogUtils;

public class Activity_Setting_Park extends BaseActivity<SettingParkPresenter> implements
        SettingParkContact.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.park_rb1)
    RadioButton parkRb1;
    @BindView(R.id.park_rb2)
    RadioButton parkRb2;
    @BindView(R.id.park_rg)
    RadioGroup parkRg;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.comfirmBtn)
    Button comfirmBtn;
    /**
     * Mirrors the checked radio button; written only by onCheckedChanged and read when the confirm
     * button is pressed.
     */
    private boolean hasPark;
    /**
     * Starts this screen with the current parking state, read back in main under the same "isPark"
     * key.
     */
    public static void newInstance(Context context, boolean hasPark) {

        context.startActivity(new Intent(context, Activity_Setting_Park.class)
                .putExtra("isPark", hasPark)
        );
    }

    @Override
    protected SettingParkPresenter createPresenter() {
        return new SettingParkPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setting_park;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        titleTv.setText("修改车场信息");
        // The listener is registered before the initial check below so that checking a button also
        // sets the hasPark field; the local variable declared next is separate from that field.
        parkRg.setOnCheckedChangeListener(this);
        boolean hasPark = getIntent().getBooleanExtra("isPark", false);
        if (hasPark){
            parkRg.check(R.id.park_rb1);
        }else {
            parkRg.check(R.id.park_rb2);
        }
    }


    @OnClick({R.id.title_back_iv, R.id.comfirmBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.comfirmBtn:
                ParkJsonBean parkJsonBean = new ParkJsonBean();
                parkJsonBean.setHasPark(hasPark);
                LogUtils.e("..... json === "+new Gson().toJson(parkJsonBean));
                String storeId = spUtils.getString("storeId");
                // Without a stored storeId no request is sent; the user is asked to pick a store
                // first.
                if (TextUtils.isEmpty(storeId)) {
                    toast("请选择门店");
                    return;
                }
                mPresenter.setPark(storeId, parkJsonBean);
                break;
        }
    }

    @Override
    public void onSetting() {
        toast("设置成功");
        // The event and finish run inside the task given to postDelayedHandler500, so other
        // screens are told to reload store data before this one closes.
        postDelayedHandler500(() -> {
            postEvent(EventBusConfig.REFRESH_STORE_MSG);
            finish();
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.park_rb1:
                //有车场
                hasPark = true;
                break;
            case R.id.park_rb2:
                //无车场
                hasPark = false;
                break;
        }
    }
}
