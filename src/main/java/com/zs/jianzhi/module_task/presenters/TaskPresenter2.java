/*
 * Backs four requests: a paged task list, a file upload, a level-one LevelBean list and a
 * level-two list requested by id. Each builds an HttpModel observable, applies
 * RxUtil.rxSchedulerHelper and then RxUtil.handleResult, subscribes with a BaseObserver and
 * registers the subscription through addSubscribe. Every failure takes the same route, hiding the
 * loading dialog and toasting the error text, while each success goes to its own View callback.
 * Only getMyTaskList skips showing the loading dialog before its request.
 */
package com.zs.jianzhi.module_task.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.UploadFileBean;
import com.zs.jianzhi.module_task.bean.LevelBean;
import com.zs.jianzhi.module_task.bean.TaskListBean;
import com.zs.jianzhi.module_task.contacts.TaskContact2;

import java.io.File;
import java.util.List;

public class TaskPresenter2 extends BasePresenter<TaskContact2.View> implements TaskContact2.Model {
    @Override
    public void getMyTaskList(String index) {
        // The page index is passed through unchanged, and the View receives the list before the
        // dialog is hidden.
        addSubscribe(HttpModel.getInstance().getMyTaskList(index).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<TaskListBean>() {
            @Override
            public void onFail(String errorCode) {
                getView().hideLoadingDialog();
                getView().toast(errorCode);
            }

            @Override
            public void onSuccess(TaskListBean taskListBean) {
                getView().onGetMyTaskList(taskListBean);
                getView().hideLoadingDialog();
            }
        }));
    }

    @Override
    public void uploadFile(File file) {
        mView.showLoadingDialog();
        // The dialog is hidden before onUploadFile is called, whereas FinishTaskPresenter calls
        // onUploadFile first.
        addSubscribe(HttpModel.getInstance().uploadFile(file).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<UploadFileBean>() {
            @Override
            public void onFail(String errorCode) {
                mView.hideLoadingDialog();
                mView.toast(errorCode);
            }

            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {
                mView.hideLoadingDialog();
                mView.onUploadFile(uploadFileBean);
            }
        }));
    }

    @Override
    public void getLevalOne() {
        mView.showLoadingDialog();
        // Takes no arguments. The whole level-one list arrives as one List<LevelBean> and is
        // passed to onLevelOne after the dialog is hidden.
        addSubscribe(HttpModel.getInstance().getLevalOne().compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<List<LevelBean>>() {
            @Override
            public void onFail(String errorCode) {
                mView.hideLoadingDialog();
                mView.toast(errorCode);
            }

            @Override
            public void onSuccess(List<LevelBean> list) {
                mView.hideLoadingDialog();
                mView.onLevelOne(list);
            }
        }));
    }

    @Override
    public void getLevalTwo(String id) {
        mView.showLoadingDialog();
        // The id is handed to HttpModel unchanged. The level-two list is delivered to onLevelTwo,
        // a callback separate from onLevelOne, so the View can tell the two responses apart.
        addSubscribe(HttpModel.getInstance().getLevalTwo(id).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<List<LevelBean>>() {
            @Override
            public void onFail(String errorCode) {
                mView.hideLoadingDialog();
                mView.toast(errorCode);
            }

            @Override
            public void onSuccess(List<LevelBean> list) {
                mView.hideLoadingDialog();
                mView.onLevelTwo(list);
            }
        }));
    }
}
