/*
 * The refresh layout drives this header through callbacks: onPullingDown while the finger drags,
 * onPullReleasing as the header springs back, startAnim when refreshing starts, onFinish when it
 * ends, and reset afterwards. Each callback only swaps one of the four texts and sets the arrow's
 * rotation or visibility. A fraction of 1 is taken as the pull height at which release refreshes.
 */
package com.zs.jianzhi.widght;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.zs.jianzhi.R;

/**
 * Header for the tkrefreshlayout library: an arrow and a status text that follow the pull.
 * The arrow turns over once the pull is far enough to refresh on release.
 */
public class RefreshHeadView extends LinearLayout implements IHeaderView {
    private ImageView arrowIv;
    private TextView headTv;
    private String pullDownStr = "下拉刷新";
    private String releaseStr = "释放立即刷新";
    private String refreshingStr = "正在刷新";
    private String finishStr = "刷新完成";

    public RefreshHeadView(Context context) {
        this(context, null);
    }

    public RefreshHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the layout's views to this LinearLayout, so v is this view
        // itself.
        View v = LayoutInflater.from(context).inflate(R.layout.view_refresh_head, this, true);
        arrowIv = v.findViewById(R.id.view_refresh_head_iv);
        headTv = v.findViewById(R.id.view_refresh_head_tv);
        headTv.setText(pullDownStr);
    }

    public void setArrowResource(@DrawableRes int resId) {
        arrowIv.setImageResource(resId);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        if (fraction < 1f) {
            headTv.setText(pullDownStr);
            arrowIv.setRotation(0);
        } else {
            headTv.setText(releaseStr);
            arrowIv.setRotation(180);
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // At or past 1 nothing changes, so the release text stays until startAnim replaces it.
        if (fraction < 1f) {
            headTv.setText(pullDownStr);
            arrowIv.setRotation(0);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        headTv.setText(refreshingStr);
        // Hidden during refresh; only reset shows it again.
        arrowIv.setVisibility(GONE);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        headTv.setText(finishStr);
        // Ends at once with no animation of its own, so the library moves on straight after the
        // finish text is set.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        headTv.setText(pullDownStr);
        // Undoes a 180-degree turn left by a pull past the threshold.
        arrowIv.setRotation(0);
        arrowIv.setVisibility(VISIBLE);
    }
}
