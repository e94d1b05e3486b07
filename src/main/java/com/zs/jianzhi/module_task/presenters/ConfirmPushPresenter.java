/*
 * Implements the push-confirmation Model by turning each request into an HttpModel observable and
 * running it through RxUtil's scheduler and result-handling transformers. It subscribes with a
 * BaseObserver whose onSuccess and onFail callbacks report to the attached View. Each subscription
 * is registered through addSubscribe from BasePresenter.
 */
package com.zs.jianzhi.module_task.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.module_data.bean.StoreListBean;
import com.zs.jianzhi.module_task.bean.PushTaskJsonBean;
import com.zs.jianzhi.module_task.contacts.ConfirmPushContact;

public class ConfirmPushPresenter extends BasePresenter<ConfirmPushContact.View> implements ConfirmPushContact.Model {
    @Override
    public void getStoreList(String search, String index) {
        // No loading dialog is shown before this request, yet both callbacks hide it. On success
        // the View gets the list before the dialog is hidden.
        addSubscribe(HttpModel.getInstance().getPushStoreList(search, index).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<StoreListBean>() {
                    @Override
                    public void onFail(String errorCode) {
                        getView().hideLoadingDialog();
                        // The errorCode string from BaseObserver is shown to the user unchanged in
                        // a toast.
                        getView().toast(errorCode);
                    }

                    @Override
                    public void onSuccess(StoreListBean listBean) {
                        getView().onStoreList(listBean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    @Override
    public void pushTask(PushTaskJsonBean json) {
        // The dialog shown here is hidden by whichever of onFail or onSuccess runs, so a completed
        // push request never leaves it open.
        mView.showLoadingDialog();
        addSubscribe(HttpModel.getInstance().pushTask(json).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<NullBean>() {
                    @Override
                    public void onFail(String errorCode) {
                        mView.hideLoadingDialog();
                        mView.toast(errorCode);
                    }

                    @Override
                    public void onSuccess(NullBean nullBean) {
                        mView.hideLoadingDialog();
                        // onPush carries no data because the response type is NullBean; the View
                        // only learns that the push succeeded.
                        mView.onPush();
                    }
                }));
    }
}
