/*
 * Fetches the personal profile through HttpModel for the main screen. RxUtil sets the threads and
 * unwraps the result, and the view's onGetPersonalMsg or toast gets the outcome.
 */
package com.zs.jianzhi;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_personal.beans.PersonalMsgBean;

public class MainPresenter extends BasePresenter<MainContact.View> implements MainContact.Model {

    @Override
    public void getPersonalMsg() {
        // addSubscribe stores the request's Disposable, so detachView disposes it when the screen
        // goes away.
        addSubscribe(HttpModel.getInstance().getPersonalMsg()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<PersonalMsgBean>() {
                    @Override
                    public void onFail(String message) {
                        mView.toast(message);
                    }

                    @Override
                    public void onSuccess(PersonalMsgBean msgBean) {
                        mView.onGetPersonalMsg(msgBean);
                    }
                }));
    }

}
