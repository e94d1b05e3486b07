/*
 * Shows a list of time options where only one can be selected. The constructor copies the given
 * list. A tap looks up the row index stored in the view's tag and ignores rows flagged as
 * disabled. Otherwise it marks only that row selected, rebinds every row and then calls the
 * listener. Binding gives the selected row light-theme colors and clears the style on the others.
 */
package com.zs.jianzhi.module_data.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.interfeces.OnClickItemListener;
import com.zs.jianzhi.module_data.bean.TimeSelectBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_TimeSelect extends RecyclerView.Adapter<Adapter_TimeSelect.ItemHolder> implements View.OnClickListener {
    private Context context;
    private List<TimeSelectBean> mList;
    private OnClickItemListener onClickItemListener;

    public Adapter_TimeSelect(Context context,List<TimeSelectBean> list ) {
        this.context = context;
        mList = new ArrayList<>();
        // Only the list is copied. The beans are the caller's own objects, so setSelect changes
        // are visible through them.
        if(list != null && list.size()>0){
            mList.addAll(list);
        }
    }



    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_timeselect, viewGroup, false);
        final ItemHolder holder = new ItemHolder(view);
        // The adapter itself handles every row's clicks. The row is identified by the tag set in
        // onBindViewHolder.
        holder.timeTv.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        TimeSelectBean bean = mList.get(position);
        if(bean.isSelect()){
            holder.timeTv.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.timeTv.setBackgroundResource(R.color.color_light_theme);
        }else {
            holder.timeTv.setTextColor(context.getResources().getColor(R.color.color_content_nor));
            // Background resource 0 removes a color left over on a recycled view that was
            // previously selected.
            holder.timeTv.setBackgroundResource(0);
        }

        String time = bean.getTime();
        holder.timeTv.setText(time);
        holder.timeTv.setTag(R.string.item_tag_one,position);
    }

    /**
     * For example, with 4 items and posotion 2, only index 2 ends up selected. All rows are
     * refreshed because the previously selected row also has to be redrawn.
     */
    private void changeSelect(int posotion){
        for (int i = 0; i < mList.size(); i++) {
            if(i == posotion){
                mList.get(i).setSelect(true);
            }else{
                mList.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.item_time_tv){
            int position = (Integer) v.getTag(R.string.item_tag_one);
            TimeSelectBean bean = mList.get(position);
            // A disabled row neither changes the selection nor calls the listener.
            if(!bean.isDisEnableClick()){
                // Selection is updated before the callback, so a listener that reads
                // getDataForItem sees the new state.
                changeSelect(position);
                if(onClickItemListener != null){
                    onClickItemListener.onItemClick(v,position,null);
                }
            }
        }
    }


    public TimeSelectBean getDataForItem(int position){
        return mList.get(position);
    }
    public void setOnClickItemListener(OnClickItemListener listener){
        onClickItemListener = listener;
    }
    class ItemHolder extends ViewHolder{
        private TextView timeTv;

        public ItemHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_time_tv);
        }
    }
}
