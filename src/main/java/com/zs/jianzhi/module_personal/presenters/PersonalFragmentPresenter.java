/*
 * Runs four requests with one pattern: show the loading dialog, compose the HttpModel stream with
 * RxUtil's scheduler and result helpers, subscribe a BaseObserver, and register it with
 * addSubscribe. Failure always hides the dialog, then toasts. getPersonalMsg delivers its bean
 * before hiding the dialog, while logout, uploadFile and updateHeadImg hide it first. logout
 * reaches the view through getView(); the other three use the inherited mView.
 */
package com.zs.jianzhi.module_personal.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.common.bean.UploadFileBean;
import com.zs.jianzhi.module_personal.beans.PersonalMsgBean;
import com.zs.jianzhi.module_personal.contacts.PersonalFragmentContact;

import java.io.File;

public class PersonalFragmentPresenter extends BasePresenter<PersonalFragmentContact.View> implements
        PersonalFragmentContact.Model {

    @Override
    public void getPersonalMsg() {
        // Closed only in onFail or onSuccess below.
        mView.showLoadingDialog();
        addSubscribe(
                HttpModel.getInstance().getPersonalMsg()
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new BaseObserver<PersonalMsgBean>() {
                            @Override
                            public void onFail(String msg) {
                                mView.hideLoadingDialog();
                                mView.toast(msg);
                            }

                            @Override
                            public void onSuccess(PersonalMsgBean msgBean) {
                                // The bean reaches the view before the dialog is hidden.
                                mView.onGetPersonalMsg(msgBean);
                                mView.hideLoadingDialog();
                            }

                        })

        );
    }

    @Override
    public void logout() {
        // Closed only in onFail or onSuccess below.
        getView().showLoadingDialog();
        addSubscribe(
                HttpModel.getInstance().logout()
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
                                // The dialog is closed before onLogout runs, so the view acts on
                                // logout with no dialog up.
                                getView().hideLoadingDialog();
                                getView().onLogout();
                            }

                        })
        );
    }

    @Override
    public void uploadFile(File file) {
        // The File goes straight to HttpModel.uploadFile.
        mView.showLoadingDialog();
        addSubscribe(
                HttpModel.getInstance().uploadFile(file)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new BaseObserver<UploadFileBean>() {
                            @Override
                            public void onFail(String msg) {
                                mView.hideLoadingDialog();
                                mView.toast(msg);
                            }

                            @Override
                            public void onSuccess(UploadFileBean fileBean) {
                                // Hidden before onUploadFile, so a request started from that
                                // callback, such as updateHeadImg, shows its own dialog after this
                                // one closes.
                                mView.hideLoadingDialog();
                                mView.onUploadFile(fileBean);
                            }

                        })
        );
    }

    @Override
    public void updateHeadImg(String url) {
        // The url string goes straight to HttpModel.updateHeadImg.
        mView.showLoadingDialog();
        addSubscribe(
                HttpModel.getInstance().updateHeadImg(url)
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
                                mView.hideLoadingDialog();
                                // The view receives the NullBean unchanged.
                                mView.onUpdateHeadImg(nullBean);
                            }

                        })
        );
    }

}
