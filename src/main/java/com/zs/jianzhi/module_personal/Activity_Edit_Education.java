/*
 * Lets the user edit the highest education, last school and graduation date, pre-filled from the
 * EducationBeanX passed by newInstance. The education level is chosen from a fixed list whose id
 * is kept in the item_tag_one tag of educationMaxTv, and the date comes from a time dialog that
 * writes its result into educationTimeTv. Save checks the three values, builds an
 * EditEducationBodyBean and calls the presenter, which reports success through onUpdateEducation.
 */
package com.zs.jianzhi.module_personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.common.bean.WindowBean;
import com.zs.jianzhi.module_personal.beans.ChiefMessageBean;
import com.zs.jianzhi.module_personal.beans.EditEducationBodyBean;
import com.zs.jianzhi.module_personal.contacts.EditEducationContacts;
import com.zs.jianzhi.module_personal.presenters.EditEducationPresenter;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.EventBusConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit screen for the highest education, school and graduation date. It is filled from the "bean"
 * extra and, on success, posts UPDATE_CHIEF_MESSAGE and closes.
 */
public class Activity_Edit_Education extends BaseActivity<EditEducationPresenter> implements EditEducationContacts.View{

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.education_max_tv)
    TextView educationMaxTv;
    @BindView(R.id.education_max_layout)
    LinearLayout educationMaxLayout;
    @BindView(R.id.education_school_tv)
    EditText educationSchoolTv;
    @BindView(R.id.education_time_tv)
    TextView educationTimeTv;
    @BindView(R.id.education_time_layout)
    LinearLayout educationTimeLayout;
    @BindView(R.id.chief_btn)
    Button chiefBtn;
    /**
     * Used only in main to pre-fill the views. Save reads the views, not this bean.
     */
    private ChiefMessageBean.EducationBeanX bean;
    /**
     * Created at declaration and filled at the end of main, so it holds the seven levels before
     * any click can open the dialog.
     */
    private List<WindowBean> educationList = new ArrayList<>();

    /**
     * Stores the bean under "bean", the same key main reads with getSerializableExtra.
     */
    public static void newInstance(Context mContext,ChiefMessageBean.EducationBeanX beanX){
        mContext.startActivity(new Intent(mContext,Activity_Edit_Education.class).putExtra("bean",beanX));
    }
    @Override
    protected EditEducationPresenter createPresenter() {
        return new EditEducationPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_education;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        titleTv.setText("编辑毕业学历");

        // This is null when no extra was given. Every field then starts blank, and save is refused
        // until a level has been picked.
        bean = (ChiefMessageBean.EducationBeanX) getIntent().getSerializableExtra("bean");
        if (bean!=null){
            // An education not filled in yet leaves the field and its tag unset.
            if (bean.getEducation() != null) {
                educationMaxTv.setText(bean.getEducation().getName());
                educationMaxTv.setTag(R.string.item_tag_one,""+bean.getEducation().getId());
            }
            educationSchoolTv.setText(bean.getSchool());
            // The stored date is shown exactly as received, and it is sent back unchanged if the
            // user does not pick a new one.
            educationTimeTv.setText(bean.getGraduationDate());
        }

        // The ids "0" to "6" are what save sends. The labels are only displayed.
        educationList.add(new WindowBean("0","小学"));
        educationList.add(new WindowBean("1","初中"));
        educationList.add(new WindowBean("2","高中/中专"));
        educationList.add(new WindowBean("3","专科"));
        educationList.add(new WindowBean("4","本科"));
        educationList.add(new WindowBean("5","硕士"));
        educationList.add(new WindowBean("6","博士"));
    }

    @OnClick({R.id.title_back_iv, R.id.education_max_layout, R.id.education_time_layout,R.id.chief_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.chief_btn:

                // This is the id from the tag, not the shown label, and it is null if no level was
                // loaded or picked. TextUtils.isEmpty treats null as empty.
                String education = (String) educationMaxTv.getTag(R.string.item_tag_one);//学历
                String school = educationSchoolTv.getText().toString();//学校
                // The date is taken as plain text, in whatever form the loaded value or the picker
                // produced.
                String time = educationTimeTv.getText().toString();//毕业日期

                // Only the first empty value is reported. No request is sent until all three are
                // filled.
                if (TextUtils.isEmpty(education)){
                    toast("请选择您的最高学历");
                    return;
                }
                if (TextUtils.isEmpty(school)){
                    toast("请输入您的最后毕业院校");
                    return;
                }
                if (TextUtils.isEmpty(time)){
                    toast("请选择您的毕业时间");
                    return;
                }

                EditEducationBodyBean bodyBean = new EditEducationBodyBean();
                bodyBean.setEducation(education);
                bodyBean.setGraduationDate(time);
                bodyBean.setSchool(school);

                // The result arrives through onUpdateEducation. This method does nothing more
                // after the call.
                mPresenter.updateEducation(bodyBean);

                break;
            case R.id.education_max_layout:
                String currentEducation = educationMaxTv.getText().toString();
                DialogUtils.getInstance().showSelectDialog(mContext, currentEducation, educationList, (itemView, position) -> {
                    educationMaxTv.setText(educationList.get(position).getName());
                    // The label and the id come from the same list entry, so what is shown always
                    // matches what is submitted.
                    educationMaxTv.setTag(R.string.item_tag_one, educationList.get(position).getId());
                });
                break;
            case R.id.education_time_layout:
                String oldTime = educationTimeTv.getText().toString();
                // The replace runs only on non-empty text, so an empty date is passed to the
                // dialog unchanged.
                if (!TextUtils.isEmpty(oldTime)){
                    // Slashes become dashes before the old value is handed to the time dialog, so
                    // "2015/07" is passed as "2015-07".
                    oldTime = oldTime.replace("/","-");
                }
                DialogUtils.getInstance().showTimeDialog(mContext, oldTime, false, pickedTime -> {
                    // The picked value replaces the text as returned by the dialog, with no
                    // conversion.
                    educationTimeTv.setText(pickedTime);
                });
                break;
        }
    }

    @Override
    public void onUpdateEducation() {
        toast("修改成功");
        // UPDATE_CHIEF_MESSAGE is posted before finish() and after the delay, the same code
        // Activity_Edit_Chief posts.
        postDelayedHandler500(() -> {
            postEvent(EventBusConfig.UPDATE_CHIEF_MESSAGE);
            finish();
        });
    }
}
