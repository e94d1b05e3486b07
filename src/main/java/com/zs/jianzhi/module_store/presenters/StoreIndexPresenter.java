/*
 * Serves the store index screen with four requests, each sent through HttpModel, the two RxUtil
 * transformers and addSubscribe, and each answered by one view callback. getStoreIndex2 and
 * getStoreRank load without a loading dialog and only toast on failure. onUpdateState and
 * delInvestors open the loading dialog first and close it in both callbacks before toasting or
 * notifying the view.
 */
package com.zs.jianzhi.module_store.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;
import com.zs.jianzhi.module_store.beans.StoreRankBean;
import com.zs.jianzhi.module_store.beans.StoreUpdateBodyBean;
import com.zs.jianzhi.module_store.contacts.StoreIndexContact;

public class StoreIndexPresenter extends BasePresenter<StoreIndexContact.View> implements StoreIndexContact.Model {

    @Override
    public void getStoreIndex2(String id) {
        // No dialog is shown for this load, so neither callback has one to close.
        addSubscribe(
                HttpModel.getInstance().getStoreIndex2(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<StoreIndexBean2>() {
                    @Override
                    public void onFail(String msg) {
                        getView().toast(msg);
                    }
                    @Override
                    public void onSuccess(StoreIndexBean2 bean) {
                        getView().onGetStoreIndex2(bean);
                    }
                }));
    }

    @Override
    public void onUpdateState(String id, StoreUpdateBodyBean sbb) {
        // Dialog first, then the request; both callbacks close it.
        getView().showLoadingDialog();

        // id and sbb go to HttpModel.updateStoreItem unchanged. Success carries only a NullBean,
        // so the view learns that the update went through, not any new values.
        addSubscribe(
                HttpModel.getInstance()
                        .updateStoreItem(id,sbb)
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
                                getView().onUpdateState();
                            }
                        }));
    }

    @Override
    public void getStoreRank(String id) {
        // Like getStoreIndex2, this load shows no dialog and only toasts on failure.
        addSubscribe(
                HttpModel.getInstance()
                        .getStoreRank(id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new BaseObserver<StoreRankBean>() {

                            @Override
                            public void onFail(String msg) {
                                getView().toast(msg);
                            }

                            @Override
                            public void onSuccess(StoreRankBean bean) {
                                getView().onStoreRank(bean);
                            }
                        })
        );
    }

    @Override
    public void delInvestors(int id) {
        getView().showLoadingDialog();

        // The int id is turned into its decimal string before the request, so 42 is sent as "42".
        addSubscribe(
                HttpModel.getInstance()
                .delInvestors(String.valueOf(id))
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
                        // onDelInvestors runs only after the dialog has closed, and never on
                        // failure.
                        getView().onDelInvestors();
                    }
                }));
    }
}
