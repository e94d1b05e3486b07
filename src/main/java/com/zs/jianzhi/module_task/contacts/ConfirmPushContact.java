/*
 * Declares the contract for the push-confirmation screen. The Model side loads a store list by
 * search text and page index and submits a PushTaskJsonBean, and the View receives each result
 * through its own callback.
 */
package com.zs.jianzhi.module_task.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_data.bean.StoreListBean;
import com.zs.jianzhi.module_task.bean.PushTaskJsonBean;

public interface ConfirmPushContact {
    interface View extends IView{
        void onStoreList(StoreListBean storeListBean);
        void onPush();
    }
    interface Model{
        void getStoreList(String search, String index);
        void pushTask(PushTaskJsonBean json);
    }
}
