/*
 * Plain holder of the tip dialog's texts, icon resource and listener, filled by the builder.
 */
package com.zs.jianzhi.widght.dialog;

import com.zs.jianzhi.interfaces.OnDialogClickListener;

public class NormTipParam {

    public String titleStr;
    public String contentStr;
    public String leftStr;
    public String rightStr;
    public int iconRes;
    public OnDialogClickListener clickListener;
}
