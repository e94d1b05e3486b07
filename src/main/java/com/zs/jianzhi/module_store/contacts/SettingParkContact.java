/*
 * The model's setPark sends a ParkJsonBean for an id; the presenter calls the view's onSetting on
 * success and toasts on failure.
 */
package com.zs.jianzhi.module_store.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_store.beans.ParkJsonBean;

public interface SettingParkContact {

    interface View extends IView {
        void onSetting();
    }

    interface Model {
        void setPark(String id,ParkJsonBean bean);
    }

}
