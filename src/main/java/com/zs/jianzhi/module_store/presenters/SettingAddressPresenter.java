/*
 * Saves a store address. setAddress opens the loading dialog, sends the request through HttpModel
 * and the two RxUtil transformers, and hands the subscription to addSubscribe. On failure the
 * dialog closes and the message is toasted; on success the dialog closes and the view's onSetting
 * runs.
 */
package com.zs.jianzhi.module_store.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.module_store.beans.AddressJsonBean;
import com.zs.jianzhi.module_store.contacts.SettingAddressContact;

public class SettingAddressPresenter extends BasePresenter<SettingAddressContact.View> implements SettingAddressContact.Model {

    @Override
    public void setAddress(String id, AddressJsonBean bean) {
        // The dialog opens before subscribing, and each callback closes it before toasting or
        // notifying, so the view reacts with no dialog showing.
        mView.showLoadingDialog();
        addSubscribe(
                HttpModel.getInstance()
                        .setAddress(id,bean)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new BaseObserver<NullBean>() {
                            @Override
                            public void onFail(String msg) {
                                mView.hideLoadingDialog();
                                mView.toast(msg);
                            }

                            @Override
                            public void onSuccess(NullBean bean) {
                                mView.hideLoadingDialog();
                                mView.onSetting();
                            }
                        }));
    }
}
