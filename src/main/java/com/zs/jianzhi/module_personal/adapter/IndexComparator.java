/*
 * Orders sign records by the date parsed from each datetime with the pattern yyyy/MM/dd, newest
 * first, and logs the difference on every comparison.
 */
package com.zs.jianzhi.module_personal.adapter;

import com.zs.jianzhi.module_personal.beans.SignListBean;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.TimeUtils;

import java.util.Comparator;

public class IndexComparator implements Comparator<SignListBean.ListBean> {


    // newest date first
    @Override
    public int compare(SignListBean.ListBean o1, SignListBean.ListBean o2) {
        // o2Time is passed first, which turns the ascending Long.compare into newest first.
        long o2Time = TimeUtils.getInstance().stringToLong(o2.getDatetime(), "yyyy/MM/dd");
        long o1Time = TimeUtils.getInstance().stringToLong(o1.getDatetime(), "yyyy/MM/dd");
        // result feeds only the log line; the returned order comes from Long.compare on the two
        // longs.
        long result = o2Time - o1Time;
        LogUtils.e("TAG", "<<<<  >>>>" + (result) + " , " + (int) result);
        return Long.compare(o2Time, o1Time);
    }
}
