/*
 * Runs a RecyclerView list with a placeholder row fixed at adapter position 0, followed by one row
 * per WarningBean entry. The item count is therefore always the list size plus one. setData
 * replaces the list, derives the empty flag through setNodata and then refreshes everything. The
 * empty flag only affects how the placeholder row at position 0 is shown.
 */
package com.zs.jianzhi.module_data.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.adapter.NoDataHolder;
import com.zs.jianzhi.module_data.bean.WarningBean;
import com.zs.jianzhi.utils.Code;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Alarm_List extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<WarningBean.ListBean> mList;
    /**
     * Read only when binding the row at position 0.
     */
    private boolean isNodata;

    public Adapter_Alarm_List(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // NODATE_ITEM is returned for position 0 even when data exists.
        if (position == 0) {
            return Code.NODATE_ITEM;
        } else {
            return Code.NORM_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType chooses between the shared empty-state layout and the
        // data row layout.
        if (viewType == Code.NODATE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_no_data, parent, false);
            return new NoDataHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_alarm_list, parent, false);
            return new AlarmListHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AlarmListHolder) {
            AlarmListHolder holder = (AlarmListHolder) viewHolder;
        } else if (viewHolder instanceof NoDataHolder) {
            NoDataHolder holder = (NoDataHolder) viewHolder;
            // The placeholder row always exists; isNodata only toggles its layout and image
            // between visible and gone.
            holder.noDataLayout.setVisibility(isNodata ? View.VISIBLE : View.GONE);
            holder.noDataIv.setVisibility(isNodata ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Plus one for the placeholder row, so an empty list still yields a count of 1.
        return mList.size() + 1;
    }

    /**
     * Does not notify by itself, so a direct call shows only on the next rebind of row 0; setData
     * calls it before its full refresh.
     */
    public void setNodata(boolean isNodata) {
        this.isNodata = isNodata;
    }

    /**
     * Null or empty input clears the list and marks it empty; otherwise the entries are copied in
     * and the flag is cleared.
     */
    public void setData(List<WarningBean.ListBean> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            setNodata(false);
        } else {
            setNodata(true);
        }

        notifyDataSetChanged();
    }

    /**
     * Looks up the title and description views once per inflated row.
     */
    class AlarmListHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private TextView descTv;

        public AlarmListHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            descTv = itemView.findViewById(R.id.item_desc_tv);
        }
    }
}
