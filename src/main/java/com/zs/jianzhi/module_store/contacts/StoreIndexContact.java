/*
 * Contract for the store index screen, where each model call has one view callback for its
 * success: getStoreIndex2 with onGetStoreIndex2, onUpdateState with onUpdateState, getStoreRank
 * with onStoreRank and delInvestors with onDelInvestors.
 */
package com.zs.jianzhi.module_store.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;
import com.zs.jianzhi.module_store.beans.StoreRankBean;
import com.zs.jianzhi.module_store.beans.StoreUpdateBodyBean;

public interface StoreIndexContact {

    interface View extends IView {
        void onGetStoreIndex2(StoreIndexBean2 bean);

        void onUpdateState();

        void onStoreRank(StoreRankBean bean);

        void onDelInvestors();
    }

    interface Model {
        void getStoreIndex2(String id);

        void onUpdateState(String id, StoreUpdateBodyBean sbb);

        void getStoreRank(String id);

        void delInvestors(int id);

    }

}
