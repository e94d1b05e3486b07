/*
 * Gathers UI helpers used across screens: popup setup, view measurement, a click throttle, phone
 * number checks with toast feedback, refresh layout wiring, an on-screen digit keypad and soft
 * keyboard control. Instance methods go through the lazily created singleton, so the throttle
 * timestamp is shared by every caller in the process. The keypad built by initKeyBoard routes each
 * key to the private insert and delete helpers, which edit the EditText passed at setup.
 */
package com.zs.jianzhi.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.R;
import com.zs.jianzhi.widght.RefreshBottomView;
import com.zs.jianzhi.widght.RefreshHeadView;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {

    /**
     * Time in milliseconds of the last click fastClick let through. It starts at 0, so the first
     * call always passes, and both overloads read and write this one shared value.
     */
    public  long lastClick = 0;
    private  final String TAG = "[Tools]";

    public static Tools getInstance() {
        return ToolsHolder.Instance;
    }

    private static class ToolsHolder {
        private static Tools Instance = new Tools();
    }

    /**
     * 初始化弹出框
     */
    public  PopupWindow initPopupWindow(View v, Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Display size in pixels. The popup takes the full width minus 20dp and two thirds of the
        // height, e.g. a 1920-pixel-high screen gives 1920*2/3 = 1280.
        int width = wm.getDefaultDisplay().getWidth();
        int hight = wm.getDefaultDisplay().getHeight();
        final PopupWindow window = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        v.measure(0, 0);
        window.setWidth(width -  DensityUtil.dip2px(context, 20));
        window.setHeight(hight*2/3);
        // A background drawable is needed for outside touches to dismiss a PopupWindow on older
        // platforms. Being focusable lets the popup take key input such as back.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        return window;
    }
    /**
     * 初始化满屏宽的弹出框
     */
    public  PopupWindow initFillPopupWindow(View v, Context context) {
        final PopupWindow window = new PopupWindow(v,WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        return window;
    }

    /**
     * 判断视图的宽 高
     */
    public int[] getViewWandH(View view){
        // UNSPECIFIED specs let the view report its preferred size, so this works on views not yet
        // laid out. The result is {width, height} in pixels and replaces any earlier measured
        // size.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        return new int[]{width,height};
    }

    /**
     * Returns true when the click may proceed. With times 2, a click 1500ms after the last
     * accepted one gives 1500 <= 2000 and is refused. Refused clicks don't move lastClick, so the
     * window runs from the last accepted click.
     */
    public boolean fastClick(int times) {
        if (System.currentTimeMillis() - lastClick <= times*1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    /**
     * Same as fastClick(1): a one-second window on the same shared lastClick.
     */
    public boolean fastClick() {
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }
    /**
     * 验证手机号是否合法
     */
    public boolean checkIsPhone(Context context, String et_phone) {
        // The checks run in order: empty, then length other than 11, then the pattern. Each
        // failure shows its own toast, and only a pattern match returns true.
        if (TextUtils.isEmpty(et_phone)) {
            Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Requires 11 digits starting with one of the listed prefix groups. For example,
        // 13800000000 matches via 13[0-9], while 16012345678 fails because the 16 group only
        // accepts 166.
        String regex = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$";
        if (et_phone.length() != 11) {
            Toast.makeText(context, "手机号应为11位数", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(et_phone);
            boolean isMatch = m.matches();
            LogUtils.e("" + isMatch);
            if (!isMatch) {
                Toast.makeText(context, "请填入正确的手机号", Toast.LENGTH_SHORT).show();
            }
            return isMatch;
        }
    }

    public RefreshBottomView initRefreshLayout(Context mContext, TwinklingRefreshLayout refresh) {
        final RefreshHeadView headerView = new RefreshHeadView(mContext);
        headerView.setArrowResource(com.zs.jianzhi.R.mipmap.load1);
        refresh.setHeaderView(headerView);
        final RefreshBottomView loadingView = new RefreshBottomView(mContext);
        refresh.setBottomView(loadingView);
        return loadingView;
    }

    public void initKeyBoard(Context context, LinearLayout keyBoradLayout, EditText editText) {
        // The keypad is inflated without a parent and appended to keyBoradLayout at the end. Each
        // call adds another keypad, so calling twice on one layout shows two.
        final View view = LayoutInflater.from(context).inflate(R.layout.keyboard_layout, null);
        TextView tv_0 = view.findViewById(R.id.key_0);
        TextView tv_1 = view.findViewById(R.id.key_1);
        TextView tv_2 = view.findViewById(R.id.key_2);
        TextView tv_3 = view.findViewById(R.id.key_3);
        TextView tv_4 = view.findViewById(R.id.key_4);
        TextView tv_5 = view.findViewById(R.id.key_5);
        TextView tv_6 = view.findViewById(R.id.key_6);
        TextView tv_7 = view.findViewById(R.id.key_7);
        TextView tv_8 = view.findViewById(R.id.key_8);
        TextView tv_9 = view.findViewById(R.id.key_9);
        ImageView del = view.findViewById(R.id.key_del);
        // Each digit key inserts its own character into the captured editText, and the delete key
        // removes the character before the cursor.
        tv_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("0",editText);
            }
        });
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("1",editText);
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("2",editText);
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("3",editText);
            }
        });
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("4",editText);
            }
        });
        tv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("5",editText);
            }
        });
        tv_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("6",editText);
            }
        });
        tv_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("7",editText);
            }
        });
        tv_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("8",editText);
            }
        });
        tv_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStringBufferValue("9",editText);
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBufferText(editText);
            }
        });
        keyBoradLayout.addView(view);
    }
    // 往输入框填值
    private void setStringBufferValue(String value,EditText editText) {
        if (editText == null) {
            return;
        }
        // The 20-character cap is checked on the trimmed text, so leading and trailing spaces
        // don't count. Once the cap is reached, further keys are ignored.
        String buffer = editText.getText().toString().trim();
        if (buffer.length() < 20) {
            // Inserts at the selection start, so with a range selected the digit goes before it
            // and the selection is not replaced.
            editText.getText().insert(editText.getSelectionStart(), value);
        }
    }
    // 删除输入框填值
    private void deleteBufferText(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();

        if (TextUtils.isEmpty(editable)) {
            return;
        }
        // Removes only the one character before the cursor. At position 0 nothing happens, and a
        // selected range is not deleted as a whole.
        if (start > 0) {
            editable.delete(start - 1, start);
        }
    }
    //屏蔽键盘
    public void disableShowInput(EditText editText,boolean show) {
        // On API 10 and below the input type is cleared, which blocks the keyboard whatever show
        // says.
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            // Both method names are tried through reflection, and any failure is ignored, so
            // whichever one the running platform has receives show. Passing false keeps the soft
            // keyboard from opening on focus.
            Class<EditText> cls = EditText.class;
            try {
                Method method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, show);
            } catch (Exception e) {
                // ignore
            }

            try {
                Method method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, show);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出键盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Focus is requested first because the input method shows only for the view that has
            // focus.
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }
}
