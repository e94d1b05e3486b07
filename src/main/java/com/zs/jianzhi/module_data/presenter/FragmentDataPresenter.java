/*
 * Loads the data dashboard for one hotel: revenue, service, member and customer summaries keyed by
 * hotel id, plus a message count that takes no argument. Each method builds an HttpModel request,
 * applies RxUtil.rxSchedulerHelper and then RxUtil.handleResult, subscribes a BaseObserver and
 * passes the subscription to addSubscribe. The five methods share no state, and each outcome calls
 * hideLoadingDialog, whether it succeeds or fails.
 */
package com.zs.jianzhi.module_data.presenter;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_data.bean.CustomerDataBean;
import com.zs.jianzhi.module_data.bean.MemberDataBean;
import com.zs.jianzhi.module_data.bean.MessageCountBean;
import com.zs.jianzhi.module_data.bean.RevenueDataBean;
import com.zs.jianzhi.module_data.bean.ServiceDataBean;
import com.zs.jianzhi.module_data.contact.FragmentDataContact;

public class FragmentDataPresenter extends BasePresenter<FragmentDataContact.View> implements FragmentDataContact.Model {
    @Override
    public void getRevenue(String hotelId) {
        addSubscribe(HttpModel.getInstance().getRevenue(hotelId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<RevenueDataBean>() {
                    // On failure the loading dialog is hidden and then the BaseObserver message is
                    // shown as a toast; every method in this class uses the same order.
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(RevenueDataBean bean) {

                        // The view receives the bean through onRevenue before hideLoadingDialog is
                        // called.
                        getView().onRevenue(bean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    @Override
    public void getService(String hotelId) {
        // Uses the same pipeline as getRevenue, but calls HttpModel.getService and delivers a
        // ServiceDataBean to onService.
        addSubscribe(HttpModel.getInstance().getService(hotelId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<ServiceDataBean>() {
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(ServiceDataBean bean) {

                        getView().onService(bean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    @Override
    public void getMember(String hotelId) {
        // The member summary follows the identical pattern and ends in onMember.
        addSubscribe(HttpModel.getInstance().getMember(hotelId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<MemberDataBean>() {
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(MemberDataBean bean) {

                        getView().onMember(bean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    @Override
    public void getCoustomer(String hotelId) {
        // Forwards to HttpModel.getCustomer, which is spelled differently from this method's own
        // name.
        addSubscribe(HttpModel.getInstance().getCustomer(hotelId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<CustomerDataBean>() {
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(CustomerDataBean bean) {
                        // Here the dialog is hidden before onCustomer runs, which is the reverse
                        // of the other success handlers in this class.
                        getView().hideLoadingDialog();
                        getView().onCustomer(bean);
                    }
                }));
    }

    @Override
    public void getMessageCount() {
        // Takes no hotel id; the count request is the only one in this class without arguments.
        addSubscribe(HttpModel.getInstance().getMessageCount()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<MessageCountBean>() {
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(MessageCountBean bean) {
                        // Reads the mView field directly instead of going through getView() as the
                        // rest of the class does.
                        mView.onGetMessageCount(bean);
                        getView().hideLoadingDialog();
                    }
                }));
    }
}
