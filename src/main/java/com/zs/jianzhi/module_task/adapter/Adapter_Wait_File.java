/*
 * Lists task files, each with a read-state icon, a name and a look button. A tap on the button
 * goes through the adapter's single onClick, which reports the row position stored in the button's
 * tag to OnClickItemListener. The caller can then call setRead, which marks the bean read in place
 * and rebinds that row so the icon switches to the selected image.
 */
package com.zs.jianzhi.module_task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.interfeces.OnClickItemListener;
import com.zs.jianzhi.module_task.bean.TaskInfoFileBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Wait_File extends RecyclerView.Adapter<Adapter_Wait_File.FileHolder> implements View.OnClickListener {

    private Context context;
    private List<TaskInfoFileBean> mList;
    private OnClickItemListener onClickItemListener;

    public Adapter_Wait_File(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_wait_file, parent, false);
        FileHolder holder = new FileHolder(view);
        //查看
        holder.lookBtn.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        TaskInfoFileBean bean = mList.get(position);
        boolean isLook = bean.isRead();
        if (isLook)
            holder.stateIv.setImageResource(R.mipmap.icon_task_enterprise_sel);
        else
            holder.stateIv.setImageResource(R.mipmap.icon_task_enterprise_nor);
        // Concatenating with "" shows a null name as the text "null" instead of passing null to
        // setText.
        holder.nameTv.setText("" + bean.getName());
        //查看
        holder.lookBtn.setTag(R.string.item_tag_one, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setDatas(List<TaskInfoFileBean> beans) {
            // Replaces all rows; null or empty input leaves the list empty before the refresh.
            mList.clear();
        if (beans != null && beans.size() > 0)
        mList.addAll(beans);
        notifyDataSetChanged();
    }

    public void setRead(int position){
        // Changes the stored bean in place; the position must be a valid index into mList.
        mList.get(position).setRead(true);
        notifyItemChanged(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_look_btn:
                if (onClickItemListener != null)
                    onClickItemListener.onItemClick(v, (Integer) v.getTag(R.string.item_tag_one), null);
                break;
        }
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public TaskInfoFileBean getItemBean(int position) {
        return mList.get(position);
    }

    class FileHolder extends RecyclerView.ViewHolder {

        private ImageView stateIv;           //阅读状态
        private TextView nameTv;        //名称
        private LinearLayout lookBtn;        //查看

        public FileHolder(View itemView) {
            super(itemView);
            stateIv =  itemView.findViewById(R.id.item_look_state_tv);
            nameTv =  itemView.findViewById(R.id.item_name_tv);
            lookBtn =  itemView.findViewById(R.id.item_look_btn);
        }
    }
}
