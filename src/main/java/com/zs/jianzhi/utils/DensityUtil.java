/*
 * Converts between dp and pixels using the display density of the given context.
 */
package com.zs.jianzhi.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results. For example, 45 dp at density 2.75
        // gives 123.75 + 0.5, which truncates to 124.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
