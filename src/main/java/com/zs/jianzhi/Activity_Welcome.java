/*
 * Startup gate: shows the privacy dialog until it is accepted, then routes by the stored login
 * token. With no token it opens login after 500 ms. With a token it asks the presenter for role
 * permissions after 300 ms; onPermissions loads them into RolePermissions and opens the main
 * screen, and a failure sends the user back to login.
 */
package com.zs.jianzhi;

import android.os.Bundle;
import android.text.TextUtils;

import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.common.Activity_Norm_Web;
import com.zs.jianzhi.module_login.Activity_Login;
import com.zs.jianzhi.module_login.bean.CodeBean;
import com.zs.jianzhi.module_login.bean.ExistsPhoneBean;
import com.zs.jianzhi.module_login.bean.LoginBean;
import com.zs.jianzhi.module_login.bean.RolePermissionBean;
import com.zs.jianzhi.module_login.contacts.LoginContact;
import com.zs.jianzhi.module_login.presenters.LoginPresenter;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.utils.dialog.PrivacyDialog;

import java.util.List;

public class Activity_Welcome extends BaseActivity<LoginPresenter> implements LoginContact.View {
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        boolean privacyAccepted=spUtils.getBoolean("privacy",false);
        if(!privacyAccepted){
            showPrivacyDialog();
        }else{
            next();
        }
    }

    private void next(){
        String token=spUtils.getString("Header");
        // An empty or missing Header value counts as not logged in.
        if (TextUtils.isEmpty(token)){
            postDelayedHandler500(() -> {
                Activity_Login.newInstance(mContext);
                finish();
            });
        }else{
            postDelayedHandler300(()-> mPresenter.getPermission());
        }
    }

    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setMsg(mContext.getResources().getString(R.string.privacy));
        privacyDialog.setLinkListener(new PrivacyDialog.OnLinkClickListener() {
            @Override
            public void onLinkClick(int which) {
                //跳转WEB页面
                if (which == 2) {
                    // Link 2 opens the privacy policy page; every other link index opens the user
                    // agreement.
                    Activity_Norm_Web.newInstance(mContext, "隐私政策", "http://203.0.113.10:3001/?tdsourcetag=s_pctim_aiomsg");
                } else {
                    Activity_Norm_Web.newInstance(mContext, "用户协议", "http://203.0.113.10:3002");
                }
            }

            @Override
            public void onClick(int which) {
                // Only choice 1 continues startup; any other choice leaves the welcome screen
                // waiting.
                if (which == 1) {
                    next();
                }
            }
        });
        privacyDialog.show();
    }


    @Override
    public void onLoginSuccess(LoginBean loginBean) {

    }

    @Override
    public void onGetCode(CodeBean codeBean) {

    }

    @Override
    public void onExistsPhone(ExistsPhoneBean existsPhoneBean) {

    }

    @Override
    public void onPermissions(RolePermissionBean bean) {
        // 储存中的角色权限
        RolePermissions.getInstance().initPermissionMap();
        // The permission map is reset before the null check. A null bean therefore leaves every
        // stored permission cleared, and the screen stays on welcome without navigating.
        if (bean == null) {
            return;
        }

        // Mode, menu and button names all go into the same permission map; a null or empty list
        // adds nothing.
        List<String> mode = bean.getMode();
        setPermission(mode);
        List<String> menus = bean.getMenus();
        setPermission(menus);
        List<String> buttons = bean.getButtons();
        setPermission(buttons);

        Activity_Main.newInstance(mContext);
        finish();
    }

    @Override
    public void onPermissionFail(String msg) {
        toast(msg);
        // Login opens 300 ms after the toast; this activity is not finished here.
        postDelayedHandler300(()-> Activity_Login.newInstance(mContext));
    }

    private void setPermission(List<String> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RolePermissions.getInstance().setPermissionState(list.get(i));
            }
        }
    }

}
