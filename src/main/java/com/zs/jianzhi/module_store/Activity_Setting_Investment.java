/*
 * Screen for viewing or adding a store investor; the isCheck extra chooses the mode. In view mode
 * the fields are locked, filled from the InvestorBean extra, and the confirm button is hidden. In
 * add mode the fields start editable, and typing an 11-digit number that Tools accepts as a phone
 * triggers a lookup through SettingInvestmentPresenter.getInvestmentMessage.
 * onGetInvestmentMessage then either locks and fills the form from an existing person, keeping its
 * personId, or unlocks it with personId 0. Confirm validates the form, sends an InverstorsJsonBean
 * via addInvestment, and onSetting refreshes the store and closes the screen.
 */
package com.zs.jianzhi.module_store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.module_store.beans.InverstorsJsonBean;
import com.zs.jianzhi.module_store.beans.InvestmentMessageBean;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;
import com.zs.jianzhi.module_store.contacts.SettingInvestmentContact;
import com.zs.jianzhi.module_store.presenters.SettingInvestmentPresenter;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.Tools;

public class Activity_Setting_Investment extends BaseActivity<SettingInvestmentPresenter>
        implements SettingInvestmentContact.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.contact_et)
    EditText contactEt;
    @BindView(R.id.sex_rb1)
    RadioButton sexRb1;
    @BindView(R.id.sex_rb2)
    RadioButton sexRb2;
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.comfirmBtn)
    Button comfirmBtn;
    @BindView(R.id.state_tv)
    TextView phoneStateTv;

    /**
     * Timer created by startCountDownListener; it is kept in this field so that a restart or
     * onDestroy can cancel it.
     */
    private CountDownTimer editCountDownListener;
    /**
     * True once the current timer has fired its lookup; reset to false each time a new timer
     * starts.
     */
    private boolean isCountDownFinish;
    private boolean isCheck;

    /**
     * isCheck true opens the read-only view mode. bean may be null, in which case no fields are
     * pre-filled.
     */
    public static void newInstance(Context context, boolean isCheck, StoreIndexBean2.InvestorBean bean) {
        context.startActivity(new Intent(context, Activity_Setting_Investment.class)
                .putExtra("isCheck", isCheck)
                .putExtra("bean", bean));
    }

    @Override
    protected SettingInvestmentPresenter createPresenter() {
        return new SettingInvestmentPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setting_investment;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        StoreIndexBean2.InvestorBean bean = (StoreIndexBean2.InvestorBean) getIntent().getSerializableExtra("bean");
        isCheck = getIntent().getBooleanExtra("isCheck", false);
        // The listener is attached before setData runs, so the sexRg.check calls there also update
        // gender through onCheckedChanged.
        sexRg.setOnCheckedChangeListener(this);
        phoneEt.setEnabled(!isCheck);
        contactEt.setEnabled(!isCheck);
        sexRb1.setClickable(!isCheck);
        sexRb2.setClickable(!isCheck);
        emailEt.setEnabled(!isCheck);
        if (isCheck) {
            titleTv.setText("投资人信息");
            setData(bean);
            comfirmBtn.setVisibility(View.GONE);
        } else {
            comfirmBtn.setVisibility(View.VISIBLE);
            titleTv.setText("添加投资人信息");
            comfirmBtn.setText("确定添加");
        }
        // The phone watcher is added only after setData, so setting the stored phone in view mode
        // does not start a lookup. The watcher is added in both modes.
        checkPhone();
    }

    private void checkPhone() {
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // A lookup fires only when the text is exactly 11 characters and
                // Tools.checkIsPhone accepts it. For example, a 10-digit entry does nothing, while
                // the 11th digit triggers the request. Each qualifying edit sends a new request.
                if (!TextUtils.isEmpty(str)) {
                    if (str.length() == 11 &&
                            Tools.getInstance().checkIsPhone(mContext, str)) {

                        showLoadingDialog();
                        mPresenter.getInvestmentMessage(str);
                    }
                }
            }
        });
    }

    /**
     * 开启倒计时
     */
    private void startCountDownListener(String phone) {
        // Cancelling any running timer first means only the latest phone is looked up, 2 seconds
        // after the last call. The ticks every second do nothing.
        if (editCountDownListener != null) {
            editCountDownListener.cancel();
            editCountDownListener = null;
        }
        editCountDownListener = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isCountDownFinish = true;
                showLoadingDialog();
                mPresenter.getInvestmentMessage(phone);
            }
        };
        editCountDownListener.start();
        isCountDownFinish = false;

    }


    private void setData(StoreIndexBean2.InvestorBean bean) {
        if (bean == null) {
            return;
        }
        contactEt.setText(bean.getName());
        // A sex value of 1 selects the first radio button; any other value selects the second.
        if (bean.getSex() == 1) {
            sexRg.check(R.id.sex_rb1);
        } else {
            sexRg.check(R.id.sex_rb2);
        }
        phoneEt.setText(bean.getPhone());
        emailEt.setText(bean.getEmail());
    }

    @OnClick({R.id.title_back_iv, R.id.comfirmBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            // Fields are checked in the order name, phone, email, then store id, stopping at the
            // first empty one. Sex needs no check, because gender only ever holds 1 or 0 and
            // starts at 1.
            case R.id.comfirmBtn:
                String nameStr = contactEt.getText().toString();
                String phoneStr = phoneEt.getText().toString();
                String emailStr = emailEt.getText().toString();
                if (TextUtils.isEmpty(nameStr)) {
                    toast("请输入投资人姓名");
                    return;
                }
                if (TextUtils.isEmpty(phoneStr)) {
                    toast("请输入投资人手机号码");
                    return;
                }
                if (TextUtils.isEmpty(emailStr)) {
                    toast("请输入投资人邮箱");
                    return;
                }
                String companyId = spUtils.getString("storeId");
                if (TextUtils.isEmpty(companyId)) {
                    toast("请选择门店");
                    return;
                }
                InverstorsJsonBean inverstorsJsonBean = new InverstorsJsonBean();
                // personId is 0 unless the last lookup found an existing person, in which case it
                // carries that person's id.
                inverstorsJsonBean.setPersonId(personId);
                inverstorsJsonBean.setName(nameStr);
                inverstorsJsonBean.setSex(gender);
                inverstorsJsonBean.setPhone(phoneStr);
                inverstorsJsonBean.setEmail(emailStr);
                mPresenter.addInvestment(companyId, inverstorsJsonBean);
                LogUtils.e(TAG, "............." + new Gson().toJson(inverstorsJsonBean));
                break;
        }
    }

    @Override
    public void onSetting() {
        toast("操作成功");
        new Handler().postDelayed(() -> {
            postEvent(EventBusConfig.REFRESH_STORE_MSG);
            finish();
        }, 500);

    }

    /**
     * Set by onCheckedChanged to 1 for sex_rb1 and 0 for sex_rb2; starts at 1.
     */
    private int gender = 1;
    /**
     * Id of the person found by the last phone lookup, or 0 when none was found or no lookup has
     * run.
     */
    private int personId;

    @Override
    public void onGetInvestmentMessage(InvestmentMessageBean bean) {
        contactEt.setText("");
        emailEt.setText("");
        phoneStateTv.setVisibility(View.VISIBLE);
        // No existing person: name, sex and email become editable and personId resets to 0, so
        // confirm sends personId 0.
        if (bean == null) {
            personId = 0;
            contactEt.setEnabled(true);
            sexRb1.setClickable(true);
            sexRb2.setClickable(true);
            emailEt.setEnabled(true);
            phoneStateTv.setTextColor(getResources().getColor(R.color.color_yellow));
            phoneStateTv.setText(getResources().getString(R.string.investment_form_phone_null));

        } else {
            phoneStateTv.setText(getResources().getString(R.string.investment_form_phone));
            phoneStateTv.setTextColor(getResources().getColor(R.color.color_theme));
            // Existing person: name, sex and email are locked and filled from the bean, and its
            // personId is kept for the confirm request. The sexRg.check calls still fire
            // onCheckedChanged, so gender updates even though the buttons are no longer clickable.
            contactEt.setEnabled(false);
            sexRb1.setClickable(false);
            sexRb2.setClickable(false);
            emailEt.setEnabled(false);
            personId = bean.getPersonId();
            contactEt.setText(bean.getName());
            int sex = bean.getSex();
            if (sex == 1) {
                sexRg.check(R.id.sex_rb1);
            } else {
                sexRg.check(R.id.sex_rb2);
            }
            emailEt.setText(bean.getEmail());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.sex_rb1:
                gender = 1;
                break;
            case R.id.sex_rb2:
                gender = 0;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editCountDownListener != null) {
            editCountDownListener.cancel();
            editCountDownListener = null;
        }
    }
}
