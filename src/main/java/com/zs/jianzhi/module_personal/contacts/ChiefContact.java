/*
 * Pairs each chief request with its callback: getChiefMessage answers through onGetChiefMessage,
 * and getChiefEducation answers through onGetChiefEducation, as ChiefMessagePresenter implements.
 * The View also inherits IView, whose loading-dialog and toast methods the presenter calls on
 * every path.
 */
package com.zs.jianzhi.module_personal.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_personal.beans.ChiefEducationBean;
import com.zs.jianzhi.module_personal.beans.ChiefMessageBean;

public interface ChiefContact {

    interface View extends IView {

        void onGetChiefMessage(ChiefMessageBean messageBean);

        void onGetChiefEducation(ChiefEducationBean educationBean);
    }

    interface Model {

        void getChiefMessage();

        void getChiefEducation();

    }

}
