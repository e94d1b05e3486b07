/*
 * Fetches the execute-people list for a task id and page index through HttpModel. The result goes
 * to the View, and on failure the error text is shown in a toast.
 */
package com.zs.jianzhi.module_task.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_task.bean.ExecutePeopleListBean;
import com.zs.jianzhi.module_task.contacts.ExecutePeopleContact;

/**
 * Loads the execute-people list for a task id and a page index.
 */
public class ExecutePeoplePresenter extends BasePresenter<ExecutePeopleContact.View> implements ExecutePeopleContact.Model {
    @Override
    public void getList(String taskId, String index) {
        // Here handleResult is composed before rxSchedulerHelper, the reverse of the order used by
        // the other presenters in this package. No loading dialog is shown here, though both
        // callbacks hide it.
        addSubscribe(HttpModel.getInstance().getList(taskId,index).compose(RxUtil.handleResult()).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new BaseObserver<ExecutePeopleListBean>() {
            @Override
            public void onFail(String errorCode) {
                getView().hideLoadingDialog();
                getView().toast(errorCode);
            }

            @Override
            public void onSuccess(ExecutePeopleListBean executePeopleListBean) {
                getView().onGetList(executePeopleListBean);
                getView().hideLoadingDialog();
            }
        }));
    }
}
