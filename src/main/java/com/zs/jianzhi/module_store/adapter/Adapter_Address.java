/*
 * Shows a list of WindowBean items as rows with a name and an address, colouring the first
 * occurrence of the search key inside the name. Each row's root layout is given its bound position
 * as a tag during binding. The adapter itself is the click listener for every row: it reads that
 * tag back and forwards the position to the listener set through setOnItemClickListener. The
 * caller can then turn that position back into a bean with getItemBean.
 */
package com.zs.jianzhi.module_store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.bean.WindowBean;
import com.zs.jianzhi.common.interfeces.OnDialogClickListener;

import java.util.List;

public class Adapter_Address extends RecyclerView.Adapter<Adapter_Address.AddressHolder> implements View.OnClickListener{

    private final String TAG=Adapter_Address.class.getSimpleName();
    private Context context;
    private List<WindowBean> mList;
    /**
     * Fixed for the adapter's lifetime; when it is null or empty, every title is shown without
     * colouring.
     */
    private final String mSearchKey;
    private OnDialogClickListener clickListener;

    public Adapter_Address(Context context, List<WindowBean> list,String key) {
        this.context = context;
        this.mList = list;
        this.mSearchKey=key;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_address,viewGroup,false);
        AddressHolder addressHolder = new AddressHolder(view);
        // A single listener instance serves all rows, so the position is read from the view's tag
        // at click time rather than captured here, which keeps recycled holders reporting the row
        // they currently show.
        addressHolder.rootLayout.setOnClickListener(this);
        return addressHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder addressHolder, int i) {
        WindowBean bean = mList.get(i);
        String title=bean.getName();
        // TextUtils.isEmpty treats null and "" alike, so a null key or null name skips the span
        // logic and avoids calling contains on null.
        if (TextUtils.isEmpty(mSearchKey)||TextUtils.isEmpty(title)){
            addressHolder.titleTv.setText(""+title);
        }else {
            if (title.contains(mSearchKey)){
                // highlight the matched search key inside the title
                int startIndex = title.indexOf(mSearchKey);
                SpannableString spanStr = new SpannableString(title);
                // Three spans cover the whole title; for title "Main Street" and key "Street",
                // startIndex is 5, giving [0,5) in content colour, [5,11) in theme colour and an
                // empty [11,11). Only the first match is coloured because indexOf returns the
                // first index.
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().
                        getColor(R.color.color_content_sel)),
                        0, startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                spanStr.setSpan(new ForegroundColorSpan(context.getResources().
                                getColor(R.color.color_theme)),
                        startIndex, startIndex + mSearchKey.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                spanStr.setSpan(new ForegroundColorSpan(context.getResources().
                                getColor(R.color.color_content_sel)),
                        startIndex+mSearchKey.length(), title.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                addressHolder.titleTv.setText(spanStr);
            }else {
                addressHolder.titleTv.setText(""+title);
            }
        }

        addressHolder.contentTv.setText(bean.getAddress());
        // The position stored here is what onClick later reports, so it must be refreshed on every
        // bind.
        addressHolder.rootLayout.setTag(R.string.item_tag_one,i);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnDialogClickListener clickListener){
        this.clickListener=clickListener;
    }
    @Override
    public void onClick(View v) {
        // Only the root layout is registered in onCreateViewHolder, so this check filters nothing
        // else today.
        if (v.getId()==R.id.item_address_layout){
            if (null!=clickListener){
                // The cast unboxes the Integer stored under item_tag_one in onBindViewHolder.
                clickListener.onItemClick(v,(int)v.getTag(R.string.item_tag_one));
            }
        }
    }
    /**
     * Meant for positions reported by the click listener; an index outside the list throws from
     * List.get.
     */
    public WindowBean getItemBean(int position){
        return mList.get(position);
    }
    /**
     * Caches the row's three views so binding does not search the layout each time.
     */
    class AddressHolder extends RecyclerView.ViewHolder{

        private ConstraintLayout rootLayout;
        private TextView titleTv;
        private TextView contentTv;
        public AddressHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_address_layout);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            contentTv = itemView.findViewById(R.id.item_content_tv);
        }
    }
}
