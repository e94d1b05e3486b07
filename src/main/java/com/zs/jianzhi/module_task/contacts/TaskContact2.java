/*
 * Contract for four requests, each with a matching View callback: the caller's own task list by
 * page index, a file upload, and two level lists of LevelBean, where the second level is requested
 * with an id.
 */
package com.zs.jianzhi.module_task.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.common.bean.UploadFileBean;
import com.zs.jianzhi.module_task.bean.LevelBean;
import com.zs.jianzhi.module_task.bean.TaskListBean;

import java.io.File;
import java.util.List;

public interface TaskContact2 {
    interface View extends IView {
        void onGetMyTaskList(TaskListBean taskListBean);

        void onLevelOne(List<LevelBean> list);

        void onLevelTwo(List<LevelBean> list);

        void onUploadFile(UploadFileBean uploadFileBean);
    }

    interface Model {
        void getMyTaskList(String index);
        void uploadFile(File file);
        void getLevalOne();
        void getLevalTwo(String id);
    }
}
