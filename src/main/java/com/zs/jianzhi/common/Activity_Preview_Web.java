/*
 * Same screen as its parent; only the argument order differs, and the attachment name goes into
 * the title extra.
 */
package com.zs.jianzhi.common;

import android.content.Context;
import android.content.Intent;

/**
 * 功能:    附件预览：附件名为标题，在网页中打开附件地址
 */
public class Activity_Preview_Web extends Activity_Norm_Web {

    public static void newInstance(Context mContext, String url, String name) {
        mContext.startActivity(new Intent(mContext, Activity_Preview_Web.class)
                .putExtra("title", name)
                .putExtra("url", url));
    }
}
