/*
 * Shows the signed-in user's profile (name, role, brand and avatar) and a menu of account actions,
 * and shows or hides each menu row by role permission. Profile data comes from the ValueUtils
 * cache, or from the presenter when that cache is empty; the presenter's onGetPersonalMsg callback
 * then refreshes both the cache and the views. Row taps go through onViewClicked, which puts most
 * actions behind permission checks or confirmation dialogs. Changing the avatar runs in order:
 * camera or album pick, compression in tinyIcon, the presenter's file upload, onUploadFile sending
 * the returned path to updateHeadImg, and onUpdateHeadImg showing the compressed file kept in
 * imgFile. Logging out ends in onLogout, which clears push, the cached profile and the stored
 * header.
 */
package com.zs.jianzhi.module_personal;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseApplication;
import com.zs.jianzhi.base.BaseFragment;
import com.zs.jianzhi.common.Activity_Error;
import com.zs.jianzhi.common.Activity_Norm_Web;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.common.bean.UploadFileBean;
import com.zs.jianzhi.common.interfeces.OnDialogClickListener;
import com.zs.jianzhi.common.interfeces.OnDialogListener;
import com.zs.jianzhi.interfaces.OnCameraCallback;
import com.zs.jianzhi.module_login.Activity_Login;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_personal.beans.PersonalMsgBean;
import com.zs.jianzhi.module_personal.contacts.PersonalFragmentContact;
import com.zs.jianzhi.module_personal.presenters.PersonalFragmentPresenter;
import com.zs.jianzhi.utils.AppManager;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.GlideUtils;
import com.zs.jianzhi.utils.PermissionUtils;
import com.zs.jianzhi.utils.ValueUtils;
import com.zs.jianzhi.widght.CircleImage;
import com.zxy.tiny.Tiny;

import java.io.File;

/**
 * Serves three callback roles: presenter results through the PersonalFragmentContact.View methods,
 * the avatar choice dialog through onItemClick, and picked images through the OnCameraCallback
 * methods.
 */
public class Fragment_Personal extends BaseFragment<PersonalFragmentPresenter> implements PersonalFragmentContact.View, OnDialogClickListener, OnCameraCallback {
    @BindView(R.id.personal_layout)
    LinearLayout personalLayout;
    @BindView(R.id.personal_layout_iv)
    ImageView personalLayoutIv;
    /**
     * Profile last applied by onGetPersonalMsg. It is null when neither the cache nor the response
     * had data, and it is passed as it stands to Activity_Personal_Info.
     */
    private PersonalMsgBean userMsgBean;
    @BindView(R.id.checkIn_layout)
    LinearLayout checkInLayout;
    @BindView(R.id.change_password_layout)
    LinearLayout changePasswordLayout;
    @BindView(R.id.change_phone_layout)
    LinearLayout changePhoneLayout;
    @BindView(R.id.out_layout)
    LinearLayout outLayout;
    @BindView(R.id.head_iv)
    CircleImage headIv;
    @BindView(R.id.contact_tv)
    TextView contactTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.shop_chief_layout)
    LinearLayout chiefLayout;
    /**
     * Compressed avatar held between tinyIcon and onUpdateHeadImg, so the success callback can
     * show the local file that was uploaded.
     */
    private File imgFile;
    @BindView(R.id.guide_layout)
    LinearLayout guideLayout;
    @BindView(R.id.checkInLineView)
    View checkInLineView;
    @BindView(R.id.shop_chief_line_view)
    View shopChiefLineView;
    @BindView(R.id.passwordLineView)
    View passwordLineView;
    @BindView(R.id.changePhoneLineView)
    View changePhoneLineView;
    @BindView(R.id.guideLineView)
    View guideLineView;
    @BindView(R.id.personal_content_layout)
    LinearLayout personalContentLayout;
    @BindView(R.id.personal_content_line)
    View personalContentLine;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.error_View)
    View errorLine;

    /**
     * Option order matters: onItemClick maps position 0 to the camera and 1 to the album, and lets
     * 2, the last entry, fall through with no action.
     */
    private String[] selectArray = new String[]{"拍照上传", "选择相册图片", "取消"};

    @Override
    protected PersonalFragmentPresenter createPresenter() {
        return new PersonalFragmentPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        // With a cached profile the views fill at once and no request is made; otherwise the fetch
        // is deferred through postDelayedHandler300.
        if (ValueUtils.getInstance().getUseMsgBean() == null)
            postDelayedHandler300(() -> getMsg());
        else onGetPersonalMsg(null);

        initFormPermission();
    }

    /**
     * Each permission toggles a row and its divider line together, so a hidden row leaves no stray
     * separator. The avatar is only made non-clickable, and onViewClicked repeats the same check
     * before acting on a tap.
     */
    private void initFormPermission() {
        boolean havePersonalCheckAndUpdate = RolePermissions.getInstance().isHavePersonalCheckAndUpdate();
        headIv.setClickable(havePersonalCheckAndUpdate);

        boolean haveSign = RolePermissions.getInstance().isHaveSign();
        checkInLayout.setVisibility(haveSign ? View.VISIBLE : View.GONE);
        checkInLineView.setVisibility(haveSign ? View.VISIBLE : View.GONE);

        boolean haveUpdatePassword = RolePermissions.getInstance().isHaveUpdatePassword();
        changePasswordLayout.setVisibility(haveUpdatePassword ? View.VISIBLE : View.GONE);
        passwordLineView.setVisibility(haveUpdatePassword ? View.VISIBLE : View.GONE);

        boolean haveUpdatePhone = RolePermissions.getInstance().isHaveUpdatePhone();
        changePhoneLayout.setVisibility(haveUpdatePhone ? View.VISIBLE : View.GONE);
        changePhoneLineView.setVisibility(haveUpdatePhone ? View.VISIBLE : View.GONE);

        boolean haveChief = RolePermissions.getInstance().isHaveChief();
        chiefLayout.setVisibility(haveChief ? View.VISIBLE : View.GONE);
        shopChiefLineView.setVisibility(haveChief ? View.VISIBLE : View.GONE);

        boolean haveGuide = RolePermissions.getInstance().isHaveGuide();
        guideLayout.setVisibility(haveGuide ? View.VISIBLE : View.GONE);
        guideLineView.setVisibility(haveGuide ? View.VISIBLE : View.GONE);
    }

    public void getMsg() {
        // Reached from the delayed task in main; if mPresenter is null by then, the fetch is
        // skipped and the views stay empty.
        if (mPresenter == null) return;
        mPresenter.getPersonalMsg();
    }

    @OnClick({R.id.guide_layout, R.id.change_password_layout, R.id.shop_chief_layout, R.id.out_layout,
                     R.id.change_phone_layout, R.id.privacy_layout, R.id.head_iv, R.id.error_layout,
                     R.id.checkIn_layout, R.id.personal_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_chief_layout:
                // Row visibility follows isHaveChief, but opening the screen needs the separate
                // isHaveChiefCheck, so a visible row without that permission ignores taps.
                if (RolePermissions.getInstance().isHaveChiefCheck())
                    Activity_Shop_Chief.newInstance(mContext);
                break;
            case R.id.guide_layout:
                DialogUtils.getInstance().showNormBtnDialog(mContext, "温馨提示", "是否确定查看操作指引", true, new OnDialogListener() {
                    @Override
                    public void onDialogClick(int result, Object o) {
                        if (result == 1) {
                            ((Activity_Main) getActivity()).setDoNoTouch(true);
                            // All three guide flags are reset before RESTART_GUIDE is posted, so
                            // anything reacting to the event reads false.
                            spUtils.putBoolean("guide_task_push", false);
                            spUtils.putBoolean("guide_store", false);
                            spUtils.putBoolean("guide_task_wait", false);
                            postEvent(EventBusConfig.RESTART_GUIDE);
                        }
                    }
                });
                break;
            case R.id.privacy_layout:
                Activity_Norm_Web.newInstance(mContext, "隐私政策", "http://203.0.113.10:3001/?tdsourcetag=s_pctim_aiomsg");
                break;
            case R.id.error_layout:
                // Request code 11 is shared with the check-in case. When storage read is refused,
                // nothing happens, whereas a refused check-in shows a toast.
                PermissionUtils.getInstance().checkPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11, (isSuccess, requestCode) -> {
                    if (isSuccess) {
                        Activity_Error.newInstance(mContext);
                    }
                });
                break;
            case R.id.personal_layout:
                Activity_Personal_Info.newInstance(getContext(), userMsgBean);
                break;
            case R.id.checkIn_layout:
                String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionUtils.getInstance().checkPermissions(getActivity(), locationPermissions, 11, (isSuccess, requestCode) -> {
                    if (isSuccess) {
                        Activity_Sign.newInstance(getContext());
                    } else {
                        toast("请开启定位权限");
                    }
                });
                break;
            case R.id.head_iv:
                if (RolePermissions.getInstance().isHavePersonalCheckAndUpdate()) {
                    String[] readAndCamera = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // The callback re-checks request code 2222, so only this request opens the
                    // avatar dialog. The choice comes back through onItemClick because this
                    // fragment is passed as the listener.
                    PermissionUtils.getInstance().checkPermissions(getActivity(), readAndCamera, 2222, (isSuccess, requestCode) -> {
                        if (isSuccess && requestCode == 2222) {
                            DialogUtils.getInstance().showSelectDialog(getContext(), "修改头像", selectArray, null, Fragment_Personal.this);
                        }
                    });
                }
                break;
            case R.id.change_phone_layout:
                // One activity serves both rows, told apart by the int: 2 for this phone row and 1
                // for the password row below.
                Activity_Change_PasswordOrPhone.newInstance(getContext(), 2);
                break;
            case R.id.change_password_layout:
                Activity_Change_PasswordOrPhone.newInstance(getContext(), 1);
                break;
            case R.id.out_layout:
                // Logout starts only on result 1 from the dialog; the presenter then reports back
                // through onLogout.
                DialogUtils.getInstance().showNormBtnDialog(getContext(), "退出登录", "确定是否退出登录？", true, (result, o) -> {
                    if (result == 1) {
                        mPresenter.logout();
                    }
                });
                break;
        }
    }

    @Override
    public void onGetPersonalMsg(PersonalMsgBean bean) {
        // main calls this with null to reuse the cache. A fresh response overwrites the cache and
        // fills the views in the same pass.
        if (bean == null) {
            //如果null 就从缓存 中取
            bean = ValueUtils.getInstance().getUseMsgBean();
        } else {
            //不是null 就 缓存起来
            ValueUtils.getInstance().setUseMsgBean(bean);
        }
        userMsgBean = bean;
        // userMsgBean has already been set to null at this point, so a later tap on the profile
        // row passes null to Activity_Personal_Info.
        if (bean == null) return;
        contactTv.setText(bean.getName());
        typeTv.setText(bean.getRole());
        companyTv.setText(bean.getBrand());
        GlideUtils.getInstance().load(headIv, R.mipmap.default_head_icon, bean.getHeadProtrait());
    }

    @Override
    public void onLogout() {
        // Push tags are cleared (sequence 99) and push is stopped before every activity finishes
        // and the login screen opens. Clearing the cached profile and the stored "Header" makes
        // the next session's main fetch fresh data instead of reusing this user's.
        postDelayedHandler500(() -> {
            JPushInterface.cleanTags(BaseApplication.getContext(), 99);
            JPushInterface.stopPush(BaseApplication.getContext());
            AppManager.getAppManager().finishAllActivity();
            Activity_Login.newInstance(mContext);
            ValueUtils.getInstance().setUseMsgBean(null);
            spUtils.remove("Header");
            finish();
        });
    }

    @Override
    public void onUploadFile(UploadFileBean fileBean) {
        // A null result carries no path to save, so the avatar is left as it was and only a
        // failure toast appears.
        if (fileBean == null) {
            toast("修改失败");
            return;
        }
        String path = fileBean.getPath();
        mPresenter.updateHeadImg(path);
    }

    @Override
    public void onUpdateHeadImg(NullBean nullBean) {
        // Shows the local compressed file kept by tinyIcon instead of loading from the uploaded
        // path; the default icon covers a failed load.
        GlideUtils.getInstance().load(headIv, R.mipmap.default_head_icon, imgFile);
        toast("修改成功");
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0://拍照上传
                openCamera(this, false);
                break;
            case 1://选择相册图片
                openAlbum(this, false);
                break;
        }
    }

    @Override
    public void onFail() {

    }

    /**
     * Compresses with default options, then keeps the output as imgFile before uploading it, so
     * onUpdateHeadImg can show the same file. A failed compression uploads nothing.
     */
    private void tinyIcon(File file) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(file).asFile().withOptions(options).compress((isSuccess, outfile, t) -> {
            if (!isSuccess) return;
            imgFile = new File(outfile);
            mPresenter.uploadFile(imgFile);
        });
    }

    @Override
    public void onCrop(Bitmap bitmap) {

    }

    @Override
    public void onCameraCallBack(File file) {
        // Camera and album results both take the same route through compression and upload.
        tinyIcon(file);
    }

    @Override
    public void onAblumCallBack(File file) {
        tinyIcon(file);
    }
}
