/*
 * Shows a store ranking as one list: a header at adapter position 0, a "no data" panel at position
 * 1, and the ranking entries after them, so an entry's adapter position is its list index plus 2.
 * setHeader fills the header's rank and change fields and redraws only row 0. setData replaces the
 * entries and decides whether the panel is visible, while addData appends a further page without
 * touching that flag. The current store's name is read from shared preferences under "storeName"
 * on construction and on each load, and the entry with that exact name is drawn larger in the
 * theme colour. The header's info icon opens a dialog explaining the ranking.
 */
package com.zs.jianzhi.module_store.adapter;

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
import com.zs.jianzhi.common.adapter.NoDataHolder;
import com.zs.jianzhi.module_store.beans.StoreRankListBean;
import com.zs.jianzhi.utils.Code;
import com.zs.jianzhi.utils.DensityUtil;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Rank extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private final String TAG=Adapter_Rank.class.getSimpleName();
    private Context context;
    private List<StoreRankListBean.PagerBean.ListBean> mList;
    /**
     * Rank number shown in the header, padded to two digits when it is 9 or less.
     */
    private int ranking;
    /**
     * Direction code for the header: 0 means down, 1 means up, any other value is shown as
     * unchanged.
     */
    private int yoyUp;
    /**
     * Amount the rank moved, shown after the direction text; ignored when yoyUp is neither 0 nor
     * 1.
     */
    private int waveNum;
    /**
     * Starts true, so an adapter with no data loaded shows the panel; only setData changes it.
     */
    private boolean isNoData=true;
    /**
     * Compared with equals against each entry's name to pick the highlighted row.
     */
    private String currentStoreName;
    public Adapter_Rank(Context context) {
        this.context = context;
        this.mList=new ArrayList<>();
        currentStoreName = SharedPerfencensUtils.getInstance().getString("storeName");;
    }

    /**
     * HEAD_ITEM, NODATE_ITEM and NORM_ITEM are only labels matched in onCreateViewHolder, so they
     * must stay distinct.
     */
    @Override
    public int getItemViewType(int position) {
        // The view type depends only on position, so position 1 is always the no-data slot even
        // when entries exist; the panel is hidden rather than removed.
        if (position==0){
            return Code.HEAD_ITEM;
        }else if (position==1){
            return Code.NODATE_ITEM;
        }else {
            return Code.NORM_ITEM;
        }
    }

    /**
     * Only row 0 is redrawn, so the ranking rows are unaffected.
     */
    public void setHeader(int ranking,int yoyUp,int waveNum){
        this.ranking=ranking;
        this.yoyUp=yoyUp;
        this.waveNum=waveNum;
        notifyItemChanged(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The header's info icon is the only view registered with this adapter as click listener.
        if (i==Code.HEAD_ITEM){
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_rank_head, viewGroup, false);
            HeaderHolder holder = new HeaderHolder(view);
            holder.tipIv.setOnClickListener(this);
            return holder;
        }else if (i==Code.NODATE_ITEM){
            View view=LayoutInflater.from(context).inflate(R.layout.adapter_no_data,viewGroup,false);
            NoDataHolder noDataHolder=new NoDataHolder(view);
            // The panel gets a fixed 400 dp height with 10 dp left, right and bottom margins,
            // converted to pixels through DensityUtil.dip2px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context,400));
            int px10 = DensityUtil.dip2px(context, 10);
            params.setMargins(px10,0,px10,px10);
            noDataHolder.noDataLayout.setLayoutParams(params);
            return noDataHolder;
        }else {
            View view=LayoutInflater.from(context).inflate(R.layout.adapter_rank,viewGroup,false);
            RankHolder rankHolder=new RankHolder(view);
            return rankHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Rank text is zero-padded to two digits: 5 becomes "05" and 12 stays "12".
        if (viewHolder instanceof HeaderHolder){
            ((HeaderHolder) viewHolder).headRankTv.setText(ranking<=9?"0"+ranking:ranking+"");
            // The unchanged case always prints "00" and the white ring image whatever waveNum
            // holds.
            if (yoyUp==0){
                ((HeaderHolder) viewHolder).headStateTv.setText("排名下降"+(waveNum<=9?"0"+waveNum:""+waveNum));
                ((HeaderHolder) viewHolder).headStateIv.
                        setImageResource(R.mipmap.icon_stores_rank_bg_down);
            }else if(yoyUp==1){
                ((HeaderHolder) viewHolder).headStateTv.setText("排名上升"+(waveNum<=9?"0"+waveNum:""+waveNum));
                ((HeaderHolder) viewHolder).headStateIv.
                        setImageResource(R.mipmap.icon_stores_rank_bg_up);
            }else {
                ((HeaderHolder) viewHolder).headStateTv.setText("排名持平00");
                ((HeaderHolder) viewHolder).headStateIv.
                        setImageResource(R.drawable.shape_ring_white);
            }

        }else if (viewHolder instanceof NoDataHolder){
            ((NoDataHolder) viewHolder).noDataLayout.setVisibility(isNoData?View.VISIBLE:View.GONE);
        }
        else if (viewHolder instanceof RankHolder){
            // Skips the header and the no-data rows: adapter position 2 maps to list index 0.
            int positon=i-2;
            StoreRankListBean.PagerBean.ListBean bean = mList.get(positon);
            int rank = bean.getRanking();
            ((RankHolder) viewHolder).rankTv.setText(rank<=9?"0"+rank:rank+"");
            String name = bean.getName();
            // Both branches set colour and size because holders are recycled; setting them only
            // for the match would leave a reused view styled as the current store.
            if (name.equals(currentStoreName)){
                ((RankHolder) viewHolder).nameTv.
                        setTextColor(context.getResources().getColor(R.color.color_theme));
                ((RankHolder) viewHolder).nameTv.setTextSize(17);
            }else {
                ((RankHolder) viewHolder).nameTv.setTextSize(15);
                ((RankHolder) viewHolder).nameTv.
                        setTextColor(context.getResources().getColor(R.color.color_content_sel));
            }
            ((RankHolder) viewHolder).nameTv.setText(name);
            int updown = bean.getYoyUp();
            String state="";
            // Codes 0, 1 and 2 map to down, up and flat labels; any other code leaves the label
            // empty but still prints the padded wave number.
            if (updown==0){
                state="下降";
            }else if (updown==1){
                state="上升";
            }else if (updown==2){
                state="持平";
            }
            int wave = bean.getWaveNum();
            ((RankHolder) viewHolder).stateTv.setText(state+""+(wave<=9?"0"+wave:""+wave));
            // Every code other than 0 and 1, including 2, gets the neutral green ring.
            if (updown==1){
                ((RankHolder) viewHolder).stateIv.setImageResource(R.drawable.icon_data_growth);
            }else if (updown==0){
                ((RankHolder) viewHolder).stateIv.setImageResource(R.drawable.icon_data_reduce);
            }else {
                ((RankHolder) viewHolder).stateIv.setImageResource(R.drawable.shape_ring_green);
            }
            // the first three ranks show a medal icon instead of the number
            if (positon==0){
                ((RankHolder) viewHolder).rankLayout.setBackgroundResource(R.drawable.shape_top_l_r_5_white);
                ((RankHolder) viewHolder).rankIv.setVisibility(View.VISIBLE);
                ((RankHolder) viewHolder).rankTv.setVisibility(View.GONE);
                ((RankHolder) viewHolder).rankIv.setImageResource(R.mipmap.icon_stores_rank_one);
            }else if (positon==1){
                ((RankHolder) viewHolder).rankLayout.setBackgroundResource(R.color.white);
                ((RankHolder) viewHolder).rankIv.setVisibility(View.VISIBLE);
                ((RankHolder) viewHolder).rankTv.setVisibility(View.GONE);
                ((RankHolder) viewHolder).rankIv.setImageResource(R.mipmap.icon_stores_rank_two);
            }else if(positon==2){
                ((RankHolder) viewHolder).rankLayout.setBackgroundResource(R.color.white);
                ((RankHolder) viewHolder).rankIv.setVisibility(View.VISIBLE);
                ((RankHolder) viewHolder).rankTv.setVisibility(View.GONE);
                ((RankHolder) viewHolder).rankIv.setImageResource(R.mipmap.icon_stores_rank_three);
            }else {
                ((RankHolder) viewHolder).rankIv.setVisibility(View.GONE);
                ((RankHolder) viewHolder).rankTv.setVisibility(View.VISIBLE);
                ((RankHolder) viewHolder).rankIv.setImageResource(R.mipmap.icon_stores_rank_one);
                // The rounded bottom background is checked only for list index 3 and above; index
                // 0 takes the rounded top from the first branch.
                if (positon==(mList.size()-1)){
                    ((RankHolder) viewHolder).rankLayout.setBackgroundResource(R.drawable.shape_bottom_l_r_5_white);
                }else {
                    ((RankHolder) viewHolder).rankLayout
                            .setBackgroundResource(R.color.white);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields 2 rows, the header and the no-data panel.
        return 1+1+mList.size();
    }

    @Override
    public void onClick(View v) {
        // The dialog's text comes from a string resource and its callback does nothing, so closing
        // it has no effect on the list.
        if (v.getId()==R.id.item_iv){
            String content = context.getResources().getString(R.string.store_rank_tip);
            DialogUtils.getInstance().showNormDialog(context, "排行说明",
                    content, true, "OK",
                    (result, o) -> {});
        }
    }


    /**
     * Replaces all entries; null or an empty list clears them and makes the no-data panel visible.
     */
    public void setData(List<StoreRankListBean.PagerBean.ListBean> list){
        mList.clear();
        if (null!=list&&list.size()>0){
            mList.addAll(list);
        }
        if (mList.size()==0){
            isNoData=true;
        }else {
            isNoData=false;
        }
        // Re-read here so a store switch made after construction changes which row is highlighted.
        currentStoreName = SharedPerfencensUtils.getInstance().getString("storeName");;
        notifyDataSetChanged();
    }

    /**
     * Appends a page; null or empty input is ignored, and isNoData is left as it was.
     */
    public void addData(List<StoreRankListBean.PagerBean.ListBean> list){
        if (null!=list&&list.size()>0){
            mList.addAll(list);
            currentStoreName=SharedPerfencensUtils.getInstance().getString("storeName");;
            // The former last row loses its rounded bottom; the new rows follow it.
            notifyItemChanged(mList.size()-list.size()+1);
            // With 5 entries and 3 added, mList holds 8: the former last entry, index 4, sits at
            // adapter position 6 (8-3+1), and the new rows start at 7 (8-3+2) with count 3.
            notifyItemRangeInserted(mList.size()-list.size()+2,list.size());
        }
    }
    /**
     * Holds the views of one ranking row; the medal image and the rank text are toggled against
     * each other while binding.
     */
    class RankHolder extends RecyclerView.ViewHolder{

        private LinearLayout rankLayout;
        private ImageView rankIv;
        private ImageView stateIv;
        private TextView rankTv;
        private TextView nameTv;
        private TextView addressTv;
        private TextView stateTv;

        public RankHolder(View itemView) {
            super(itemView);
            rankLayout = itemView.findViewById(R.id.item_rank_layout);
            rankIv = itemView.findViewById(R.id.item_rank_iv);
            stateIv = itemView.findViewById(R.id.item_rank_state_iv);
            rankTv = itemView.findViewById(R.id.item_rank_tv);
            nameTv = itemView.findViewById(R.id.item_name_tv);
            addressTv = itemView.findViewById(R.id.item_address_tv);
            stateTv = itemView.findViewById(R.id.item_rank_state_tv);
        }
    }
    /**
     * Holds the header's views; tipIv receives this adapter as click listener when the holder is
     * created.
     */
    class HeaderHolder extends RecyclerView.ViewHolder{

        private TextView headRankTv;
        private TextView headStateTv;
        private ImageView headStateIv;
        private ImageView tipIv;
        public HeaderHolder(View itemView) {
            super(itemView);
            headRankTv = itemView.findViewById(R.id.item_rank_tv);
            headStateTv = itemView.findViewById(R.id.item_state_tv);
            headStateIv = itemView.findViewById(R.id.item_state_iv);
            tipIv = itemView.findViewById(R.id.item_iv);
        }
    }
}
