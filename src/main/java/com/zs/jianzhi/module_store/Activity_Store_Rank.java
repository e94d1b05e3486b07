/*
 * Shows a four-tab pager of store rankings for the store saved in preferences and lets the user
 * switch store. Each tab has its own Fragment_Store_Rank, which gets a type from "0" to "3" and
 * the store id in its arguments. main sets the title, reads the saved id and then builds the tabs.
 * Tapping the title opens Activity_Store_List with request code 111. The returned store replaces
 * the title and is pushed to every page, and the page whose tab is selected, tracked in
 * currentFragment, is refreshed.
 */
package com.zs.jianzhi.module_store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.common.adapter.Adapter_ViewPager;
import com.zs.jianzhi.module_data.Activity_Store_List;
import com.zs.jianzhi.module_store.fragment.Fragment_Store_Rank;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店排行页面
 */
public class Activity_Store_Rank extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.rank_tabLayout)
    TabLayout rankTabLayout;
    @BindView(R.id.rank_viewPager)
    ViewPager rankViewPager;

    /**
     * Filled once by initTab in tab order, so index i here is tab i; onActivityResult relies on
     * this to reach the selected page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Store id given to every page: read from preferences in main, then replaced by the id
     * returned from the store list.
     */
    private String mStoreId;
    private int currentFragment;

    /**
     * Opens this screen without extras; the store shown comes from saved preferences, not from the
     * caller.
     */
    public static void newInstance(Context mContext) {
        Intent intent = new Intent(mContext, Activity_Store_Rank.class);
        mContext.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen sends no requests itself; its pages load their own data.
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_store_rank;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        titleLeftIv.setVisibility(View.VISIBLE);
        titleLine.setVisibility(View.GONE);
        titleLeftIv.setImageResource(R.drawable.icon_title_back);
        // With no saved store name the title shows a prompt to pick a store instead.
        if (!TextUtils.isEmpty(spUtils.getString("storeName"))){
            titleTv.setText(spUtils.getString("storeName"));
        }else {
            titleTv.setText("请选择门店");
        }
        // Must run before initTab, which copies mStoreId into each page's Bundle; whatever the
        // preferences return, empty or not, is passed on unchanged.
        mStoreId = spUtils.getString("storeId");
        initTab();
    }

    private void initTab() {
        // titles and types are parallel arrays: tab i shows titles[i] and its page gets TAG
        // types[i], so both must keep the same length and order.
        String[] titles = {"营收", "RevPAR", "ADR", "OCC"};
        String[] types = {"0", "1", "2", "3"};
        for (int i = 0; i < titles.length; i++) {
            Fragment_Store_Rank fragment = new Fragment_Store_Rank();
            Bundle bundle = new Bundle();
            bundle.putString("TAG", types[i]);
            bundle.putString("StoreID", mStoreId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        Adapter_ViewPager adapter = new Adapter_ViewPager(getSupportFragmentManager(), fragments);
        rankViewPager.setAdapter(adapter);
        // A limit equal to the page count (4 here) keeps every created page in memory instead of
        // destroying pages that scroll out of range.
        rankViewPager.setOffscreenPageLimit(fragments.size()); //设置缓存页面
        // setupWithViewPager builds the tabs from the adapter's pages; the loop below then
        // replaces each tab's content with a custom text view.
        rankTabLayout.setupWithViewPager(rankViewPager);

        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = rankTabLayout.getTabAt(i);
            // Only the TextView from view_tab_text becomes the tab's custom view; the inflated
            // parent is dropped.
            View tabLabel = getLayoutInflater().inflate(R.layout.view_tab_text, null);
            TextView tab_tv = tabLabel.findViewById(R.id.view_tab_tv);
            tab_tv.setText(titles[i]);
            tab.setCustomView(tab_tv);
        }

        rankTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This page refreshes at once after a store change, the others when they show. It
                // starts at 0, the first tab, before any selection event.
                currentFragment = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The back arrow closes the screen; the title opens the store picker with request code 111,
     * the code onActivityResult checks.
     */
    @OnClick({R.id.title_left_iv, R.id.title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_tv:
                Activity_Store_List.startForResult(this, Activity_Main.class, 111);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an RESULT_OK answer to request 111 is handled; a cancelled pick leaves the title
        // and all pages unchanged.
        if (resultCode == RESULT_OK && requestCode == 111) {
            if (data == null) {
                return;
            }
            String storeName = data.getStringExtra("name");
            titleTv.setText(storeName);
            mStoreId = data.getStringExtra("id");
            // Every page gets the new id: the selected page reloads now, each other page when it
            // next shows.
            if (fragments != null && fragments.size() > 0){
                for (int i = 0; i < fragments.size(); i++) {
                    ((Fragment_Store_Rank)fragments.get(i)).setStoreID(mStoreId);
                }
                ((Fragment_Store_Rank)fragments.get(currentFragment)).refresh();
            }
        }
    }

}
