/*
 * The model's setRoomType sends a RoomTypeJsonBean for an id; the presenter calls the view's
 * onSetting on success and toasts on failure.
 */
package com.zs.jianzhi.module_store.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_store.beans.RoomTypeJsonBean;

public interface SettingRoomContact {

    interface View extends IView {
        void onSetting();
    }

    interface Model {
        void setRoomType(String id,RoomTypeJsonBean bean);
    }

}
