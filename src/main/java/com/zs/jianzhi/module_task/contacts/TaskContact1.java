/*
 * Contract for two task lists, waiting and finished. Each is requested by id and page index and
 * delivered to its own View callback.
 */
package com.zs.jianzhi.module_task.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_task.bean.TaskListBean;

public interface TaskContact1 {

    interface View extends IView{
        void onGetWaitTaskList(TaskListBean taskListBean);
        void onFinishTaskList(TaskListBean taskListBean);
    }
    interface Model{
        void getWaitTaskList(String id, String index);
        void getFinishTaskList(String id, String index);

    }
}
