/*
 * The bottom test runs after every scroll change against the single child's height, so the
 * listener fires once for each change that lands at or past the bottom.
 */
package com.zs.jianzhi.widght;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports each time its content has been scrolled to the bottom.
 */
public class MyScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // No child means there is no bottom to reach, so no call is made.
        View child = getChildAt(0);
        if (onScrollListener != null && child != null
                && t + getHeight() - getPaddingTop() - getPaddingBottom() >= child.getHeight()) {
            onScrollListener.onScrollBottom();
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScrollBottom();
    }
}
