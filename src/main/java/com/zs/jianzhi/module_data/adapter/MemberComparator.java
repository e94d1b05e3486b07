/*
 * Orders member comparison show-beans by ascending id by returning the difference of their ids, so
 * the smaller id sorts first.
 */
package com.zs.jianzhi.module_data.adapter;

import com.zs.jianzhi.module_data.bean.MemberComparedBean;

import java.util.Comparator;

public class MemberComparator implements Comparator<MemberComparedBean.ListBean.ShowBean> {

    @Override
    public int compare(MemberComparedBean.ListBean.ShowBean o1, MemberComparedBean.ListBean.ShowBean o2) {
        return o1.getId()-o2.getId();
    }
}
