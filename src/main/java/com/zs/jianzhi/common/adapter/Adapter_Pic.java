/*
 * Shows picked pictures in square cells a third of the screen wide, with an optional add cell at
 * the end. files and beans are parallel lists: addFile appends to both, and the delete icon
 * removes the same index from both, so position i always pairs a local file with its upload info.
 * Taps on the add cell go to OnPicListener; taps on a picture do nothing.
 */
package com.zs.jianzhi.common.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zs.jianzhi.R;
import com.zs.jianzhi.utils.DensityUtil;
import com.zs.jianzhi.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 选择上传的图片adapter：已选的图片带删除键，最后一格为添加
 */
public class Adapter_Pic extends RecyclerView.Adapter<Adapter_Pic.PicHolder> implements View.OnClickListener {

    private Activity mContext;
    private int mWidth;
    private boolean isAddMore;
    private List<File> files = new ArrayList<>();
    private List<FileJsonBean> beans = new ArrayList<>();
    private OnPicListener onPicListener;

    public interface OnPicListener {
        void onPicClick(View view, int position);
    }

    public Adapter_Pic(Activity mContext) {
        this.mContext = mContext;
        WindowManager wm = mContext.getWindowManager();
        // Cell edge in pixels: on a screen 1080 pixels wide, 1080 / 3 = 360.
        mWidth = wm.getDefaultDisplay().getWidth() / 3;
    }

    public void setIsAddMore(boolean isAddMore) {
        this.isAddMore = isAddMore;
        notifyDataSetChanged();
    }

    public void setOnPicListener(OnPicListener onPicListener) {
        this.onPicListener = onPicListener;
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_pic, parent, false);
        PicHolder holder = new PicHolder(view);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = params.width = mWidth;
        holder.picItemLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams pivParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 5dp right margin leaves a gap between neighbouring cells.
        pivParams.setMargins(0, 0, DensityUtil.dip2px(mContext, 5), 0);
        holder.picIv.setLayoutParams(pivParams);

        holder.picIv.setOnClickListener(this);
        holder.delIv.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, int position) {
        // The add cell sits right after the last file and exists only when isAddMore adds it to
        // the count.
        boolean isAddItem = position == files.size();
        if (isAddItem) {
            holder.picIv.setImageResource(R.mipmap.icon_room_add);
        } else {
            GlideUtils.getInstance().load(holder.picIv, R.color.color_bg, files.get(position).getPath());
        }
        holder.delIv.setVisibility(isAddItem ? View.GONE : View.VISIBLE);
        // Positions are stored as view tags because onClick is a single listener shared by every
        // holder.
        holder.picIv.setTag(R.string.item_tag_one, position);
        holder.delIv.setTag(R.string.item_tag_one, position);
    }

    @Override
    public int getItemCount() {
        // Example: 2 files with isAddMore true gives 3 cells, and the last one is the add cell.
        return files.size() + (isAddMore ? 1 : 0);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.string.item_tag_one);
        if (v.getId() == R.id.item_del_iv) {
            // The tag is cast to int, so this removes by index, not by object; removing the same
            // index from both lists keeps them paired.
            files.remove(position);
            beans.remove(position);
            // A full refresh rebinds every cell, so the cells after the removed one get their new
            // positions in their tags.
            notifyDataSetChanged();
        } else if (position == files.size() && onPicListener != null) {
            onPicListener.onPicClick(v, position);
        }
    }

    class PicHolder extends RecyclerView.ViewHolder {
        private ImageView delIv, picIv;
        private RelativeLayout picItemLayout;

        public PicHolder(View itemView) {
            super(itemView);
            delIv = itemView.findViewById(R.id.item_del_iv);
            picIv = itemView.findViewById(R.id.item_iv);
            picItemLayout = itemView.findViewById(R.id.item_pic_layout);
        }
    }

    /**
     * 添加一张图片，bean 为上传后服务器返回的文件信息（可为空）
     */
    public void addFile(File file, FileJsonBean bean) {
        files.add(file);
        beans.add(bean);
        notifyDataSetChanged();
    }

    /**
     * 已上传的图片信息
     */
    public List<FileJsonBean> getFileList() {
        List<FileJsonBean> list = new ArrayList<>();
        for (FileJsonBean bean : beans) {
            // Null beans are skipped: with beans [a, null, c] this returns [a, c], so the result
            // can be shorter than the number of pictures.
            if (bean != null) list.add(bean);
        }
        return list;
    }

    public void clear() {
        files.clear();
        beans.clear();
        notifyDataSetChanged();
    }
}
