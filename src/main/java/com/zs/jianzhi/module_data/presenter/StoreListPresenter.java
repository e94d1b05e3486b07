/*
 * Fetches one page of stores matching a search string and hands the StoreListBean to the view
 * through onGetStoreList.
 */
package com.zs.jianzhi.module_data.presenter;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_data.bean.StoreListBean;
import com.zs.jianzhi.module_data.contact.StoreListContact;

public class StoreListPresenter extends BasePresenter<StoreListContact.View> implements StoreListContact.Model {
    /**
     * search and index go to HttpModel.getStoreList unchanged and in that order; this class
     * neither trims the search text nor tracks the current page.
     */
    @Override
    public void getStoreList(String search, String index) {
        addSubscribe(HttpModel.getInstance().getStoreList(search,index)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<StoreListBean>() {
                    @Override
                    public void onFail(String s) {
                        // On failure the dialog is hidden and then the message is shown as a
                        // toast.
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(StoreListBean listBean) {

                        // The list is delivered before the dialog is hidden.
                        getView().onGetStoreList(listBean);
                        getView().hideLoadingDialog();
                    }
                }));
    }
}
