/*
 * Pairs the alarm-list request, which takes a page index string, with the view callback that
 * receives its WarningBean.
 */
package com.zs.jianzhi.module_data.contact;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_data.bean.WarningBean;

public interface AlarmContact {

    interface View extends IView{

        void onGetList(WarningBean warningBean);
    }

    interface Model {

        void getList(String index);

    }
}
