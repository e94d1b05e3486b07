/*
 * Pairs two requests with View callbacks: finishing a task by id with a FinishTaskJsonBean body,
 * reported through onFinish, and a file upload, reported through onUploadFile.
 */
package com.zs.jianzhi.module_task.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.common.bean.UploadFileBean;
import com.zs.jianzhi.module_task.bean.FinishTaskJsonBean;

import java.io.File;

public interface FinishTaskContact {
    interface View extends IView {
        void onFinish();
        void onUploadFile(UploadFileBean uploadFileBean);
    }

    interface Model {
        void finishTask(String id, FinishTaskJsonBean json);
        void uploadFile(File file);
    }
}
