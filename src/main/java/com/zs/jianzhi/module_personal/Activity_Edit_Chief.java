/*
 * Shows the manager's profile in an editable form, pre-filled from the ManagerBean that
 * newInstance passes in. Political status and marriage are picked from fixed lists in a dialog,
 * and the other fields are typed. The chosen ids live in view tags (item_tag_one on chiefFaceTv,
 * item_tag_three on chiefMarriageTv), and save reads those tags rather than the shown text, so any
 * code that changes the text must set the matching tag too. Save checks the fields, builds an
 * EditChiefBodyBean and hands it to the presenter, which calls back onUpdateManager.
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
import com.zs.jianzhi.module_personal.beans.EditChiefBodyBean;
import com.zs.jianzhi.module_personal.contacts.EditChiefContact;
import com.zs.jianzhi.module_personal.presenters.EditChiefPresenter;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.EventBusConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit screen for the manager's profile. It is filled from the "bean" extra, checked on save, then
 * sent through the presenter. On success it posts UPDATE_CHIEF_MESSAGE and closes.
 */
public class Activity_Edit_Chief extends BaseActivity<EditChiefPresenter> implements EditChiefContact.View{

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.chief_face_tv)
    TextView chiefFaceTv;
    @BindView(R.id.chief_face_layout)
    LinearLayout chiefFaceLayout;
    @BindView(R.id.chief_nation_tv)
    EditText chiefNationTv;
    @BindView(R.id.chief_nation_layout)
    LinearLayout chiefMationLayout;
    @BindView(R.id.chief_marriage_tv)
    TextView chiefMarriageTv;
    @BindView(R.id.chief_marriage_layout)
    LinearLayout chiefMarriageLayout;
    @BindView(R.id.chief_address_tv)
    EditText chiefAddressTv;
    @BindView(R.id.chief_sos_tv)
    EditText chiefSosTv;
    @BindView(R.id.chief_sos_relationship_tv)
    EditText chiefSosRelationshipTv;
    @BindView(R.id.chief_sos_relationship_layout)
    LinearLayout chiefSosRelationshipLayout;
    @BindView(R.id.chief_phone_tv)
    EditText chiefPhoneTv;
    @BindView(R.id.chief_btn)
    Button chiefBtn;
    @BindView(R.id.chief_idcard_tv)
    EditText idCardEt;//身份证号
    /**
     * Read from the intent in main and used only there to pre-fill the form; save builds a new
     * body from the views, not from this bean.
     */
    private ChiefMessageBean.ManagerBean bean;
    /**
     * The choice lists for the two select dialogs, built by initWindowList before any click can
     * open a dialog.
     */
    private List<WindowBean> faceList ;
    private List<WindowBean> marriageList ;

    /**
     * Puts the bean under the key "bean", and main reads it back from that key with
     * getSerializableExtra, so the two keys must match.
     */
    public static void newInstance(Context mContext,ChiefMessageBean.ManagerBean mManagerBean){
        mContext.startActivity(new Intent(mContext, Activity_Edit_Chief.class).putExtra("bean",mManagerBean));
    }
    @Override
    protected EditChiefPresenter createPresenter() {
        return new EditChiefPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_chief;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        titleTv.setText("编辑店总信息");

        // This is null when the screen is started without the extra. The form then starts empty,
        // and save is refused until both dropdowns have been picked.
        bean = (ChiefMessageBean.ManagerBean) getIntent().getSerializableExtra("bean");
        // Runs before the null check so the dialogs have their lists even when no bean was passed.
        initWindowList();
        if (bean!=null){
            idCardEt.setText(bean.getIdCard());
            // A political status or marriage not filled in yet leaves its field and tag unset.
            if (bean.getPolitical() != null) {
                chiefFaceTv.setText(bean.getPolitical().getName());
                // The string concatenation stores the id as a String, which matches the String ids
                // of WindowBean and the (String) cast on save.
                chiefFaceTv.setTag(R.string.item_tag_one,""+bean.getPolitical().getId());
            }
            chiefNationTv.setText(bean.getNation());
            if (bean.getMarriage() != null) {
                chiefMarriageTv.setText(bean.getMarriage().getName());
                chiefMarriageTv.setTag(R.string.item_tag_three,""+bean.getMarriage().getId());
            }
            chiefSosTv.setText(bean.getContacts());
            chiefSosRelationshipTv.setText(bean.getContactsRelationship());
            chiefPhoneTv.setText(bean.getContactsPhone());
            chiefAddressTv.setText(bean.getAddress());

        }
    }

    /**
     * The ids "0", "1" and "2", not the labels, are what reach the server, through the tag that
     * save reads.
     */
    private void initWindowList(){
        faceList = new ArrayList<>();
        faceList.add(new WindowBean("0","群众"));
        faceList.add(new WindowBean("1","共产党员"));
        faceList.add(new WindowBean("2","共青团员"));
        marriageList = new ArrayList<>();
        marriageList.add(new WindowBean("0","已婚"));
        marriageList.add(new WindowBean("1","未婚"));
    }

    @OnClick({R.id.title_back_iv, R.id.chief_face_layout, R.id.chief_marriage_layout, R.id.chief_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.chief_face_layout:
                // The shown label is passed as the current choice. When nothing is set yet it is
                // the empty text.
                String currentFace = chiefFaceTv.getText().toString();
                DialogUtils.getInstance().showSelectDialog(mContext, currentFace, faceList, (itemView, position) -> {
                    chiefFaceTv.setText(faceList.get(position).getName());
                    // Text and tag are updated together from the same list entry, so the label and
                    // the submitted id stay in step.
                    chiefFaceTv.setTag(R.string.item_tag_one,faceList.get(position).getId());
                });
                break;
            case R.id.chief_marriage_layout:
                String currentMarriage = chiefMarriageTv.getText().toString();
                DialogUtils.getInstance().showSelectDialog(mContext, currentMarriage, marriageList, (itemView, position) -> {
                    chiefMarriageTv.setText(marriageList.get(position).getName());
                    chiefMarriageTv.setTag(R.string.item_tag_three,marriageList.get(position).getId());
                });
                break;
            case R.id.chief_btn:
                String cardNo = idCardEt.getText().toString();
                // getTag returns null if no political status was loaded or picked.
                // TextUtils.isEmpty treats null as empty, so the check below catches it.
                String face = (String) chiefFaceTv.getTag(R.string.item_tag_one);
                String nation = chiefNationTv.getText().toString();
                String marriage = (String) chiefMarriageTv.getTag(R.string.item_tag_three);
                String sosName = chiefSosTv.getText().toString();
                String sosPhone = chiefPhoneTv.getText().toString();
                String sosRelation = chiefSosRelationshipTv.getText().toString();
                String address = chiefAddressTv.getText().toString();

                // The checks stop at the first empty value and show one toast, and no request is
                // sent. The address is checked before the emergency-contact fields, which differs
                // from the order they are read in.
                if (TextUtils.isEmpty(cardNo)){
                    toast("请输入身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(face)){
                    toast("请选择政治面貌");
                    return;
                }
                if (TextUtils.isEmpty(nation)){
                    toast("请输入民族");
                    return;
                }
                if (TextUtils.isEmpty(marriage)){
                    toast("请选择婚姻状况");
                    return;
                }
                if (TextUtils.isEmpty(address)){
                    toast("请输入您的家庭地址");
                    return;
                }
                if (TextUtils.isEmpty(sosName)) {
                    toast("请输入紧急联系人姓名");
                    return;
                }

                if (TextUtils.isEmpty(sosRelation)) {
                    toast("请输入与紧急联系人关系");
                    return;
                }

                if (TextUtils.isEmpty(sosPhone)) {
                    toast("请输入紧急联系人电话");
                    return;
                }

                // Every field is known to be non-empty here. The values are sent as typed, with no
                // trimming or format check.
                EditChiefBodyBean bodyBean = new EditChiefBodyBean();
                bodyBean.setPolitical(face);
                bodyBean.setNation(nation);
                bodyBean.setMarriage(marriage);
                bodyBean.setContacts(sosName);
                bodyBean.setContactsPhone(sosPhone);
                bodyBean.setContactsRelationship(sosRelation);
                bodyBean.setAddress(address);
                bodyBean.setIdCard(cardNo);

                // Nothing else happens here. Success comes back through onUpdateManager.
                mPresenter.UpdateManager(bodyBean);

                break;
        }
    }

    @Override
    public void onUpdateManager() {
        toast("修改成功");
        // UPDATE_CHIEF_MESSAGE is posted before finish() and after the delay. Activity_Edit_Education posts
        // the same code after its save.
        postDelayedHandler500(() -> {
            postEvent(EventBusConfig.UPDATE_CHIEF_MESSAGE);
            finish();
        });
    }
}
