/*
 * Lists member history rows, each with its date and a two-column grid of values drawn by
 * Adapter_Item_History. Data enters through setData, which replaces the list, addData, which
 * appends a page, and clearData, which empties it; Adapter_History creates this adapter for type 3
 * and returns it from getMemberAdapter.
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
import com.zs.jianzhi.module_data.bean.MemberHistoryBean;
import com.zs.jianzhi.module_data.bean.ShowBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Member extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created once in the constructor and never replaced; setData and addData copy entries in, so
     * later changes to the caller's list are not seen.
     */
    private List<MemberHistoryBean.ListBean> mList;
    private Context context;

    public Adapter_Member(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_member, parent, false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MemberHolder.
        MemberHolder holder = (MemberHolder) viewHolder;
        holder.timeTv.setText(mList.get(position).getDate());

        List<ShowBean> showList = mList.get(position).getShow();
        // The nested grid gets a new layout manager and adapter on every bind of a row with values,
        // and is emptied for a row without them. Type 1 selects the narrower label width in
        // Adapter_Item_History.
        if (showList != null && showList.size() > 0) {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            Adapter_Item_History adapter = new Adapter_Item_History(context, showList,1);
            holder.recyclerView.setAdapter(adapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Clears first, so a null or empty list leaves the table empty.
     */
    public void setData(List<MemberHistoryBean.ListBean> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and notifies only the new range: with 10 rows and 5 added, the insertion
     * starts at position 10 with a count of 5. A null or empty page changes nothing.
     */
    public void addData(List<MemberHistoryBean.ListBean> list) {
        if (list != null && list.size() != 0) {
            mList.addAll(mList.size(), list);
            notifyItemRangeInserted(mList.size() - list.size(), list.size());
        }
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    class MemberHolder extends RecyclerView.ViewHolder {
        private TextView timeTv;
        private RecyclerView recyclerView;

        public MemberHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_time_tv);
            recyclerView = itemView.findViewById(R.id.item_recylerView);
        }
    }
}
