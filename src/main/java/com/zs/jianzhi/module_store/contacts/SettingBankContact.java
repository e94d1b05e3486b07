/*
 * The model's setBank sends a BankJsonBean for an id; the presenter calls the view's onSetting on
 * success and toasts on failure.
 */
package com.zs.jianzhi.module_store.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_store.beans.BankJsonBean;

public interface SettingBankContact {

    interface View extends IView {
        void onSetting();
    }

    interface Model {
        void setBank(String id,BankJsonBean bean);
    }

}
