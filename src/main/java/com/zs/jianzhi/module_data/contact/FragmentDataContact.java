/*
 * Declares four hotel-scoped summary requests and one message-count request with no argument, each
 * answered by its own View callback. FragmentDataPresenter implements Model and routes every
 * result to the matching on-method.
 */
package com.zs.jianzhi.module_data.contact;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_data.bean.CustomerDataBean;
import com.zs.jianzhi.module_data.bean.MemberDataBean;
import com.zs.jianzhi.module_data.bean.MessageCountBean;
import com.zs.jianzhi.module_data.bean.RevenueDataBean;
import com.zs.jianzhi.module_data.bean.ServiceDataBean;

public interface FragmentDataContact {

    interface View extends IView{


        void onRevenue(RevenueDataBean bean);

        void onService(ServiceDataBean bean);

        void onMember(MemberDataBean bean);

        void onCustomer(CustomerDataBean bean);

        void onGetMessageCount(MessageCountBean countBean);

    }

    interface Model {

        void getRevenue(String id);

        void getService(String id);

        void getMember(String id);

        /**
         * Although spelled getCoustomer, its result arrives through onCustomer.
         */
        void getCoustomer(String id);

        void getMessageCount();
    }
}
