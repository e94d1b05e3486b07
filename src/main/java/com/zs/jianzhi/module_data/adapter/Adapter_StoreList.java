/*
 * Lists stores by hotel name below a fixed first row that shows or hides a no-data view. Adapter
 * position 0 is always that header, and store rows follow it shifted by one, so mList index =
 * position − 1. setData sets the isNodata flag that the header reads when it is bound. Taps on a
 * store name reach this adapter as the single click listener, which passes the stored list index
 * to the OnClickItemListener.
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
import com.zs.jianzhi.common.adapter.NoDataHolder;
import com.zs.jianzhi.common.interfeces.OnClickItemListener;
import com.zs.jianzhi.module_data.bean.StoreListBean;
import com.zs.jianzhi.utils.Code;

import java.util.ArrayList;
import java.util.List;

public class Adapter_StoreList extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<StoreListBean.ListBean> mList;
    private boolean isNodata;
    private OnClickItemListener onClickItemListener;

    /**
     * NODATE_ITEM is the header type and NORM_ITEM is a store row. onCreateViewHolder relies on these exact
     * values.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return Code.NODATE_ITEM;
        }else{
            return Code.NORM_ITEM;
        }
    }

    public void setNodata(boolean nodata){
        isNodata = nodata;
    }
    public Adapter_StoreList(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if(viewType == Code.NODATE_ITEM){
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_no_data,viewGroup,false);
            return new NoDataHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_storelist,viewGroup,false);
            StoreHolder holder = new StoreHolder(view);
            // Every name view shares the adapter as its listener. onClick tells rows apart by the
            // tag set in onBindViewHolder.
            holder.nameTv.setOnClickListener(this);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
       if(viewHolder instanceof StoreHolder){
           StoreHolder holder = (StoreHolder) viewHolder;
           // The header takes position 0, so adapter position 3 maps to mList index 2.
           int position = i - 1;
           holder.nameTv.setText(mList.get(position).getHotelName());
           // The tag stores the mList index, not the adapter position, so listeners can pass it
           // straight to getItemBean.
           holder.nameTv.setTag(R.string.item_tag_one,position);

       }else if(viewHolder instanceof NoDataHolder){
           NoDataHolder holder = (NoDataHolder) viewHolder;
           // The layout and the image are both shown only when the last setData received a null or
           // empty list.
           holder.noDataLayout.setVisibility(isNodata ? View.VISIBLE :View.GONE);
           holder.noDataIv.setVisibility(isNodata ? View.VISIBLE :View.GONE);

       }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still gives a count of 1.
        return mList.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.item_name_tv){
            if(onClickItemListener != null){
                // The index comes from the most recent bind of this view, so a recycled view
                // reports its current row.
                onClickItemListener.onItemClick(v,(int)v.getTag(R.string.item_tag_one),null);
            }
        }
    }

    class StoreHolder extends ViewHolder{
        private TextView nameTv;

        public StoreHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_name_tv);
        }
    }

    public void setOnClickItemListener(OnClickItemListener listener){
        onClickItemListener = listener;
    }
    public void setData(List<StoreListBean.ListBean> list){
        mList.clear();
        if(list != null && list.size() >0){
            mList.addAll(list);
            // The flag is set before notifyDataSetChanged, so the header bind that follows sees
            // the new value.
            setNodata(false);
        }else{
            setNodata(true);
        }
        notifyDataSetChanged();

    }
    public void addData(List<StoreListBean.ListBean> list){
        if(list == null || list.size()<=0){
         return;
        }
        int oldSize = mList.size();
        mList.addAll(oldSize,list);
        // Adding one skips the header. With 5 stores and 3 added, the new rows take adapter
        // positions 6 to 8.
        notifyItemRangeInserted(oldSize + 1,list.size());

    }
    /**
     * Expects an mList index, like the one delivered to the click listener, not an adapter
     * position.
     */
    public StoreListBean.ListBean getItemBean(int position){
        return mList.get(position);
    }
}
