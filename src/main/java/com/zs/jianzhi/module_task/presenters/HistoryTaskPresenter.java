/*
 * Requests a page of history tasks and routes either the TaskListBean or the error text back to
 * the View. It uses the same RxUtil scheduler and result-handling chain as the other task
 * presenters.
 */
package com.zs.jianzhi.module_task.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_task.bean.TaskListBean;
import com.zs.jianzhi.module_task.contacts.HistoryTaskContact;

/**
 * Loads the history task list; id and index go to HttpModel unchanged.
 */
public class HistoryTaskPresenter extends BasePresenter<HistoryTaskContact.View> implements HistoryTaskContact.Model {
    @Override
    public void getHistoryTaskList(String id, String index) {
        // Unlike the detail presenters, this one shows no loading dialog before the request, but
        // both callbacks call hideLoadingDialog.
        addSubscribe(HttpModel.getInstance().getHistoryTaskList(id, index).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<TaskListBean>() {
            @Override
            public void onFail(String errorCode) {
                getView().hideLoadingDialog();
                getView().toast(errorCode);
            }

            @Override
            public void onSuccess(TaskListBean taskListBean) {
                getView().onGetHistoryTaskList(taskListBean);
                getView().hideLoadingDialog();
            }
        }));
    }
}
