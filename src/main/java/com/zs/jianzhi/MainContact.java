/*
 * Pairs the main screen's personal-info callback with the model call that fetches it.
 */
package com.zs.jianzhi;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_personal.beans.PersonalMsgBean;

public interface MainContact {
    interface View extends IView{
        void onGetPersonalMsg(PersonalMsgBean bean);
    }

    interface Model {
        void getPersonalMsg();
    }
}
