/*
 * Stand-in for guideview's Guide (not served by any registry).
 * show(activity) lays a translucent mask over the activity's decor view with a hole over the
 * target view and the components placed around it; dismiss() takes it away and calls onDismiss,
 * which the app uses to run its next step. A tap on the highlighted target ends the step (with
 * auto-dismiss, a tap anywhere on the mask does); the components' own buttons may call dismiss().
 */
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class Guide {
    private final GuideBuilder config;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /** Kept for the callers: the stand-in always places the highlight by the target's place in the window. */
    public void setShouldCheckLocInWindow(boolean check) {
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    private class MaskView extends ViewGroup {
        private final float density;
        private final RectF hole = new RectF();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        MaskView(Context context) {
            super(context);
            density = getResources().getDisplayMetrics().density;
            setWillNotDraw(false);
            paint.setColor(Color.argb(config.alpha, 0, 0, 0));
            path.setFillType(Path.FillType.EVEN_ODD);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (Component component : config.components) {
                addView(component.getView(inflater));
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(w, h);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            findHole();
            // Children were added in the order of the components.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = config.components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                if (c.getAnchor() == Component.ANCHOR_LEFT) {
                    x = hole.left - w;
                    y = fit(hole.top, hole.bottom, h, c.getFitPosition());
                } else if (c.getAnchor() == Component.ANCHOR_TOP) {
                    x = fit(hole.left, hole.right, w, c.getFitPosition());
                    y = hole.top - h;
                } else {
                    x = fit(hole.left, hole.right, w, c.getFitPosition());
                    y = hole.bottom;
                }
                int left = Math.round(x + c.getXOffset() * density);
                int top = Math.round(y + c.getYOffset() * density);
                child.layout(left, top, left + w, top + h);
            }
        }

        private float fit(float start, float end, int size, int fitPosition) {
            if (fitPosition == Component.FIT_START) {
                return start;
            }
            if (fitPosition == Component.FIT_END) {
                return end - size;
            }
            return (start + end - size) / 2;
        }

        /** The target's bounds in this view, widened by the padding. */
        private void findHole() {
            View target = config.targetView;
            if (target == null) {
                hole.setEmpty();
                return;
            }
            int[] at = new int[2];
            int[] own = new int[2];
            target.getLocationInWindow(at);
            getLocationInWindow(own);
            float pad = config.padding * density;
            hole.set(at[0] - own[0] - pad, at[1] - own[1] - pad,
                    at[0] - own[0] + target.getWidth() + pad, at[1] - own[1] + target.getHeight() + pad);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = config.corner * density;
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(hole, radius, radius, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean onTarget = hole.contains(event.getX(), event.getY());
            if (config.outsideTouchable && !onTarget) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP && (config.autoDismiss || onTarget)) {
                dismiss();
            }
            return true;
        }
    }
}
