/*
 * Drives the history screen: four compared requests fetch a comparison for revenue, service,
 * member or customer, and four history requests fetch a page of records for the same categories.
 * Each method forwards its arguments unchanged and in the same order to the like-named HttpModel
 * call (getCoustomerHistory maps to getCustomerHistory). It then applies RxUtil.rxSchedulerHelper
 * and RxUtil.handleResult and passes the subscription from subscribeWith to addSubscribe. On
 * success each request reaches one View callback, and both the success and failure paths call
 * hideLoadingDialog.
 */
package com.zs.jianzhi.module_data.presenter;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_data.bean.CustomerComparedBean;
import com.zs.jianzhi.module_data.bean.CustomerHistoryBean;
import com.zs.jianzhi.module_data.bean.MemberComparedBean;
import com.zs.jianzhi.module_data.bean.MemberHistoryBean;
import com.zs.jianzhi.module_data.bean.RevenueComparedBean;
import com.zs.jianzhi.module_data.bean.RevenueHistoryBean;
import com.zs.jianzhi.module_data.bean.ServiceComparedBean;
import com.zs.jianzhi.module_data.bean.ServiceHistoryBean;
import com.zs.jianzhi.module_data.contact.HistoryContact;

public class HistoryPresenter extends BasePresenter<HistoryContact.View> implements HistoryContact.Model {
    @Override
    public void getRevenueCompared(String hotelId, String year, String quarterly, String month, String type) {
        // Handing the subscription to addSubscribe is the only bookkeeping done here, and the
        // presenter keeps no reference of its own.
        addSubscribe(HttpModel.getInstance().getRevenueCompared(hotelId,year,quarterly,month,type)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<RevenueComparedBean>() {
                    // On failure the loading dialog is hidden first and then BaseObserver's
                    // message is shown as a toast; every onFail in this class uses that order.
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(final RevenueComparedBean comparedBean) {
                        getView().onRevenueCompared(comparedBean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    @Override
    public void getServiceCompared(String hotelId, String year, String quarterly, String month, String type) {
        // Identical to getRevenueCompared except for the HttpModel call, the bean type and the
        // onServiceCompared callback.
        addSubscribe(HttpModel.getInstance().getServiceCompared(hotelId,year,quarterly,month,type)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<ServiceComparedBean>() {
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    // A successful service comparison also calls the view before hiding the
                    // dialog.
                    @Override
                    public void onSuccess(final ServiceComparedBean comparedBean) {
                        getView().onServiceCompared(comparedBean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    @Override
    public void getMemberCompared(String hotelId, String year, String quarterly, String month) {
        // There is no type argument; only hotelId, year, quarterly and month reach
        // HttpModel.getMemberCompared.
        addSubscribe(HttpModel.getInstance().getMemberCompared(hotelId,year,quarterly,month)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<MemberComparedBean>() {
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(final MemberComparedBean comparedBean) {
                        getView().onMemberCompared(comparedBean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    @Override
    public void getCustomerCompared(String hotelId, String year, String quarterly, String month) {
        // The customer comparison mirrors the member request with the same four arguments and
        // delivers its result to onCustomerCompared.
        addSubscribe(HttpModel.getInstance().getCustomerCompared(hotelId,year,quarterly,month)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<CustomerComparedBean>() {
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    // The customer comparison result is delivered and then the dialog is hidden,
                    // as in the other comparisons.
                    @Override
                    public void onSuccess(final CustomerComparedBean comparedBean) {
                        getView().onCustomerCompared(comparedBean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    /**
     * Nothing in this presenter remembers earlier pages or indexes, so each call is a standalone
     * request for the page named by index.
     */
    @Override
    public void getRevenueHistory(String hotelId, String index, String year, String quarterly, String month) {
        // index comes second here, before year, unlike the compared requests where type
        // comes last.
        addSubscribe(HttpModel.getInstance().getRevenueHistory(hotelId,index,year,quarterly,month)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<RevenueHistoryBean>() {
                    // A failed page request leaves no state behind in this class; the message is
                    // shown as a toast after the dialog is hidden.
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(RevenueHistoryBean historyBean) {
                        // Unlike the other three history handlers, this one hides the dialog
                        // before onRevenueHistory receives the bean.
                        getView().hideLoadingDialog();
                        getView().onRevenueHistory(historyBean);
                    }
                }));
    }

    @Override
    public void getServiceHistory(String hotelId, String index, String year, String quarterly, String month) {
        // Service history forwards hotelId, index, year, quarterly and month in that order to
        // HttpModel.getServiceHistory.
        addSubscribe(HttpModel.getInstance().getServiceHistory(hotelId,index,year,quarterly,month)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<ServiceHistoryBean>() {
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(ServiceHistoryBean historyBean) {

                        // onServiceHistory runs before hideLoadingDialog.
                        getView().onServiceHistory(historyBean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    @Override
    public void getMemberHistory(String hotelId, String index, String year, String quarterly, String month) {
        // Member history uses the same five-argument order and pipeline and delivers a
        // MemberHistoryBean to onMemberHistory.
        addSubscribe(HttpModel.getInstance().getMemberHistory(hotelId,index,year,quarterly,month)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<MemberHistoryBean>() {
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(MemberHistoryBean historyBean) {

                        getView().onMemberHistory(historyBean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    /**
     * Spelled getCoustomerHistory as declared in HistoryContact.Model, this method calls
     * HttpModel.getCustomerHistory and reports to onCustomerHistory.
     */
    @Override
    public void getCoustomerHistory(String hotelId, String index, String year, String quarterly, String month) {
        addSubscribe(HttpModel.getInstance().getCustomerHistory(hotelId,index,year,quarterly,month)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<CustomerHistoryBean>() {
                    @Override
                    public void onFail(String s) {
                        getView().hideLoadingDialog();
                        getView().toast(s);
                    }

                    @Override
                    public void onSuccess(CustomerHistoryBean historyBean) {

                        // The bean reaches the view before the dialog is hidden, as in the service
                        // and member history handlers.
                        getView().onCustomerHistory(historyBean);
                        getView().hideLoadingDialog();
                    }
                }));
    }
}
