/*
 * Compound search box: an EditText styled from custom attributes, with a hint layout (icon plus
 * text) laid over it. When the field gains focus, the hint slides left and its text fades out;
 * when the field loses focus while empty, the hint slides back and reappears. Pressing the
 * keyboard's search action moves focus to this container, hides the keyboard and passes the typed
 * text to OnSearchListener. OnFocusListener hears every focus change of the field. Setters let
 * callers swap the background and read or replace the text.
 */
package com.zs.jianzhi.widght;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.utils.DensityUtil;

public class CSearchView extends RelativeLayout implements View.OnFocusChangeListener, TextView.OnEditorActionListener {

    private final String TAG = "CSearchView";
    private RelativeLayout rootLayout;
    private EditText searchEt;
    private ImageView searchIv;
    private TextView searchTv;
    private LinearLayout searchLayout;
    private OnSearchListener searchListener;
    private OnFocusListener onFocusListener;

    public CSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public CSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    //初始化view
    private void initAttr(Context context, AttributeSet attrs) {
        // Attaching to this (true) makes the inflated layout a child of this RelativeLayout, so v
        // is this view itself and the lookups search its children.
        View v = LayoutInflater.from(context).inflate(R.layout.searchview, this, true);
        rootLayout = v.findViewById(R.id.searchView_root_layout);
        searchEt = v.findViewById(R.id.searchView_et);
        searchIv = v.findViewById(R.id.searchView_tip_iv);
        searchTv = v.findViewById(R.id.searchView_tip_tv);
        searchLayout = v.findViewById(R.id.searchView_tip_layout);
        searchEt.setOnEditorActionListener(this);
        searchEt.setOnFocusChangeListener(this);
        //设置属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CSearchView, 0, 0);
        if (typedArray != null) {
            String text = typedArray.getString(R.styleable.CSearchView_searchText);
            int textColor = typedArray.getColor(R.styleable.CSearchView_searchTextColor, Color.parseColor("#5B606A"));
            int hintColor = typedArray.getColor(R.styleable.CSearchView_searchHintColor, Color.parseColor("#CBCBD7"));
            String hintStr = typedArray.getString(R.styleable.CSearchView_searchHint);
            int bgRes = typedArray.getResourceId(R.styleable.CSearchView_searchBackground, 0);
            // The default size is 14sp converted to pixels, so both text views are sized with
            // COMPLEX_UNIT_PX to avoid scaling twice. For example, at a scaled density of 3 this
            // is 42px.
            float textSize = typedArray.getDimension(R.styleable.CSearchView_searchTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            searchEt.setText(text);
            searchEt.setTextColor(textColor);
            searchEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // An empty or missing hint attribute falls back to the built-in prompt text.
            searchTv.setText(!TextUtils.isEmpty(hintStr) ? hintStr : "请输入关键字搜索");
            searchTv.setTextColor(hintColor);
            searchTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // bgRes defaults to 0, which clears the background when the attribute is not set.
            rootLayout.setBackgroundResource(bgRes);
            typedArray.recycle();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The listener is notified before any animation, both when focus is gained and when it is
        // lost.
        if (onFocusListener != null) onFocusListener.onFocus(hasFocus, searchEt);

        // Index 0 of getViewWandH is the width. Both positions are window coordinates, so their
        // difference is the horizontal gap inside this view.
        int[] iv_wh = getViewWandH(searchIv);
        int[] et_xy = getViewXY(searchEt);
        int[] tip_xy = getViewXY(searchLayout);
        DensityUtil.px2dip(getContext(), getWidth());

        if (hasFocus) {
            //当 搜索提示x轴 大于 editText的x轴 说明搜索提示需要移动了
            if (tip_xy[0] > et_xy[0]) {
                // When the hint already sits at or left of the field, nothing animates. Example:
                // hint at x=300, field at x=40, icon 48px wide, 10dp = 30px: translationX animates
                // from 0 to -260-30-48 = -338.
                int moveWindth = tip_xy[0] - et_xy[0];

                ObjectAnimator animator = ObjectAnimator.ofFloat(searchLayout, "translationX", 0, -moveWindth - DensityUtil.dip2px(getContext(), 10) - iv_wh[0]);
                animator.setDuration(200);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The hint text is hidden only after the slide finishes.
                        searchTv.setAlpha(0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            }
        } else {
            // Typed text keeps the hint shifted and hidden. The cast holds because this listener
            // is registered only on searchEt.
            if (!TextUtils.isEmpty(((EditText) v).getText().toString())) return;

            // The hint slides from where the focus slide left it back to its layout position.
            ObjectAnimator animator = ObjectAnimator.ofFloat(searchLayout, "translationX", searchLayout.getTranslationX(), 0);
            animator.setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The text becomes visible again only once the hint is back in place.
                    searchTv.setAlpha(1);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * @ 获取不同控件的世界 坐标
     */
    private int[] getViewXY(View view) {
        int[] XY = new int[2];
        // getLocationInWindow fills {x, y} relative to the window, not the screen.
        view.getLocationInWindow(XY);
        return XY;
    }

    /**
     * @ 获取控件的测量宽高
     */
    private int[] getViewWandH(View view) {
        // Measured sizes are 0 until a measure pass has run.
        int hight = view.getMeasuredHeight();
        int withc = view.getMeasuredWidth();
        return new int[]{withc, hight};
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed (true). Other actions return false, so the field's
        // default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String msg = v.getText().toString();
            //获取焦点，隐藏键盘。
            requestFocus();
            hintKbOne();
            // The listener gets the text exactly as read before focus moved, untrimmed, so an
            // empty string is passed on as is.
            if (searchListener != null) searchListener.onSearch(msg);
            return true;
        }
        return false;
    }

    /**
     * @ 隐藏键盘
     */
    private void hintKbOne() {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {//如果开启
            // toggleSoftInput flips the keyboard's current state rather than forcing it hidden. It
            // runs only while isActive reports a view served by the input method.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    // 接口--------------------------------------
    public interface OnSearchListener {
        void onSearch(String str);
    }

    public interface OnFocusListener {
        void onFocus(boolean isFocus, EditText editText);
    }

    // -------------------------------------------------设置给外部 属性---------------------------------------------
    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * 设置背景
     */
    public void setBackgroupRes(int res) {
        // Same effect as the searchBackground attribute; passing 0 removes the background.
        rootLayout.setBackgroundResource(res);
    }

    /**
     * 设置输入框内容
     */

    public void setText(String str) {
        // Setting text does not change focus, so the hint animation does not run and the hint
        // stays where it is.
        searchEt.setText(str);
    }

    /**
     * 获取输入框内容
     */
    public String getText() {
        return searchEt.getText().toString();
    }
}
