/*
 * A test screen that measures drag speed on a text view with a VelocityTracker and logs it while
 * the finger moves and when it lifts. main obtains the tracker, the touch listener feeds it each
 * event, and onDestroy recycles it.
 */
package com.zs.jianzhi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.utils.LogUtils;

public class Test extends BaseActivity {

    @BindView(R.id.time_tv)
    TextView timeTv;

    private int lastX, lastY;  // 记录手指按下时的坐标。
    private VelocityTracker velocityTracker;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, so BaseActivity skips attachView and detachView.
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.test;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void main(Bundle savedInstanceState) {

        if (velocityTracker == null) {  // 如果为null，获取velocityTracker对象。
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }

        timeTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                int currentX = (int) event.getRawX();   // 触点距离屏幕左边缘的横向距离。
                int currentY = (int) event.getRawY();   // 触点距离屏幕上边缘的纵向距离。

                // Each event, including the down, is added before the switch, so the tracker holds
                // the whole gesture when a velocity is computed.
                velocityTracker.addMovement(event);

                switch (action) {

                    case MotionEvent.ACTION_DOWN:   // 手指按下时，记录当前坐标。
                        lastX = currentX;
                        lastY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Units of 1000 give pixels per second, e.g. 50 px in 100 ms reports 500.
                        velocityTracker.computeCurrentVelocity(1000);
                        LogUtils.d("TAG", "移动X velocity: " + velocityTracker.getXVelocity());
                        LogUtils.d("TAG", "移动Y velocity: " + velocityTracker.getYVelocity());
                        break;
                    case MotionEvent.ACTION_UP:
                        velocityTracker.computeCurrentVelocity(1000);
                        LogUtils.d("TAG", "抬起X velocity: " + velocityTracker.getXVelocity());
                        LogUtils.d("TAG", "抬起Y velocity: " + velocityTracker.getYVelocity());
                        break;
                }

                // Returning true consumes the down event, which is what lets the view receive the
                // following MOVE and UP events.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulled after recycling, so a second recycle cannot happen.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }

    }
}
