/*
 * Saves a room type. setRoomType opens the loading dialog, sends the id and bean through HttpModel
 * and the two RxUtil transformers, and registers the subscription with addSubscribe. On failure
 * the dialog closes and the message is toasted; on success it closes and onSetting runs.
 */
package com.zs.jianzhi.module_store.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.module_store.beans.RoomTypeJsonBean;
import com.zs.jianzhi.module_store.contacts.SettingRoomContact;

public class SettingRoomPresenter extends BasePresenter<SettingRoomContact.View> implements SettingRoomContact.Model {

    @Override
    public void setRoomType(String id, RoomTypeJsonBean bean) {
        // Opened before the request; either callback closes it before the view is told anything.
        mView.showLoadingDialog();
        addSubscribe(
                HttpModel.getInstance()
                        .setRoomType(id,bean)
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
