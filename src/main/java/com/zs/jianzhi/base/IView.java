/*
 * The view contract presenters call: toast messages and show or hide a loading dialog.
 */
package com.zs.jianzhi.base;

import android.support.annotation.StringRes;

public interface IView {

    void toast(String msg);

    void toast(@StringRes int resId);

    void showLoadingDialog();

    void hideLoadingDialog();
}
