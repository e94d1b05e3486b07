/*
 * Requests one page of warnings by index through HttpModel.getWarring and delivers the WarningBean
 * to the view through onGetList.
 */
package com.zs.jianzhi.module_data.presenter;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_data.bean.WarningBean;
import com.zs.jianzhi.module_data.contact.AlarmContact;

public class AlarmPresenter extends BasePresenter<AlarmContact.View> implements AlarmContact.Model {
    @Override
    public void getList(String index) {
        // After both RxUtil transformers are applied, the resulting subscription is handed to
        // addSubscribe.
        addSubscribe(HttpModel.getInstance().getWarring(index)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<WarningBean>() {
                    // Unlike the other presenters here, this one shows the failure message as a
                    // toast before hiding the loading dialog.
                    @Override
                    public void onFail(String s) {
                        getView().toast(s);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(WarningBean warningBean) {

                        // Results reach the view first, and the dialog is hidden afterward.
                        getView().onGetList(warningBean);
                        getView().hideLoadingDialog();
                    }
                }));
    }
}
