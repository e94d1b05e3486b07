/*
 * Serves fragments straight from the list given at construction, kept as the same reference.
 * getCount and getItem both read that list, so its size and order decide the pages.
 */
package com.zs.jianzhi.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @des ViewPager 的 Fragment adapter
 */
public class Adapter_ViewPager extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public Adapter_ViewPager(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
