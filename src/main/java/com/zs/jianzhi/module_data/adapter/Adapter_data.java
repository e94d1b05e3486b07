/*
 * Shows one metric card per bean: a title, a value, a year-on-year figure and a chain figure, each
 * wrapped in its left and right unit strings, plus a trend icon for each of the last two. setDatas
 * replaces the adapter's own list and refreshes everything. Numbers arrive as strings and are
 * formatted while they are bound, and the placeholder text passes through unchanged.
 */
package com.zs.jianzhi.module_data.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.module_data.bean.Adapter_data_Bean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_data extends RecyclerView.Adapter<Adapter_data.DataHolder> {
    private Context mContext;
    private List<Adapter_data_Bean> mList;

    public Adapter_data(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_data, viewGroup, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int i) {
        Adapter_data_Bean bean = mList.get(i);
        String value = bean.getValue();
        String yoY = bean.getYoY();
        String chain = bean.getChain();


        String formatValue;
        String formatYoY;
        String formatchain;
        // value type 2: two decimal places, otherwise whole numbers
        if (bean.getValueType() == 2) {
            // value, yoY and chain must be non-null because equals is called on them. Only the
            // exact placeholder string skips parsing.
            if (value.equals("暂无数据")) {
                formatValue = value;
            } else {
                // For example, "3.14159" becomes "3.14".
                formatValue = String.format("%.2f", Double.valueOf(value));
            }
            if (yoY.equals("暂无数据")) {
                formatYoY = yoY;
            } else {
                formatYoY = String.format("%.2f", Double.valueOf(yoY));
            }
            if (chain.equals("暂无数据")) {
                formatchain = chain;
            } else {
                formatchain = String.format("%.2f", Double.valueOf(chain));
            }
        } else {
            if (value.equals("暂无数据")) {
                formatValue = value;
            } else {
                // Whole numbers are truncated toward zero, so "12.8" becomes "12".
                formatValue = Double.valueOf(value).intValue() + "";
            }
            if (yoY.equals("暂无数据")) {
                formatYoY = yoY;
            } else {
                formatYoY = Double.valueOf(yoY).intValue() + "";
            }
            if (chain.equals("暂无数据")) {
                formatchain = chain;
            } else {
                formatchain = Double.valueOf(chain).intValue() + "";
            }
        }


        holder.titleTv.setText(bean.getTitle());
        // The units are plain string concatenation, so a left unit L and a right unit R around
        // "3.14" show "L3.14R".
        holder.valueTv.setText(bean.getLeftValueUnit() + formatValue + bean.getRightValueUnit());
        holder.yoYTv.setText(bean.getLeftYoyUnit() + formatYoY + bean.getRightYoyUnit());
        holder.chainTv.setText(bean.getLeftChainUnit() + formatchain + bean.getRightChainUnit());
        // trend: 0 down, 1 up, 2 unchanged
        switch (bean.getYoYup()) {
            case 0:
                holder.yoyIv.setImageResource(R.drawable.icon_data_reduce);
                break;
            case 1:
                holder.yoyIv.setImageResource(R.drawable.icon_data_growth);
                break;
            case 2:
                holder.yoyIv.setImageResource(R.drawable.shape_ring_green);
                break;
        }
        // Uses the same mapping as the year-on-year icon, applied to the chain trend.
        switch (bean.getChainup()) {
            case 0:
                holder.chainIv.setImageResource(R.drawable.icon_data_reduce);
                break;
            case 1:
                holder.chainIv.setImageResource(R.drawable.icon_data_growth);
                break;
            case 2:
                holder.chainIv.setImageResource(R.drawable.shape_ring_green);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class DataHolder extends ViewHolder {
        private TextView titleTv;
        private TextView valueTv;
        private TextView yoYTv;
        private TextView chainTv;
        private ImageView yoyIv;
        private ImageView chainIv;

        public DataHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            valueTv = itemView.findViewById(R.id.item_value_tv);
            yoYTv = itemView.findViewById(R.id.item_yoY_tv);
            chainTv = itemView.findViewById(R.id.item_chain_tv);
            yoyIv = itemView.findViewById(R.id.item_yoY_iv);
            chainIv = itemView.findViewById(R.id.item_chain_iv);
        }
    }

    public void setDatas(List<Adapter_data_Bean> datas) {
        mList.clear();
        // Null or empty input leaves the list empty rather than failing.
        if (datas != null && datas.size() > 0) {
            mList.addAll(datas);
        }
        notifyDataSetChanged();
    }
}
