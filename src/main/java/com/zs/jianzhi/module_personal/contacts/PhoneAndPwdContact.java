/*
 * The phone update and the password update share one onUpdate callback, and both code requests
 * share onGetCode. From the callback alone, the View cannot tell which request finished.
 * getCode2UpdatePhone takes the phone number, while getCode2UpdatePassword takes nothing.
 */
package com.zs.jianzhi.module_personal.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_login.bean.CodeBean;
import com.zs.jianzhi.module_personal.beans.UpdatePasswordJsonBean;
import com.zs.jianzhi.module_personal.beans.UpdatePhoneJsonBean;

public interface PhoneAndPwdContact {

    interface View extends IView{

        void onUpdate();

        void onGetCode(CodeBean codeBean);

    }

    interface Model{

        void updatePhone(UpdatePhoneJsonBean jsonBean);

        void updatePassword(UpdatePasswordJsonBean jsonBean);

        void getCode2UpdatePhone(String phone);

        void getCode2UpdatePassword();

    }

}
