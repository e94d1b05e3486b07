/*
 * sign posts a SignBodyJsonBean and answers with a SignResultBean through onSign. getSignList
 * takes an index string and answers through onGetSignList. getStoreIndex takes a storeId and
 * answers through onGetStoreIndex2 with a StoreIndexBean2. The list items are the records
 * Adapter_SignHistory shows and IndexComparator orders.
 */
package com.zs.jianzhi.module_personal.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_personal.beans.SignBodyJsonBean;
import com.zs.jianzhi.module_personal.beans.SignListBean;
import com.zs.jianzhi.module_personal.beans.SignResultBean;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;

public interface SignContact {

    interface View extends IView {

        void onSign(SignResultBean resultBean);

        void onGetSignList(SignListBean listBean);

        void onGetStoreIndex2(StoreIndexBean2 storeIndexBean);
    }

    interface Model {

        void sign(SignBodyJsonBean bodyJsonBean);

        void getSignList(String index);

        void getStoreIndex(String storeId);

    }
}
