/*
 * Shows warning messages in a RecyclerView, with one extra row at adapter position 0 that holds an
 * empty-state placeholder and data rows after it. Adapter position p maps to mList index p - 1.
 * The click tag, the listener callback, setItemRead and getItemBean all use the list index, and
 * setItemRead adds 1 back when notifying. setData replaces the list and recomputes isNodata, while
 * addData appends and notifies only the inserted range. A single adapter-level OnClickListener is
 * attached to each row's root layout when the holder is created.
 */
package com.zs.jianzhi.module_data.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.adapter.NoDataHolder;
import com.zs.jianzhi.common.interfeces.OnClickItemListener;
import com.zs.jianzhi.module_data.bean.WarningBean;
import com.zs.jianzhi.utils.Code;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Alarm extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Set only by setData, from whether mList ended up empty; read when binding the placeholder
     * row, so addData leaves it as it was.
     */
    private boolean isNodata;
    private OnClickItemListener listener;
    /**
     * Data rows only; the entry at index i is shown at adapter position i + 1.
     */
    private List<WarningBean.ListBean> mList;

    public Adapter_Alarm(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // NODATE_ITEM is returned for position 0 even when messages exist; whether the list is empty
        // shows in that row's visibility, not in whether the row is there.
        if (position == 0) {
            return Code.NODATE_ITEM;
        } else {
            return Code.NORM_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Code.NODATE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_no_data, parent, false);
            return new NoDataHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_alarm, parent, false);
            AlarmHolder holder = new AlarmHolder(view);
            // One shared listener per created holder; the row's identity comes from the tag
            // written in onBindViewHolder, so a recycled holder reports the index it was last
            // bound to.
            holder.rootLayout.setOnClickListener(this);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AlarmHolder) {
            AlarmHolder holder = (AlarmHolder) viewHolder;
            // Removes the placeholder offset, e.g. adapter position 3 reads mList index 2.
            int realPosition = position - 1;
            WarningBean.ListBean bean = mList.get(realPosition);
            int type = bean.getType().getId();
            String typeName = bean.getType().getName();
            // The type id picks the icon, the arrow visibility and whether content is limited to
            // one line; ids 1 and 4 share one branch, 2 and 3 another.
            switch (type) {
                case 1:
                case 4:
                    holder.nextIv.setVisibility(View.VISIBLE);
                    holder.pointView.setVisibility(View.VISIBLE);
                    holder.contentTv.setSingleLine(true);
                    holder.typeIv.setImageResource(R.mipmap.icon_message_system);
                    break;
                case 2:
                case 3:
                    holder.typeIv.setImageResource(R.mipmap.icon_message_enterprise);
                    holder.nextIv.setVisibility(View.VISIBLE);
                    holder.pointView.setVisibility(View.GONE);
                    holder.contentTv.setSingleLine(true);
                    break;
                // Any other id, including ones not listed, gets the warning icon, no arrow and
                // multi-line content.
                default:
                    holder.pointView.setVisibility(View.GONE);
                    holder.nextIv.setVisibility(View.GONE);
                    holder.contentTv.setSingleLine(false);
                    holder.typeIv.setImageResource(R.mipmap.icon_message_warning);
            }
            holder.titleTv.setText(typeName);
            holder.contentTv.setText(bean.getTitle());
            holder.timeTv.setText(bean.getSendDate());
            boolean isRead = bean.isIsRead();
            // This runs after the switch and sets pointView again, so the read flag alone decides
            // whether the dot shows.
            if (isRead) {
                holder.pointView.setVisibility(View.GONE);
            } else {
                holder.pointView.setVisibility(View.VISIBLE);
            }
            // Stores the list index rather than the adapter position, so onClick hands the
            // listener the same index that setItemRead and getItemBean expect.
            holder.rootLayout.setTag(R.string.item_tag_one, realPosition);
        } else if (viewHolder instanceof NoDataHolder) {
            NoDataHolder holder = (NoDataHolder) viewHolder;
            holder.noDataMessage.setText("暂时没有消息通知哦~");
            // The placeholder row is always present; only its visibility follows isNodata.
            holder.noDataLayout.setVisibility(isNodata ? View.VISIBLE : View.GONE);
            holder.noDataIv.setVisibility(isNodata ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Plus one for the placeholder row, so an empty list still gives a count of 1.
        return mList.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_root_layout) {
            if (listener != null) {
                // Reads back the list index stored at bind time; no extra data object is passed to
                // the listener.
                int position = (int) v.getTag(R.string.item_tag_one);
                listener.onItemClick(v, position, null);
            }
        }
    }

    public void setItemClickListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty input leaves mList empty and sets isNodata to true; the full refresh rebinds
     * row 0 so the placeholder shows or hides.
     */
    public void setData(List<WarningBean.ListBean> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }

        if (mList.size() == 0) {
            isNodata = true;
        } else {
            isNodata = false;
        }
        notifyDataSetChanged();
    }

    public void addData(List<WarningBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            // The first new entry sits at the old size, shifted by one for the placeholder, e.g. 5
            // existing plus 3 new gives size 8 and start 8 - 3 + 1 = 6, covering positions 6 to 8.
            notifyItemRangeInserted(mList.size() - list.size() + 1, list.size());
        }
    }

    /**
     * Looks up the row's views once per inflated layout so binding only sets their contents.
     */
    class AlarmHolder extends RecyclerView.ViewHolder {
        private ImageView typeIv;
        private TextView titleTv;
        private TextView contentTv;
        private TextView timeTv;
        private ConstraintLayout rootLayout;
        private View pointView;
        private ImageView nextIv;

        public AlarmHolder(View itemView) {
            super(itemView);
            typeIv = itemView.findViewById(R.id.item_type_iv);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            contentTv = itemView.findViewById(R.id.item_content_tv);
            timeTv = itemView.findViewById(R.id.item_time_tv);
            rootLayout = itemView.findViewById(R.id.item_root_layout);
            pointView = itemView.findViewById(R.id.item_point_view);
            nextIv = itemView.findViewById(R.id.iv);
        }
    }

    /**
     * Takes a list index, as delivered by the click listener, and adds 1 to notify the matching
     * adapter position.
     */
    public void setItemRead(int position) {
        //重设已读状态，并刷新item
        mList.get(position).setIsRead(true);
        notifyItemChanged(position + 1);
    }

    /**
     * Takes a list index with no offset, the same value the click listener reports.
     */
    public WarningBean.ListBean getItemBean(int position) {
        return mList.get(position);
    }
}
