/*
 * Contract for fetching task details by task id and passing the TaskInfoBean to the View.
 */
package com.zs.jianzhi.module_task.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_task.bean.TaskInfoBean;

public interface TaskInfoContact {
    interface View extends IView{
        void onInfo(TaskInfoBean infoBean);
    }
    interface Model{
        void getInfo(String taskId);
    }
}
