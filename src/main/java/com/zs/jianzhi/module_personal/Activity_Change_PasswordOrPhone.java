/*
 * Lets the user change either the account password (type 1) or the bound phone number (type 2) on
 * one screen, confirmed by a verification code. newInstance puts the type in the intent, main
 * reads it and init relabels the two input fields to match. The code button goes through getCode
 * to the presenter, which reports back through onGetCode to start a 60-second countdown. The
 * submit button goes through toSubmit, which validates the fields, sets finishStr and sends a
 * bean. The presenter's success callback onUpdate then shows finishStr in a dialog that logs the
 * user out.
 */
package com.zs.jianzhi.module_personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.base.BaseApplication;
import com.zs.jianzhi.module_login.Activity_Login;
import com.zs.jianzhi.module_login.bean.CodeBean;
import com.zs.jianzhi.module_personal.beans.UpdatePasswordJsonBean;
import com.zs.jianzhi.module_personal.beans.UpdatePhoneJsonBean;
import com.zs.jianzhi.module_personal.contacts.PhoneAndPwdContact;
import com.zs.jianzhi.module_personal.presenters.PhoneAndPwdPresenter;
import com.zs.jianzhi.utils.AppManager;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.MD5;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.utils.ValueUtils;

/**
 * 更改账户信息 -- 密码or手机
 * type  == 1 修改密码
 * type  == 2 修改手机
 */
public class Activity_Change_PasswordOrPhone extends BaseActivity<PhoneAndPwdPresenter> implements PhoneAndPwdContact.View {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.change_title_tv1)
    TextView changeTitleTv1;
    @BindView(R.id.change_content_et1)
    EditText changecontentEt1;
    @BindView(R.id.change_title_tv2)
    TextView changeTitleTv2;
    @BindView(R.id.change_content_et2)
    EditText changecontentEt2;
    @BindView(R.id.change_code_et)
    EditText changeCodeEt;
    @BindView(R.id.change_code_tv)
    TextView changeCodeTv;
    @BindView(R.id.changeBtn)
    Button changeBtn;
    @BindView(R.id.login_view_layout)
    LinearLayout keyBoardLayout;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    //type == 1 修改密码    type  == 2 修改手机
    private int mType;//跳转标示
    /**
     * Only one timer exists at a time: countDown cancels the old one before making a new one, and
     * onDestroy cancels whatever is left.
     */
    private CountDownTimer countDownTimer;//倒计时定时器
    /**
     * Set by toSubmit just before the update request, so the dialog in onUpdate shows the text for
     * whichever mode was submitted.
     */
    private String finishStr;

    /**
     * Type must be 1 or 2; any other value matches no case in init, getCode or toSubmit, so the
     * screen keeps its layout defaults and the buttons do nothing.
     */
    public static void newInstance(Context context, int type) {
        context.startActivity(new Intent(context, Activity_Change_PasswordOrPhone.class).putExtra("type", type));
    }

    @Override
    protected PhoneAndPwdPresenter createPresenter() {
        return new PhoneAndPwdPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_change_passwordorphone;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        // With no "type" extra the screen falls back to password mode.
        mType = getIntent().getIntExtra("type", 1);
        init();
        // The code field uses the in-app keypad in keyBoardLayout instead of the system keyboard.
        Tools.getInstance().initKeyBoard(this, keyBoardLayout, changeCodeEt);//初始化自定义键盘
        Tools.getInstance().disableShowInput(changeCodeEt, false);//不可弹出系统键盘
        // The two content fields switch the system keyboard for both fields together: gaining
        // focus on either allows it, and losing focus blocks it.
        changecontentEt1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Tools.getInstance().disableShowInput(changecontentEt1, false);
                    Tools.getInstance().disableShowInput(changecontentEt2, false);
                } else {
                    Tools.getInstance().disableShowInput(changecontentEt1, true);
                    Tools.getInstance().disableShowInput(changecontentEt2, true);
                }
            }
        });
        changecontentEt2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Tools.getInstance().disableShowInput(changecontentEt1, false);
                    Tools.getInstance().disableShowInput(changecontentEt2, false);
                } else {
                    Tools.getInstance().disableShowInput(changecontentEt1, true);
                    Tools.getInstance().disableShowInput(changecontentEt2, true);
                }
            }
        });
        // Moving focus into the code field hides the system keyboard and slides the custom keypad
        // in. Leaving the code field restores system input for the content fields and hides the
        // keypad with the reverse animation.
        changeCodeEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                //隐藏系统键盘
                Tools.getInstance().hideKeyboard(getWindow().getDecorView());
                Tools.getInstance().disableShowInput(changecontentEt1, false);
                Tools.getInstance().disableShowInput(changecontentEt2, false);
                keyBoardLayout.setAnimation(AnimationUtils.loadAnimation(Activity_Change_PasswordOrPhone.this, R.anim.login_logo_show));
                keyBoardLayout.setVisibility(View.VISIBLE);
            } else {
                //显示系统键盘
                Tools.getInstance().disableShowInput(changecontentEt1, true);
                Tools.getInstance().disableShowInput(changecontentEt2, true);
                keyBoardLayout.setAnimation(AnimationUtils.loadAnimation(Activity_Change_PasswordOrPhone.this, R.anim.login_logo_hide));
                keyBoardLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets up the labels, hints and input types for the mode read in main.
     */
    private void init() {
        switch (mType) {
            case 1://修改密码
                titleTv.setText("修改密码");
                changeTitleTv1.setText("新密码");
                changecontentEt1.setHint("请输入新密码");
                // The password input type together with PasswordTransformationMethod masks each
                // typed character.
                changecontentEt1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                changeTitleTv2.setText("再次输入");
                changecontentEt2.setHint("请再次输入新密码");
                changecontentEt2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                changecontentEt1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                changecontentEt2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                changecontentEt1.setEnabled(true);
                break;
            case 2://修改手机
                titleTv.setText("修改手机");
                changeTitleTv1.setText("旧手机号码");
                changecontentEt1.setHint("请输入旧手机号码");
                changecontentEt1.setInputType(InputType.TYPE_CLASS_PHONE);
                changeTitleTv2.setText("新手机号码");
                changecontentEt2.setHint("请输入新手机号码");
                changecontentEt2.setInputType(InputType.TYPE_CLASS_PHONE);
                // HideReturnsTransformationMethod shows the digits unmasked, replacing any masking
                // set earlier.
                changecontentEt1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                changecontentEt2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // The old number is read-only: it is filled from the stored "current_phone" value
                // rather than typed.
                changecontentEt1.setEnabled(false);
                changecontentEt1.setText(spUtils.getString("current_phone"));
                // Puts the cursor after the last character of the prefilled number, for example at
                // index 11 for an 11-digit value.
                changecontentEt1.setSelection(changecontentEt1.getText().toString().length());
                break;
        }
    }

    @OnClick({R.id.title_back_iv, R.id.change_code_tv, R.id.changeBtn, R.id.root_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.change_code_tv:
                getCode();
                break;
            case R.id.changeBtn:
                toSubmit();
                break;
        }
    }

    @Override
    public void onGetCode(CodeBean bean) {
        countDown();
    }

    @Override
    public void onUpdate() {
        DialogUtils.getInstance().showOutDialog(mContext, "温馨提示",
                finishStr, true, "重新登录", (result, msg) -> {
                    if (result == 1) {
                        JPushInterface.stopPush(BaseApplication.getContext());
                        AppManager.getAppManager().finishAllActivity();
                        Activity_Login.newInstance(mContext);
                        ValueUtils.getInstance().setUseMsgBean(null);
                        spUtils.remove("Header");
                        finish();
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Password mode requests a code with no input. Phone mode first requires a non-empty new
        // number and passes it to the presenter.
        switch (mType) {
            case 1://修改密码
                mPresenter.getCode2UpdatePassword();
                break;
            case 2://修改手机
                String newPhone = changecontentEt2.getText().toString();
                if (TextUtils.isEmpty(newPhone)) {
                    toast("请输入新手机号码");
                    return;
                }
                mPresenter.getCode2UpdatePhone(newPhone);
                break;
        }

    }

    /**
     * 提交
     */
    private void toSubmit() {
        // Each check that fails shows a toast and returns before any request is sent, so only
        // fully filled forms reach the presenter.
        String content1 = changecontentEt1.getText().toString();
        String content2 = changecontentEt2.getText().toString();
        String code = changeCodeEt.getText().toString();
        String json = null;
        switch (mType) {
            case 1://修改密码
                if (TextUtils.isEmpty(content1)) {
                    toast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(content2)) {
                    toast("请再次输入新密码");
                    return;
                }
                // The two passwords are compared as plain text before hashing. Both fields are
                // then sent as their MD5 digests, not as plain text.
                if (!content1.equals(content2)) {
                    toast("密码输入不一致");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                UpdatePasswordJsonBean updatePasswordJsonBean = new UpdatePasswordJsonBean();
                updatePasswordJsonBean.newPassword= MD5.getMD5(content1);
                updatePasswordJsonBean.confirmPassword=MD5.getMD5(content2);
                updatePasswordJsonBean.captcha = code;
                finishStr="您已修改密码，请重新登录";
                LogUtils.e(">>> 修改密码");
                mPresenter.updatePassword(updatePasswordJsonBean);
                break;
            case 2://修改手机
                if (TextUtils.isEmpty(content1)) {
                    toast("请输入旧手机号码");
                    return;
                }
                if (TextUtils.isEmpty(content2)) {
                    toast("请输入新手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                UpdatePhoneJsonBean updatePhoneJsonBean = new UpdatePhoneJsonBean();
                updatePhoneJsonBean.oldPhone = content1;
                updatePhoneJsonBean.newPhone = content2;
                updatePhoneJsonBean.captcha = code;
                // The JSON string is only written to the log; the presenter receives the bean
                // object itself.
                json = new Gson().toJson(updatePhoneJsonBean);
                finishStr="已修改手机号码，请重新登录";
                LogUtils.e(">>> 修改手机 json == " + json);
                mPresenter.updatePhone(updatePhoneJsonBean);
                break;
        }
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // Cancelling the previous timer keeps two countdowns from writing to the same label when a
        // code is requested again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs for 60 seconds with a tick every second. The label shows the whole seconds left, so
        // 42300 ms remaining becomes "42s".
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                changeCodeTv.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                changeCodeTv.setClickable(true);
                changeCodeTv.setText("重新获取");
            }
        };
        countDownTimer.start();
        // The code button stays unclickable until onFinish turns it back on and changes its text
        // to "重新获取".
        changeCodeTv.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that no tick or finish callback touches the views after the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

}
