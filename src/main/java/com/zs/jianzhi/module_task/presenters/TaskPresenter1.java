/*
 * Loads two kinds of task list, waiting and finished, for an id and a page index. Both methods
 * follow the same path from HttpModel through RxUtil's scheduler and result transformers into a
 * BaseObserver. Success lands in a list-specific View callback and failure in a toast. Neither
 * method shows a loading dialog itself, though both hide it.
 */
package com.zs.jianzhi.module_task.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_task.bean.TaskListBean;
import com.zs.jianzhi.module_task.contacts.TaskContact1;

public class TaskPresenter1 extends BasePresenter<TaskContact1.View> implements TaskContact1.Model {

    @Override
    public void getWaitTaskList(String id, String index) {
        // The id and index are forwarded to HttpModel as strings without checks, and the result is
        // delivered to onGetWaitTaskList.
        addSubscribe(HttpModel.getInstance().getWaitTaskList(id, index).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<TaskListBean>() {
            @Override
            public void onFail(String errorCode) {
                getView().hideLoadingDialog();
                getView().toast(errorCode);
            }

            @Override
            public void onSuccess(TaskListBean taskListBean) {
                getView().onGetWaitTaskList(taskListBean);
                getView().hideLoadingDialog();
            }
        }));
    }

    @Override
    public void getFinishTaskList(String id, String index) {
        // Uses the same chain as getWaitTaskList but calls getFinishTaskList on HttpModel and
        // delivers to onFinishTaskList. Each list has its own subscription, so the two can load
        // independently.
        addSubscribe(HttpModel.getInstance().getFinishTaskList(id, index).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<TaskListBean>() {
            @Override
            public void onFail(String errorCode) {
                getView().hideLoadingDialog();
                getView().toast(errorCode);
            }

            @Override
            public void onSuccess(TaskListBean taskListBean) {
                getView().onFinishTaskList(taskListBean);
                getView().hideLoadingDialog();
            }
        }));
    }
}
