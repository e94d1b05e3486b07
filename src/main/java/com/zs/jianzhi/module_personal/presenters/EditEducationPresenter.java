/*
 * Sends an EditEducationBodyBean through HttpModel.updateEducation, composed with RxUtil's
 * scheduler and result helpers. Failure hides the dialog and toasts the message; success calls
 * onUpdateEducation and then hides the dialog.
 */
package com.zs.jianzhi.module_personal.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.module_personal.beans.EditEducationBodyBean;
import com.zs.jianzhi.module_personal.contacts.EditEducationContacts;

public class EditEducationPresenter extends BasePresenter<EditEducationContacts.View> implements EditEducationContacts.Model {

    @Override
    public void updateEducation(EditEducationBodyBean bodyBean) {
        addSubscribe(
                HttpModel.getInstance().updateEducation(bodyBean)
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
                                // The NullBean is dropped; the view is only told that the update
                                // finished.
                                getView().onUpdateEducation();
                                getView().hideLoadingDialog();
                            }

                        })

        );
    }
}
