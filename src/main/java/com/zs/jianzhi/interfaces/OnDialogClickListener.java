/*
 * Has the same simple name as the listener in common.interfeces; the import decides which one
 * applies.
 */
package com.zs.jianzhi.interfaces;

/**
 * The two buttons of NormTipDialog.
 */
public interface OnDialogClickListener {
    void onLeftClick();

    void onRightClick();
}
