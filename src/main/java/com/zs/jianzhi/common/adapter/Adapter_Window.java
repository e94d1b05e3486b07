/*
 * Lists query-condition options as text rows separated by divider lines. The selected option is
 * coloured in the theme colour, and no divider is drawn under the last row. A tap is passed to an
 * optional OnClickItemListener with the row's position. init copies the caller's beans into a new
 * list, but they are the same objects, so resetting their selection and marking the last one
 * changes the caller's beans too.
 */
package com.zs.jianzhi.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.bean.WindowBean;
import com.zs.jianzhi.common.interfeces.OnClickItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 查询条件的adapter
 */
public class Adapter_Window extends RecyclerView.Adapter<Adapter_Window.WindowHolder> implements View.OnClickListener {

    private Context mContext;
    private List<WindowBean> mList;
    private int mItemHeight;
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public Adapter_Window(Context mContext, List<WindowBean> mList) {
        init(mContext,mList);
    }

    public Adapter_Window(Context mContext, List<WindowBean> mList,int height, String typeNo) {
        init(mContext,mList);
        // Item height in pixels; 0, which is what the two-argument constructor leaves, keeps the
        // height from the layout.
        this.mItemHeight=height;
        if (!TextUtils.isEmpty(typeNo)){
            setIsSelected(typeNo);
        }
    }

    private void init(Context mContext, List<WindowBean> mList) {
        this.mContext = mContext;
        this.mList=new ArrayList<>();
        if (mList!=null&&mList.size()>0){
            for (int i = 0; i < mList.size(); i++) {
                WindowBean b=mList.get(i);
                b.setSelect(false);
                // Only the final bean is flagged; flags on the other beans are left as they were.
                if (i==mList.size()-1){
                    b.setLastOne(true);
                }
                this.mList.add(b);
            }
        }
    }

    /**
     * Matches the first bean whose name equals typeNo exactly and sets only its flag, without
     * clearing flags on other beans; no match changes nothing.
     */
    public void setIsSelected(String typeNo){
        if (this.mList!=null&&this.mList.size()>0){
            for (int i=0;i<this.mList.size();i++){
                if (this.mList.get(i).getName().equals(typeNo)){
                    this.mList.get(i).setSelect(true);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public WindowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_window, parent, false);
        WindowHolder holder = new WindowHolder(view);
        // Replaces the row text's layout params with full width and the given height only when a
        // height was supplied.
        if (mItemHeight!=0){
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mItemHeight);
            holder.typeTv.setLayoutParams(params);
        }
        // One listener, the adapter, serves all rows; the position comes from the tag set in
        // onBindViewHolder.
        holder.typeTv.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull WindowHolder holder, int position) {

        WindowBean bean=mList.get(position);
        // Both branches set visibility because recycled holders may carry the state of another
        // row.
        if (bean.isLastOne()){
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }
        boolean isSelect=bean.isSelect();
        if (isSelect){
            //说明选中了
            holder.typeTv.setTextColor(mContext.getResources().getColor(R.color.color_theme));
        }else{
            holder.typeTv.setTextColor(mContext.getResources().getColor(R.color.color_content_sel));
        }
        holder.typeTv.setText(bean.getName());
        holder.typeTv.setTag(R.string.item_tag_one,position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.item_type_tv){
            if (onClickItemListener!=null){
                // The listener receives the clicked view and its bound position, with null as the
                // third argument; any other view id is ignored.
                onClickItemListener.onItemClick(v,(int)v.getTag(R.string.item_tag_one),null);
            }
        }
    }

    class WindowHolder extends RecyclerView.ViewHolder {
        private TextView typeTv;
        private View lineView;

        public WindowHolder( View itemView) {
            super(itemView);
            lineView=itemView.findViewById(R.id.item_line);
            typeTv=itemView.findViewById(R.id.item_type_tv);
        }
    }

    /**
     * 获取子项的bean
     */
    public WindowBean getItemBean(int position){
        // Returns the adapter's bean for that position, which is the same object the caller passed
        // in.
        return mList.get(position);
    }
}
