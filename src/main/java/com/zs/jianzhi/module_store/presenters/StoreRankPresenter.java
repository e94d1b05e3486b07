/*
 * Requests one page of store rankings for a store id, type and page index, and passes the result
 * to the view. The request goes through the shared scheduler and result-handling transformers, and
 * addSubscribe registers the subscription with the base presenter.
 */
package com.zs.jianzhi.module_store.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_store.beans.StoreRankListBean;
import com.zs.jianzhi.module_store.contacts.StoreRankContact;

public class StoreRankPresenter extends BasePresenter<StoreRankContact.View> implements StoreRankContact.Model {

    @Override
    public void getRank(String storeId, int type, int index) {
        addSubscribe(HttpModel.getInstance().onGetRank(storeId,type,index)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<StoreRankListBean>() {
                    @Override
                    public void onFail(String error) {
                        getView().hideLoadingDialog();
                        getView().toast(error);
                    }

                    @Override
                    public void onSuccess(StoreRankListBean bean) {
                        // The view gets the ranking before the loading dialog is hidden; on
                        // failure the dialog is hidden first and the error text is toasted.
                        getView().onRank(bean);
                        getView().hideLoadingDialog();
                    }
                }));
    }
}
