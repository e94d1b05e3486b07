/*
 * Supplies three parallel lists for drawing series: legend ring drawables, solid line colours and
 * gradient line colours. Each call builds a fresh 22-entry ArrayList, made of the 11 numbered
 * resources in order followed by the same 11 again. Index i therefore maps to resource number i %
 * 11 + 1, so entries i and i + 11 look the same. For example, index 13 gives 13 % 11 + 1 = 3,
 * which is shape_ring_legend_3, color_line_3 or color_a_line_3. Callers that index the lists in
 * parallel get matching styles, and an index past 21 throws IndexOutOfBoundsException.
 */
package com.zs.jianzhi.utils;

import android.content.Context;

import com.zs.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class DrawableUtils {

    /**
     * Returns resource IDs, not drawables. Callers resolve them, so no Context is needed here.
     */
    public static List<Integer> getLegendList() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.shape_ring_legend_1);
        list.add(R.drawable.shape_ring_legend_2);
        list.add(R.drawable.shape_ring_legend_3);
        list.add(R.drawable.shape_ring_legend_4);
        list.add(R.drawable.shape_ring_legend_5);
        list.add(R.drawable.shape_ring_legend_6);
        list.add(R.drawable.shape_ring_legend_7);
        list.add(R.drawable.shape_ring_legend_8);
        list.add(R.drawable.shape_ring_legend_9);
        list.add(R.drawable.shape_ring_legend_10);
        list.add(R.drawable.shape_ring_legend_11);
        // The second run restarts at 1, which gives the 12th series the same ring as the 1st.
        list.add(R.drawable.shape_ring_legend_1);
        list.add(R.drawable.shape_ring_legend_2);
        list.add(R.drawable.shape_ring_legend_3);
        list.add(R.drawable.shape_ring_legend_4);
        list.add(R.drawable.shape_ring_legend_5);
        list.add(R.drawable.shape_ring_legend_6);
        list.add(R.drawable.shape_ring_legend_7);
        list.add(R.drawable.shape_ring_legend_8);
        list.add(R.drawable.shape_ring_legend_9);
        list.add(R.drawable.shape_ring_legend_10);
        list.add(R.drawable.shape_ring_legend_11);
        return list;
    }

    /**
     * Colours are resolved through the given context's Resources at call time, so the list holds
     * ARGB ints rather than resource IDs.
     */
    public static List<Integer> getColors(Context context) {
        List<Integer> list = new ArrayList<>();
        list.add(context.getResources().getColor(R.color.color_line_1));
        list.add(context.getResources().getColor(R.color.color_line_2));
        list.add(context.getResources().getColor(R.color.color_line_3));
        list.add(context.getResources().getColor(R.color.color_line_4));
        list.add(context.getResources().getColor(R.color.color_line_5));
        list.add(context.getResources().getColor(R.color.color_line_6));
        list.add(context.getResources().getColor(R.color.color_line_7));
        list.add(context.getResources().getColor(R.color.color_line_8));
        list.add(context.getResources().getColor(R.color.color_line_9));
        list.add(context.getResources().getColor(R.color.color_line_10));
        list.add(context.getResources().getColor(R.color.color_line_11));
        // The repeat follows the same order as getLegendList, so color index i matches legend
        // index i.
        list.add(context.getResources().getColor(R.color.color_line_1));
        list.add(context.getResources().getColor(R.color.color_line_2));
        list.add(context.getResources().getColor(R.color.color_line_3));
        list.add(context.getResources().getColor(R.color.color_line_4));
        list.add(context.getResources().getColor(R.color.color_line_5));
        list.add(context.getResources().getColor(R.color.color_line_6));
        list.add(context.getResources().getColor(R.color.color_line_7));
        list.add(context.getResources().getColor(R.color.color_line_8));
        list.add(context.getResources().getColor(R.color.color_line_9));
        list.add(context.getResources().getColor(R.color.color_line_10));
        list.add(context.getResources().getColor(R.color.color_line_11));
        return list;
    }

    /**
     * Same 22-entry, repeat-after-11 layout as getColors, using the color_a_line set, so gradient
     * index i pairs with colour and legend index i.
     */
    public static List<Integer> getGradientColors(Context context) {
        List<Integer> list = new ArrayList<>();
        list.add(context.getResources().getColor(R.color.color_a_line_1));
        list.add(context.getResources().getColor(R.color.color_a_line_2));
        list.add(context.getResources().getColor(R.color.color_a_line_3));
        list.add(context.getResources().getColor(R.color.color_a_line_4));
        list.add(context.getResources().getColor(R.color.color_a_line_5));
        list.add(context.getResources().getColor(R.color.color_a_line_6));
        list.add(context.getResources().getColor(R.color.color_a_line_7));
        list.add(context.getResources().getColor(R.color.color_a_line_8));
        list.add(context.getResources().getColor(R.color.color_a_line_9));
        list.add(context.getResources().getColor(R.color.color_a_line_10));
        list.add(context.getResources().getColor(R.color.color_a_line_11));
        // Second cycle of the gradient set; keeps this list the same length as the other two.
        list.add(context.getResources().getColor(R.color.color_a_line_1));
        list.add(context.getResources().getColor(R.color.color_a_line_2));
        list.add(context.getResources().getColor(R.color.color_a_line_3));
        list.add(context.getResources().getColor(R.color.color_a_line_4));
        list.add(context.getResources().getColor(R.color.color_a_line_5));
        list.add(context.getResources().getColor(R.color.color_a_line_6));
        list.add(context.getResources().getColor(R.color.color_a_line_7));
        list.add(context.getResources().getColor(R.color.color_a_line_8));
        list.add(context.getResources().getColor(R.color.color_a_line_9));
        list.add(context.getResources().getColor(R.color.color_a_line_10));
        list.add(context.getResources().getColor(R.color.color_a_line_11));
        return list;
    }
}
