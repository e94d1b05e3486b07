/*
 * LinearLayout that watches its children's touch stream for a horizontal swipe and reports its
 * direction. ACTION_DOWN stores the start point and passes it to OnTouchListener. ACTION_MOVE
 * compares each position with that point and, once the swipe is long and flat enough, calls
 * onBoundListener and takes the gesture away from the children.
 */
package com.zs.jianzhi.widght;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
    private float downY;
    private float downX;
    private final String TAG = "MyLinearLayout";
    private MyLinearLayout.onBoundListener onBoundListener;
    private int mWidth;
    private MyLinearLayout.OnTouchListener onTouchListener;
    /**
     * Gates both swipe checks; while false, moves never trigger a callback or an intercept.
     */
    boolean isSize = true;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // moveX is positive when the finger moved left. Example: down at x=400, now at
                // x=230 with 40px vertical drift gives moveX 170 and moveY 40, so onLeft fires.
                float moveX = downX - ev.getX();
                float moveY = Math.abs(downY - ev.getY());
                if (isSize && moveX >= 150 && moveY <= 100) {
                    if (onBoundListener != null) onBoundListener.onLeft();
                    // Returning true sends ACTION_CANCEL to the children and routes later events
                    // to this layout's onTouchEvent. onInterceptTouchEvent is not called again for
                    // this gesture, so the callback fires once.
                    return true;
                } else if (isSize && moveX <= -150 && moveY <= 100) {
                    if (onBoundListener != null) onBoundListener.onRight();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (onTouchListener != null) onTouchListener.onTouch(downX, downY);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setScreenWidth(int screenWidth) {
        this.mWidth = screenWidth;
    }

    public void setOnBoundListener(MyLinearLayout.onBoundListener onBoundListener) {
        this.onBoundListener = onBoundListener;
    }

    public void setOnTouchListener(MyLinearLayout.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public interface onBoundListener {
        void onLeft();

        void onRight();
    }

    public interface OnTouchListener {
        void onTouch(float x, float y);
    }
}
