/*
 * Shows picture URLs as square cells one third of the screen wide, loading each through
 * GlideUtils, and opens the Album gallery on tap with all URLs and the tapped index. Data arrives
 * only through setDatas. The adapter itself is the single click listener for every image, and it
 * finds the position from a tag written at bind time.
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

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.zs.jianzhi.R;
import com.zs.jianzhi.utils.DensityUtil;
import com.zs.jianzhi.utils.GlideUtils;

import java.util.ArrayList;

/**
 * @des 图片adapter
 */
public class Adapter_Show_Pic extends RecyclerView.Adapter<Adapter_Show_Pic.PicHolder> implements View.OnClickListener {

    private ArrayList<String> urls;
    private Activity mContext;
    private int mWidth;
    private String mTitle;

    public Adapter_Show_Pic(Activity mContext, String mTitle) {
        this.mContext = mContext;
        urls=new ArrayList<>();
        WindowManager wm = mContext.getWindowManager();
        int widthPixels = wm.getDefaultDisplay().getWidth();
        // Integer division: a 1080-pixel-wide display gives 360-pixel cells, and so does a
        // 1081-pixel one.
        mWidth = widthPixels / 3;
        this.mTitle=mTitle;
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_pic, parent, false);
        PicHolder holder = new PicHolder(view);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width and height are set equal so every cell is square.
        params.height=params.width=mWidth;
        holder.picItemLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams pivParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 5 dp right margin inside each cell is the only gap between neighbouring pictures.
        pivParams.setMargins(0,0, DensityUtil.dip2px(mContext,5),0);
        holder.picIv.setLayoutParams(pivParams);

        // The delete icon in the shared layout is hidden because this adapter only displays
        // pictures.
        holder.delIv.setVisibility(View.GONE);
        holder.picIv.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, int position) {
        GlideUtils.getInstance().load(holder.picIv, R.color.color_bg, urls.get(position));
        // Rewritten on every bind because recycled holders show different positions; onClick reads
        // this tag.
        holder.picIv.setTag(R.string.item_tag_one,position);
    }


    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.item_iv){
            int position=(int)v.getTag(R.string.item_tag_one);
            // The whole URL list is passed as checked, and the gallery opens at the tapped
            // picture, titled with mTitle.
            Album.gallery(mContext)
                    .widget(Widget.newDarkBuilder(mContext).title(mTitle).build())
                    .checkedList(urls)
                    .currentPosition(position)
                    .start();
        }
    }

    class PicHolder extends RecyclerView.ViewHolder {
        private ImageView delIv, picIv;
        private RelativeLayout picItemLayout;

        public PicHolder( View itemView) {
            super(itemView);

            delIv=itemView.findViewById(R.id.item_del_iv);
            picIv=itemView.findViewById(R.id.item_iv);
            picItemLayout=itemView.findViewById(R.id.item_pic_layout);
        }
    }

    /**
     * 设置图片数据
     */
    public void setDatas(ArrayList<String> fileList) {
        // The caller's list is copied rather than kept; a null or empty list leaves the grid
        // empty. notifyDataSetChanged then redraws every cell.
        urls.clear();
        if (fileList!=null&&fileList.size()>0){
            urls.addAll(fileList);
        }
        notifyDataSetChanged();
    }
}
