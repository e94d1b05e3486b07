/*
 * Footer view for the tkrefreshlayout pull-up loader that only shows a status line. The
 * IBottomView callbacks leave the text alone, so the caller drives it: setStartLoadMore while
 * loading, setFinishLoadMore afterwards, and setNoMore or setNoData when the list is exhausted.
 * Passing false to either of those restores the pull-up prompt.
 */
package com.zs.jianzhi.widght;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.zs.jianzhi.R;

public class RefreshBottomView extends LinearLayout implements IBottomView {
    private Context context;
    private TextView bottomTv;
    private String str;
    private String upStr = "上拉加载更多";
    private String noDataStr = "没有更多数据";
    private String noMoreStr = "没有更多任务";
    private String loading = "正在加载数据";

    public RefreshBottomView(Context context) {
        this(context, null);
    }

    public RefreshBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this makes the layout's text view a child of this footer.
        View v = LayoutInflater.from(context).inflate(R.layout.view_refresh_bottom, this, true);
        bottomTv = v.findViewById(R.id.view_refresh_tv);
    }

    @Override
    public View getView() {
        // Returning this lets the refresh layout add the footer view itself.
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {
    }

    public void setNoMore(boolean b) {
        if (b){
            bottomTv.setText(noMoreStr);
        }else {
            bottomTv.setText(upStr);
        }
    }

    public void setNoData(boolean b) {
        if (b){
            bottomTv.setText(noDataStr);
        }else {
            bottomTv.setText(upStr);
        }
    }

    public void setFinishLoadMore() {
       bottomTv.setText(upStr);
    }

    public void setStartLoadMore() {
        bottomTv.setText(loading);
    }
}
