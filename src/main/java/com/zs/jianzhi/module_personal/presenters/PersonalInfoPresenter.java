/*
 * Sends an UpdatePersonalJson through HttpModel.updatePersonalMsg with a loading dialog shown.
 * Failure hides the dialog and toasts the message; success hides the dialog and then calls
 * onUpdate.
 */
package com.zs.jianzhi.module_personal.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.module_personal.beans.UpdatePersonalJson;
import com.zs.jianzhi.module_personal.contacts.PersonalInfoContact;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContact.View> implements PersonalInfoContact.Model {

    @Override
    public void update(UpdatePersonalJson jsonBean) {
        // Closed only in onFail or onSuccess below.
        mView.showLoadingDialog();
        addSubscribe(
                HttpModel.getInstance()
                        .updatePersonalMsg(jsonBean)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new BaseObserver<NullBean>() {
                            @Override
                            public void onFail(String msg) {
                                mView.hideLoadingDialog();
                                mView.toast(msg);
                            }

                            @Override
                            public void onSuccess(NullBean nullBean) {
                                // The dialog closes before onUpdate, so the view handles the
                                // update with no dialog showing.
                                mView.hideLoadingDialog();
                                mView.onUpdate();
                            }

                        })

        );
    }

}
