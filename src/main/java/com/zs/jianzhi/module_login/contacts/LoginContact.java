/*
 * Pairs the login requests the presenter handles with the callbacks the view gets for their
 * results. The requests cover logging in by code or password, fetching a code, checking a phone
 * number and loading role permissions.
 */
package com.zs.jianzhi.module_login.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_login.bean.CodeBean;
import com.zs.jianzhi.module_login.bean.ExistsPhoneBean;
import com.zs.jianzhi.module_login.bean.LoginBean;
import com.zs.jianzhi.module_login.bean.RolePermissionBean;

public interface LoginContact {
    interface Model {
        void loginForCode(String phone, String code);//验证码登录

        void loginForPassword(String phone, String password);//密码登录

        void getCode(String phone);//获取验证码

        void onExistsPhone(String phone);//手机号是否存在

        void getPermission();
    }

    /**
     * Results arrive here. Only the permission request has its own failure callback; the other
     * requests report failure through IView's toast.
     */
    interface View extends IView {

        void onLoginSuccess(LoginBean loginBean);

        void onGetCode(CodeBean codeBean);

        void onExistsPhone(ExistsPhoneBean existsPhoneBean);

        void onPermissions(RolePermissionBean permissionBean);

        void onPermissionFail(String msg);
    }
}
