package com.zs.jianzhi.module_personal.adapter;

import com.zs.jianzhi.module_personal.beans.SignListBean;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.TimeUtils;

import java.util.Comparator;

/**
 * Orders sign records by day, newest first; records on the same day compare equal.
 */
public class IndexComparator implements Comparator<SignListBean.ListBean> {


    // newest date first
    @Override
    public int compare(SignListBean.ListBean o1, SignListBean.ListBean o2) {
        // o1Index is parsed from o2 and o2Index from o1, which turns the ascending Long.compare
        // into newest first.
        long o1Index = TimeUtils.getInstance().stringToLong(o2.getDatetime(), "yyyy/MM/dd");
        long o2Index = TimeUtils.getInstance().stringToLong(o1.getDatetime(), "yyyy/MM/dd");
        long result = o1Index - o2Index;
        LogUtils.e("TAG", "<<<<  >>>>" + (result) + " , " + (int) result);
        return Long.compare(o1Index, o2Index);
    }
}
