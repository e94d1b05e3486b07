/*
 * Contract for fetching a waiting task's details by ID and passing the WaitTaskInfoBean to the
 * View.
 */
package com.zs.jianzhi.module_task.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_task.bean.WaitTaskInfoBean;

public interface WaitTaskInfoContact {
    interface View extends IView{
        void onWaitTaskInfo(WaitTaskInfoBean infoBean);
    }
    interface Model{
        void waitTaskInfo(String ID);
    }
}
