/*
 * Supplies RecyclerView rows for a list of ExecutePeopleListBean items, inflating
 * adapter_executepeople for each one. The row count is the size of mList, which starts empty, and
 * binding writes nothing into the row views, so every row shows only what the layout itself
 * contains.
 */
package com.zs.jianzhi.module_task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zs.jianzhi.R;
import com.zs.jianzhi.module_task.bean.ExecutePeopleListBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ExecutePeople extends RecyclerView.Adapter<Adapter_ExecutePeople.ExecuteHolder> {
    private Context context;
    private List<ExecutePeopleListBean> mList;

    public Adapter_ExecutePeople(Context context) {
        this.context = context;

        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public Adapter_ExecutePeople.ExecuteHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still using the parent's layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_executepeople, viewGroup, false);
        return new ExecuteHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExecuteHolder holder, int i) {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ExecuteHolder extends RecyclerView.ViewHolder {

        public ExecuteHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
