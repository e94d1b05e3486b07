/*
 * One request, UpdateManager with an EditChiefBodyBean, answered by onUpdateManager without data,
 * as EditChiefPresenter implements.
 */
package com.zs.jianzhi.module_personal.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_personal.beans.EditChiefBodyBean;

public interface EditChiefContact {

    interface View extends IView{

        void onUpdateManager();
    }

    interface Model {

        void UpdateManager(EditChiefBodyBean bodyBean);
    }
}
