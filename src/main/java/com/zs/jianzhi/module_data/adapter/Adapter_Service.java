/*
 * Shows one row per service-history entry: a date, a reply rate, a reply count, a bad-comment rate
 * and a bad-comment count. The adapter owns its own list. setData replaces it, addData appends to
 * it and clearData empties it, and each call is followed by the matching RecyclerView
 * notification. Every numeric field arrives as a string and is formatted while it is bound.
 */
package com.zs.jianzhi.module_data.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.module_data.bean.ServiceHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Service extends RecyclerView.Adapter<ViewHolder>{
    private Context context;
    private List<ServiceHistoryBean.ListBean> mList;

    public Adapter_Service(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_service,parent,false);
        return new ServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ServiceHolder.
        ServiceHolder holder = (ServiceHolder) viewHolder;
        ServiceHistoryBean.ListBean bean = mList.get(position);
        holder.timeTv.setText(bean.getDate());

        String totalRepliesRate = bean.getTotalRepliesRate();
        // An empty string or exactly "-1.0" shows the placeholder text. Any other value is parsed
        // and shown with two decimals and a percent sign, so "12.345" becomes "12.35%". Text that
        // is not a number makes Double.valueOf throw.
        holder.allReplyRateTv.setText(!TextUtils.isEmpty(totalRepliesRate) && !totalRepliesRate.equals("-1.0") ? (String.format("%.2f",Double.valueOf(totalRepliesRate)) + "%") : "暂无数据");

        String totalCommentCount = bean.getTotalCommentCount();
        // Counts are parsed as doubles and then truncated toward zero, so "7.9" shows as "7". The
        // same empty or "-1.0" check selects the placeholder.
        holder.allReplyTv.setText(!TextUtils.isEmpty(totalCommentCount) && !totalCommentCount.equals("-1.0") ? (Double.valueOf(totalCommentCount).intValue()+"") : "暂无数据");

        String badComnentRate = bean.getBadComnentRate();
        holder.badRateTv.setText(!TextUtils.isEmpty(badComnentRate) && !badComnentRate.equals("-1.0") ? (String.format("%.2f",Double.valueOf(badComnentRate)) + "%"):"暂无数据");

        String badCommentCount = bean.getBadCommentCount();
        holder.badTv.setText(!TextUtils.isEmpty(badCommentCount) && !badCommentCount.equals("-1.0") ? (Double.valueOf(badCommentCount).intValue()+""):"暂无数据");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ServiceHolder extends ViewHolder{
        private TextView timeTv;
        private TextView allReplyRateTv;
        private TextView allReplyTv;
        private TextView badRateTv;
        private TextView badTv;
        public ServiceHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_time_tv);
            allReplyTv = itemView.findViewById(R.id.item_allReply_tv);
            allReplyRateTv = itemView.findViewById(R.id.item_allReplyRate_tv);
            badTv = itemView.findViewById(R.id.item_bad_tv);
            badRateTv = itemView.findViewById(R.id.item_badRate_tv);

        }
    }

    public void setData(List<ServiceHistoryBean.ListBean> list){
        mList.clear();
        // A null or empty list leaves the adapter empty and does not fail.
        if(list != null && list.size() > 0){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }
    public void addData(List<ServiceHistoryBean.ListBean> list){
        if(list == null || list.size() == 0){
          return;
        }
        int oldSize = mList.size();
        // Inserting at oldSize is the same as appending. This adapter has no header row, so list
        // indices equal adapter positions, and only the new range is announced.
        mList.addAll(oldSize,list);
        notifyItemRangeInserted(oldSize,list.size());
    }
    public void clearData(){
        mList.clear();
        notifyDataSetChanged();
    }
}
