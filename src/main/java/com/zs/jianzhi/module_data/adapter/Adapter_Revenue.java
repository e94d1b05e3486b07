/*
 * Lists revenue history rows, each showing a date and four figures: revenue, RevPAR, occupancy and
 * ADR. The list is filled by setData, extended by addData and emptied by clearData;
 * Adapter_History creates this adapter for type 1 and returns it from getRevenueAdapter.
 */
package com.zs.jianzhi.module_data.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.module_data.bean.RevenueHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 营收表的适配器
 */
public class Adapter_Revenue extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once in the constructor and never replaced; setData and addData copy entries in
     * rather than keeping the caller's list.
     */
    private List<RevenueHistoryBean.ListBean> mList;
    private Context context;

    public Adapter_Revenue(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_revenue, parent, false);
        return new RevenceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RevenceHolder holder = (RevenceHolder) viewHolder;
        RevenueHistoryBean.ListBean bean = mList.get(position);
        holder.timeTv.setText(bean.getDate());

        // Each figure shows the no-data text when empty or exactly "-1.0"; otherwise it is parsed
        // and printed with two decimals by String.format in the default locale, with ¥ before
        // revenue and % after occupancy, so a revenue of "1234.5" reads ¥1234.50 and an occupancy
        // of "85" reads 85.00%.
        String revenue = bean.getRevenue();
        holder.revenueTv.setText(TextUtils.isEmpty(revenue) || revenue.equals("-1.0") ? "暂无数据" : "¥" + String.format("%.2f", Double.valueOf(revenue)));

        String RevPAR = bean.getRevPAR();
        holder.RevPARTv.setText(TextUtils.isEmpty(RevPAR) || RevPAR.equals("-1.0") ? "暂无数据" : String.format("%.2f", Double.valueOf(RevPAR)));

        String occ = bean.getOcc();
        holder.occTv.setText(TextUtils.isEmpty(occ) || occ.equals("-1.0") ? "暂无数据" : String.format("%.2f", Double.valueOf(occ)) + "%");

        String adr = bean.getAdr();
        holder.adrTv.setText(TextUtils.isEmpty(adr) || adr.equals("-1.0") ? "暂无数据" : String.format("%.2f", Double.valueOf(adr)));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Clears first, so a null or empty list leaves the table empty.
     */
    public void setData(List<RevenueHistoryBean.ListBean> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and notifies only the new range: with 20 rows and 10 added, the insertion
     * starts at position 20 with a count of 10. A null or empty page changes nothing.
     */
    public void addData(List<RevenueHistoryBean.ListBean> list) {
        if (list != null && list.size() != 0) {
            mList.addAll(mList.size(), list);
            notifyItemRangeInserted(mList.size() - list.size(), list.size());
        }
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    class RevenceHolder extends RecyclerView.ViewHolder {
        private TextView timeTv;
        private TextView revenueTv;
        private TextView RevPARTv;
        private TextView adrTv;
        private TextView occTv;

        public RevenceHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_time_tv);
            revenueTv = itemView.findViewById(R.id.item_revenue_tv);
            RevPARTv = itemView.findViewById(R.id.item_RevPAR_tv);
            adrTv = itemView.findViewById(R.id.item_adr_tv);
            occTv = itemView.findViewById(R.id.item_occ_tv);
        }
    }
}
