/*
 * Shows the chief's archive fetched by the presenter in three groups: entry facts, personal
 * details and education. main requests the data and shows the two edit links only with the
 * chief-update permission. onGetChiefMessage fills the text views and keeps the manager and
 * education parts, which the edit links pass to their edit screens. The ID number is masked before
 * display. An UPDATE_CHIEF_MESSAGE event reloads the archive, so edits saved on those screens show
 * up here.
 */
package com.zs.jianzhi.module_personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.common.bean.EventBean;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_personal.beans.ChiefEducationBean;
import com.zs.jianzhi.module_personal.beans.ChiefMessageBean;
import com.zs.jianzhi.module_personal.beans.ChiefMessageBean.EducationBeanX;
import com.zs.jianzhi.module_personal.beans.ChiefMessageBean.EntryBean;
import com.zs.jianzhi.module_personal.beans.ChiefMessageBean.ManagerBean;
import com.zs.jianzhi.module_personal.contacts.ChiefContact;
import com.zs.jianzhi.module_personal.presenters.ChiefMessagePresenter;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.LogUtils;

/**
 * Activity_Shop_Chief 店总档案
 */
public class Activity_Shop_Chief extends BaseActivity<ChiefMessagePresenter> implements ChiefContact.View {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.chief_name_tv)
    TextView chiefNameTv;
    @BindView(R.id.chief_state_tv)
    TextView chiefStateTv;
    @BindView(R.id.chief_number_tv)
    TextView chiefNumberTv;
    @BindView(R.id.chief_sex_tv)
    TextView chiefSexTv;
    @BindView(R.id.chief_phone_tv)
    TextView chiefPhoneTv;
    @BindView(R.id.chief_birthday_tv)
    TextView chiefBirthdayTv;
    @BindView(R.id.chief_email_tv)
    TextView chiefEmailTv;
    @BindView(R.id.chief_date_tv)
    TextView chiefDateTv;
    @BindView(R.id.msg_edit_tv1)
    TextView msgEditTv1;

    @BindView(R.id.chief_idCard_tv)
    TextView chiefIdCardTv;
    @BindView(R.id.chief_face_tv)
    TextView chiefFaceTv;
    @BindView(R.id.chief_nation_tv)
    TextView chiefNationTv;
    @BindView(R.id.chief_marriage_tv)
    TextView chiefMarriageTv;
    @BindView(R.id.chief_sos_tv)
    TextView chiefSosTv;
    @BindView(R.id.chief_sos_relationship_tv)
    TextView chiefSosRelationshipTv;
    @BindView(R.id.chief_sos_phone_tv)
    TextView chiefSosPhone;
    @BindView(R.id.chief_address_tv)
    TextView chiefAddressTv;

    @BindView(R.id.chief_max_education_tv)
    TextView chiefMaxEducationTv;
    @BindView(R.id.chief_school_tv)
    TextView chiefSchoolTv;
    @BindView(R.id.chief_endTime_tv)
    TextView chiefEndTimeTv;
    @BindView(R.id.msg_edit_tv2)
    TextView msgEditTv2;

    /**
     * Education part of the last response, handed to Activity_Edit_Education; null until the first
     * response arrives, so an earlier click passes null.
     */
    private EducationBeanX mEducationBean;
    /**
     * Manager part of the last response, handed to Activity_Edit_Chief; null until the first
     * response arrives.
     */
    private ManagerBean mManagerBean;

    public static void newInstance(Context mContext) {
        mContext.startActivity(new Intent(mContext, Activity_Shop_Chief.class));
    }

    @Override
    protected ChiefMessagePresenter createPresenter() {
        return new ChiefMessagePresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_shop_chief;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        titleTv.setText("店总档案");
        // The request starts before the permission check below; its result arrives later through
        // onGetChiefMessage.
        mPresenter.getChiefMessage();
        boolean haveChiefUpdate = RolePermissions.getInstance().isHaveChiefUpdate();
        // Both links follow the same permission flag; the second expression is the first written
        // the other way round.
        msgEditTv1.setVisibility(haveChiefUpdate ? View.VISIBLE : View.GONE);
        msgEditTv2.setVisibility(!haveChiefUpdate ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.title_back_iv, R.id.msg_edit_tv1, R.id.msg_edit_tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.msg_edit_tv1:
                // Passes the manager bean kept from the last response, not a fresh copy from the
                // server.
                Activity_Edit_Chief.newInstance(mContext,mManagerBean);
                break;
            case R.id.msg_edit_tv2:
                Activity_Edit_Education.newInstance(mContext,mEducationBean);
                break;
        }
    }

    //店总档案(个人信息)
    @Override
    public void onGetChiefMessage(ChiefMessageBean messageBean) {
        // Only a null response is ignored. entry, manager and education are used without checks;
        // a political status, marriage or education not filled in yet shows empty.
        if (messageBean == null) return;

        EntryBean entry = messageBean.getEntry();
        //真实姓名
        chiefNameTv.setText(entry.getName());
        //状态
        chiefStateTv.setText(entry.getState());
        //员工编号
        chiefNumberTv.setText(entry.getJobNumber());
        //性别
        chiefSexTv.setText(entry.getSex());
        //联系电话
        chiefPhoneTv.setText(entry.getPhone());
        //出生日期
        chiefBirthdayTv.setText(entry.getBirthday());
        //电子邮箱
        chiefEmailTv.setText(entry.getEmail());
        //入职日期
        chiefDateTv.setText(entry.getEntryDate());

        ManagerBean manager = messageBean.getManager();
        mManagerBean = manager;
        //身份证号码
        String idCard = manager.getIdCard();
        // toMarkIdCard sets the ID card text itself; if it fails, the view keeps whatever text it
        // had before.
        toMarkIdCard(idCard);
        //政治面貌
        chiefFaceTv.setText(manager.getPolitical() == null ? "" : manager.getPolitical().getName());
        //民族
        chiefNationTv.setText(manager.getNation());
        //婚姻状况
        chiefMarriageTv.setText(manager.getMarriage() == null ? "" : manager.getMarriage().getName());
        //紧急联系人
        chiefSosTv.setText(manager.getContacts());
        //关系
        chiefSosRelationshipTv.setText(manager.getContactsRelationship());
        //联系方式
        chiefSosPhone.setText(manager.getContactsPhone());
        //居住地址
        chiefAddressTv.setText(manager.getAddress());

        //学历信息详情
        EducationBeanX education = messageBean.getEducation();
        mEducationBean = education;
        //最高学历
        chiefMaxEducationTv.setText(education.getEducation() == null ? "" : education.getEducation().getName());
        //毕业院校
        chiefSchoolTv.setText(education.getSchool());
        //毕业日期
        chiefEndTimeTv.setText(education.getGraduationDate());
    }

    /**
     * Keeps the first four and last four characters and replaces each one between with an
     * asterisk. For example, an 18-character number keeps indexes 0 to 3 and 14 to 17 and shows 10
     * asterisks. With 8 or fewer characters nothing is masked. A null string throws inside the
     * try, is logged, and the view is left unchanged.
     */
    private void toMarkIdCard(String idCard) {
        try {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < idCard.length(); i++) {
                char c = idCard.charAt(i);
                if (i >= 4 && i < idCard.length() - 4) {
                    sb.append("*");
                } else {
                    sb.append(c);
                }
            }
            chiefIdCardTv.setText(sb.toString());
        } catch (Exception e) {
            LogUtils.e(TAG, ">>>>>>>> 辣鸡 >>>>>>>>>>>> " + e.toString());
        }
    }

    /**
     * Education arrives inside the chief message, so this callback does nothing on this screen.
     */
    @Override
    public void onGetChiefEducation(ChiefEducationBean educationBean) {

    }

    @Override
    public void onEvent(EventBean event) {
        // The base handling runs for every tag. Only tag UPDATE_CHIEF_MESSAGE reloads the archive here.
        super.onEvent(event);
        // Tags are compared as ints against the EventBusConfig constants; the same event type
        // carries other tags that this screen ignores.
        int tag = event.getTag();
        if (tag == EventBusConfig.UPDATE_CHIEF_MESSAGE) {
            mPresenter.getChiefMessage();
        }
    }
}
