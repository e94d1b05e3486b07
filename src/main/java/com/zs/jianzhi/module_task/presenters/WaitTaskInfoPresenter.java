/*
 * Loads the details of a waiting task by ID. The loading dialog is shown while the request runs,
 * and either the WaitTaskInfoBean or the error text is sent to the View.
 */
package com.zs.jianzhi.module_task.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_task.bean.WaitTaskInfoBean;
import com.zs.jianzhi.module_task.contacts.WaitTaskInfoContact;

public class WaitTaskInfoPresenter extends BasePresenter<WaitTaskInfoContact.View> implements WaitTaskInfoContact.Model {
    @Override
    public void waitTaskInfo(String ID) {
        mView.showLoadingDialog();
        // The ID goes to HttpModel unchanged. On success onWaitTaskInfo runs before the dialog is
        // hidden; on failure the dialog is hidden before the toast.
        addSubscribe(HttpModel.getInstance().waitTaskInfo(ID).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<WaitTaskInfoBean>() {
                    @Override
                    public void onFail(String errorCode) {
                        mView.hideLoadingDialog();
                        mView.toast(errorCode);
                    }

                    @Override
                    public void onSuccess(WaitTaskInfoBean waitTaskInfoBean) {
                        mView.onWaitTaskInfo(waitTaskInfoBean);
                        mView.hideLoadingDialog();
                    }
                }));
    }
}
