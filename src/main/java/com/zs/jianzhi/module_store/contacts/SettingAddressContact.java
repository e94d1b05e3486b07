/*
 * The model's setAddress sends an AddressJsonBean for an id, and the presenter calls the view's
 * onSetting once the save succeeds.
 */
package com.zs.jianzhi.module_store.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_store.beans.AddressJsonBean;

public interface SettingAddressContact {

    interface View extends IView {
        void onSetting();
    }

    interface Model {
        void setAddress(String id, AddressJsonBean bean);
    }

}
