/*
 * Feeds a RecyclerView with sign-in records behind one fixed header row at adapter position 0,
 * which shows a no-data image only while isNodata is true. setDatas replaces the whole list and
 * sets the flag from whether records arrived, while addDatas appends and clears the flag. Every
 * record sits at list index = adapter position minus one. onCreateViewHolder picks the layout from
 * the view type, and onBindViewHolder branches on the holder class: successful records get the
 * theme colour, failed ones pink, and each address is underlined.
 */
package com.zs.jianzhi.module_personal.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.adapter.NoDataHolder;
import com.zs.jianzhi.module_personal.beans.SignListBean;
import com.zs.jianzhi.utils.Code;

import java.util.ArrayList;
import java.util.List;

public class Adapter_SignHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only when the header is bound; it starts false, so a header bound before setDatas is
     * hidden.
     */
    private boolean isNodata;//是否有数据

    private Context mContext;
    /**
     * Never null and never reassigned; setDatas and addDatas change its contents in place.
     */
    private List<SignListBean.ListBean> mList;

    // position 0 is always the "no data" header, the sign records follow it
    @Override
    public int getItemViewType(int position) {
        // NODATE_ITEM and NORM_ITEM are only view-type keys; onCreateViewHolder must test the same values.
        if (position == 0) return Code.NODATE_ITEM;
        else return Code.NORM_ITEM;
    }

    /**
     * Only stores the flag; the header redraws only when position 0 is notified, as addDatas does
     * with notifyItemChanged(0).
     */
    public void setNodata(boolean isNodata) {
        this.isNodata = isNodata;
    }

    /**
     * ctx is used both to inflate row layouts and to resolve the state colours.
     */
    public Adapter_SignHistory(Context ctx) {
        mContext = ctx;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Only position 0 gets this view type, so exactly one no-data row is created.
        if (viewType == Code.NODATE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_no_data, viewGroup, false);
            return new NoDataHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_signhistory, viewGroup, false);
        return new SignHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SignHolder) {
            SignHolder holder = (SignHolder) viewHolder;
            // With two records, position 1 shows mList.get(0) and position 2 shows mList.get(1).
            SignListBean.ListBean bean = mList.get(position - 1);
            boolean isSuccess = bean.isIsSuccess();
            if (isSuccess) {
                holder.stateIv.setBackgroundResource(R.drawable.shape_ring_themecolor);
                holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.color_theme));
                holder.stateTv.setText("签到成功");
            } else {
                holder.stateIv.setBackgroundResource(R.drawable.shape_ring_pink);
                holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                holder.stateTv.setText("签到失败");
            }
            SpannableString spannableString = new SpannableString(bean.getAddress());
            UnderlineSpan span = new UnderlineSpan();
            // The span runs from 0 to the full length, so the whole address is underlined.
            spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.addressTv.setText(spannableString);
            holder.timeTv.setText(bean.getDatetime());
        } else if (viewHolder instanceof NoDataHolder) {
            NoDataHolder holder = (NoDataHolder) viewHolder;
            // Both views use GONE rather than INVISIBLE, so the header takes no space while
            // records are shown.
            holder.noDataLayout.setVisibility(isNodata ? View.VISIBLE : View.GONE);
            holder.noDataIv.setVisibility(isNodata ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the header, which is where the no-data image
        // appears.
        return mList.size() + 1;
    }

    /**
     * Null or an empty list leaves a header-only list with the image shown; notifyDataSetChanged
     * rebinds the header and every record.
     */
    public void setDatas(List<SignListBean.ListBean> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            setNodata(false);
        } else {
            setNodata(true);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<SignListBean.ListBean> list) {
        // Null or empty input changes nothing, including the no-data flag; records clear it.
        if (list == null || list.size() == 0) return;
        // After an empty state the header still shows its image, so it must be rebound once
        // records arrive.
        if (isNodata) {
            setNodata(false);
            notifyItemChanged(0);
        }
        // adapter positions are shifted by one for the header
        int start = mList.size() + 1;
        // Inserting at mList.size() appends to the end, after all earlier records.
        mList.addAll(mList.size(), list);
        // With 3 records held and 2 added, start is 4 and positions 4 and 5 are inserted, matching
        // list indices 3 and 4.
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * stateIv is a plain View because only its background ring is set, never an image.
     */
    class SignHolder extends RecyclerView.ViewHolder {
        private View stateIv;
        private TextView stateTv;
        private TextView timeTv;
        private TextView addressTv;

        public SignHolder(View itemView) {
            super(itemView);

            stateIv = itemView.findViewById(R.id.item_sign_iv);
            stateTv = itemView.findViewById(R.id.item_sign_tv);
            timeTv = itemView.findViewById(R.id.item_time_tv);
            addressTv = itemView.findViewById(R.id.item_address_tv);
        }
    }


}
