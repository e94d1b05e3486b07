/*
 * Drives a three-row list for a history data page: row 0 is a header with a curve chart, a legend
 * grid and, for types 1 and 2, a metric selector; row 1 is a no-data placeholder; row 2 holds a
 * nested table whose child adapter depends on mType. setType must run before the rows are created,
 * because onCreateViewHolder and initRecyclerView read mType to fill the selector and to build one
 * of the four child adapters, which callers then reach through the getters. initLegend and the
 * chart setters work on the last header holder created, and the selector's tag picks the chart's
 * axis units. setNoData flips which rows show their content.
 */
package com.zs.jianzhi.module_data.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.adapter.Adapter_Legend;
import com.zs.jianzhi.common.adapter.NoDataHolder;
import com.zs.jianzhi.common.bean.LegendBean;
import com.zs.jianzhi.common.bean.WindowBean;
import com.zs.jianzhi.module_data.bean.CustomerComparedBean;
import com.zs.jianzhi.module_data.bean.MemberComparedBean;
import com.zs.jianzhi.module_data.bean.RevenueComparedBean;
import com.zs.jianzhi.module_data.bean.ServiceComparedBean;
import com.zs.jianzhi.utils.Code;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.widght.CurveChart;

import java.util.ArrayList;
import java.util.List;

public class Adapter_History extends RecyclerView.Adapter implements View.OnClickListener {
    private static final String TAG = "Adapter_History";
    private Context context;
    /**
     * View type codes for the header and table rows; the placeholder row uses Code.NODATE_ITEM
     * instead.
     */
    private static final int HEAD_ITEM = 1100;
    private static final int NORM_ITEM = 1122;
    /**
     * Latest header holder created; initLegend and the chart setters return early while it is
     * null, that is before the header row has been created.
     */
    private HistoryHeaderHolder mHeaderHolder;
    private HistoryNormHolder mNormHolder;
    /**
     * Page type, 1 to 4, defaulting to 1: it chooses the header's selector options and which child
     * adapter initRecyclerView builds, and is read only when rows are created.
     */
    private int mType = 1;
    /**
     * Only the adapter matching mType is created, in initRecyclerView; the other three stay null.
     */
    private Adapter_Revenue revenueAdapter;
    private Adapter_Service serviceAdapter;
    private Adapter_Member memberAdapter;
    private Adapter_Customer customerAdapter;
    /**
     * Set by setNoData; when true the placeholder row shows and the chart and table hide, and the
     * reverse when false.
     */
    private boolean isNodata;
    private OnTypeChangeListener onTypeChangeListener;
    /**
     * Selector options, assigned only for types 1 and 2 when the header is created; for types 3
     * and 4 the selector layout is hidden, so onClick is not reached from it.
     */
    private String[] itemStr;


    public Adapter_History(Context context) {
        this.context = context;
    }

    /**
     * Position 0 is the header and position 1 is the placeholder (view type NODATE_ITEM). Any other
     * position is the table, and with the count fixed at 3 that is only position 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD_ITEM;
        } else if (position == 1)
            return Code.NODATE_ITEM;
        return NORM_ITEM;
    }

    /**
     * Inflates one of the three row layouts and keeps the header and table holders in fields so
     * the public setters can reach their views later.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //初始化布局
        if (viewType == HEAD_ITEM) {
            View headView = LayoutInflater.from(context).inflate(R.layout.adapter_history_header, parent, false);
            mHeaderHolder = new HistoryHeaderHolder(headView);

            // For types 1 and 2 the selector starts on its first option with the tag "0" that the
            // chart setters compare; for types 3 and 4 the selector is hidden and neither itemStr
            // nor the tag is set here.
            switch (mType) {
                case 1:
                    itemStr = new String[]{"营收", "RevPAR", "ADR", "OCC"};
                    mHeaderHolder.typeLayout.setVisibility(View.VISIBLE);
                    mHeaderHolder.typeTv.setText("营收");
                    mHeaderHolder.typeTv.setTag(R.string.item_tag_one, "0");
                    break;
                case 2:
                    itemStr = new String[]{"总评论数", "总回复率", "差评", "差评率"};
                    mHeaderHolder.typeLayout.setVisibility(View.VISIBLE);
                    mHeaderHolder.typeTv.setText("总评论数");
                    mHeaderHolder.typeTv.setTag(R.string.item_tag_one, "0");
                    break;
                case 3:
                    mHeaderHolder.typeLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    mHeaderHolder.typeLayout.setVisibility(View.GONE);
                    break;
            }
            mHeaderHolder.typeLayout.setOnClickListener(this);


            return mHeaderHolder;
        } else if (viewType == NORM_ITEM) {
            View normView = LayoutInflater.from(context).inflate(R.layout.adapter_history_norm, parent, false);
            mNormHolder = new HistoryNormHolder(normView);
            initRecyclerView(mNormHolder);
            return mNormHolder;
        } else if (viewType == Code.NODATE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_no_data, parent, false);
            return new NoDataHolder(view);
        }
        // Not reached for the three view types that getItemViewType returns.
        return null;
    }

    /**
     * Binding only toggles visibility from isNodata; chart and table contents arrive through the
     * setters and the child adapters, and each check skips setVisibility when the view is already
     * in the wanted state.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryHeaderHolder) {
            if (isNodata) {
                if (((HistoryHeaderHolder) holder).chartLayout.getVisibility() == View.VISIBLE)
                    ((HistoryHeaderHolder) holder).chartLayout.setVisibility(View.GONE);
            } else if (!isNodata) {
                if (((HistoryHeaderHolder) holder).chartLayout.getVisibility() == View.GONE)
                    ((HistoryHeaderHolder) holder).chartLayout.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof HistoryNormHolder) {
            if (isNodata) {
                if (((HistoryNormHolder) holder).rootLayout.getVisibility() == View.VISIBLE)
                    ((HistoryNormHolder) holder).rootLayout.setVisibility(View.GONE);
            } else if (!isNodata) {
                if (((HistoryNormHolder) holder).rootLayout.getVisibility() == View.GONE)
                    ((HistoryNormHolder) holder).rootLayout.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof NoDataHolder) {
            NoDataHolder noDataHolder = (NoDataHolder) holder;
            // The placeholder shows exactly when the chart and table hide, so a single setNoData
            // call flips all three rows together.
            noDataHolder.noDataLayout.setVisibility(isNodata ? View.VISIBLE : View.GONE);
            noDataHolder.noDataIv.setVisibility(isNodata ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds the legend on the current header: a null list or more than six entries hides it,
     * otherwise it shows in a three-column grid, so six entries fill two rows and seven hide the
     * legend. A new layout manager and Adapter_Legend are set on every call, even when hidden.
     */
    public void initLegend(List<LegendBean> legends) {
        if (mHeaderHolder == null) return;
        int visiable;
        if (legends == null || legends.size() > 6) {
            visiable = View.GONE;
        } else {
            visiable = View.VISIBLE;
        }
        mHeaderHolder.legendLayout.setVisibility(visiable);
        mHeaderHolder.legendRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        Adapter_Legend adapter = new Adapter_Legend(context, legends);
        mHeaderHolder.legendRecyclerView.setAdapter(adapter);
    }

    /**
     * This getter and the three below return null unless the table row was created with the
     * matching mType.
     */
    public Adapter_Revenue getRevenueAdapter() {
        return revenueAdapter;
    }

    public Adapter_Service getServiceAdapter() {
        return serviceAdapter;
    }

    public Adapter_Member getMemberAdapter() {
        return memberAdapter;
    }

    public Adapter_Customer getCustomerAdapter() {
        return customerAdapter;
    }

    /**
     * Gives the table row a vertical list and, by mType, its title and a newly created child
     * adapter that replaces the matching adapter field.
     */
    private void initRecyclerView(HistoryNormHolder holder) {
        holder.recyclerView.setFocusableInTouchMode(false);
        holder.recyclerView.requestFocus();
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //初始化
        switch (mType) {
            case 1:
                holder.recyclerViewTitleTv.setText("营收历史数据");
                revenueAdapter = new Adapter_Revenue(context);
                holder.recyclerView.setAdapter(revenueAdapter);
                break;
            case 2:
                holder.recyclerViewTitleTv.setText("服务历史数据");
                serviceAdapter = new Adapter_Service(context);
                holder.recyclerView.setAdapter(serviceAdapter);
                break;
            case 3:
                holder.recyclerViewTitleTv.setText("会员历史数据");
                memberAdapter = new Adapter_Member(context);
                holder.recyclerView.setAdapter(memberAdapter);
                break;
            case 4:
                holder.recyclerViewTitleTv.setText("客源历史数据");
                customerAdapter = new Adapter_Customer(context);
                holder.recyclerView.setAdapter(customerAdapter);
                break;
        }
    }

    /**
     * The count stays at three whatever the data; an empty state is shown by visibility in
     * onBindViewHolder, not by removing rows.
     */
    @Override
    public int getItemCount() {
        return 3;
    }


    /**
     * Only onCreateViewHolder and initRecyclerView read mType, so a later call changes nothing
     * until those rows are created again.
     */
    public void setType(int witch) {
        mType = witch;
    }

    /**
     * Only the selector layout registers this listener. It lists itemStr in the selection dialog
     * together with the current label, and on a pick stores the new label and its index in the
     * tag, then reports the index as a string, so choosing ADR in type 1 stores and passes "2".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_layout:
                String selected = mHeaderHolder.typeTv.getText().toString();
                List<WindowBean> windowBeans = new ArrayList<>();
                for (int i = 0; i < itemStr.length; i++) {
                    WindowBean bean = new WindowBean();
                    bean.setName(itemStr[i]);
                    windowBeans.add(bean);
                }
                DialogUtils.getInstance().showSelectDialog(context, selected, windowBeans, (view, position) -> {
                    String type = itemStr[position];
                    mHeaderHolder.typeTv.setText(type);
                    // The tag holds the chosen index as a string. The chart setters compare it
                    // with "0", "1" and "3" to pick axis units.
                    mHeaderHolder.typeTv.setTag(R.string.item_tag_one, String.valueOf(position));
                    if (onTypeChangeListener != null) onTypeChangeListener.onChanged(String.valueOf(position));
                });
                break;
        }
    }

    /**
     * Stores the flag and rebinds all three rows so their visibility follows it.
     */
    public void setNoData(boolean noData) {
        this.isNodata = noData;
        notifyDataSetChanged();
    }


    public void setOnTypeChangeListener(OnTypeChangeListener onTypeChangeListener) {
        this.onTypeChangeListener = onTypeChangeListener;
    }

    /**
     * Receives the chosen selector index as a string, "0" to "3" for the four options.
     */
    public interface OnTypeChangeListener {
        void onChanged(String Type);
    }


    /**
     * Configures the header chart for revenue: index "0", the first option of type 1, gets a ¥
     * left scale and the others none. The bean's left maximum and minimum go through
     * Float.parseFloat, so both must be numeric strings. The chart hides when curveList is null or
     * empty, and setData is called either way.
     */
    public void setRevenueChartConfig(RevenueComparedBean dataBean, String[] str, List<CurveChart.CurveChartBean> curveList, int[] colors, int[] gradientColor) {
        if (mHeaderHolder == null) return;
        if (((String)mHeaderHolder.typeTv.getTag(R.string.item_tag_one)).equals("0")){
            mHeaderHolder.curveChart.setLeftScaleUnit("¥");
        }else {
            mHeaderHolder.curveChart.setLeftScaleUnit("");
        }
        mHeaderHolder.curveChart.setMaxValues(Float.parseFloat(dataBean.getLeftMax()));
        mHeaderHolder.curveChart.setMinValues(Float.parseFloat(dataBean.getLeftMin()));
        mHeaderHolder.curveChart.setGradient(gradientColor);
        if (curveList != null && curveList.size() > 0) {
            mHeaderHolder.curveChart.setVisibility(View.VISIBLE);
        } else {
            mHeaderHolder.curveChart.setVisibility(View.GONE);
        }
        mHeaderHolder.curveChart.setData(curveList, colors, str);
    }

    /**
     * Like the revenue setter, but the unit goes on the right scale and the minimum is fixed at 0,
     * so only the bean's left maximum is read.
     */
    public void setServiceChartConfig(ServiceComparedBean dataBean, String[] str, List<CurveChart.CurveChartBean> curveList, int[] colors, int[] gradientColor) {
        if (mHeaderHolder == null) return;
        // The rates, indices "1" and "3", get a % on the right scale; the counts get none.
        String position = (String) mHeaderHolder.typeTv.getTag(R.string.item_tag_one);
        if (position.equals("1")|| position.equals("3")){
            mHeaderHolder.curveChart.setRightScaleUnit("%");
        }else {
            mHeaderHolder.curveChart.setRightScaleUnit("");
        }
        mHeaderHolder.curveChart.setMaxValues(Float.parseFloat(dataBean.getLeftMax()));
        mHeaderHolder.curveChart.setMinValues(0);
        mHeaderHolder.curveChart.setGradient(gradientColor);
        if (curveList != null && curveList.size() > 0) {
            mHeaderHolder.curveChart.setVisibility(View.VISIBLE);
        } else {
            mHeaderHolder.curveChart.setVisibility(View.GONE);
        }
        mHeaderHolder.curveChart.setData(curveList, colors, str);
    }

    /**
     * Sets only a blank left unit, the parsed maximum and the visibility before the data; the
     * minimum, gradient and right unit are not touched here.
     */
    public void setMemberChartConfig(MemberComparedBean comparedBean, int[] colors, int[] gradientColor, String[] str, List<CurveChart.CurveChartBean> curveList) {
        if (mHeaderHolder == null) return;
        mHeaderHolder.curveChart.setLeftScaleUnit("");
        mHeaderHolder.curveChart.setMaxValues(Float.parseFloat(comparedBean.getLeftMax()));
        if (curveList != null && curveList.size() > 0) {
            mHeaderHolder.curveChart.setVisibility(View.VISIBLE);
        } else {
            mHeaderHolder.curveChart.setVisibility(View.GONE);
        }
        mHeaderHolder.curveChart.setData(curveList, colors, str);
    }

    /**
     * Same steps as setMemberChartConfig, reading the customer bean's maximum.
     */
    public void setCustomerChartConfig(CustomerComparedBean comparedBean, int[] colors, int[] gradientColor, String[] str, List<CurveChart.CurveChartBean> curveList) {
        if (mHeaderHolder == null) return;
        mHeaderHolder.curveChart.setLeftScaleUnit("");
        mHeaderHolder.curveChart.setMaxValues(Float.parseFloat(comparedBean.getLeftMax()));
        if (curveList != null && curveList.size() > 0) {
            mHeaderHolder.curveChart.setVisibility(View.VISIBLE);
        } else {
            mHeaderHolder.curveChart.setVisibility(View.GONE);
        }
        mHeaderHolder.curveChart.setData(curveList, colors, str);
    }

    /**
     * Finds the header views once; chartLayout is what the no-data state hides, and typeTv's text
     * and tag hold the current selector choice.
     */
    class HistoryHeaderHolder extends RecyclerView.ViewHolder {
        private TextView chartTitleTv;
        private TextView typeTv;
        private LinearLayout typeLayout;
        private android.support.v7.widget.RecyclerView legendRecyclerView;
        private RelativeLayout legendLayout;
        private CurveChart curveChart;
        private LinearLayout chartLayout;

        public HistoryHeaderHolder(View itemView) {
            super(itemView);
            chartTitleTv = itemView.findViewById(R.id.chart_title_tv);
            typeTv = itemView.findViewById(R.id.type_tv);
            typeLayout = itemView.findViewById(R.id.type_layout);
            legendRecyclerView = itemView.findViewById(R.id.legend_recyclerView);
            legendLayout = itemView.findViewById(R.id.legend_Layout);
            curveChart = itemView.findViewById(R.id.curveChart);
            chartLayout = itemView.findViewById(R.id.item_header_chat_layout);
        }
    }

    /**
     * rootLayout is what the no-data state hides, and recyclerView receives the child adapter from
     * initRecyclerView.
     */
    class HistoryNormHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView recyclerViewTitleTv;
        private LinearLayout rootLayout;

        public HistoryNormHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.history_RecyclerView);
            recyclerViewTitleTv = itemView.findViewById(R.id.recyclerView_title_tv);
            rootLayout = itemView.findViewById(R.id.item_root_layout);
        }
    }
}
