/*
 * Fetches one alarm's details from HttpModel, composes the stream through RxUtil's two
 * transformers, and hands the AlarmInfoBean to the attached view.
 */
package com.zs.jianzhi.module_data.presenter;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_data.bean.AlarmInfoBean;
import com.zs.jianzhi.module_data.contact.AlarmInfoContact;

public class AlarmInfoPresenter extends BasePresenter<AlarmInfoContact.View> implements AlarmInfoContact.Model {
    @Override
    public void getInfo(String id) {
        // The subscription returned by subscribeWith is passed to BasePresenter's addSubscribe,
        // and the presenter keeps no field of its own for it.
        addSubscribe(HttpModel.getInstance().getAlarmInfo(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<AlarmInfoBean>() {
                    // On failure the dialog is hidden before the message string from BaseObserver
                    // is shown as a toast.
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(AlarmInfoBean infoBean) {

                        // The view gets the bean before the loading dialog is hidden.
                        getView().onInfo(infoBean);
                        getView().hideLoadingDialog();
                    }
                }));
    }
}
