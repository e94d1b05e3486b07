/*
 * Lists room types as rows that show the type's name followed by a colon and its count followed by
 * "间". setDatas copies the given entries into the adapter's own list and redraws every row. Row
 * clicks go through the adapter's onClick, which reads the row position from a tag set during
 * binding. It then passes that position to the registered OnClickItemListener, with null as the
 * third argument.
 */
package com.zs.jianzhi.module_store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.interfeces.OnClickItemListener;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;

import java.util.ArrayList;
import java.util.List;

public class StoreRoomAdapter extends RecyclerView.Adapter<StoreRoomAdapter.RoomHolder> implements View.OnClickListener {

    private Context context;
    private List<StoreIndexBean2.ListBean> mList;
    private OnClickItemListener onClickItemListener;
    public StoreRoomAdapter(Context context) {
        this.context = context;
        // The list belongs to the adapter; setDatas copies entries into it instead of keeping the
        // caller's list.
        mList=new ArrayList<>();
    }
    public void setOnClickItemListener(OnClickItemListener clickItemListener){
        this.onClickItemListener=clickItemListener;
    }
    @NonNull
    @Override
    public RoomHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_store_room,viewGroup,false);
        RoomHolder holder = new RoomHolder(view);
        // One listener instance is shared by all rows; the position comes from the tag, not from
        // this holder.
        holder.rootLayout.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RoomHolder roomHolder, int i) {
        StoreIndexBean2.ListBean bean = mList.get(i);
        roomHolder.typeTv.setText(bean.getName()+":");
        roomHolder.countTv.setText(bean.getNum()+"间");
        // Stored on each bind so a recycled row reports its current position in onClick.
        roomHolder.rootLayout.setTag(R.string.item_tag_one,i);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Null or an empty list leaves the adapter empty, and notifyDataSetChanged redraws every row
     * either way.
     */
    public void  setDatas(List<StoreIndexBean2.ListBean> list){
        this.mList.clear();
        if (null!=list&&list.size()>0){
            this.mList.addAll(list);
        }
        notifyDataSetChanged();
    }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.item_root_layout){
            if (null!=onClickItemListener){
                // The tag is unboxed to the position set in onBindViewHolder; no bean is passed,
                // so the listener has only the view and position.
                onClickItemListener.onItemClick(v,(int)v.getTag(R.string.item_tag_one),null);
            }
        }
    }

    class RoomHolder extends RecyclerView.ViewHolder{

        private LinearLayout rootLayout;
        private TextView typeTv;
        private TextView countTv;
        public RoomHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_root_layout);
            typeTv = itemView.findViewById(R.id.item_type_tv);
            countTv = itemView.findViewById(R.id.item_count_tv);
        }
    }
}
