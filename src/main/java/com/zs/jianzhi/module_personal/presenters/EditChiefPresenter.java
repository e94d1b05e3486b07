/*
 * Sends an EditChiefBodyBean through HttpModel.UpdateManager with a loading dialog shown. Failure
 * hides the dialog and toasts the message; success signals onUpdateManager and then hides the
 * dialog.
 */
package com.zs.jianzhi.module_personal.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.module_personal.beans.EditChiefBodyBean;
import com.zs.jianzhi.module_personal.contacts.EditChiefContact;

public class EditChiefPresenter extends BasePresenter<EditChiefContact.View> implements EditChiefContact.Model {

    @Override
    public void UpdateManager(EditChiefBodyBean bodyBean) {
        // Closed only in onFail or onSuccess of the observer below.
        getView().showLoadingDialog();
        addSubscribe(
                HttpModel.getInstance().UpdateManager(bodyBean)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new BaseObserver<NullBean>() {
                            @Override
                            public void onFail(String msg) {
                                getView().hideLoadingDialog();
                                getView().toast(msg);
                            }
                            @Override
                            public void onSuccess(NullBean nullBean) {
                                // The NullBean is dropped; the view learns only that the update
                                // finished.
                                getView().onUpdateManager();
                                getView().hideLoadingDialog();
                            }

                        })

        );
    }
}
