/*
 * Orders customer comparison show-beans by ascending id by returning the difference of their ids,
 * so the smaller id sorts first.
 */
package com.zs.jianzhi.module_data.adapter;

import com.zs.jianzhi.module_data.bean.CustomerComparedBean;

import java.util.Comparator;

public class CustomerComparator implements Comparator<CustomerComparedBean.ListBean.ShowBean> {

    @Override
    public int compare(CustomerComparedBean.ListBean.ShowBean o1, CustomerComparedBean.ListBean.ShowBean o2) {
        return o1.getId()-o2.getId();
    }
}
