/*
 * Reports a row tap with its view, its position and the row's item as an Object.
 */
package com.zs.jianzhi.common.interfeces;

import android.view.View;

public interface OnClickItemListener {
    void onItemClick(View view, int position, Object item);
}
