/*
 * One request, updateEducation with an EditEducationBodyBean, answered by onUpdateEducation
 * without data, as EditEducationPresenter implements.
 */
package com.zs.jianzhi.module_personal.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_personal.beans.EditEducationBodyBean;

public interface EditEducationContacts {

    interface View extends IView{

        void onUpdateEducation();
    }

    interface Model{

        void updateEducation(EditEducationBodyBean bodyBean);
    }
}
