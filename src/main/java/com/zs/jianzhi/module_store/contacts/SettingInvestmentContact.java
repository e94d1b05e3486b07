/*
 * Contract for investor settings: setInvestment and addInvestment both report success through the
 * same onSetting callback, so the view can't tell them apart. getInvestmentMessage looks data up
 * by phone and returns it through onGetInvestmentMessage.
 */
package com.zs.jianzhi.module_store.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_store.beans.InverstorsJsonBean;
import com.zs.jianzhi.module_store.beans.InvestmentMessageBean;

public interface SettingInvestmentContact {

    interface View extends IView {
        void onSetting();
        void onGetInvestmentMessage(InvestmentMessageBean bean);
    }

    interface Model {
        void setInvestment(String id,InverstorsJsonBean bean);
        void addInvestment(String id,InverstorsJsonBean bean);
        void getInvestmentMessage(String phone);
    }

}
