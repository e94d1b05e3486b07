/*
 * Pairs a request for one alarm's details by id with the view callback that receives the
 * AlarmInfoBean.
 */
package com.zs.jianzhi.module_data.contact;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_data.bean.AlarmInfoBean;

public interface AlarmInfoContact {

    interface View extends IView{

        void onInfo(AlarmInfoBean bean);

    }

    interface Model {

        void getInfo(String id);


    }
}
