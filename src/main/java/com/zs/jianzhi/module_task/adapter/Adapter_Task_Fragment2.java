/*
 * Drives a RecyclerView whose row 0 is a task-publishing form, row 1 is an empty-state
 * placeholder, and every later row shows one entry of mList. The form keeps its input in its own
 * views: title, deadline, description, a must-file checkbox, and the two category ids stored as
 * item_tag_two tags on the category labels. Attachment descriptors build up in filesBean. The push
 * button validates these values, packs them into a PushTaskJsonBean and hands it to
 * Activity_Confirm_Push. Category picking and picture picking are delegated to OnTaskListener, and
 * their results come back through the tags, onFileCallBack and setFilesBean.
 */
package com.zs.jianzhi.module_task.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.adapter.Adapter_Pic;
import com.zs.jianzhi.common.adapter.NoDataHolder;
import com.zs.jianzhi.module_task.Activity_Confirm_Push;
import com.zs.jianzhi.module_task.bean.PushTaskJsonBean;
import com.zs.jianzhi.module_task.bean.TaskListBean;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own click listener, so one instance serves every task row, and each row's
 * data index travels in the view tag.
 */
public class Adapter_Task_Fragment2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public static final int HEAD_ITEM = 11;//头部发送
    private static final int NORM_ITEM = 22;//正常的注册信息界面
    private static final int NO_DATA = 33;//无数据界面

    private Activity mContext;
    private List<TaskListBean.ListBean> mList;
    /**
     * Picture adapter of the most recently created header holder; it is replaced each time
     * onCreateViewHolder builds a header.
     */
    private Adapter_Pic adapter_pic;
    private OnTaskListener listener;
    /**
     * Controls whether the placeholder row shows its content; setData keeps it in step with the
     * list.
     */
    private boolean isNodata;
    /**
     * Attachment descriptors added through setFilesBean; the push handler copies them into the
     * request and clear empties them.
     */
    private List<PushTaskJsonBean.FileBean> filesBean = new ArrayList<>();
    /**
     * One-shot flag set by clearPushMsg; the next bind of the header reads it and clear resets it.
     */
    private boolean isClearPushMsg;
    /**
     * Every created holder is appended here and never removed; only its size is read, in
     * getGuideView.
     */
    private List<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();

    public void setNodata(boolean nodata) {
        isNodata = nodata;
    }

    public Adapter_Task_Fragment2(Activity context) {
        mContext = context;
        mList = new ArrayList<>();
    }


    @Override
    public int getItemViewType(int position) {
        // The layout is fixed by position: 0 is the header and 1 is the placeholder, which is
        // present even when there is data. For example, with three tasks getItemCount is 5, and
        // positions 2 to 4 show mList entries 0 to 2.
        if (position == 0) {
            return HEAD_ITEM;
        }
         else if (position == 1) {
            return NO_DATA;
        } else {
            return NORM_ITEM;
        }
    }

    public void setListener(OnTaskListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        View view;
        if (viewType == HEAD_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_task_header, parent, false);
            final HeaderHolder headerHolder = new HeaderHolder(view);
            // The picture grid and click handlers are set up once per header holder at creation,
            // not on each bind.
            initHeaderPicRecyclerView(headerHolder.fileRecyclerView);
            holder = headerHolder;
            viewHolders.add(headerHolder);
            //设置监听
            setHeaderClick(headerHolder);
        }   else if (viewType == NO_DATA) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_no_data, parent, false);
            holder = new NoDataHolder(view);
            viewHolders.add(holder);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_task, parent, false);
            holder = new ListHolder(view);
            ((ListHolder) holder).rootLayout.setOnClickListener(this);
            viewHolders.add(holder);
        }
        return holder;
    }

    private void initHeaderPicRecyclerView(RecyclerView recyclerView) {
        // Pictures are laid out in three vertical staggered columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter_pic = new Adapter_Pic(mContext);
        adapter_pic.setIsAddMore(true);
        // A tap in the picture grid only forwards the view to the listener; the chosen file comes
        // back later through onFileCallBack.
        adapter_pic.setOnPicListener((view, position) -> {
            if (listener != null)
                listener.onSelectPic(view);
        });
        recyclerView.setAdapter(adapter_pic);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListHolder) {
            // Subtracts the header and placeholder rows, so adapter position 2 reads mList index
            // 0.
            int dataPosition = position - 2;
            TaskListBean.ListBean bean = mList.get(dataPosition);
            ((ListHolder) holder).taskTv.setText(bean.getTitle());
            // 0待开始 1进行中 2 截止，
            ((ListHolder) holder).stateTv.setText(bean.getState());
            // Maps the string ids "0", "1" and "2" to ints. Any other non-empty id becomes -1,
            // which matches no color case, so the text color is left as it was.
            String stateId=bean.getStateId();
            if(!TextUtils.isEmpty(stateId)) {
                int state;
                switch (stateId) {
                    case "0":
                        state=0;
                        break;
                        case "1":
                        state=1;
                        break;
                        case "2":
                        state=2;
                        break;
                    default:
                        state=-1;
                        break;
                }
                switch (state) {
                    case 0:
                        ((ListHolder) holder).stateTv.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
                        break;
                    case 1:
                        ((ListHolder) holder).stateTv.setTextColor(mContext.getResources().getColor(R.color.color_theme));
                        break;
                    case 2:
                        ((ListHolder) holder).stateTv.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                        break;
                }
            }
            // Turns a yyyy-MM-dd deadline into yyyy/MM/dd; an empty or null value is passed
            // through unchanged.
            String stopDate = bean.getStopDate();
            ((ListHolder) holder).timeTv.setText(!TextUtils.isEmpty(stopDate) ? stopDate.replace("-", "/") : stopDate);
            ((ListHolder) holder).rootLayout.setTag(R.string.item_tag_one, dataPosition);
        }
         else if (holder instanceof HeaderHolder) {
            // The header is reset only after clearPushMsg; other rebinds of row 0 keep what the
            // user typed.
            if (isClearPushMsg) {
                clear((HeaderHolder) holder);
            }
        }
        else if (holder instanceof NoDataHolder){
            ((NoDataHolder) holder).noDataLayout.setVisibility(isNodata ? View.VISIBLE : View.GONE);
            ((NoDataHolder) holder).noDataIv.setVisibility(isNodata ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Resets the form so the next push starts empty. Attachments, text fields and the picture grid
     * are emptied, and the collapsible fields are hidden. Both category tags are nulled, so push
     * validation fails until categories are chosen again; the labels' text is not touched. The
     * flag is reset at the end so later binds do not wipe the form again.
     */
    private void clear(HeaderHolder holder) {
        if (filesBean != null) {
            filesBean.clear();
        }
        holder.taskTitleEt.setText("");
        holder.taskTitleEt.setVisibility(View.GONE);
        holder.taskTimeTv.setText("");
        holder.taskTimeTv.setVisibility(View.GONE);
        holder.taskDescEt.setText("");
        holder.taskDescEt.setVisibility(View.GONE);
        holder.taskTypeTv1.setTag(R.string.item_tag_two, null);
        holder.taskTypeTv2.setTag(R.string.item_tag_two, null);
        holder.taskTypeTv2.setVisibility(View.GONE);
        if (adapter_pic != null)
            adapter_pic.clear();
        isClearPushMsg = false;
    }

    //正常的显示动画
    public void showAnimation(View view) {
        // Visibility is set before the animation is attached, so the view can appear while the
        // show animation runs.
        view.setVisibility(View.VISIBLE);
        Animation shows = AnimationUtils.loadAnimation(mContext, R.anim.item_show);
        view.setAnimation(shows);
    }

    //正常的隐藏动画
    public void closeAnimation(final View view) {
        Animation out = AnimationUtils.loadAnimation(mContext, R.anim.item_out);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(out);
    }

    /**
     * Each section header toggles its content by checking for GONE, then plays showAnimation or
     * closeAnimation.
     */
    private void setHeaderClick(final HeaderHolder holder) {
        holder.taskTitleLayout.setOnClickListener(v -> {
            if (holder.taskTitleEt.getVisibility() == View.GONE) {
                showAnimation(holder.taskTitleEt);
            } else {
                closeAnimation(holder.taskTitleEt);
            }
        });
        holder.taskTimeLayout.setOnClickListener(v -> {
            if (holder.taskTimeTv.getVisibility() == View.GONE) {
                showAnimation(holder.taskTimeTv);
            } else {
                closeAnimation(holder.taskTimeTv);
            }
        });
        holder.taskDescLayout.setOnClickListener(v -> {
            if (holder.taskDescEt.getVisibility() == View.GONE) {
                showAnimation(holder.taskDescEt);
            } else {
                closeAnimation(holder.taskDescEt);
            }
        });
        holder.taskFileTitleLayout.setOnClickListener(v -> {
            if (holder.fileLayout.getVisibility() == View.GONE) {
                showAnimation(holder.fileLayout);
            } else {
                closeAnimation(holder.fileLayout);
            }
        });
        holder.taskTimeTv.setOnClickListener(v -> {
            String currentTime = holder.taskTimeTv.getText().toString();
            // The picker is pre-filled with the current text, and the chosen time is written back
            // into the same TextView that the push handler reads.
            DialogUtils.getInstance().showTimeDialog(mContext, currentTime, true, time -> holder.taskTimeTv.setText(time));
        });
        holder.taskTypeLayout.setOnClickListener(v -> {
            if (holder.taskTypeContentLayout.getVisibility() == View.GONE) {
                showAnimation(holder.taskTypeContentLayout);
            } else {
                closeAnimation(holder.taskTypeContentLayout);
            }
        });
        //点击一级类型
        holder.taskTypeTv1.setOnClickListener(v -> {
            // The second-level label is passed along so the listener can update it. The push
            // handler reads both category ids from the item_tag_two tags of these two labels, so
            // the listener's choices must end up there.
            if (listener != null)
                listener.onLevalOneClick(v, holder.taskTypeTv2);
        });
        //点击二级类型
        holder.taskTypeTv2.setOnClickListener(v -> {
            if (listener != null) {
                // The first-level id is passed so second-level choices can depend on it; it is
                // null when no first level has been chosen.
                String id = (String) holder.taskTypeTv1.getTag(R.string.item_tag_two);
                listener.onLevalTwoClick(v, id);
            }
        });
        //发布
        holder.pushBtn.setOnClickListener(v -> {
            // Checks run in the order title, deadline, first level, second level, description; the
            // first empty value shows a toast and stops the push.
            String title = holder.taskTitleEt.getText().toString();
            String time = holder.taskTimeTv.getText().toString();
            String Desc = holder.taskDescEt.getText().toString();
            // Tags are cast to String, so anything else stored under item_tag_two throws
            // ClassCastException here.
            String levalOne = (String) holder.taskTypeTv1.getTag(R.string.item_tag_two);
            String levalTwo = (String) holder.taskTypeTv2.getTag(R.string.item_tag_two);
            boolean isMust = holder.taskCheckBox.isChecked();
            if (TextUtils.isEmpty(title)) {
              Toast.makeText(mContext,"请输入任务标题",Toast.LENGTH_SHORT).show();
              return;
            }
            if (TextUtils.isEmpty(time)) {
                Toast.makeText(mContext,"请选择最终完成时间",Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(levalOne)) {
                Toast.makeText(mContext,"请选择一级类别",Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(levalTwo)) {
                Toast.makeText(mContext,"请选择二级类别",Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(Desc)) {
                Toast.makeText(mContext,"请输入任务描述",Toast.LENGTH_SHORT).show();
                return;
            }
            PushTaskJsonBean jsonBean = new PushTaskJsonBean();
            jsonBean.setTitle(title);
            jsonBean.setStopDate(time);
            jsonBean.setContents(Desc);
            jsonBean.setFirstLv(levalOne);
            jsonBean.setSecondLv(levalTwo);
            jsonBean.setMustFile(isMust);
            // Copies the attachments into a new list, so a later clear of filesBean does not empty
            // the list already handed to the bean.
            List<PushTaskJsonBean.FileBean> beans = new ArrayList<>();
            if (filesBean != null && filesBean.size() > 0) {
                for (int i = 0; i < filesBean.size(); i++) {
                    beans.add(filesBean.get(i));
                }
            }
            jsonBean.setFile(beans);
            // The form is not cleared here; the caller has to call clearPushMsg for that.
            Activity_Confirm_Push.newInstance(mContext,jsonBean);
        });
    }

    @Override
    public int getItemCount() {
        // The header and placeholder rows are always counted, so an empty list still gives 2.
        return mList.size() + 2; //头部和空布局
    }

    //刷新数据
    public void setData(List<TaskListBean.ListBean> datas) {
        // Replaces all rows; null or empty input leaves mList empty and switches the placeholder
        // on.
        mList.clear();
        if(datas != null && datas.size () > 0 ) {
            mList.addAll(datas);
            setNodata(false);
        }
        else
            setNodata(true);
        notifyDataSetChanged();
    }

    //更新数据
    public void addData(List<TaskListBean.ListBean> datas) {
        if (datas == null || datas.size() == 0) return;
        // Appends without touching isNodata.
        mList.addAll(mList.size(), datas);
        // Rows follow the header and the no-data row.
        notifyItemRangeInserted(mList.size() - datas.size() + 2, datas.size());
    }

    public void setFilesBean(PushTaskJsonBean.FileBean bean) {
        if (filesBean == null) {
            filesBean = new ArrayList<>();
        }
        // Appends without checking for duplicates, so the same descriptor added twice is sent
        // twice.
        filesBean.add(bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_root_layout:
                if (listener != null)
                    listener.onMyPushInfo(v, (Integer) v.getTag(R.string.item_tag_one));
                break;
        }
    }

    public interface OnTaskListener {
        /**
         * 查看我发布的信息
         *
         * @param v
         * @param position
         */
        void onMyPushInfo(View v, int position);

        void onLevalOneClick(View v, TextView twoTitle);

        void onLevalTwoClick(View v, String oneId);

        void onSelectPic(View v);
    }

    //点击选择照片返回的图片地址
    public void onFileCallBack(File file) {
        // Files go into the picture adapter of the most recently created header; nothing happens
        // if no header has been created yet.
        if (adapter_pic != null)
            adapter_pic.addFile(file, null);
    }

    /**
     * Expects an mList index, such as the one onMyPushInfo delivers, not an adapter position.
     */
    public TaskListBean.ListBean getItemBean(int position) {
        return mList.get(position);
    }

    public void clearPushMsg() {
        isClearPushMsg = true;
        // Rebinding row 0 lets onBindViewHolder see the flag and run clear on the header.
        notifyItemChanged(0);
    }

    /**
     * Returns the message layout of the given header holder, or null when no holder is passed;
     * each branch writes a log line.
     */
    public View getGuideView(HeaderHolder holder) {
        int size = viewHolders.size();
        if (holder != null) {
            LogUtils.e("Gudie", ">>>>>>>>>>");
            return holder.getMessageLayout();
        }
        LogUtils.e("Gudie", " NULL NULL NULL NULL ");
        return null;
    }

    class ListHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private TextView taskTv;        //任务详情
        private TextView stateTv;        //状态
        private TextView timeTv;         //截止时间

        public ListHolder(View itemView) {
            super(itemView);
            rootLayout =  itemView.findViewById(R.id.item_root_layout);
            taskTv =  itemView.findViewById(R.id.item_task_tv);
            stateTv =  itemView.findViewById(R.id.item_state_tv);
            timeTv =  itemView.findViewById(R.id.item_time_tv);
        }
    }

    /**
     * Public so that callers of getGuideView can hold a header holder and pass it in.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        Button pushBtn;
        RecyclerView fileRecyclerView;
        LinearLayout taskTitleLayout;
        EditText taskTitleEt;
        LinearLayout taskTimeLayout;
        TextView taskTimeTv;
        LinearLayout taskDescLayout;
        EditText taskDescEt;
        LinearLayout taskFileTitleLayout;   //上传附件
        RelativeLayout fileLayout;
        CheckBox taskCheckBox;
        LinearLayout taskTypeLayout;
        TextView taskTypeTv1;
        TextView taskTypeTv2;
        LinearLayout taskTypeContentLayout;   //一二级
        LinearLayout messageLayout; //发布和取消

        public HeaderHolder(View itemView) {
            super(itemView);
            pushBtn =  itemView.findViewById(R.id.pushBtn);
            fileRecyclerView =  itemView.findViewById(R.id.file_recyclerView);
            taskTitleLayout =  itemView.findViewById(R.id.task_title_layout);
            taskTitleEt =  itemView.findViewById(R.id.task_title_et);
            taskTimeLayout =  itemView.findViewById(R.id.task_time_layout);
            taskTimeTv =  itemView.findViewById(R.id.task_time_tv);
            taskDescLayout =  itemView.findViewById(R.id.task_desc_layout);
            taskDescEt =  itemView.findViewById(R.id.task_desc_et);
            taskFileTitleLayout =  itemView.findViewById(R.id.task_file_title_layout);
            fileLayout =  itemView.findViewById(R.id.file_layout);
            taskCheckBox =  itemView.findViewById(R.id.task_checkBox);
            taskTypeLayout =  itemView.findViewById(R.id.task_type_layout);
            taskTypeTv1 =  itemView.findViewById(R.id.task_type_tv1);
            taskTypeTv2 =  itemView.findViewById(R.id.task_type_tv2);
            taskTypeContentLayout =  itemView.findViewById(R.id.task_type_content_layout);
            messageLayout =  itemView.findViewById(R.id.task_message_layout);
        }

        public LinearLayout getMessageLayout() {
            return messageLayout;
        }
    }
}
