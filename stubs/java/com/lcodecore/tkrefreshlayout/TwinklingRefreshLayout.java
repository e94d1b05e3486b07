/*
 * Stand-in for tkrefreshlayout's TwinklingRefreshLayout (not served by any registry).
 * A FrameLayout around one scrolling child (the list given in the XML), driven by the user's drag:
 * pulling down while the child is at its top and letting go after at least the header height
 * starts a refresh (onRefresh); pulling up while the child is at its bottom does the same for
 * load-more (onLoadMore). With auto load-more on, scrolling the child to its end starts load-more
 * without a pull. finishRefreshing() / finishLoadmore() end them and put the child back in place.
 * The header and bottom views sit just outside the layout's edges and come in with the child.
 * No over-scroll bounce is drawn.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final float headHeight;
    private final float maxHeadHeight;
    private final int touchSlop;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private boolean pullingDown;
    private float downY;
    private float pull;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::loadMoreAtEnd;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headHeight = 60 * density;
        maxHeadHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
        setPull(pull);
    }

    public void setBottomView(IBottomView bottom) {
        if (bottomView != null) {
            removeView(bottomView.getView());
        }
        bottomView = bottom;
        addView(bottom.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.BOTTOM));
        setPull(pull);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Turning auto load-more on also allows load-more by pulling up. */
    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
        if (auto) {
            enableLoadmore = true;
        }
    }

    /** Kept for the callers; this stand-in draws no over-scroll bounce either way. */
    public void setEnableOverScroll(boolean enable) {
    }

    /** What a pull-down released past the header height does. */
    public void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        setPull(headHeight);
        if (headerView != null) {
            headerView.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** What a pull-up released past the bottom view's height does. */
    public void startLoadMore() {
        if (refreshing || loadingMore || !enableLoadmore) {
            return;
        }
        loadingMore = true;
        setPull(-headHeight);
        if (bottomView != null) {
            bottomView.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (headerView == null) {
            setPull(0);
            return;
        }
        headerView.onFinish(() -> {
            if (!refreshing && !loadingMore) {
                setPull(0);
                headerView.reset();
            }
        });
    }

    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        if (bottomView != null) {
            bottomView.onFinish();
            bottomView.reset();
        }
        setPull(0);
        if (listener != null) {
            listener.onFinishLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    /** Follows one gesture; true while it is a pull that this layout handles. */
    private boolean track(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && !refreshing && !loadingMore && content != null) {
                    if (dy > touchSlop && atTop(content)) {
                        dragging = true;
                        pullingDown = true;
                        downY += touchSlop;
                    } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
                        dragging = true;
                        pullingDown = false;
                        downY -= touchSlop;
                    }
                }
                if (dragging) {
                    drag(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        return dragging;
    }

    private void drag(float dy) {
        if (pullingDown) {
            setPull(Math.max(0, Math.min(dy, maxHeadHeight)));
            if (headerView != null) {
                headerView.onPullingDown(pull / headHeight, maxHeadHeight, headHeight);
            }
        } else {
            setPull(Math.min(0, Math.max(dy, -maxHeadHeight)));
            if (bottomView != null) {
                bottomView.onPullingUp(-pull / headHeight, maxHeadHeight, headHeight);
            }
        }
    }

    private void release() {
        if (pullingDown) {
            if (pull >= headHeight) {
                startRefresh();
                return;
            }
            if (headerView != null) {
                headerView.onPullReleasing(pull / headHeight, maxHeadHeight, headHeight);
            }
        } else {
            if (-pull >= headHeight) {
                startLoadMore();
                return;
            }
            if (bottomView != null) {
                bottomView.onPullReleasing(-pull / headHeight, maxHeadHeight, headHeight);
            }
        }
        setPull(0);
    }

    /** At its top: a list whose first item starts at its top edge (a zero-height first item makes canScrollVertically(-1) true), else a child that cannot scroll up. */
    private static boolean atTop(View content) {
        if (content instanceof RecyclerView && ((RecyclerView) content).getChildCount() > 0) {
            RecyclerView list = (RecyclerView) content;
            View first = list.getChildAt(0);
            return list.getChildAdapterPosition(first) == 0 && first.getTop() >= list.getPaddingTop();
        }
        return !content.canScrollVertically(-1);
    }

    /** Auto load-more: the child was scrolled down to its end. */
    private void loadMoreAtEnd() {
        View content = content();
        if (autoLoadMore && !dragging && content != null && content.isShown()
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    /** The list: the first child that is neither the header nor the bottom view. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headerView == null || child != headerView.getView())
                    && (bottomView == null || child != bottomView.getView())) {
                return child;
            }
        }
        return null;
    }

    /** Moves the child by p (down if positive) and brings the header or bottom view in with it. */
    private void setPull(float p) {
        pull = p;
        View content = content();
        if (content != null) {
            content.setTranslationY(p);
        }
        if (headerView != null) {
            headerView.getView().setTranslationY(p - headHeight);
        }
        if (bottomView != null) {
            bottomView.getView().setTranslationY(p + headHeight);
        }
    }
}
