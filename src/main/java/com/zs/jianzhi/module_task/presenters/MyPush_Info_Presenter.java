/*
 * Loads the details of one pushed task by task id. The loading dialog is shown for the duration of
 * the request, and either the MyPushInfoBean or the error text is passed to the View.
 */
package com.zs.jianzhi.module_task.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_task.bean.MyPushInfoBean;
import com.zs.jianzhi.module_task.contacts.MyPushInfoContact;

public class MyPush_Info_Presenter extends BasePresenter<MyPushInfoContact.View> implements MyPushInfoContact.Model {
    @Override
    public void getMyPushInfo(String taskId) {
        mView.showLoadingDialog();
        // On success the View callback runs before hideLoadingDialog. In onFail the dialog is
        // hidden first and then the toast is shown.
        addSubscribe(HttpModel.getInstance().getMyPushInfo(taskId).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<MyPushInfoBean>() {
                    @Override
                    public void onFail(String errorCode) {
                        mView.hideLoadingDialog();
                        mView.toast(errorCode);
                    }

                    @Override
                    public void onSuccess(MyPushInfoBean myPushInfoBean) {
                        mView.onMyPushInfo(myPushInfoBean);
                        mView.hideLoadingDialog();
                    }
                }));
    }
}
