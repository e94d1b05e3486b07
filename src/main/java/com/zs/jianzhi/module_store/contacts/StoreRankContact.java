package com.zs.jianzhi.module_store.contacts;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_store.beans.StoreRankListBean;

public interface StoreRankContact {

    interface View extends IView {
        void onRank(StoreRankListBean bean);
    }

    interface Model {
        /**
         * index is the 1-based page number, and type is the fragment's "TAG" argument parsed as an
         * integer.
         */
        void getRank(String storeId, int type, int index);
    }

}
