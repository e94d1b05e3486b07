/*
 * Shows the history for one of four store data categories (revenue, service, member, customer),
 * picked by the "witch" extra. The screen has a comparison chart and a paged list, both rendered
 * through Adapter_History. initTitle sends the chart and list requests to HistoryPresenter using
 * the shared filter state mIndex-free fields mYear, mQuarter, mMonth and mType plus the page
 * number index. The presenter's on*Compared and on*History callbacks turn the responses into chart
 * series or list pages. A drop-down time window edits the filters; confirming it resets index to 1
 * and reloads, while pull-to-refresh and load-more only change index.
 */
package com.zs.jianzhi.module_data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.common.bean.LegendBean;
import com.zs.jianzhi.module_data.adapter.Adapter_History;
import com.zs.jianzhi.module_data.adapter.Adapter_TimeSelect;
import com.zs.jianzhi.module_data.adapter.CustomerComparator;
import com.zs.jianzhi.module_data.adapter.MemberComparator;
import com.zs.jianzhi.module_data.bean.CustomerComparedBean;
import com.zs.jianzhi.module_data.bean.CustomerHistoryBean;
import com.zs.jianzhi.module_data.bean.MemberComparedBean;
import com.zs.jianzhi.module_data.bean.MemberHistoryBean;
import com.zs.jianzhi.module_data.bean.RevenueComparedBean;
import com.zs.jianzhi.module_data.bean.RevenueHistoryBean;
import com.zs.jianzhi.module_data.bean.ServiceComparedBean;
import com.zs.jianzhi.module_data.bean.ServiceHistoryBean;
import com.zs.jianzhi.module_data.bean.TimeSelectBean;
import com.zs.jianzhi.module_data.contact.HistoryContact;
import com.zs.jianzhi.module_data.presenter.HistoryPresenter;
import com.zs.jianzhi.utils.DrawableUtils;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.TimeUtils;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.widght.CurveChart.CurveChartBean;
import com.zs.jianzhi.widght.RefreshBottomView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The category is fixed for the life of the activity, so only one chart/list pair is ever
 * requested.
 */
public class Activity_History extends BaseActivity<HistoryPresenter> implements HistoryContact.View {
    /**
     * Category code from the "witch" extra (1 revenue, 2 service, 3 member, 4 customer, default
     * 1). It selects the title and the presenter calls in initTitle.
     */
    private int mCurrentType = 1;
    /**
     * Page number sent with every history request. The history callbacks replace the list when it
     * is 1 and append otherwise.
     */
    private int index = 1;
    /**
     * Created on the first click of the title's right area and then reused, so its tab labels,
     * tags and grid state carry over between openings.
     */
    private PopupWindow changeTimeWindow;
    /**
     * Filters sent with every request. They stay null until the time window is confirmed, and
     * after a confirmation at most one of mQuarter and mMonth is non-null.
     */
    private String mYear;
    private String mQuarter;
    private String mMonth;
    /**
     * Labels for the three tabs in the time window. main overwrites mInitYear with the year from
     * the date extra or the current year.
     */
    private String mInitYear = "2020";
    private String mInitQuarter = "季度";
    private String mInitMonth = "月份";
    /**
     * Chart type code sent only with the revenue and service comparison requests.
     * Adapter_History's type-change listener updates it.
     */
    private String mType = "0";

    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.title_right_tv)
    TextView titleTimeTv;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The date only seeds the year shown in the title, taken as the part before the first "-". For
     * example, "2021-05-01" gives "2021年".
     */
    public static void newInstance(Context mContext, int witch, String date) {
        mContext.startActivity(new Intent(mContext, Activity_History.class).putExtra("witch", witch).putExtra("date", date));
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        // A missing extra falls back to the revenue category.
        mCurrentType = getIntent().getIntExtra("witch", 1);
        String date = getIntent().getStringExtra("date");
        LogUtils.e(TAG, ">>>>>>  时间 == " + date);
        // With no date, the title and the popup's initial year both use the current year.
        if (TextUtils.isEmpty(date)) {
            String currentYear = TimeUtils.getInstance().getCurrentYear();
            titleTimeTv.setText(currentYear + "年");
            mInitYear = TimeUtils.getInstance().getCurrentYear();
        } else {
            // The service category gets a range such as "2021-05-01~2021-05-31". The first
            // endpoint is split on "-", so this gives "2021".
            if (mCurrentType == 2) {
                String[] tSplit = date.split("~");
                if (tSplit != null && tSplit.length > 0) {
                    String cTime = tSplit[0];
                    String[] t = cTime.split("-");
                    if (t != null) {
                        titleTimeTv.setText(t[0] + "年");
                        mInitYear = t[0];
                    }
                }
            } else {
                String[] t = date.split("-");
                if (t != null) {
                    titleTimeTv.setText(t[0] + "年");
                    mInitYear = t[0];
                }
            }
        }
        LogUtils.e(TAG, "初始化时间>>>> " + mInitYear + ", " + mInitQuarter + " , " + mInitMonth);
        titleTimeTv.setVisibility(View.VISIBLE);
        titleRightIv.setVisibility(View.VISIBLE);
        // The dialog is closed through the hideLoadingDialog override below, which also stops the
        // refresh layout's animations.
        showLoadingDialog();
        // Chart and first-page requests go out before uiAdapter exists. Every callback checks
        // uiAdapter for null and drops the result if it is missing.
        initTitle(true);
        initRefresh();
        initUIRecyclerView();
    }

    /**
     * Hosts the chart and a category-specific list adapter, reached through getRevenueAdapter,
     * getServiceAdapter, getMemberAdapter or getCustomerAdapter.
     */
    private Adapter_History uiAdapter;

    private void initUIRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        uiAdapter = new Adapter_History(this);
        // The adapter needs the category to know which chart configuration and list adapter to
        // use.
        uiAdapter.setType(mCurrentType);
        // A type change reloads both the chart and the list from page 1.
        uiAdapter.setOnTypeChangeListener(type -> {
            mType = type;
            index = 1;
            initTitle(true);
        });
        recyclerView.setAdapter(uiAdapter);
    }

    /**
     * Wires the pull-down and load-more gestures to the shared page counter. Both reload through
     * initTitle after a short delay.
     */
    private void initRefresh() {
        // Tools attaches a footer view to the layout and returns it, so the callbacks below can
        // drive its load-more and no-more states.
        RefreshBottomView refreshBottomView = Tools.getInstance().initRefreshLayout(mContext, refreshLayout);
        refreshLayout.setEnableOverScroll(true);
        refreshLayout.setAutoLoadMore(true);
        refreshBottomView.setNoMore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onFinishLoadMore() {
                refreshBottomView.setFinishLoadMore();
                super.onFinishLoadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Going back to page 1 makes the history callback replace the list instead of
                // appending to it. Clearing the no-more state lets load-more fire again.
                index = 1;
                refreshBottomView.setNoMore(false);
                postDelayedHandler500(() -> initTitle(true));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // index is incremented inside the delayed runnable, just before the request.
                // initTitle(false) fetches only the next list page and leaves the chart as it is;
                // for example, after page 1 the next request sends "2" and the result is appended.
                postDelayedHandler300(() -> {
                    index++;
                    refreshBottomView.setStartLoadMore();
                    initTitle(false);
                });
            }
        });
    }

    /**
     * 初始化标题内容
     *
     * @param isGetChartData 是否需要刷新表数据，
     */
    private void initTitle(boolean isGetChartData) {
        // The store id is read from preferences on every call, so each reload uses the current
        // stored value.
        String storeId = spUtils.getString("storeId");
        // Each case sets the title and sends up to two requests. The member and customer
        // comparison calls take no mType. A category outside 1..4 sends nothing and leaves the
        // title unchanged.
        switch (mCurrentType) {
            case 1:
                titleTv.setText("营收历史数据");
                /**图表数据*/
                if (isGetChartData) {
                    mPresenter.getRevenueCompared(storeId, mYear, mQuarter, mMonth, mType);
                }
                mPresenter.getRevenueHistory(storeId, String.valueOf(index), mYear, mQuarter, mMonth);
                break;
            case 2:
                titleTv.setText("服务历史数据");
                if (isGetChartData) {
                    mPresenter.getServiceCompared(storeId, mYear, mQuarter, mMonth, mType);
                }
                mPresenter.getServiceHistory(storeId, String.valueOf(index), mYear, mQuarter, mMonth);
                break;
            case 3:
                titleTv.setText("会员历史数据");
                if (isGetChartData) {
                    mPresenter.getMemberCompared(storeId, mYear, mQuarter, mMonth);
                }
                mPresenter.getMemberHistory(storeId, String.valueOf(index), mYear, mQuarter, mMonth);
                break;
            case 4:
                titleTv.setText("客源历史数据");
                if (isGetChartData) {
                    mPresenter.getCustomerCompared(storeId, mYear, mQuarter, mMonth);
                }
                mPresenter.getCoustomerHistory(storeId, String.valueOf(index), mYear, mQuarter, mMonth);
                break;
        }
    }


    @OnClick({R.id.title_back_iv, R.id.title_right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.title_right_layout:
                // Reopening shows the existing window, so the last tab, grid and tags are kept
                // rather than rebuilt from mInitYear.
                if (changeTimeWindow != null) {
                    changeTimeWindow.showAsDropDown(titleLayout, 0, 0, Gravity.CENTER);
                } else {
                    showTimeWindow();
                }
                break;
        }
    }

    /**
     * Active tab of the time window (0 year, 1 quarter, 2 month). It drives changeContent, both
     * arrow buttons and the confirm handler.
     */
    private int currentTabIndex;

    //选中的年
    private String selectedYear;

    //选中的季度年月
    private String selectedQuarterYear;

    //选中的月份年月
    private String selectedMonthYear;

    /**
     * Builds the window: three custom-view tabs labelled from the mInit* fields, a header with
     * prev/next arrows, and a grid that changeContent refills. The cancel view acts as the confirm
     * action, and the window is shown below the title bar.
     */
    public void showTimeWindow() {
        String[] tabs = new String[]{mInitYear + "年", mInitQuarter, mInitMonth};
        View view = LayoutInflater.from(mContext).inflate(R.layout.window_time, null);
        View cancelView = view.findViewById(R.id.window_time_cancel_view);
        RelativeLayout layout = view.findViewById(R.id.window_rv_layout);

        TabLayout tabLayout = view.findViewById(R.id.window_time_tabLayout);
        ImageView preIv = view.findViewById(R.id.window_time_pre_iv);
        ImageView nextIv = view.findViewById(R.id.window_time_next_iv);
        TextView timeTv = view.findViewById(R.id.window_time_tv);
        RecyclerView recyclerView = view.findViewById(R.id.window_time_recyclerView);

        // mInitYear must be numeric, or Integer.valueOf throws. With "2020" the first range is
        // 2011 to 2020, which puts the initial year in the last slot of the ten-year grid.
        Integer y = Integer.valueOf(mInitYear);
        int lYear = y - 9;
        timeTv.setText(lYear + "\t-\t" + y);
        selectedYear = lYear + "\t-\t" + y;
        selectedQuarterYear = selectedMonthYear = mInitYear;
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.view_tab_text, null);
            TextView textView = tabView.findViewById(R.id.view_tab_tv);
            textView.setText(tabs[i]);

            // The value behind each tab's label is kept as a view tag: the year as item_tag_one,
            // and the quarter as item_tag_two seeded from TimeUtils' quarter code. The confirm
            // handler reads these tags rather than the labels.
            if (i == 0) {
                textView.setTag(R.string.item_tag_one, mInitYear);
            } else if (i == 1) {
                textView.setTag(R.string.item_tag_two, TimeUtils.getInstance().getQuarterCode());
            } else {
                textView.setTag(R.string.item_tag_one, mInitMonth.replace("月", ""));
            }
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The title's item_tag_one is reset to "0" on every tab switch; a grid pick later
                // stores its position there.
                titleTimeTv.setTag(R.string.item_tag_one, "0");
                currentTabIndex = tab.getPosition();
                changeContent(recyclerView, timeTv, tabLayout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fills the grid for whichever tab currentTabIndex names. No selection event has fired at
        // this point.
        changeContent(recyclerView, timeTv, tabLayout);

        // On the year tab this moves back nine years: "2011\t-\t2020" becomes "2002\t-\t2011". On
        // the quarter or month tab it moves back one year, for example "2020年" to 2019. It also
        // rewrites the year tab's label and tag, so both grids share that year.
        preIv.setOnClickListener(v -> {
            switch (currentTabIndex) {
                //按年查
                case 0:
                    String[] ySp = timeTv.getText().toString().split("\t-\t");
                    int newStartYear = Integer.valueOf(ySp[0]) - 9;
                    String s = newStartYear + "\t-\t" + ySp[0];
                    timeTv.setText(s);
                    selectedYear = s;
                    break;
                case 1: //按季度查
                case 2://按月份查
                    String year = timeTv.getText().toString().replace("年", "");
                    int newYear = Integer.valueOf(year) - 1;
                    timeTv.setText(String.valueOf(newYear));
                    selectedQuarterYear = String.valueOf(newYear);
                    selectedMonthYear = String.valueOf(newYear);

                    ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.view_tab_tv)).setText(String.valueOf(newYear) + "年");
                    ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.view_tab_tv)).setTag(R.string.item_tag_one, String.valueOf(newYear));
                    break;
            }
            // changeContent rewrites timeTv from the selected* fields, putting back the "年" suffix
            // dropped above, and rebuilds the grid.
            changeContent(recyclerView, timeTv, tabLayout);
        });

        // Mirrors the back arrow: "2011\t-\t2020" becomes "2020\t-\t2029", and the quarter or
        // month year moves up by one.
        nextIv.setOnClickListener(v -> {
            switch (currentTabIndex) {
                //按年查
                case 0:
                    String[] ySp = timeTv.getText().toString().split("\t-\t");
                    int newEndYear = Integer.valueOf(ySp[1]) + 9;
                    String s = ySp[1] + "\t-\t" + newEndYear;
                    timeTv.setText(s);
                    selectedYear = s;
                    break;
                case 1: //按季度查
                case 2://按月份查
                    String year = timeTv.getText().toString().replace("年", "");
                    int newYear = Integer.valueOf(year) + 1;
                    timeTv.setText(String.valueOf(newYear));
                    selectedQuarterYear = String.valueOf(newYear);
                    selectedMonthYear = String.valueOf(newYear);

                    ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.view_tab_tv)).setText(String.valueOf(newYear) + "年");
                    ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.view_tab_tv)).setTag(R.string.item_tag_one, String.valueOf(newYear));
                    break;
            }
            changeContent(recyclerView, timeTv, tabLayout);
        });

        // Confirms the window. It copies the active tab's state into the request filters, clears
        // the filters of the other granularity, closes the window, and reloads chart and list from
        // page 1.
        cancelView.setOnClickListener(v -> {
            TextView tabTv;
            switch (currentTabIndex) {
                //按年查
                case 0:
                    tabTv = ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.view_tab_tv));
                    // The year comes from the year tab's tag, which a grid pick or an arrow button
                    // set.
                    mYear = (String) tabTv.getTag(R.string.item_tag_one);
                    mQuarter = null;
                    mMonth = null;
                    break;
                case 1:
                    tabTv = ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.view_tab_tv));
                    // For quarter and month, the year comes from the header text without "年". The
                    // quarter or month comes from the tag set by a grid click, for example "2" for
                    // the second quarter or "07" for July.
                    mYear = timeTv.getText().toString().replace("年", "");
                    mQuarter = (String) tabTv.getTag(R.string.item_tag_two);
                    mMonth = null;
                    break;
                case 2:
                    tabTv = ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.view_tab_tv));
                    mYear = timeTv.getText().toString().replace("年", "");
                    mQuarter = null;
                    mMonth = (String) tabTv.getTag(R.string.item_tag_three);
                    break;
            }
            LogUtils.e(">>>  选中的时间类型 >>> " + currentTabIndex + " , mYear = " + mYear + " , mQuarter = " + mQuarter + " , mMonth = " + mMonth);
            if (changeTimeWindow != null) {
                changeTimeWindow.dismiss();
            }
            // The page goes back to 1 so the new period's first page replaces the old list.
            index = 1;
            initTitle(true);
        });

        //显示在标题下面
        changeTimeWindow = Tools.getInstance().initFillPopupWindow(view, mContext);
        changeTimeWindow.showAsDropDown(titleLayout, 0, 0, Gravity.CENTER);
    }

    /**
     * Rebuilds the grid for the active tab. It makes a new list and a new Adapter_TimeSelect on
     * each call, marks the cell matching the tab's current label as selected, and attaches a click
     * handler that writes the pick back into the tab labels, tags and title.
     */
    private void changeContent(RecyclerView recyclerView, TextView timeTv, TabLayout tabLayout) {
        List<TimeSelectBean> values = new ArrayList<>();
        switch (currentTabIndex) {
            //按年查
            case 0:
                timeTv.setText(selectedYear);
                values.clear();
                // Four columns, twelve cells. The first and last are blank placeholders that
                // cannot be clicked, and the ten cells between them hold startYear to startYear+9.
                // For example, a start of 2011 puts 2011 at i=1 and 2020 at i=10.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                int startYear = Integer.valueOf(selectedYear.split("\t-\t")[0]);
                for (int i = 0; i < 12; i++) {
                    if (i == 0 || i == 11) {
                        TimeSelectBean timeSelectBean = new TimeSelectBean("", false);
                        timeSelectBean.setDisEnableClick(true);
                        values.add(timeSelectBean);
                    } else {
                        String year = String.valueOf(i - 1 + startYear);
                        TextView text = ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.view_tab_tv));
                        String currentYear = text.getText().toString().replace("年", "");
                        boolean isSelect = currentYear.equals(year);
                        values.add(new TimeSelectBean(year, isSelect));
                    }
                }
                break;
            case 1: //按季度查
                values.clear();
                timeTv.setText(selectedQuarterYear + "年");
                // Two columns of four quarters. A quarter is marked selected when the quarter
                // tab's label equals its text.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                String[] qStr = new String[]{"第一季度", "第二季度", "第三季度", "第四季度"};
                for (int i = 0; i < qStr.length; i++) {
                    String quarter = ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.view_tab_tv)).getText().toString();
                    values.add(new TimeSelectBean(qStr[i], quarter.equals(qStr[i])));
                }
                break;
            case 2://按月份查
                values.clear();
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                timeTv.setText(selectedMonthYear + "年");
                for (int i = 0; i < 12; i++) {
                    String month = ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.view_tab_tv)).getText().toString();
                    // Month labels are zero-padded: i=0 gives "01月" and i=11 gives "12月". The
                    // padding must match the month tab label for the selection mark to appear.
                    String m = (i + 1 > 9 ? new StringBuilder() : new StringBuilder().append("0")).append(i + 1).append("月").toString();
                    values.add(new TimeSelectBean(m, m.equals(month)));
                }
                break;
        }
        Adapter_TimeSelect adapter = new Adapter_TimeSelect(mContext, values);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener((view, position, item) -> {
            // The clicked bean is looked up by adapter position, so in the year grid it already
            // accounts for the leading placeholder.
            TimeSelectBean bean = adapter.getDataForItem(position);
            String time = bean.getTime();
            TextView tabText = ((TextView) tabLayout.getTabAt(currentTabIndex).getCustomView().findViewById(R.id.view_tab_tv));
            switch (currentTabIndex) {
                // Picking a year sets the year for the quarter and month grids. It resets those
                // tabs to their placeholder labels with null tags, so no quarter or month chosen
                // under another year carries over.
                case 0:
                    //tab选择的年度
                    tabText.setText(time + "年");
                    tabText.setTag(R.string.item_tag_one, time);

                    //title选择的年度
                    titleTimeTv.setText(time + "年");

                    //选中的季度年月
                    selectedMonthYear = selectedQuarterYear = time;
                    tabText.setTag(R.string.item_tag_one, time);

                    //恢复其他tab
                    ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.view_tab_tv)).setText("季度");
                    ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.view_tab_tv)).setTag(R.string.item_tag_two, null);

                    ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.view_tab_tv)).setText("月份");
                    ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.view_tab_tv)).setTag(R.string.item_tag_three, null);
                    break;
                case 1:
                    tabText.setText(time);
                    // The quarter grid has no placeholders, so the quarter number is position+1;
                    // for example, the third cell, position 2, stores "3". The month tab is then
                    // cleared.
                    tabText.setTag(R.string.item_tag_two, String.valueOf(position + 1));
                    titleTimeTv.setText(time);

                    ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.view_tab_tv)).setText("月份");
                    ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.view_tab_tv)).setTag(R.string.item_tag_three, null);
                    break;
                case 2:
                    titleTimeTv.setText(time);
                    // The month tag drops "月": "07月" is stored as "07". The quarter tab is cleared
                    // so only one granularity stays set.
                    String monthName = time.replace("月", "");
                    tabText.setText(time);
                    tabText.setTag(R.string.item_tag_three, monthName);
                    //恢复第二个tab显示
                    ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.view_tab_tv)).setText("季度");
                    ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.view_tab_tv)).setTag(R.string.item_tag_two, null);
                    break;
            }
            //移除掉隐藏的item,，所以点击设定的position还需要+1
            titleTimeTv.setTag(R.string.item_tag_one, String.valueOf(position + 1));
        });
    }

    /**
     * Builds the revenue chart from three fixed series: current, chain and year-over-year data.
     * Each list item becomes a CurveChartBean with those three values, its monthDay label and its
     * year. Float.parseFloat throws if any value is null or not numeric. An empty list sets the
     * no-data flag, but the configuration is still passed on with an empty curve list.
     */
    private void setRevenueData(RevenueComparedBean dataBean) {
        if (uiAdapter == null) return;
        String[] str = new String[]{"当前数据", "环比数据", "同比数据"};
        List<LegendBean> legendBeans = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            // The legend takes the first three DrawableUtils legend entries in series order.
            legendBeans.add(new LegendBean(str[i], DrawableUtils.getLegendList().get(i)));
        }
        uiAdapter.initLegend(legendBeans);
        List<CurveChartBean> curveList = new ArrayList<>();
        List<RevenueComparedBean.ListBean> list = dataBean.getList();
        if (list != null && list.size() > 0) {
            uiAdapter.setNoData(false);
            for (int i = 0; i < list.size(); i++) {
                RevenueComparedBean.ListBean b = list.get(i);
                CurveChartBean bean = new CurveChartBean(new float[]{Float.parseFloat(b.getCurrent()), Float.parseFloat(b.getChain()), Float.parseFloat(b.getYoY())}, b.getMonthDay());
                bean.setYear(b.getYear());

                curveList.add(bean);
            }
        } else {
            uiAdapter.setNoData(true);
        }
        // The line colours and gradient colours are given in the same order as str, so index i
        // styles series i.
        int[] colors = new int[]{getResources().getColor(R.color.color_theme), getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_pink)};
        int[] gradientColor = new int[]{getResources().getColor(R.color.color_a_theme), getResources().getColor(R.color.color_a_green), getResources().getColor(R.color.color_a_pink)};
        uiAdapter.setRevenueChartConfig(dataBean, str, curveList, colors, gradientColor);
    }

    /**
     * Ending the refresh and load-more animations here means each load — initial, pull-down or
     * load-more — stops its spinner when the loading dialog is hidden.
     */
    @Override
    public void hideLoadingDialog() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }

        super.hideLoadingDialog();
    }

    @Override
    public void onRevenueCompared(RevenueComparedBean comparedBean) {
        /*一、数据处理*/
        setRevenueData(comparedBean);
    }

    /**
     * Same processing as setRevenueData, but for the service bean and its chart configuration.
     */
    @Override
    public void onServiceCompared(ServiceComparedBean comparedBean) {
        if (uiAdapter == null) return;
        String[] str = new String[]{"当前数据", "环比数据", "同比数据"};
        List<LegendBean> legendBeans = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            legendBeans.add(new LegendBean(str[i], DrawableUtils.getLegendList().get(i)));
        }
        uiAdapter.initLegend(legendBeans);
        List<CurveChartBean> curveList = new ArrayList<>();
        List<ServiceComparedBean.ListBean> list = comparedBean.getList();
        if (list != null && list.size() > 0) {
            uiAdapter.setNoData(false);
            for (int i = 0; i < list.size(); i++) {
                ServiceComparedBean.ListBean b = list.get(i);
                CurveChartBean bean = new CurveChartBean(new float[]{Float.parseFloat(b.getCurrent()), Float.parseFloat(b.getChain()), Float.parseFloat(b.getYoY())}, b.getMonthDay());
                bean.setYear(b.getYear());

                curveList.add(bean);
            }
        } else {
            uiAdapter.setNoData(true);
        }
        int[] colors = new int[]{getResources().getColor(R.color.color_theme), getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_pink)};
        int[] gradientColor = new int[]{getResources().getColor(R.color.color_a_theme), getResources().getColor(R.color.color_a_green), getResources().getColor(R.color.color_a_pink)};
        uiAdapter.setServiceChartConfig(comparedBean, str, curveList, colors, gradientColor);
    }

    /**
     * The series come from the response's type list. Series i takes colour, gradient and legend
     * entry i from DrawableUtils, so there can be no more types than those lists hold. Here the
     * no-data flag follows the type list, not the data list.
     */
    @Override
    public void onMemberCompared(MemberComparedBean comparedBean) {
        if (uiAdapter == null) return;
        List<LegendBean> legendBeans = new ArrayList<>();
        List<String> type = comparedBean.getType();
        int typeSize = type == null ? 0 : type.size();
        int[] colors = new int[typeSize];
        int[] gradientColor = new int[typeSize];
        String[] str = new String[typeSize];
        if (type != null && type.size() > 0) {
            uiAdapter.setNoData(false);
            for (int i = 0; i < type.size(); i++) {
                str[i] = type.get(i);
                colors[i] = DrawableUtils.getColors(mContext).get(i);
                gradientColor[i] = DrawableUtils.getGradientColors(mContext).get(i);

                legendBeans.add(new LegendBean(type.get(i), DrawableUtils.getLegendList().get(i)));
            }
        } else {
            uiAdapter.setNoData(true);
        }
        uiAdapter.initLegend(legendBeans);
        List<CurveChartBean> curveList = new ArrayList<>();
        List<MemberComparedBean.ListBean> list = comparedBean.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MemberComparedBean.ListBean b = list.get(i);
                List<MemberComparedBean.ListBean.ShowBean> show = b.getShow();
                // Each point's show entries are sorted with MemberComparator before their values
                // are read, so the float array follows the comparator's order.
                float[] vF = new float[show.size()];
                Collections.sort(show, new MemberComparator());
                for (int j = 0; j < show.size(); j++) {
                    vF[j] = Float.parseFloat(show.get(j).getValue());
                }
                CurveChartBean bean = new CurveChartBean(vF, b.getMonthDay());
                bean.setYear(b.getYear());

                curveList.add(bean);
            }
        }
        uiAdapter.setMemberChartConfig(comparedBean, colors, gradientColor, str, curveList);
    }

    /**
     * Same structure as the member chart, but a null bean is ignored and the no-data flag follows
     * the data list instead of the type list.
     */
    @Override
    public void onCustomerCompared(CustomerComparedBean comparedBean) {
        if (uiAdapter == null || comparedBean == null) {
            return;
        }
        List<LegendBean> legendBeans = new ArrayList<>();
        List<String> type = comparedBean.getType();
        int typeSize = type == null ? 0 : type.size();
        int[] colors = new int[typeSize];
        int[] gradientColor = new int[typeSize];
        String[] str = new String[typeSize];
        if (type != null && type.size() > 0) {
            for (int i = 0; i < type.size(); i++) {
                str[i] = type.get(i);
                colors[i] = DrawableUtils.getColors(mContext).get(i);
                gradientColor[i] = DrawableUtils.getGradientColors(mContext).get(i);

                legendBeans.add(new LegendBean(type.get(i), DrawableUtils.getLegendList().get(i)));
            }
        }
        uiAdapter.initLegend(legendBeans);
        List<CurveChartBean> curveList = new ArrayList<>();
        List<CustomerComparedBean.ListBean> list = comparedBean.getList();
        if (list != null && list.size() > 0) {
            uiAdapter.setNoData(false);
            for (int i = 0; i < list.size(); i++) {
                CustomerComparedBean.ListBean b = list.get(i);
                List<CustomerComparedBean.ListBean.ShowBean> show = b.getShow();
                float[] vF = new float[show.size()];
                // The values are ordered by CustomerComparator before they are copied into the
                // point's float array.
                Collections.sort(show, new CustomerComparator());
                for (int j = 0; j < show.size(); j++) {
                    vF[j] = Float.parseFloat(show.get(j).getValue());
                }
                CurveChartBean bean = new CurveChartBean(vF, b.getMonthDay());
                bean.setYear(b.getYear());

                curveList.add(bean);
            }
        } else {
            uiAdapter.setNoData(true);
        }
        uiAdapter.setCustomerChartConfig(comparedBean, colors, gradientColor, str, curveList);
    }

    /**
     * The page is replaced or appended based on index when the response arrives. If the category's
     * list adapter is missing, the page is discarded.
     */
    @Override
    public void onRevenueHistory(RevenueHistoryBean historyBean) {
        if (historyBean == null || uiAdapter == null) {
            return;
        }
        List<RevenueHistoryBean.ListBean> list = historyBean.getList();
        if (uiAdapter.getRevenueAdapter() != null) {
            if (index == 1) {
                uiAdapter.getRevenueAdapter().setData(list);
            } else {
                uiAdapter.getRevenueAdapter().addData(list);
            }
        }
    }

    /**
     * Same replace-or-append rule, for the service list adapter.
     */
    @Override
    public void onServiceHistory(ServiceHistoryBean historyBean) {
        if (historyBean == null || uiAdapter == null) {
            return;
        }
        List<ServiceHistoryBean.ListBean> list = historyBean.getList();
        if (uiAdapter.getServiceAdapter() != null) {
            if (index == 1) {
                uiAdapter.getServiceAdapter().setData(list);
            } else {
                uiAdapter.getServiceAdapter().addData(list);
            }
        }
    }

    /**
     * Same replace-or-append rule, for the member list adapter.
     */
    @Override
    public void onMemberHistory(MemberHistoryBean historyBean) {
        if (historyBean == null || uiAdapter == null) {
            return;
        }
        List<MemberHistoryBean.ListBean> list = historyBean.getList();
        if (uiAdapter.getMemberAdapter() != null) {
            if (index == 1) {
                uiAdapter.getMemberAdapter().setData(list);
            } else {
                uiAdapter.getMemberAdapter().addData(list);
            }
        }
    }

    /**
     * Same replace-or-append rule, for the customer list adapter.
     */
    @Override
    public void onCustomerHistory(CustomerHistoryBean historyBean) {
        if (historyBean == null || uiAdapter == null) {
            return;
        }
        List<CustomerHistoryBean.ListBean> list = historyBean.getList();
        if (uiAdapter.getCustomerAdapter() != null) {
            if (index == 1) {
                uiAdapter.getCustomerAdapter().setData(list);
            } else {
                uiAdapter.getCustomerAdapter().addData(list);
            }
        }
    }

}
