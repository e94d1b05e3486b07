/*
 * Contract for loading one pushed task's details by task id and handing the MyPushInfoBean to the
 * View.
 */
package com.zs.jianzhi.module_task.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_task.bean.MyPushInfoBean;

public interface MyPushInfoContact {
    interface View extends IView{
        void onMyPushInfo(MyPushInfoBean infoBean);
    }
    interface Model{
        void getMyPushInfo(String taskId);
    }
}
