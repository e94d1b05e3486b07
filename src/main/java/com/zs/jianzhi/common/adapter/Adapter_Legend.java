/*
 * Binds a list of LegendBean items to legend rows, each showing the item's name beside a marker
 * view whose background is the item's icon resource. The list is kept by reference, so the
 * caller's later changes appear only after a notify call.
 */
package com.zs.jianzhi.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.bean.LegendBean;

import java.util.List;

/**
 * @des 图例adapter
 */
public class Adapter_Legend extends RecyclerView.Adapter<Adapter_Legend.LegendHolder> {

    private Context context;
    private List<LegendBean> mList;

    public Adapter_Legend(Context context, List<LegendBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public LegendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_legend, parent, false);
        return new LegendHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LegendHolder holder, int position) {

        holder.legendTv.setText(mList.get(position).getName());
        // getIcon must return a resource id, such as a drawable or colour; 0 removes the marker's
        // background.
        holder.legendIcon.setBackgroundResource(mList.get(position).getIcon());
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, or this call throws.
        return mList.size();
    }

    class LegendHolder extends RecyclerView.ViewHolder {
        private View legendIcon;
        private TextView legendTv;

        public LegendHolder( View itemView) {
            super(itemView);
            legendIcon=itemView.findViewById(R.id.item_point_view);
            legendTv=itemView.findViewById(R.id.item_name_tv);
        }
    }
}
