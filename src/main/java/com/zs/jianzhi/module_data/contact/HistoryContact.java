/*
 * Declares the history screen contract: four compared requests and four paged history requests,
 * each delivering its result to its own View callback. The revenue and service comparisons take an
 * extra trailing type argument that the member and customer ones lack. HistoryPresenter implements
 * Model and forwards the arguments to HttpModel in the declared order.
 */
package com.zs.jianzhi.module_data.contact;

import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.module_data.bean.CustomerComparedBean;
import com.zs.jianzhi.module_data.bean.CustomerHistoryBean;
import com.zs.jianzhi.module_data.bean.MemberComparedBean;
import com.zs.jianzhi.module_data.bean.MemberHistoryBean;
import com.zs.jianzhi.module_data.bean.RevenueComparedBean;
import com.zs.jianzhi.module_data.bean.RevenueHistoryBean;
import com.zs.jianzhi.module_data.bean.ServiceComparedBean;
import com.zs.jianzhi.module_data.bean.ServiceHistoryBean;

public interface HistoryContact {

    /**
     * Each callback receives the bean type of exactly one Model request, so compared results and
     * history results arrive separately.
     */
    interface View extends IView{
        void onRevenueCompared(RevenueComparedBean bean);

        void onServiceCompared(ServiceComparedBean bean);

        void onMemberCompared(MemberComparedBean bean);

        void onCustomerCompared(CustomerComparedBean bean);

        void onRevenueHistory(RevenueHistoryBean historyBean);

        void onServiceHistory(ServiceHistoryBean historyBean);

        void onMemberHistory(MemberHistoryBean historyBean);

        void onCustomerHistory(CustomerHistoryBean historyBean);
    }

    interface Model {

        void getRevenueCompared(String hotelId, String year, String quarterly, String month, String type);

        void getServiceCompared(String hotelId, String year, String quarterly, String month, String type);

        /**
         * Member and customer comparisons take no type argument, so their signatures differ from
         * the revenue and service ones.
         */
        void getMemberCompared(String hotelId, String year, String quarterly, String month);

        void getCustomerCompared(String hotelId, String year, String quarterly, String month);

        /**
         * History requests put the page index second, before year. All arguments are Strings, so a
         * mixed-up order still compiles.
         */
        void getRevenueHistory(String hotelId, String index, String year, String quarterly, String month);

        void getServiceHistory(String hotelId, String index, String year, String quarterly, String month);

        void getMemberHistory(String hotelId, String index, String year, String quarterly, String month);

        /**
         * Although spelled getCoustomerHistory, the presenter forwards it to
         * HttpModel.getCustomerHistory, and its result reaches onCustomerHistory.
         */
        void getCoustomerHistory(String hotelId, String index, String year, String quarterly, String month);
    }
}
