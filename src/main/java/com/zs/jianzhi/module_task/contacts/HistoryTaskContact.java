package com.zs.jianzhi.module_task.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_task.bean.TaskListBean;

/**
 * The history list is loaded by an id and a page index, and delivered to onGetHistoryTaskList.
 */
public interface HistoryTaskContact {
    interface View extends IView {
        void onGetHistoryTaskList(TaskListBean taskListBean);
    }

    interface Model {
        void getHistoryTaskList(String id, String index);
    }
}
