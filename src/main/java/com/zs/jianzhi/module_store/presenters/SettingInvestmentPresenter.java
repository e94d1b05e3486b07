/*
 * Sends investor changes and looks up investor data by phone. Each of the three methods opens the
 * loading dialog, subscribes to an HttpModel request through the same two RxUtil transformers and
 * registers it with addSubscribe; failures close the dialog and toast the message. On success,
 * setInvestment and addInvestment both end in onSetting, while getInvestmentMessage passes the
 * returned bean to onGetInvestmentMessage.
 */
package com.zs.jianzhi.module_store.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.module_store.beans.InverstorsJsonBean;
import com.zs.jianzhi.module_store.beans.InvestmentMessageBean;
import com.zs.jianzhi.module_store.contacts.SettingInvestmentContact;

public class SettingInvestmentPresenter extends BasePresenter<SettingInvestmentContact.View> implements SettingInvestmentContact.Model {

    @Override
    public void setInvestment(String personId, InverstorsJsonBean bean) {
        // Opened before the request; both callbacks close it before toasting or calling onSetting,
        // so the view reacts with no dialog showing.
        getView().showLoadingDialog();

        addSubscribe(
                HttpModel.getInstance()
                        .setInverstors(personId, bean)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new BaseObserver<NullBean>() {
                            @Override
                            public void onFail(String msg) {
                                getView().hideLoadingDialog();
                                getView().toast(msg);
                            }

                            @Override
                            public void onSuccess(NullBean bean) {
                                getView().hideLoadingDialog();
                                getView().onSetting();
                            }
                        }));
    }

    @Override
    public void addInvestment(String id, InverstorsJsonBean bean) {
        // Same flow as setInvestment, but through addInverstors. The view gets the same onSetting
        // either way, so it has to track itself which call it made.
        getView().showLoadingDialog();
        addSubscribe(

                HttpModel
                        .getInstance()
                        .addInverstors(id, bean)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new BaseObserver<NullBean>() {
                            @Override
                            public void onFail(String msg) {
                                getView().hideLoadingDialog();
                                getView().toast(msg);
                            }

                            @Override
                            public void onSuccess(NullBean bean) {
                                getView().hideLoadingDialog();
                                getView().onSetting();
                            }
                        })
        );
    }

    @Override
    public void getInvestmentMessage(String phone) {
        // Loads the data for a phone number; the loading dialog stays open until one of the
        // callbacks below runs.
        getView().showLoadingDialog();
        addSubscribe(
                HttpModel.getInstance()
                        .getInvestmentMessage(phone)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new BaseObserver<InvestmentMessageBean>() {
                            @Override
                            public void onFail(String msg) {
                                getView().hideLoadingDialog();
                                getView().toast(msg);
                            }

                            @Override
                            public void onSuccess(InvestmentMessageBean bean) {
                                // The view receives the bean before the dialog closes, the reverse
                                // of the order in the other callbacks, so onGetInvestmentMessage
                                // runs while the dialog is still showing.
                                getView().onGetInvestmentMessage(bean);
                                getView().hideLoadingDialog();
                            }
                        })
        );
    }
}
