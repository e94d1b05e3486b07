/*
 * Carries no item, only the tapped view and its position.
 */
package com.zs.jianzhi.common.interfeces;

import android.view.View;

/**
 * An item of a selection dialog was tapped.
 */
public interface OnDialogClickListener {
    void onItemClick(View view, int position);
}
