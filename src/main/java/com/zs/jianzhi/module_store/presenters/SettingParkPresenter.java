/*
 * Saves the park setting. setPark opens the loading dialog, sends the id and bean through
 * HttpModel and the two RxUtil transformers, and registers the subscription with addSubscribe. On
 * failure the dialog closes and the message is toasted; on success it closes and onSetting runs.
 */
package com.zs.jianzhi.module_store.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.module_store.beans.ParkJsonBean;
import com.zs.jianzhi.module_store.contacts.SettingParkContact;

public class SettingParkPresenter extends BasePresenter<SettingParkContact.View> implements SettingParkContact.Model {

    @Override
    public void setPark(String id, ParkJsonBean bean) {
        // Opened before the request; either callback closes it before the view is told anything.
        mView.showLoadingDialog();
        addSubscribe(
                HttpModel.getInstance()
                        .setPark(id,bean)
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
