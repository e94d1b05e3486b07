/*
 * Sends each login-screen request through HttpModel and reports the outcome to the attached
 * LoginContact.View. Every method builds the same chain: the HttpModel call, then RxUtil's
 * scheduler helper, then RxUtil's result handler, and finally a BaseObserver whose onFail and
 * onSuccess drive the view. Each resulting subscription is passed to addSubscribe from
 * BasePresenter. All methods except the phone check show a loading dialog before the request and
 * hide it in both callbacks. The methods share no state beyond the view and the subscriptions held
 * by the base class.
 */
package com.zs.jianzhi.module_login.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_login.bean.CodeBean;
import com.zs.jianzhi.module_login.bean.ExistsPhoneBean;
import com.zs.jianzhi.module_login.bean.LoginBean;
import com.zs.jianzhi.module_login.bean.RolePermissionBean;
import com.zs.jianzhi.module_login.contacts.LoginContact;

/**
 * The view calls these Model methods and receives the results through the LoginContact.View
 * callbacks.
 */
public class LoginPresenter extends BasePresenter<LoginContact.View> implements LoginContact.Model {
    @Override
    public void loginForCode(String phone, String code) {
        // The dialog opens before the request is built, and both callbacks below close it again.
        getView().showLoadingDialog();
        // The observer is typed on LoginBean, so it receives the value that handleResult yields
        // rather than the raw HttpModel response.
        addSubscribe(HttpModel.getInstance().loginFormCode(phone, code)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<LoginBean>() {

                    // On failure the dialog is hidden and the message is toasted, and the view
                    // gets no login callback.
                    @Override
                    public void onFail(String msg) {
                        getView().hideLoadingDialog();
                        getView().toast(msg);
                    }

                    @Override
                    public void onSuccess(LoginBean bean) {

                        // The view learns of success before the dialog is hidden.
                        getView().onLoginSuccess(bean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    @Override
    public void loginForPassword(String phone, String password) {
        getView().showLoadingDialog();
        // Same chain as code login, differing only in the HttpModel call; success goes to the same
        // onLoginSuccess callback.
        addSubscribe(HttpModel.getInstance().loginFormPassword(phone, password)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<LoginBean>() {

                    @Override
                    public void onFail(String msg) {
                        getView().hideLoadingDialog();
                        getView().toast(msg);
                    }

                    @Override
                    public void onSuccess(LoginBean bean) {

                        getView().onLoginSuccess(bean);
                        getView().hideLoadingDialog();
                    }
                }));
    }

    @Override
    public void getCode(String phone) {
        // This method reaches the view through mView directly, where the others call getView().
        mView.showLoadingDialog();
        addSubscribe(HttpModel.getInstance().getCode(phone)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<CodeBean>() {

                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadingDialog();
                        mView.toast(msg);
                    }

                    @Override
                    public void onSuccess(CodeBean bean) {

                        // Here the dialog is hidden before onGetCode runs, the reverse of the
                        // order used by the login methods.
                        mView.hideLoadingDialog();
                        mView.onGetCode(bean);
                    }
                }));
    }


    @Override
    public void onExistsPhone(String phone) {

        // No loading dialog is shown for this check, so neither callback hides one.
        addSubscribe(HttpModel.getInstance().onExistsPhone(phone)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<ExistsPhoneBean>() {

                    @Override
                    public void onFail(String msg) {

                        getView().toast(msg);
                    }

                    @Override
                    public void onSuccess(ExistsPhoneBean bean) {

                        getView().onExistsPhone(bean);
                    }
                }));
    }

    @Override
    public void getPermission() {

        getView().showLoadingDialog();
        addSubscribe(HttpModel.getInstance().getPermission()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<RolePermissionBean>() {

                    // A failure goes to onPermissionFail with the message, not to a toast, so the
                    // view decides how to handle it.
                    @Override
                    public void onFail(String msg) {

                        getView().hideLoadingDialog();
                        getView().onPermissionFail(msg);
                    }

                    @Override
                    public void onSuccess(RolePermissionBean bean) {
                        getView().hideLoadingDialog();
                        getView().onPermissions(bean);
                    }
                }));
    }
}
