/*
 * Fills a one-item data dashboard page with four sections: revenue, service, member and customer
 * flow. onCreateViewHolder inflates the page, hides each section the current role has no
 * permission for, wires the four history links and stores the holder in mHolder. The four public
 * init methods then fill each section's chart and nested list through that stored holder, so they
 * return at once until the item has been created. Given null, each init method clears its section
 * and shows placeholder rows; given a response, it writes the date, builds row and chart beans,
 * and saves the raw date as a view tag that onClick later reads back.
 */
package com.zs.jianzhi.module_data.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.module_data.Activity_History;
import com.zs.jianzhi.module_data.bean.Adapter_data_Bean;
import com.zs.jianzhi.module_data.bean.CustomerDataBean;
import com.zs.jianzhi.module_data.bean.MemberDataBean;
import com.zs.jianzhi.module_data.bean.RevenueDataBean;
import com.zs.jianzhi.module_data.bean.ServiceDataBean;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.widght.BarChart;
import com.zs.jianzhi.widght.CurveChart;
import com.zs.jianzhi.widght.ServiceChart;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is also the click listener, so one handler serves all four history links and tells
 * them apart by view id.
 */
public class Adapter_Data_UI extends RecyclerView.Adapter<Adapter_Data_UI.FragmentDataHolder> implements View.OnClickListener {
    private static final String TAG = "[Adapter_Data_UI]";
    private Context context;
    /**
     * The last holder built by onCreateViewHolder; every init, clear and click path reads views
     * through it instead of through onBindViewHolder.
     */
    private FragmentDataHolder mHolder;

    /**
     * The context is used for inflation, colour lookups, nested layout managers and adapters, and
     * for opening the history screen.
     */
    public Adapter_Data_UI(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public FragmentDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fragment_data, parent, false);

        FragmentDataHolder holder = new FragmentDataHolder(view);
        //权限检查
        boolean revenueData = RolePermissions.getInstance().isHaveRevenueData();
        boolean serviceData = RolePermissions.getInstance().isHaveServiceData();
        boolean memberData = RolePermissions.getInstance().isHaveMemberData();
        boolean touristData = RolePermissions.getInstance().isHaveTouristData();
        // GONE removes a section from layout, so the visible sections close up; for example, with
        // only member and customer data permitted, those two sections stack at the top.
        holder.revenueRootLayout.setVisibility(revenueData ? View.VISIBLE : View.GONE);
        holder.serviceRootLayout.setVisibility(serviceData ? View.VISIBLE : View.GONE);
        holder.memberRootLayout.setVisibility(memberData ? View.VISIBLE : View.GONE);
        holder.customerRootLayout.setVisibility(touristData ? View.VISIBLE : View.GONE);


        // All four links share this adapter as listener; onClick switches on the clicked view's
        // id.
        holder.revenueHistoryTv.setOnClickListener(this);
        holder.serviceHistoryTv.setOnClickListener(this);
        holder.memberHistoryTv.setOnClickListener(this);
        holder.customerSourceHistoryTv.setOnClickListener(this);
        // Keeping the holder here is what lets the init methods, which are called from outside the
        // binding flow, reach the views.
        mHolder = holder;
        return holder;
    }

    /**
     * Binding does nothing because getItemCount is 1 and all content is pushed in later through
     * the init methods.
     */
    @Override
    public void onBindViewHolder(@NonNull FragmentDataHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The whole dashboard is a single item; the four sections live inside that one inflated
        // layout.
        return 1;
    }

    @Override
    public void onClick(View v) {
        // Each branch reads the date that the matching init method saved under its own tag key.
        // The tag stays null until data has arrived, and a null response does not reset it, so the
        // last loaded date remains.
        String date = null;
        switch (v.getId()) {
            case R.id.revenue_history_tv:
                date = (String) mHolder.revenueDataTv.getTag(R.string.item_tag_one);
                // The second argument is the section code passed to Activity_History: 1 revenue, 2
                // service, 3 member, 4 customer.
                Activity_History.newInstance(context, 1, date);
                break;
            case R.id.service_history_tv:
                date = (String) mHolder.serviceDateTv.getTag(R.string.item_tag_two);
                Activity_History.newInstance(context, 2, date);
                break;
            case R.id.member_history_tv:
                date = (String) mHolder.memberDateTv.getTag(R.string.item_tag_three);
                Activity_History.newInstance(context, 3, date);
                break;
            case R.id.customer_source_history_tv:
                date = (String) mHolder.customerDateTv.getTag(R.string.item_tag_four);
                Activity_History.newInstance(context, 4, date);
                break;
        }
    }

    /**
     * Fills the customer-flow section: one summary row in the nested list and a three-line curve
     * of current, year-on-year and chain values.
     */
    public void initCustomerData(CustomerDataBean dataBean) {
        List<Adapter_data_Bean> mList = new ArrayList<>();
        // Returns before touching any view when the holder has not been created yet.
        if (mHolder == null) return;
        // For null data, the chart is cleared and hidden, the no-data layout is shown, and one
        // placeholder row is listed so the section keeps its shape.
        if (dataBean == null) {
            clearCustomerData();
            mHolder.customerNoDateIv.setVisibility(View.VISIBLE);
            mHolder.curveChart2.setVisibility(View.GONE);
            mList.add(new Adapter_data_Bean("客户流量", "暂无数据", "暂无数据", "暂无数据", 0, 0, 1));
            initCustomerRecyclerView(mList);
            return;
        }
        // Show the chart before filling it, because a previous null response may have hidden it.
        mHolder.curveChart2.setVisibility(View.VISIBLE);
        //设置暂无数据样式
        mHolder.customerNoDateIv.setVisibility(View.GONE);
        //ReportBean
        CustomerDataBean.ReportBean report = dataBean.getReport();
        //日期数据
        String date = report.getDate();
        // Dashes become slashes inside parentheses, so "x-y" is shown as "(x/y)". An empty date
        // shows "()", and a null date is concatenated as "(null)".
        mHolder.customerDateTv.setText("(" + (!TextUtils.isEmpty(date) ? date.replace("-", "/") : date) + ")");
        // The raw date, with dashes kept, is stored for onClick to pass to the history screen.
        mHolder.customerDateTv.setTag(R.string.item_tag_four, date);
        //客户流量recyclerView相关数据
        CustomerDataBean.ReportBean.ClientFlowBean clientFlow = report.getClientFlow();
        // Here clientFlow is used without a null check, unlike the member, service and revenue
        // items, which are skipped when absent.
        Adapter_data_Bean bean_customer = new Adapter_data_Bean("客户流量", clientFlow.getValue(), clientFlow.getYoY(), clientFlow.getChain(), clientFlow.getYoYup(), clientFlow.getChainup(), 1);
        mList.add(bean_customer);
        initCustomerRecyclerView(mList);

        //StatisticsBean
        CustomerDataBean.StatisticsBean statistics = dataBean.getStatistics();
        //最大值数据
        String leftMax = statistics.getLeftMax();
        //图表数据
        List<CustomerDataBean.StatisticsBean.ListBean> chartList = statistics.getList();
        List<CurveChart.CurveChartBean> curveChartBeanList = new ArrayList<>();
        // Each statistics entry becomes one x-axis point holding three floats in the order
        // current, yoy, chain; that order matches the lineC colours and the title labels passed to
        // setData.
        for (int i = 0; i < chartList.size(); i++) {
            CustomerDataBean.StatisticsBean.ListBean listBean = chartList.get(i);
            // Each value must be a numeric string, because Float.parseFloat throws
            // NumberFormatException on text that is not a number and NullPointerException on null.
            CurveChart.CurveChartBean bean = new CurveChart.CurveChartBean(new float[]{Float.parseFloat(listBean.getCurrent()), Float.parseFloat(listBean.getYoy()), Float.parseFloat(listBean.getChain())}, listBean.getMonthDay());
            bean.setYear(listBean.getYear());
            curveChartBeanList.add(bean);
        }

        //曲线圆点颜色
        int[] circleC = {context.getResources().getColor(R.color.color_a_theme),
                context.getResources().getColor(R.color.color_a_green),
                context.getResources().getColor(R.color.color_a_pink)
        };
        //曲线颜色
        int[] lineC = {context.getResources().getColor(R.color.color_theme),
                context.getResources().getColor(R.color.color_green),
                context.getResources().getColor(R.color.color_pink)};
        //曲线描述名
        String[] title = {"当前数据", "同比数据", "环比数据"};

        // The scale comes from the response's leftMax string; it is set before setData so the new
        // points are drawn against it.
        mHolder.curveChart2.setMaxValues(Float.parseFloat(leftMax));
        // The three arrays are parallel: index 0 is current data, 1 year-on-year, 2 chain.
        mHolder.curveChart2.setData(curveChartBeanList, lineC, title);

    }

    /**
     * Fills the member section the same way as customer flow: one daily-member row and a
     * three-series curve in curveChart1.
     */
    public void initMemberData(MemberDataBean dataBean) {
        List<Adapter_data_Bean> mList = new ArrayList<>();
        // Returns without effect if called before onCreateViewHolder has run.
        if (mHolder == null) return;
        if (dataBean == null) {
            clearMemberData();
            mHolder.memberNoDateIv.setVisibility(View.VISIBLE);
            mHolder.curveChart1.setVisibility(View.GONE);
            mList.add(new Adapter_data_Bean("日发展会员数", "暂无数据", "暂无数据", "暂无数据", 0, 0, 1));
            initMemberRecyclerView(mList);
            return;
        }
        // Re-shows the chart, which an earlier null response may have hidden.
        mHolder.curveChart1.setVisibility(View.VISIBLE);
        //设置暂无数据样式
        mHolder.memberNoDateIv.setVisibility(View.GONE);
        //ReportBean
        MemberDataBean.ReportBean report = dataBean.getReport();
        //日期数据
        String date = report.getDate();
        // Shows "(x/y)" for a date "x-y"; the raw value goes into tag three for the member history
        // link.
        mHolder.memberDateTv.setText("(" + (!TextUtils.isEmpty(date) ? date.replace("-", "/") : date) + ")");
        mHolder.memberDateTv.setTag(R.string.item_tag_three, date);
        //日发展会员RecyclerView相关数据
        MemberDataBean.ReportBean.DayMemberBean bean = report.getDayMember();
        // When the daily-member item is missing, the list is not rebuilt, so the nested list keeps
        // its previous adapter and rows.
        if (bean != null) {
            Adapter_data_Bean adapter_data_bean = new Adapter_data_Bean("日发展会员数", bean.getValue(), bean.getYoY(), bean.getChain(), bean.getYoYup(), bean.getChainup(), 1);
            mList.add(adapter_data_bean);
            initMemberRecyclerView(mList);
        }
        //StatisticsBean
        MemberDataBean.StatisticsBean statistics = dataBean.getStatistics();
        //最大值数据
        String leftMax = statistics.getLeftMax();
        //图表数据
        List<MemberDataBean.StatisticsBean.ListBean> chartList = statistics.getList();
        List<CurveChart.CurveChartBean> curveChartBeanList = new ArrayList<>();
        for (int i = 0; i < chartList.size(); i++) {
            MemberDataBean.StatisticsBean.ListBean listBean = chartList.get(i);
            // The floats are built in the order current, yoy, chain to match the three colours and
            // three titles below.
            CurveChart.CurveChartBean curveChartBean = new CurveChart.CurveChartBean(new float[]{Float.parseFloat(listBean.getCurrent()), Float.parseFloat(listBean.getYoy()), Float.parseFloat(listBean.getChain())}, listBean.getMonthDay());
            curveChartBean.setYear(listBean.getYear());
            curveChartBeanList.add(curveChartBean);
        }

        //曲线颜色
        int[] lineC = {context.getResources().getColor(R.color.color_theme),
                context.getResources().getColor(R.color.color_green),
                context.getResources().getColor(R.color.color_pink)
        };
        //曲线描述名
        String[] title = {"当前数据", "同比数据", "环比数据"};
        // The scale is set from leftMax before the data is set.
        mHolder.curveChart1.setMaxValues(Float.parseFloat(leftMax));
        mHolder.curveChart1.setData(curveChartBeanList, lineC, title);
    }

    /**
     * Fills the service section: up to four rate and count rows, plus a dual-axis chart whose left
     * and right maxima come from the response.
     */
    public void initServiceData(ServiceDataBean dataBean) {
        List<Adapter_data_Bean> mList = new ArrayList<>();
        if (mHolder == null) return;
        if (dataBean == null) {
            //设置暂无数据图标
            mHolder.serviceNoDateIv.setVisibility(View.VISIBLE);
            //隐藏图表
            mHolder.serviceChart.setVisibility(View.GONE);
            //清除数据
            clearServiceData();
            //设置默认数据
            mList.add(new Adapter_data_Bean("总回复率", "暂无数据", "暂无数据", "暂无数据", 0, 0, 2));
            // The placeholder order is reply rate, bad-review rate, bad-review count, total count,
            // while the data path below adds total count before bad-review count.
            mList.add(new Adapter_data_Bean("差评率", "暂无数据", "暂无数据", "暂无数据", 0, 0, 2));
            mList.add(new Adapter_data_Bean("差评数", "暂无数据", "暂无数据", "暂无数据", 0, 0, 1));
            mList.add(new Adapter_data_Bean("总评论数", "暂无数据", "暂无数据", "暂无数据", 0, 0, 1));
            initServiceRecyclerView(mList);
            return;
        }
        //设置显示图表
        mHolder.serviceChart.setVisibility(View.VISIBLE);
        //设置暂无数据的隐藏
        mHolder.serviceNoDateIv.setVisibility(View.GONE);
        ServiceDataBean.ReportBean report = dataBean.getReport();
        //日期数据
        String date = report.getDate();
        mHolder.serviceDateTv.setText("(" + (!TextUtils.isEmpty(date) ? date.replace("-", "/") : date) + ")");
        mHolder.serviceDateTv.setTag(R.string.item_tag_two, date);
        //RecyclerView相关数据:4条 分别是总回复率 差评率 总评论数 差评数
        //总回复率
        ServiceDataBean.ReportBean.TotalRepliesRateBean all = report.getTotalRepliesRate();
        // Each of the four report items is optional; a null item simply leaves its row out.
        if (all != null) {
            // The two rate rows get "%" as their right-hand unit on value, yoy and chain.
            Adapter_data_Bean newAll = new Adapter_data_Bean("总回复率", all.getValue(), all.getYoY(), all.getChain(), all.getYoYup(), all.getChainup(), 2);
            newAll.setRightValueUnit("%");
            newAll.setRightYoyUnit("%");
            newAll.setRightChainUnit("%");
            mList.add(newAll);
        }
        //差评率
        ServiceDataBean.ReportBean.BadComnentRateBean bad = report.getBadComnentRate();
        if (bad != null) {
            Adapter_data_Bean newBad = new Adapter_data_Bean("差评率", bad.getValue(), bad.getYoY(), bad.getChain(), bad.getYoYup(), bad.getChainup(), 2);
            newBad.setRightValueUnit("%");
            newBad.setRightYoyUnit("%");
            newBad.setRightChainUnit("%");

            mList.add(newBad);
        }
        //总评论数
        ServiceDataBean.ReportBean.TotalCommentCountBean total = report.getTotalCommentCount();
        if (total != null) {
            Adapter_data_Bean newT = new Adapter_data_Bean("总评论数", total.getValue(), total.getYoY(), total.getChain(), total.getYoYup(), total.getChainup(), 1);
            mList.add(newT);
        }
        //差评数
        ServiceDataBean.ReportBean.BadCommentCountBean badN = report.getBadCommentCount();
        if (badN != null) {
            Adapter_data_Bean newB = new Adapter_data_Bean("差评数", badN.getValue(), badN.getYoY(), badN.getChain(), badN.getYoYup(), badN.getChainup(), 1);
            mList.add(newB);
        }
        // If all four items are missing, the nested list keeps whatever adapter it had before.
        if (mList.size() > 0)
            initServiceRecyclerView(mList);
        //Statistics
        ServiceDataBean.StatisticsBean statistics = dataBean.getStatistics();
        //左轴最大值
        String leftMax = statistics.getLeftMax();
        //右轴最大值
        String rightMax = statistics.getRightMax();
        //图表数据
        List<ServiceDataBean.StatisticsBean.ListBean> list = statistics.getList();
        // Both axis maxima must parse as floats, and they are set before the list is passed to the
        // chart.
        mHolder.serviceChart.setLeftAndRightMaxScale(Float.parseFloat(leftMax), Float.parseFloat(rightMax));
        mHolder.serviceChart.setData(list);
    }

    /**
     * 收益相关数据设置
     *
     * @param dataBean
     */
    public void initRevenueData(RevenueDataBean dataBean) {
        // This section checks for the holder before building the list; the other three sections
        // build the list first, with the same effect.
        if (mHolder == null) return;
        List<Adapter_data_Bean> mList = new ArrayList<>();
        if (dataBean == null) {
            //隐藏自定义图表
            mHolder.revenueChart.setVisibility(View.GONE);
            //设置暂无数据图标
            mHolder.revenueNoDateIv.setVisibility(View.VISIBLE);
            //清除数据
            clearRevenueData();
            //设置默认数据
            mList.add(new Adapter_data_Bean("营收", "暂无数据", "暂无数据", "暂无数据", 0, 0, 1));
            // Four placeholder rows, one per metric, keep the section's height the same as with
            // real data.
            mList.add(new Adapter_data_Bean("RevPAR", "暂无数据", "暂无数据", "暂无数据", 0, 0, 1));
            mList.add(new Adapter_data_Bean("ADR", "暂无数据", "暂无数据", "暂无数据", 0, 0, 1));
            mList.add(new Adapter_data_Bean("OCC", "暂无数据", "暂无数据", "暂无数据", 0, 0, 1));
            initRevenueRecyclerView(mList);
            return;
        }
        //设置自定义图表显示
        mHolder.revenueChart.setVisibility(View.VISIBLE);
        //设置暂无数据的隐藏
        mHolder.revenueNoDateIv.setVisibility(View.GONE);
        RevenueDataBean.ReportBean report = dataBean.getReport();
        //日期
        String date = report.getDate();
        // Displays "(x/y)" for "x-y" and stores the raw date under tag one for the revenue history
        // link.
        mHolder.revenueDataTv.setText("(" + (!TextUtils.isEmpty(date) ? date.replace("-", "/") : date) + ")");
        mHolder.revenueDataTv.setTag(R.string.item_tag_one, date);
        //营收
        RevenueDataBean.ReportBean.RevenueBean revenue = report.getRevenue();
        if (revenue != null) {
            // Only the revenue row gets "¥", set as the left unit on value, chain and yoy; RevPAR
            // and ADR rows get no unit.
            Adapter_data_Bean rb = new Adapter_data_Bean("营收", revenue.getValue(), revenue.getYoY(), revenue.getChain(), revenue.getYoYup(), revenue.getChainup(), 2);
            rb.setLeftValueUnit("¥");
            rb.setLeftChainUnit("¥");
            rb.setLeftYoyUnit("¥");
            mList.add(rb);
        }
        //RevPAR
        RevenueDataBean.ReportBean.RevPARBean revPAR = report.getRevPAR();
        if (revPAR != null) {
            Adapter_data_Bean revPARBean = new Adapter_data_Bean("RevPAR", revPAR.getValue(), revPAR.getYoY(), revPAR.getChain(), revPAR.getYoYup(), revPAR.getChainup(), 2);
            mList.add(revPARBean);
        }
        //ADR
        RevenueDataBean.ReportBean.AdrBean adr = report.getAdr();
        if (adr != null) {
            Adapter_data_Bean adrBean = new Adapter_data_Bean("ADR", adr.getValue(), adr.getYoY(), adr.getChain(), adr.getYoYup(), adr.getChainup(), 2);
            mList.add(adrBean);
        }
        //OCC
        RevenueDataBean.ReportBean.OccBean occ = report.getOcc();
        if (occ != null) {
            Adapter_data_Bean occBean = new Adapter_data_Bean("OCC", occ.getValue(), occ.getYoY(), occ.getChain(), occ.getYoYup(), occ.getChainup(), 2);
            // OCC uses "%" as its right unit, like the service rates.
            occBean.setRightValueUnit("%");
            occBean.setRightChainUnit("%");
            occBean.setRightYoyUnit("%");
            mList.add(occBean);
        }
        // The list is replaced only when at least one metric is present; otherwise the previous
        // rows remain.
        if (mList.size() > 0) {
            initRevenueRecyclerView(mList);
        }

        RevenueDataBean.StatisticsBean statistics = dataBean.getStatistics();
        //左轴最大值
        String leftMax = statistics.getLeftMax();
        //右轴最大值
        String rightMax = statistics.getRightMax();
        //图表
        List<RevenueDataBean.StatisticsBean.ListBean> data = statistics.getList();
        List<BarChart.BarBean> bar = new ArrayList<>();
        // Each statistics entry becomes one bar group of revenue, RevPAR, ADR and OCC for its
        // date, and every field must be a parseable float string.
        for (int i = 0; i < data.size(); i++) {
            RevenueDataBean.StatisticsBean.ListBean listBean = data.get(i);
            BarChart.BarBean barBean = new BarChart.BarBean(Float.parseFloat(listBean.getRevenue()), Float.parseFloat(listBean.getRevPAR()), Float.parseFloat(listBean.getAdr()), Float.parseFloat(listBean.getOcc()), listBean.getDate());
            barBean.setYear(listBean.getYear());
            bar.add(barBean);
        }
        // The left and right axis maxima are set before the bars, which matches the scale then
        // data order used by the other charts.
        mHolder.revenueChart.setLeftAndRightMaxScale(Float.parseFloat(leftMax), Float.parseFloat(rightMax));
        mHolder.revenueChart.setData(bar);
    }

    /**
     * 配置顾客来源RecyclerView
     *
     * @param mList
     */
    private void initCustomerRecyclerView(List<Adapter_data_Bean> mList) {
        // Visibility is restored because the clear method hides the list. Each call builds a new
        // layout manager and adapter and replaces the old ones.
        mHolder.customerSourceRecyclerView.setVisibility(View.VISIBLE);
        mHolder.customerSourceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        Adapter_data adapter = new Adapter_data(context);
        adapter.setDatas(mList);
        mHolder.customerSourceRecyclerView.setAdapter(adapter);
    }

    /**
     * 配置日发展会员recyclerView
     *
     * @param mList
     */
    private void initMemberRecyclerView(List<Adapter_data_Bean> mList) {
        // Re-shows the member list, which clearMemberData hides, and swaps in a fresh adapter
        // holding only the given rows.
        mHolder.memberRecyclerView.setVisibility(View.VISIBLE);
        mHolder.memberRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        Adapter_data adapter = new Adapter_data(context);
        adapter.setDatas(mList);
        mHolder.memberRecyclerView.setAdapter(adapter);
    }

    /**
     * 配置服务满意度recyclerView
     *
     * @param mList
     */
    private void initServiceRecyclerView(List<Adapter_data_Bean> mList) {
        // Re-shows the service list, which clearServiceData hides, and replaces its adapter with a
        // new one built from the given rows.
        mHolder.serviceRecyclerView.setVisibility(View.VISIBLE);
        mHolder.serviceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        Adapter_data adapter = new Adapter_data(context);
        adapter.setDatas(mList);
        mHolder.serviceRecyclerView.setAdapter(adapter);
    }

    /**
     * 收益数据模块recyclerview相关数据设置
     *
     * @param mList
     */
    private void initRevenueRecyclerView(List<Adapter_data_Bean> mList) {
        // Re-shows the revenue list, which clearRevenueData hides, and gives it a new adapter with
        // the given rows.
        mHolder.revenueRecyclerView.setVisibility(View.VISIBLE);
        mHolder.revenueRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        Adapter_data adapter = new Adapter_data(context);
        adapter.setDatas(mList);
        mHolder.revenueRecyclerView.setAdapter(adapter);
    }

    /**
     * Blanks the date text and empties the bar chart, leaving its axis scale unchanged. The list
     * is hidden here, but the caller shows it again with the placeholder rows.
     */
    private void clearRevenueData() {
        mHolder.revenueDataTv.setText("");
        mHolder.revenueChart.setData(null);
        mHolder.revenueRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Besides emptying the chart, this resets both axis maxima to 100 so that stale scales from
     * the last response are not kept.
     */
    private void clearServiceData() {
        mHolder.serviceDateTv.setText("");
        mHolder.serviceChart.setData(null);
        mHolder.serviceChart.setLeftAndRightMaxScale(100f, 100f);
        mHolder.serviceRecyclerView.setVisibility(View.GONE);
    }

    /**
     * setData is given null for data, colours and titles, and the maximum is reset to 100.
     */
    private void clearMemberData() {
        mHolder.memberDateTv.setText("");
        mHolder.curveChart1.setData(null, null, null);
        mHolder.curveChart1.setMaxValues(100f);
        mHolder.memberRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Mirrors clearMemberData for curveChart2: the chart is emptied, its maximum is reset to 100
     * and the list is hidden.
     */
    private void clearCustomerData() {
        mHolder.customerDateTv.setText("");
        mHolder.curveChart2.setData(null, null, null);
        mHolder.curveChart2.setMaxValues(100f);
        mHolder.customerSourceRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Holds view references found once per inflated page; the adapter reaches them only through
     * mHolder.
     */
    class FragmentDataHolder extends RecyclerView.ViewHolder {
        ScrollView scrollView;
        RecyclerView revenueRecyclerView;
        TextView revenueHistoryTv;
        BarChart revenueChart;
        TextView revenueDataTv;
        RecyclerView serviceRecyclerView;
        TextView serviceHistoryTv;
        ServiceChart serviceChart;
        TextView serviceDateTv;
        RecyclerView memberRecyclerView;
        TextView memberHistoryTv;
        CurveChart curveChart1;
        TextView memberDateTv;
        RecyclerView customerSourceRecyclerView;
        TextView customerDateTv;
        TextView customerSourceHistoryTv;
        CurveChart curveChart2;
        /**
         * The no-data placeholders are whole layouts, shown only while their section has received
         * null data.
         */
        ConstraintLayout customerNoDateIv, memberNoDateIv, serviceNoDateIv, revenueNoDateIv;
        /**
         * Root layouts wrap each whole section, so hiding one for missing permission also hides
         * its chart, list and links.
         */
        LinearLayout revenueRootLayout, serviceRootLayout, memberRootLayout, customerRootLayout;

        /**
         * Every lookup must match an id in adapter_fragment_data; a missing id leaves the field
         * null and causes a failure on first use.
         */
        public FragmentDataHolder(View itemView) {
            super(itemView);
            scrollView = itemView.findViewById(R.id.dataScrollView);
            revenueRecyclerView = itemView.findViewById(R.id.revenue_recyclerView);
            revenueHistoryTv = itemView.findViewById(R.id.revenue_history_tv);
            revenueChart = itemView.findViewById(R.id.revenue_chart);
            revenueDataTv = itemView.findViewById(R.id.revenue_date_tv);
            serviceRecyclerView = itemView.findViewById(R.id.service_recyclerView);
            serviceHistoryTv = itemView.findViewById(R.id.service_history_tv);
            serviceChart = itemView.findViewById(R.id.service_chart);
            serviceDateTv = itemView.findViewById(R.id.service_date_tv);
            memberRecyclerView = itemView.findViewById(R.id.member_recyclerView);
            memberHistoryTv = itemView.findViewById(R.id.member_history_tv);
            curveChart1 = itemView.findViewById(R.id.curveChart1);
            memberDateTv = itemView.findViewById(R.id.member_date_tv);
            customerSourceRecyclerView = itemView.findViewById(R.id.customer_source_recyclerView);
            customerSourceHistoryTv = itemView.findViewById(R.id.customer_source_history_tv);
            curveChart2 = itemView.findViewById(R.id.curveChart2);
            customerDateTv = itemView.findViewById(R.id.customer_date_tv);
            customerNoDateIv = itemView.findViewById(R.id.customer_no_data_iv);
            memberNoDateIv = itemView.findViewById(R.id.member_no_data_iv);
            serviceNoDateIv = itemView.findViewById(R.id.service_no_data_iv);
            revenueNoDateIv = itemView.findViewById(R.id.revenue_no_data_iv);
            revenueRootLayout = itemView.findViewById(R.id.revenue_root_layout);
            serviceRootLayout = itemView.findViewById(R.id.service_root_layout);
            memberRootLayout = itemView.findViewById(R.id.member_root_layout);
            customerRootLayout = itemView.findViewById(R.id.customer_root_layout);
        }
    }
}
