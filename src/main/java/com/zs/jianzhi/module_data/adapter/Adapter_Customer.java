/*
 * Shows customer history entries, each row holding a date and a nested two-column grid of its
 * ShowBean items. There is no header row, so adapter positions are list indices. setData replaces
 * the list, addData appends with a range notification and clearData empties it. The nested grid is
 * rebuilt through Adapter_Item_History on every bind.
 */
package com.zs.jianzhi.module_data.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.module_data.bean.CustomerHistoryBean;
import com.zs.jianzhi.module_data.bean.ShowBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Customer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CustomerHistoryBean.ListBean> mList;

    public Adapter_Customer(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_customer, parent, false);
        return new CustomerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CustomerHolder holder = (CustomerHolder) viewHolder;
        holder.timeTv.setText(mList.get(position).getDate());
        List<ShowBean> showList = mList.get(position).getShow();
        if (showList != null && showList.size() > 0) {
            // A new GridLayoutManager with two spans and a new inner adapter are created on each
            // bind, so a recycled row never keeps the previous entry's grid.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            Adapter_Item_History adapter = new Adapter_Item_History(context, showList, 2);
            holder.recyclerView.setAdapter(adapter);

        } else {
            // Detaches the inner adapter so a recycled row that previously showed items now shows
            // none when this entry has no ShowBean list.
            holder.recyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CustomerHolder extends RecyclerView.ViewHolder {
        private TextView timeTv;
        private RecyclerView recyclerView;

        public CustomerHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_time_tv);
            recyclerView = itemView.findViewById(R.id.item_recylerView);
        }
    }

    public void setData(List<CustomerHistoryBean.ListBean> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            // Null or empty input leaves the list empty, and the refresh then clears every row.
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<CustomerHistoryBean.ListBean> list) {
        if (list != null && list.size() != 0) {
            mList.addAll(mList.size(), list);
            // New entries start at the old size, e.g. 10 existing plus 4 new gives size 14 and
            // start 14 - 4 = 10, count 4.
            notifyItemRangeInserted(mList.size() - list.size(), list.size());
        }
    }

    /**
     * Empties the list and refreshes everything, so the RecyclerView shows no rows.
     */
    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }
}
