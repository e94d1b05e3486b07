/*
 * The Object argument passes an optional value along with the button result.
 */
package com.zs.jianzhi.common.interfeces;

/**
 * A NormDialog button: result 0 = cancel, 1 = confirm.
 */
public interface OnDialogListener {
    void onDialogClick(int result, Object o);
}
