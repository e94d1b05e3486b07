/*
 * Four requests, each answered by a matching View callback: personal info, logout, file upload
 * returning an UploadFileBean, and head-image update taking a url string.
 * PersonalFragmentPresenter implements all four.
 */
package com.zs.jianzhi.module_personal.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.common.bean.UploadFileBean;
import com.zs.jianzhi.module_personal.beans.PersonalMsgBean;

import java.io.File;

public interface PersonalFragmentContact {

    interface View extends IView{

        void onGetPersonalMsg(PersonalMsgBean msgBean);

        void onLogout();

        void onUploadFile(UploadFileBean fileBean);

        void onUpdateHeadImg(NullBean nullBean);

    }

    interface Model{

        void getPersonalMsg();

        void logout();

        void uploadFile(File file);

        /**
         * The presenter hands url unchanged to HttpModel.updateHeadImg.
         */
        void updateHeadImg(String url);
    }

}
