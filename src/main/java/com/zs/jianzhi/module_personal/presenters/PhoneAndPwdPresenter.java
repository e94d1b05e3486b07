/*
 * Presenter for the phone-change and password-change flows against HttpModel: two calls request a
 * verification code and two submit the update. Each request is scheduled by
 * RxUtil.rxSchedulerHelper, unwrapped by RxUtil.handleResult and registered through addSubscribe,
 * and its BaseObserver then reports back to mView. The code requests show and hide the loading
 * dialog and pass a CodeBean to onGetCode. The update calls show no dialog and signal success
 * through onUpdate with no payload. Every failure callback toasts the message it receives.
 */
package com.zs.jianzhi.module_personal.presenters;

import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.module_login.bean.CodeBean;
import com.zs.jianzhi.module_personal.beans.UpdatePasswordJsonBean;
import com.zs.jianzhi.module_personal.beans.UpdatePhoneJsonBean;
import com.zs.jianzhi.module_personal.contacts.PhoneAndPwdContact;

public class PhoneAndPwdPresenter extends BasePresenter<PhoneAndPwdContact.View> implements PhoneAndPwdContact.Model {

    /**
     * Requests a verification code for the given phone number. The number is passed to HttpModel
     * unchanged, with no format check here.
     */
    @Override
    public void getCode2UpdatePhone(String phone) {
        mView.showLoadingDialog();
        addSubscribe(HttpModel.getInstance().getCode2UpdatePhone(phone)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<CodeBean>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadingDialog();
                        mView.toast(message);
                    }

                    // The code bean reaches the view before the dialog is hidden, so onGetCode
                    // runs while the dialog is still showing.
                    @Override
                    public void onSuccess(CodeBean codeBean) {
                        mView.onGetCode(codeBean);
                        mView.hideLoadingDialog();
                    }
                }));
    }

    /**
     * Unlike getCode2UpdatePhone, the presenter sends no phone number here; the request carries
     * only what HttpModel.getCode2UpdatePassword itself supplies.
     */
    @Override
    public void getCode2UpdatePassword() {
        mView.showLoadingDialog();
        addSubscribe(HttpModel.getInstance().getCode2UpdatePassword()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<CodeBean>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadingDialog();
                        mView.toast(message);
                    }

                    @Override
                    public void onSuccess(CodeBean codeBean) {
                        mView.onGetCode(codeBean);
                        mView.hideLoadingDialog();
                    }
                }));
    }

    /**
     * Submits the new phone from jsonBean without showing or hiding the loading dialog. On success
     * the NullBean result is ignored and only onUpdate is called.
     */
    @Override
    public void updatePhone(UpdatePhoneJsonBean jsonBean) {
        addSubscribe(HttpModel.getInstance().updatePhone(jsonBean)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<NullBean>() {
                    @Override
                    public void onFail(String message) {
                        mView.toast(message);
                    }

                    @Override
                    public void onSuccess(NullBean nullBean) {
                        mView.onUpdate();
                    }
                }));
    }

    /**
     * Same shape as updatePhone, but for the password payload: failure toasts the message, and
     * success calls onUpdate and ignores the NullBean.
     */
    @Override
    public void updatePassword(UpdatePasswordJsonBean jsonBean) {
        addSubscribe(HttpModel.getInstance().updatePassword(jsonBean)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<NullBean>() {
                    @Override
                    public void onFail(String message) {
                        mView.toast(message);
                    }

                    @Override
                    public void onSuccess(NullBean nullBean) {
                        mView.onUpdate();
                    }
                }));
    }
}
