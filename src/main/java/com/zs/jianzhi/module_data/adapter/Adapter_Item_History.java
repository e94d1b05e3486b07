/*
 * Shows a list of label and value pairs, one pair per row, with the label given a minimum width of
 * 5 ems for type 1 and 6 ems for any other type. Adapter_Member creates it with type 1 for each
 * member row's grid.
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
import com.zs.jianzhi.module_data.bean.ShowBean;

import java.util.List;

/**
 * 用户表和会员表共用
 */
public class Adapter_Item_History extends RecyclerView.Adapter<Adapter_Item_History.ItemHolder> {
    private List<ShowBean> mList;
    private Context context;
    /**
     * Fixed at construction; only the label width in onCreateViewHolder depends on it.
     */
    private int mType = 1;

    public Adapter_Item_History(Context context, List<ShowBean> mList, int mType) {
        this.context = context;
        this.mList = mList;
        this.mType = mType;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_history, parent, false);
        ItemHolder holder = new ItemHolder(view);
        if (mType ==1){
            holder.itemTv1.setMinEms(5);
        }else {
            holder.itemTv1.setMinEms(6);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // A full-width colon is appended to every label.
        holder.itemTv1.setText(mList.get(position).getText() + "：");

        String value = mList.get(position).getValue();

        // An empty value or exactly "-1" shows the no-data text; any other value is parsed as a
        // double and truncated to an int, so "12.7" shows 12, and a non-numeric string makes
        // Double.valueOf throw.
        holder.itemTv2.setText(TextUtils.isEmpty(value) || value.equals("-1") ? "暂无数据" : "" + Double.valueOf(value).intValue());

    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView itemTv1;
        private TextView itemTv2;

        public ItemHolder(View itemView) {
            super(itemView);
            itemTv1 = itemView.findViewById(R.id.item_itemTv1);
            itemTv2 = itemView.findViewById(R.id.item_itemTv2);
        }
    }

}
