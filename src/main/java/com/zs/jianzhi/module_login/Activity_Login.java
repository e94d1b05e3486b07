/*
 * Runs the login screen, where a phone number is entered with either a password or an SMS code and
 * mLoginWay decides which of the two the second field holds. Switching modes swaps the hint,
 * masking and input type of that field and shows or hides an in-layout digit keypad. The keypad
 * types into whichever field last had focus. When the phone field loses focus, the presenter
 * checks the number and the answer comes back in onExistsPhone. A successful login saves session
 * values to spUtils and then requests permissions, and only that permission callback opens the
 * main screen and closes this one.
 */
package com.zs.jianzhi.module_login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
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

import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.module_login.bean.CodeBean;
import com.zs.jianzhi.module_login.bean.ExistsPhoneBean;
import com.zs.jianzhi.module_login.bean.LoginBean;
import com.zs.jianzhi.module_login.bean.RolePermissionBean;
import com.zs.jianzhi.module_login.contacts.LoginContact;
import com.zs.jianzhi.module_login.presenters.LoginPresenter;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.utils.titlebar.StatusBarUtil;

import java.lang.reflect.Method;
import java.util.List;

public class Activity_Login extends BaseActivity<LoginPresenter> implements LoginContact.View {

    @BindView(R.id.loginWay_tv)
    TextView loginWayTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.passwor_et)
    EditText passworEt;
    @BindView(R.id.getCode_tv)
    TextView getCodeTv;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.login_view_layout)
    LinearLayout keyBoardLayout;
    @BindView(R.id.phone_null_iv)
    ImageView phoneNullIv;
    @BindView(R.id.phone_null_tv)
    TextView phoneNullTv;

    private int mLoginWay;      //登录方式：0 密码登录，1 验证码登录
    /**
     * Field that last gained focus and so receives keypad input; it stays null until a field is
     * focused, and keypad presses before then are ignored.
     */
    private EditText mFocusEt;
    /**
     * Refreshed from phoneEt on every click in onViewClicked, so the number saved as current_phone
     * after login is the one typed when login was pressed.
     */
    private String mLoginPhone;

    public static void newInstance(Context mContext) {
        // Starts the screen with a plain intent and no flags.
        mContext.startActivity(new Intent(mContext,Activity_Login.class));
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void systemConfig() {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.color_white));
        super.systemConfig();
    }

    @Override
    protected void main(Bundle savedInstanceState) {

        // Push is stopped while no one is logged in; onLoginSuccess resumes it.
        boolean pushStopped = JPushInterface.isPushStopped(getApplicationContext());
        LogUtils.e(TAG, "是否停止推送>>>>>> " + pushStopped);
        if(!pushStopped){
            JPushInterface.stopPush(getApplicationContext());
        }
        // Cleared each time this screen starts, whatever value it held before.
        spUtils.putBoolean("IsSetAlias",false);

        initEditListener();
        initKeyBoard();

        // Pre-fills the phone field with the number stored by the last successful login.
        phoneEt.setText(spUtils.getString("current_phone"));

    }


    private void initEditListener() {
        // Gaining focus makes the field the keypad target; losing it with non-empty text asks the
        // presenter whether the number exists.
        phoneEt.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mFocusEt = phoneEt;
            }else{
                String phone = phoneEt.getText().toString();
                if(!TextUtils.isEmpty(phone)){
                    mPresenter.onExistsPhone(phone);
                }
            }
        });
        passworEt.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mFocusEt = passworEt;
            }
        });

    }

    private void initKeyBoard() {
        // Inflated with a null parent and attached to keyBoardLayout at the end, so the keypad
        // shows or hides together with that layout when the login mode changes.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.keyboard_layout,null);
        TextView tv0 = view.findViewById(R.id.key_0);
        TextView tv1 = view.findViewById(R.id.key_1);
        TextView tv2 = view.findViewById(R.id.key_2);
        TextView tv3 = view.findViewById(R.id.key_3);
        TextView tv4 = view.findViewById(R.id.key_4);
        TextView tv5 = view.findViewById(R.id.key_5);
        TextView tv6 = view.findViewById(R.id.key_6);
        TextView tv7 = view.findViewById(R.id.key_7);
        TextView tv8 = view.findViewById(R.id.key_8);
        TextView tv9 = view.findViewById(R.id.key_9);
        ImageView del = view.findViewById(R.id.key_del);
        tv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("0");
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("1");
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("2");
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("3");
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("4");
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("5");
            }
        });
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("6");
            }
        });
        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("7");
            }
        });
        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("8");
            }
        });
        tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("9");
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBufferText();
            }
        });
        keyBoardLayout.addView(view);
    }

    /**
     * Inserts at the cursor, not at the end, so a digit lands wherever the user placed the caret.
     */
    private void setStringBufferValue(String value) {
        if(mFocusEt == null) return;
        String buffer = mFocusEt.getText().toString().trim();
        // The trimmed text must have fewer than 20 characters; an 11-digit number accepts 9 more
        // digits, after which presses do nothing.
        if(buffer.length() < 20){
            mFocusEt.getText().insert(mFocusEt.getSelectionStart(),value);
        }
    }

    private void deleteBufferText(){
        if(mFocusEt == null) return;
        Editable editable = mFocusEt.getText();
        int start = mFocusEt.getSelectionStart();
        // Removes the one character before the cursor; with the cursor at 0 or an empty field
        // nothing happens.
        if (!TextUtils.isEmpty(editable) && start > 0) {
            editable.delete(start - 1, start);
        }

    }

    //控制输入框获取焦点时是否弹出系统软键盘
    private void disableShowInput(EditText editText, boolean showSoftInput) {
        // On SDK 10 or lower the field's input type is set to TYPE_NULL; on newer versions each of
        // the two method names is tried by reflection, and a failure of one is ignored so the
        // other can still apply.
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, showSoftInput);
            } catch (Exception e) {
            }
            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, showSoftInput);
            } catch (Exception e) {
            }
        }
    }

    @OnClick({R.id.loginWay_tv, R.id.getCode_tv, R.id.loginBtn})
    public void onViewClicked(View view) {
        // Read before the switch, so the mode-toggle click also overwrites mLoginPhone.
        mLoginPhone = phoneEt.getText().toString();
        switch (view.getId()) {
            case R.id.loginWay_tv:      //切换登录方式
                if(mLoginWay == 0){

                    // In code mode the system keyboard is suppressed on both fields, so the
                    // in-layout keypad is the only input, and the second field shows plain numeric
                    // text.
                    disableShowInput(phoneEt,false);
                    disableShowInput(passworEt,false);

                    mLoginWay = 1;
                    logo.setAnimation(AnimationUtils.loadAnimation(this,R.anim.login_logo_hide));
                    logo.setVisibility(View.GONE);
                    getCodeTv.setVisibility(View.VISIBLE);
                    keyBoardLayout.setAnimation(AnimationUtils.loadAnimation(this,R.anim.login_logo_show));
                    keyBoardLayout.setVisibility(View.VISIBLE);
                    loginWayTv.setText("密码登录");
                    title2.setText("短信验证码");
                    passworEt.setHint("请输入验证码");
                    passworEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passworEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else{
                    // Restores the system keyboard and masked text entry for password mode.
                    disableShowInput(phoneEt,true);
                    disableShowInput(passworEt,true);
                    mLoginWay = 0;
                    logo.setAnimation(AnimationUtils.loadAnimation(this,R.anim.login_logo_show));
                    keyBoardLayout.setAnimation(AnimationUtils.loadAnimation(this,R.anim.login_logo_hide));
                    keyBoardLayout.setVisibility(View.GONE);
                    logo.setVisibility(View.VISIBLE);
                    getCodeTv.setVisibility(View.GONE);
                    loginWayTv.setText("验证码登录");
                    title2.setText("登录密码");
                    passworEt.setHint("请输入登录密码");
                    passworEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passworEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.getCode_tv:       //获取验证码
                // Requests the code only for a number that checkIsPhone accepts; onGetCode then
                // starts the resend countdown.
                if(!Tools.getInstance().checkIsPhone(mContext,mLoginPhone)) return;
                mPresenter.getCode(mLoginPhone);
                break;
            case R.id.loginBtn:         //登录
                if(!Tools.getInstance().checkIsPhone(mContext,mLoginPhone)) return;
                // Both modes read the same second field; mLoginWay only chooses which presenter
                // call it is sent to.
                switch (mLoginWay){
                    case 0:         //密码登录
                        String password = passworEt.getText().toString();
                        if(TextUtils.isEmpty(password)){
                            toast(getResources().getString(R.string.password_null));
                            return;
                        }
                        mPresenter.loginForPassword(mLoginPhone,password);
                        break;
                    case 1:         //验证码登录
                        String code = passworEt.getText().toString();
                        if(TextUtils.isEmpty(code)){
                            toast(getResources().getString(R.string.code_null));
                            return;
                        }
                        mPresenter.loginForCode(mLoginPhone,code);
                        break;
                }
                break;
        }
    }

    private CountDownTimer countDownTimer;

    private void countDown(){

        // Cancels any running timer first, so a new request never leaves two countdowns writing to
        // the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs for 60 seconds with one-second ticks; at 59000 ms left the label reads 59s.
        countDownTimer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeTv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getCodeTv.setClickable(true);
                getCodeTv.setText("重新获取");
            }
        };
        countDownTimer.start();
        // Keeps the code label unclickable until onFinish turns it back on.
        getCodeTv.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks no longer update views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {

        if(JPushInterface.isPushStopped(getApplicationContext())){
            JPushInterface.resumePush(getApplicationContext());
        }

        hideLoadingDialog();
        spUtils.putString("userId",loginBean.getUserId());
        // Stores the token with a Bearer prefix, so a token abc is saved as Bearer abc.
        spUtils.putString("Header", "Bearer "+loginBean.getJwtToken());

        spUtils.putString("current_phone",mLoginPhone);
        // Expects getHotel() to return a hotel, because its id and name are read without a null
        // check.
        spUtils.putString("storeId", loginBean.getHotel().getId());
        spUtils.putString("storeName", loginBean.getHotel().getHotelName());

        //获取权限
        mPresenter.getPermission();

    }

    @Override
    public void onGetCode(CodeBean codeBean) {
        // The countdown starts only once the server confirms the code was sent, not when the
        // button is tapped.
        hideLoadingDialog();
        toast("验证码已发送，5分钟有效");
        //开启倒计时
        countDown();
    }

    @Override
    public void onExistsPhone(ExistsPhoneBean existsPhoneBean) {
        String result = existsPhoneBean.getResult();
        // A non-empty result is shown as a warning under the phone field; an empty one hides the
        // warning.
        if(!TextUtils.isEmpty(result)){
            phoneNullIv.setVisibility(View.VISIBLE);
            phoneNullTv.setVisibility(View.VISIBLE);
            phoneNullTv.setText(result);
        }else{
            phoneNullIv.setVisibility(View.GONE);
            phoneNullTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPermissions(RolePermissionBean bean) {
        // The map is re-initialised before the null check, so a null bean still resets it but
        // leaves the user on this screen.
        RolePermissions.getInstance().initPermissionMap();
        if(bean == null) return;

        // Mode, menu and button entries all go into the same permission state, one string at a
        // time.
        List<String> mode = bean.getMode();
        setPermission(mode);

        List<String> menus = bean.getMenus();
        setPermission(menus);

        List<String> buttons = bean.getButtons();
        setPermission(buttons);

        // Navigation happens only here, after permissions are applied.
        Activity_Main.newInstance(mContext);
        finish();

    }

    @Override
    public void onPermissionFail(String message) {
        // Only shows the message; the user stays on this screen.
        toast(message);
    }

    private void setPermission(List<String> list){
        // A null or empty list changes nothing.
        if(list != null && list.size()>0){
            for(int i=0;i<list.size();i++){
                RolePermissions.getInstance().setPermissionState(list.get(i));
            }
        }
    }
}
