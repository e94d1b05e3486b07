/*
 * Holds the views of the shared empty-list row, an image, a message text and their container, as
 * public fields. Any adapter using this row can change the text or visibility directly, without
 * going through getters.
 */
package com.zs.jianzhi.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.jianzhi.R;

/**
 * <p>描述：无数据布局统一的Holder</p>
 * ● Holder风格为，每个加载无数据布局都为这个，仅仅展示文字不同<br>
 * <p>
 */

public class NoDataHolder extends RecyclerView.ViewHolder {
    public ImageView noDataIv;
    public TextView noDataMessage;
    public LinearLayout noDataLayout;

    public NoDataHolder(View itemView) {
        super(itemView);
        noDataIv=itemView.findViewById(R.id.item_nodata_iv);
        noDataLayout=itemView.findViewById(R.id.item_nodata_layout);
        noDataMessage=itemView.findViewById(R.id.item_nodata_tv);
    }
}
