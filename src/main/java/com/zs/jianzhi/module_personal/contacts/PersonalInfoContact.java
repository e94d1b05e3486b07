/*
 * A single profile update, update with an UpdatePersonalJson, answered by onUpdate without data.
 */
package com.zs.jianzhi.module_personal.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_personal.beans.UpdatePersonalJson;

public interface PersonalInfoContact {

    interface View extends IView{

        void onUpdate();

    }

    interface Model{

        void update(UpdatePersonalJson jsonBean);

    }

}
