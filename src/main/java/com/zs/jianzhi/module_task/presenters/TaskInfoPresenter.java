/*
 * Fetches task details by task id and hands the TaskInfoBean to the View. The loading dialog is
 * shown before the request and hidden in both outcomes.
 */
package com.zs.jianzhi.module_task.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_task.bean.TaskInfoBean;
import com.zs.jianzhi.module_task.contacts.TaskInfoContact;

public class TaskInfoPresenter extends BasePresenter<TaskInfoContact.View> implements TaskInfoContact.Model {

    @Override
    public void getInfo(String taskId) {
        getView().showLoadingDialog();
        // The task id goes to HttpModel unchanged. An error string from onFail is shown in a toast
        // rather than passed to onInfo, so onInfo is called only on success.
        addSubscribe(HttpModel.getInstance().getInfo(taskId).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<TaskInfoBean>() {
            @Override
            public void onFail(String errorCode) {
                getView().hideLoadingDialog();
                getView().toast(errorCode);
            }

            @Override
            public void onSuccess(TaskInfoBean infoBean) {
                getView().onInfo(infoBean);
                getView().hideLoadingDialog();
            }
        }));
    }
}
