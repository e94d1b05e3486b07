/*
 * Presenter for the sign screen that loads a sign list, submits a sign request and fetches store
 * index data. Each request goes through HttpModel with the RxUtil scheduler and result-unwrapping
 * transformers and is registered via addSubscribe. Results reach the view through getView(), and
 * failures are shown as a toast of the message. Only sign shows the loading dialog; getSignList
 * and sign hide it in both callbacks, while getStoreIndex neither shows nor hides it.
 */
package com.zs.jianzhi.module_personal.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_personal.beans.SignBodyJsonBean;
import com.zs.jianzhi.module_personal.beans.SignListBean;
import com.zs.jianzhi.module_personal.beans.SignResultBean;
import com.zs.jianzhi.module_personal.contacts.SignContact;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;

public class SignPresenter extends BasePresenter<SignContact.View> implements SignContact.Model {

    @Override
    public void getSignList(String index) {
        // Only index is supplied; the other two getSignList arguments are passed as null. Both
        // callbacks hide the loading dialog before notifying the view.
        addSubscribe(HttpModel.getInstance().getSignList(index,null,null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<SignListBean>() {
                    @Override
                    public void onFail(String message) {
                        getView().hideLoadingDialog();
                        getView().toast(message);
                    }

                    @Override
                    public void onSuccess(SignListBean bean) {
                        getView().hideLoadingDialog();
                        getView().onGetSignList(bean);
                    }
                }));
    }

    /**
     * Shows the loading dialog through mView but reports results through getView(). Both callbacks
     * hide the dialog before handing over the SignResultBean or the failure message.
     */
    @Override
    public void sign(SignBodyJsonBean bodyJson) {
        mView.showLoadingDialog();
        addSubscribe(HttpModel.getInstance().sign(bodyJson)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<SignResultBean>() {
                    @Override
                    public void onFail(String message) {
                        getView().hideLoadingDialog();
                        getView().toast(message);
                    }

                    @Override
                    public void onSuccess(SignResultBean bean) {
                        getView().hideLoadingDialog();
                        getView().onSign(bean);
                    }
                }));
    }

    /**
     * Loads store data via getStoreIndex2 for storeId and passes the StoreIndexBean2 to
     * onGetStoreIndex2. It runs without a loading dialog, so a failure is visible only as a toast.
     */
    @Override
    public void getStoreIndex(String storeId) {
        addSubscribe(HttpModel.getInstance().getStoreIndex2(storeId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<StoreIndexBean2>() {
                    @Override
                    public void onFail(String message) {
                        getView().toast(message);
                    }

                    @Override
                    public void onSuccess(StoreIndexBean2 bean) {
                        getView().onGetStoreIndex2(bean);
                    }
                }));
    }
}
