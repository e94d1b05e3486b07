/*
 * Lists tasks in a RecyclerView with an extra row at position 0 that shows the empty-data view, so
 * adapter positions are data indexes plus one. For type 1, the first three tasks show a live
 * countdown to their stop time when under 12 hours remain, or a timeout mark once it has passed.
 * Type 2 shows a coloured state label. Row taps reach the OnClickItemListener with the data index
 * stored in each row's tag. Timers are collected so cancelAllTimers can stop them all.
 */
package com.zs.jianzhi.module_task.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.adapter.NoDataHolder;
import com.zs.jianzhi.common.interfeces.OnClickItemListener;
import com.zs.jianzhi.module_task.bean.TaskListBean;
import com.zs.jianzhi.utils.Code;
import com.zs.jianzhi.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Task extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private boolean isNodata;

    /**
     * Chooses the list mode: 1 enables countdowns on the first three rows, and 2 shows the state
     * label on every row.
     */
    private int mType = 1;
    private List<TaskListBean.ListBean> mList;

    private OnClickItemListener clickItemListener;

    /**
     * Running countdowns, keyed by the hash code of their TextView, so rebinding the same holder
     * replaces its entry rather than adding another.
     */
    private SparseArray<CountDownTimer> countDownMap;
    private int mCountDownConunt = 0;

    public Adapter_Task(Context context, int type) {

        this.context = context;
        this.mType = type;

        mList = new ArrayList<>();

        countDownMap = new SparseArray<>();
    }

    public void setNodata(boolean nodata) {
        this.isNodata = nodata;
    }


    /**
     * 取消所有倒计时
     */
    public void cancelAllTimers() {
        // Only the timers stored in countDownMap are cancelled; the map itself is left in place.
        if (countDownMap == null) {
            return;
        }
        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the no-data row, even when tasks exist; its contents are hidden
        // unless isNodata is set.
        if (position == 0) {
            //空数据布局
            return Code.NODATE_ITEM;
        } else {
            return Code.NORM_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == Code.NODATE_ITEM) {
            //空数据布局
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_no_data, viewGroup, false);
            return new NoDataHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_task, viewGroup, false);
            TaskHolder holder = new TaskHolder(view);

            // The state label's visibility is fixed when the holder is made, since mType does not
            // change after construction.
            if (mType == 2) {
                holder.stateTv.setVisibility(View.VISIBLE);
            } else {
                holder.stateTv.setVisibility(View.GONE);
            }

            // One shared listener serves every row; onClick tells rows apart by the position
            // stored in the tag during binding.
            holder.rootLayout.setOnClickListener(this);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TaskHolder) {
            // Converts the adapter position to a data index, skipping the no-data row at 0, so
            // adapter position 1 reads mList.get(0).
            position--;

            TaskHolder holder = (TaskHolder) viewHolder;

            TaskListBean.ListBean bean = mList.get(position);
            String stopDate = bean.getStopDate() + ":00";
            // The position here is the data index, so the countdown applies to the first three
            // tasks, at adapter positions 1 to 3.
            if (mType == 1 && position < 3) {
                holder.countDownIv.setVisibility(View.VISIBLE);
                holder.countDownTv.setVisibility(View.VISIBLE);
                holder.countDownTv.setTextColor(context.getResources().getColor(R.color.color_theme));
                holder.countDownIv.setImageResource(R.drawable.icon_task_countdown);

                Long stopLong = TimeUtils.getInstance().stringToLong(stopDate);
                Long currentLong = TimeUtils.getInstance().stringToLong(TimeUtils.getInstance().getCurrentTime());
                long remainMillis = stopLong - currentLong;

                // A recycled holder may still run the timer from its last binding; cancelling it
                // keeps the old task's countdown from writing into this row.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                //剩余时间在12小时内才倒计时
                if (remainMillis < 12 * 60 * 60 * 1000 && remainMillis > 0) {
                    // Ticks every 1000 ms from the remaining time; for example, 7,200,000 ms
                    // counts down from 02:00:00, and onFinish switches to the pink timeout text.
                    holder.countDownTimer = new CountDownTimer(remainMillis, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.countDownTv.setText(counDownLongToStr(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.countDownTv.setTextColor(context.getResources().getColor(R.color.color_pink));
                            holder.countDownTv.setText("任务超时");
                        }
                    }.start();
                    countDownMap.put(holder.countDownTv.hashCode(), holder.countDownTimer);
                } else if (remainMillis <= 0) {
                    holder.countDownTv.setText("任务超时");
                    holder.countDownTv.setTextColor(context.getResources().getColor(R.color.color_pink));
                    holder.countDownIv.setImageResource(R.mipmap.icon_task_countdown_timeout);
                } else {
                    //超出12小时不展示倒计时
                    holder.countDownIv.setVisibility(View.GONE);
                    holder.countDownTv.setVisibility(View.GONE);
                }
            } else {
                holder.countDownIv.setVisibility(View.GONE);
                holder.countDownTv.setVisibility(View.GONE);
            }


            //任务名
            holder.taskTv.setText(bean.getTitle());
            //状态名
            String state = bean.getState();
            holder.stateTv.setText(state);

            String stateId = bean.getStateId();
            // Only state ids "0", "1" and "2" get a colour; any other id leaves the colour the
            // view already had.
            if (!TextUtils.isEmpty(stateId)) {
                switch (stateId) {
                    case "0":
                        holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_yellow));
                        break;
                    case "1":
                        holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_theme));
                        break;
                    case "2":
                        holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_pink));
                        break;
                }
            }
            //时间
            holder.timeTv.setText(TextUtils.isEmpty(bean.getStopDate()) ? bean.getStopDate() : bean.getStopDate().replace("-", "/"));


            // Stores the data index, not the adapter position, so the listener can pass it
            // straight to getItemBean.
            holder.rootLayout.setTag(R.string.item_tag_one, position);
        } else if (viewHolder instanceof NoDataHolder) {
            //空数据布局
            NoDataHolder holder = (NoDataHolder) viewHolder;
            // The no-data row stays in the list but collapses to nothing when there are tasks.
            holder.noDataLayout.setVisibility(isNodata ? View.VISIBLE : View.GONE);
            holder.noDataIv.setVisibility(isNodata ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 将剩余毫秒数格式化为 时:分:秒
     */
    private String counDownLongToStr(long remainMillis) {
        // Splits whole hours, then minutes, then seconds, zero-padding each part below 10:
        // 3,723,000 ms gives 1 h, 2 min and 3 s, so the result is "01:02:03".
        long hour = remainMillis / 3600000;
        long minutes = (remainMillis - hour * 3600000) / 60000;
        long second = (remainMillis - hour * 3600000 - minutes * 60000) / 1000;

        return (hour > 9 ? String.valueOf(hour) : ("0" + hour))
                + ":"
                + (minutes > 9 ? String.valueOf(minutes) : ("0" + minutes))
                + ":"
                + (second > 9 ? String.valueOf(second) : ("0" + second));
    }

    @Override
    public int getItemCount() {
        // The extra item is the no-data row, so an empty list still has a count of 1.
        return mList.size() + 1;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_root_layout:
                //item
                if (clickItemListener != null) {
                    // The tag holds the data index set in onBindViewHolder.
                    clickItemListener.onItemClick(view, (Integer) view.getTag(R.string.item_tag_one), null);
                }
                break;
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setData(List<TaskListBean.ListBean> list) {
        // The new list decides isNodata, which controls whether the row at position 0 shows the
        // empty view.
        mCountDownConunt = 0;
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            setNodata(false);
        } else {
            setNodata(true);
        }
        notifyDataSetChanged();
    }

    public void addData(List<TaskListBean.ListBean> list) {
        if (list == null || list.size() == 0) {
            return;
        } else {
            mList.addAll(mList.size(), list);
            // Rows follow the no-data header at position 0.
            notifyItemRangeInserted(mList.size() - list.size() + 1, list.size());
        }
    }

    public TaskListBean.ListBean getItemBean(int position) {
        // Expects a data index, the same one the click listener receives, not an adapter position.
        return mList.get(position);
    }


    class TaskHolder extends RecyclerView.ViewHolder {
        /**
         * The countdown currently bound to this row, kept so a later binding can cancel it.
         */
        private CountDownTimer countDownTimer;

        private LinearLayout rootLayout;
        private TextView taskTv;
        private TextView stateTv;
        private TextView timeTv;
        private ImageView countDownIv;
        private TextView countDownTv;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.item_root_layout);
            taskTv = itemView.findViewById(R.id.item_task_tv);
            stateTv = itemView.findViewById(R.id.item_state_tv);
            timeTv = itemView.findViewById(R.id.item_time_tv);
            countDownIv = itemView.findViewById(R.id.item_countDown_iv);
            countDownTv = itemView.findViewById(R.id.item_countDown_tv);
        }
    }

    public void setClickItemListener(OnClickItemListener listener) {
        this.clickItemListener = listener;
    }
}
