/*
 * Runs both chief requests the same way. Each shows the loading dialog, takes the request stream
 * from HttpModel, composes RxUtil's scheduler helper and then its result handler, subscribes a
 * BaseObserver, and registers the subscription with addSubscribe. On failure the dialog is hidden
 * and the message toasted. On success the bean goes to the view first and the dialog is hidden
 * afterwards.
 */
package com.zs.jianzhi.module_personal.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_personal.beans.ChiefEducationBean;
import com.zs.jianzhi.module_personal.beans.ChiefMessageBean;
import com.zs.jianzhi.module_personal.contacts.ChiefContact;

public class ChiefMessagePresenter extends BasePresenter<ChiefContact.View> implements
        ChiefContact.Model {

    @Override
    public void getChiefMessage() {
        // This dialog is closed only inside onFail or onSuccess below.
        getView().showLoadingDialog();
        // The disposable returned by subscribeWith is what addSubscribe receives.
        addSubscribe(
                HttpModel.getInstance().getChiefMessage()
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new BaseObserver<ChiefMessageBean>() {
                            @Override
                            public void onFail(String msg) {
                                getView().hideLoadingDialog();
                                getView().toast(msg);
                            }

                            @Override
                            public void onSuccess(ChiefMessageBean msgBean) {
                                // The view gets the bean while the dialog is still showing; it is
                                // hidden on the next line.
                                getView().onGetChiefMessage(msgBean);
                                getView().hideLoadingDialog();
                            }

                        })

        );
    }

    @Override
    public void getChiefEducation() {
        // Same dialog rule as getChiefMessage: only the two observer paths close it.
        getView().showLoadingDialog();
        addSubscribe(
                HttpModel.getInstance().getChiefEducation()
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new BaseObserver<ChiefEducationBean>() {
                            @Override
                            public void onFail(String msg) {
                                getView().hideLoadingDialog();
                                getView().toast(msg);
                            }

                            @Override
                            public void onSuccess(ChiefEducationBean educationBean) {
                                // As with the message request, the view is called before the
                                // dialog is hidden.
                                getView().onGetChiefEducation(educationBean);
                                getView().hideLoadingDialog();
                            }

                        })

        );
    }
}
