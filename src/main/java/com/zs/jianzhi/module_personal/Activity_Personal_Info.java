/*
 * Shows and edits a person's basic profile: name, gender, email, birthday, brand and org. A
 * profile bean from the intent fills both a read-only layout and an edit layout. The title's right
 * text toggles between the two layouts, and cancelling refills the edit fields from the original
 * bean. Gender is kept in a field that the radio group listener or the loaded bean sets. The
 * update button checks the text fields, packs them with that gender into an update bean and hands
 * it to the presenter. When the presenter calls onUpdate, the activity posts a refresh event and
 * closes.
 */
package com.zs.jianzhi.module_personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_personal.beans.PersonalMsgBean;
import com.zs.jianzhi.module_personal.beans.UpdatePersonalJson;
import com.zs.jianzhi.module_personal.contacts.PersonalInfoContact;
import com.zs.jianzhi.module_personal.presenters.PersonalInfoPresenter;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.LogUtils;

/**
 * Activity_Personal_Info 个人基础信息
 */
public class Activity_Personal_Info extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoContact.View {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_right_iv)
    ImageView titleTimeIv;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.show_layout)
    LinearLayout showLayout;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.brand_tv1)
    TextView brandTv1;
    @BindView(R.id.area_tv1)
    TextView areaTv1;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.sex_rb1)
    RadioButton sexRb1;
    @BindView(R.id.sex_rb2)
    RadioButton sexRb2;
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.birthday_select_tv)
    TextView birthdaySelectTv;
    @BindView(R.id.brand_tv2)
    TextView brandTv2;
    @BindView(R.id.area_tv2)
    TextView areaTv2;
    @BindView(R.id.updateBtn)
    Button updateBtn;

    /**
     * Bean read from the intent extra and never changed here, so cancelling an edit can restore
     * every field from it; if the extra is missing it is null and no field is filled.
     */
    private PersonalMsgBean defaultBean;
    /**
     * Gender code sent on update: 1 for sex_rb1, 0 for sex_rb2, 2 when the bean says unknown; it
     * stays 0 if nothing sets it.
     */
    private int gender;

    /**
     * Puts the bean under the "bean" key, which main reads back with getSerializableExtra and
     * casts, so the bean must travel as a Serializable.
     */
    public static void newInstance(Context mContext, PersonalMsgBean bean) {
        mContext.startActivity(new Intent(mContext, Activity_Personal_Info.class).putExtra("bean", bean));
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        defaultBean = (PersonalMsgBean) getIntent().getSerializableExtra("bean");
        titleTv.setText("个人信息");
        // Only with this permission is the right title text made visible here; otherwise it keeps
        // the visibility the layout gives it, and edit mode is reached only through that text.
        if (RolePermissions.getInstance().isHavePersonalCheckAndUpdate()) {
            titleRightTv.setVisibility(View.VISIBLE);
            titleRightTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
            titleRightTv.setText("编辑");
        }

        // Registered before setDefaultData runs, so the sexRg.check calls made there also pass
        // through this listener and set the gender field.
        sexRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.sex_rb1:
                    gender = 1;
                    break;
                case R.id.sex_rb2:
                    gender = 0;
                    break;
            }
        });

        setDefaultData(defaultBean);
    }

    private void setDefaultData(PersonalMsgBean bean) {
        if (bean == null) return;
        nameTv.setText(bean.getName());
        nameEt.setText(bean.getName());
        // This local shadows the field; case 2 writes the field directly, while cases 0 and 1
        // reach it through the radio listener when the group is checked.
        int gender = bean.getGender();
        // 0 checks sex_rb2 and 1 checks sex_rb1, matching the listener's mapping. 2 checks no
        // button and keeps 2 as the gender to save. Any other value changes neither the text nor
        // the radio group.
        switch (gender) {
            case 0:
                sexTv.setText("女");
                sexRg.check(R.id.sex_rb2);
                break;
            case 1:
                sexTv.setText("男");
                sexRg.check(R.id.sex_rb1);
                break;
            case 2:
                sexTv.setText("未知");
                this.gender = 2;
                break;
        }
        emailTv.setText(bean.getEmail());
        emailEt.setText(bean.getEmail());
        String birthday = bean.getBirthday();
        timeTv.setText(birthday);
        birthdaySelectTv.setText(birthday);
        brandTv1.setText(bean.getBrand());
        brandTv2.setText(bean.getBrand());
        areaTv1.setText(bean.getOrg());
        areaTv2.setText(bean.getOrg());
    }

    @OnClick({R.id.title_back_iv, R.id.title_right_tv, R.id.updateBtn, R.id.birthday_select_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.title_right_tv:
                // The edit layout's visibility is the mode flag. GONE means show mode, so the
                // click enters edit mode. Otherwise the click cancels: it shows the read-only
                // layout again and refills all fields from defaultBean, which drops any unsaved
                // input.
                if (editLayout.getVisibility() == View.GONE) {
                    editLayout.setVisibility(View.VISIBLE);
                    showLayout.setVisibility(View.GONE);
                    titleRightTv.setText("取消");
                } else {
                    editLayout.setVisibility(View.GONE);
                    showLayout.setVisibility(View.VISIBLE);
                    titleRightTv.setText("编辑");
                    setDefaultData(defaultBean);
                }
                break;
            case R.id.birthday_select_tv:
                String oldTime = birthdaySelectTv.getText().toString();
                // Slashes in the shown birthday become dashes before the dialog gets it as the
                // start value; whatever string the dialog returns is written back as is.
                if (!TextUtils.isEmpty(oldTime) && oldTime.contains("/")) oldTime = oldTime.replace("/", "-");
                DialogUtils.getInstance().showTimeDialog(this, oldTime, false, time -> {
                    birthdaySelectTv.setText(time);
                });
                break;
            case R.id.updateBtn:
                String name = nameEt.getText().toString();
                String email = emailEt.getText().toString();
                String birthday = birthdaySelectTv.getText().toString();
                // Checks run in the order name, email, birthday. The first empty one shows a toast
                // and returns, so no request is sent. Only emptiness is checked, not format.
                if (TextUtils.isEmpty(name)) {
                    toast("请输入名字");
                    return;
                }

                if (TextUtils.isEmpty(email)) {
                    toast("请输入邮箱");
                    return;
                }

                if (TextUtils.isEmpty(birthday)) {
                    toast("请选择生日");
                    return;
                }

                // Gender comes from the field that the radio listener or setDefaultData last set,
                // not from reading the radio group here.
                UpdatePersonalJson jsonBean = new UpdatePersonalJson();
                jsonBean.name = name;
                jsonBean.email = email;
                jsonBean.birthday = birthday;
                jsonBean.gender = gender;
                // The JSON string only feeds the log line; the presenter receives the bean object
                // itself.
                String json = new Gson().toJson(jsonBean);
                LogUtils.e("Json == " + json);
                mPresenter.update(jsonBean);
                break;
        }
    }

    @Override
    public void onUpdate() {
        toast("修改成功");
        // Waits 500 ms after the toast, then posts REFRESH_PERSONAL_MSG before finishing, so the event goes
        // out while this activity still exists.
        new Handler().postDelayed(()->{
            postEvent(EventBusConfig.REFRESH_PERSONAL_MSG);
            finish();
        }, 500);
    }
}
