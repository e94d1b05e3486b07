package com.zs.jianzhi.module_task.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_task.bean.ExecutePeopleListBean;

/**
 *
 * 执行人
 */
public interface ExecutePeopleContact {
    /**
     * Receives the list that Model.getList returns for a task id and a page index.
     */
    interface View extends IView{
        void onGetList(ExecutePeopleListBean listBen);
    }
    interface Model{
        /**
         * One request only; its result comes back through View.onGetList.
         */
        void getList(String taskId, String index);
    }
}
