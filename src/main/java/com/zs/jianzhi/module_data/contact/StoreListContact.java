/*
 * Pairs a paged store search, which takes search text and a page index as strings, with the view
 * callback that receives the StoreListBean.
 */
package com.zs.jianzhi.module_data.contact;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_data.bean.StoreListBean;

public interface StoreListContact {

    interface View extends IView{
        void onGetStoreList(StoreListBean listBean);
    }

    interface Model {
        void getStoreList(String search, String index);
    }
}
