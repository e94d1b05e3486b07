/*
 * Shows a checkable list of stores for picking who executes a task, and turns the checked rows
 * into ExecutersBean entries. When not searching, setData puts a synthetic "全选" row with id -1 at
 * index 0 that checks or unchecks every row. Tapping any other row recomputes whether that first
 * row should be checked. setData must run before addData, since addData only appends to whatever
 * list and mode setData left.
 */
package com.zs.jianzhi.module_task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.module_data.bean.StoreListBean;
import com.zs.jianzhi.module_task.bean.PushTaskJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ExecuteStore extends RecyclerView.Adapter<Adapter_ExecuteStore.ExecuteStoreHolder> {
    private String TAG = "Adapter_ExecuteStore";
    private Context mContext;
    private List<StoreListBean.ListBean> mList;
    /**
     * True when the current list came from a search; then there is no select-all row, and index 0
     * is a real store.
     */
    private boolean mIsSearch;

    public Adapter_ExecuteStore(Context context) {
        this.mContext = context;

        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public Adapter_ExecuteStore.ExecuteStoreHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_executestore, viewGroup, false);
        return new ExecuteStoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExecuteStoreHolder holder, int position) {
        //执行的名称
        StoreListBean.ListBean bean = mList.get(position);
        holder.nameTv.setText(bean.getHotelName());
        holder.checkBox.setChecked(bean.isCheck());

        int id = bean.getId();
        // The listener flips the check flag in the data first; the id test then decides whether
        // the change spreads to all rows or only updates this row and the select-all row.
        holder.rootLayout.setOnClickListener(v -> {
            mList.get(position).setCheck(!mList.get(position).isCheck());
            if (id == -1) {
                //全选
                checkAll();
            } else {
                checkIsNullAllCheck();
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Keeps the select-all row in step with the real rows. For example, with three stores of which
     * two are checked, tapping the third leaves no unchecked real row, so row 0 is set checked;
     * tapping it again unchecks it and the first loop unchecks row 0.
     */
    private void checkIsNullAllCheck() {
        boolean isNullAll = false;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId() != -1 && !mList.get(i).isCheck()) {
                isNullAll = true;
                break;
            } else {
                continue;
            }
        }
        // In search mode index 0 is a real store, so the select-all state is never written there.
        if (isNullAll && !mIsSearch) {
            mList.get(0).setCheck(false);
            notifyItemChanged(0);
            return;
        }
        boolean isSelectAll = true;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId() != -1 && !mList.get(i).isCheck()) {
                isSelectAll = false;
                break;
            } else {
                continue;
            }
        }
        if (isSelectAll && !mIsSearch) {
            mList.get(0).setCheck(true);
            notifyItemChanged(0);
            return;
        }
    }

    private void checkAll() {
        // Every row follows the select-all row, which the tap has just toggled.
        for (int i = 0; i < mList.size(); i++) {
            // Row 0's flag is read on each pass; index 0 sets itself to its own value, so the flag
            // stays fixed through the loop.
            mList.get(i).setCheck(mList.get(0).isCheck());
        }
        notifyDataSetChanged();
    }

    public void setData(List<StoreListBean.ListBean> list, boolean isSearch) {
        mIsSearch = isSearch;
        mList.clear();
        // The select-all row is added before the fetched stores so it always sits at index 0,
        // where checkAll and checkIsNullAllCheck expect it.
        if (!isSearch) {
            StoreListBean.ListBean bean = new StoreListBean.ListBean();
            bean.setHotelName("全选");
            bean.setId(-1);
            mList.add(bean);
        }


        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<StoreListBean.ListBean> list) {
        if (list == null || list.size() == 0) {
            return;
        } else {
            // New rows go after the existing ones; with 5 rows and 3 added, the insert is reported
            // from position 5 for 3 items.
            mList.addAll(mList.size(), list);
            notifyItemRangeInserted(mList.size() - list.size(), list.size());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ExecuteStoreHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private TextView nameTv;
        private CheckBox checkBox;

        public ExecuteStoreHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.item_root_layout);
            nameTv = itemView.findViewById(R.id.item_name_tv);
            checkBox = itemView.findViewById(R.id.item_cb);
        }
    }

    /**
     * 获取选择的门店信息
     */
    public List<PushTaskJsonBean.ExecutersBean> getSelectList() {
        // Every checked row is copied across, so the select-all row, when checked, is also
        // returned, with id -1 and the name "全选".
        List<PushTaskJsonBean.ExecutersBean> list = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isCheck()) {
                    PushTaskJsonBean.ExecutersBean bean = new PushTaskJsonBean.ExecutersBean();
                    bean.setId(mList.get(i).getId());
                    bean.setName(mList.get(i).getHotelName());
                    list.add(bean);
                }
            }
        }
        return list;
    }

}
