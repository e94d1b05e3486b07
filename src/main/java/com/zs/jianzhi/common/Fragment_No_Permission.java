/*
 * Shows a fixed no-permission layout and nothing more: main does no setup, and createPresenter
 * returns null, so the fragment has no presenter.
 */
package com.zs.jianzhi.common;

import android.os.Bundle;

import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseFragment;
import com.zs.jianzhi.base.BasePresenter;

public class Fragment_No_Permission extends BaseFragment {

    /**
     * 获取布局
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_no_permission;
    }

    /**
     * 初始化
     */
    @Override
    protected void main(Bundle savedInstanceState) {

    }

    /**
     * 创建p
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
