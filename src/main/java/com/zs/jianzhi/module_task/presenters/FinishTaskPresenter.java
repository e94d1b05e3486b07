/*
 * Carries out two requests: finishing a task by id with a JSON body, and uploading a file. Each is
 * an HttpModel observable passed through RxUtil's scheduler and result transformers and subscribed
 * with a BaseObserver. Both requests show the loading dialog first and hide it in either callback,
 * so the View only reacts to onFinish, onUploadFile or the toast.
 */
package com.zs.jianzhi.module_task.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.common.bean.UploadFileBean;
import com.zs.jianzhi.module_task.bean.FinishTaskJsonBean;
import com.zs.jianzhi.module_task.contacts.FinishTaskContact;

import java.io.File;

public class FinishTaskPresenter extends BasePresenter<FinishTaskContact.View> implements FinishTaskContact.Model {
    @Override
    public void finishTask(String id, FinishTaskJsonBean json) {
        mView.showLoadingDialog();
        // The id and json go to HttpModel unchanged. The NullBean result is dropped, and only
        // onFinish is signalled.
        addSubscribe(HttpModel.getInstance().finishTask(id, json).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<NullBean>() {
            @Override
            public void onFail(String errorCode) {
                mView.hideLoadingDialog();
                mView.toast(errorCode);
            }

            @Override
            public void onSuccess(NullBean nullBean) {
                mView.hideLoadingDialog();
                mView.onFinish();
            }
        }));
    }

    @Override
    public void uploadFile(File file) {
        mView.showLoadingDialog();
        // On success the View receives the UploadFileBean before the dialog is hidden, the reverse
        // of the order in finishTask.
        addSubscribe(HttpModel.getInstance().uploadFile(file).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<UploadFileBean>() {
            @Override
            public void onFail(String errorCode) {
                mView.hideLoadingDialog();
                mView.toast(errorCode);
            }

            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {
                mView.onUploadFile(uploadFileBean);
                mView.hideLoadingDialog();
            }
        }));
    }
}
