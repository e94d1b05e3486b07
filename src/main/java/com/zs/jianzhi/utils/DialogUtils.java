/*
 * Builds and shows the app's dialogs through one lazily created instance: NormDialog message
 * boxes, bottom sheets for date picking and list selection, and NormTipDialog prompts. Most entry
 * points first call Tools.fastClick() and return without showing anything when it returns false.
 * showOutDialog, showLocationDialog and showNotificationDialog skip that check. Each bottom sheet
 * makes the design_bottom_sheet container transparent, so only the inflated or built layout's own
 * background shows. Selection sheets report the tapped index to the caller and then dismiss
 * themselves.
 */
package com.zs.jianzhi.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.adapter.Adapter_Window;
import com.zs.jianzhi.common.bean.WindowBean;
import com.zs.jianzhi.common.interfeces.OnClickItemListener;
import com.zs.jianzhi.common.interfeces.OnDialogClickListener;
import com.zs.jianzhi.common.interfeces.OnDialogListener;
import com.zs.jianzhi.widght.CCalendarView;
import com.zs.jianzhi.widght.dialog.NormDialog;
import com.zs.jianzhi.widght.dialog.NormTipDialog;

import java.util.List;

public class DialogUtils {

    /**
     * Holder idiom: DialogHolde is initialised on the first call, and the JVM's
     * class-initialisation rules make that single creation thread-safe without locking.
     */
    public static DialogUtils getInstance() {
        return DialogHolde.instance;
    }

    private static class DialogHolde {
        private static DialogUtils instance = new DialogUtils();
    }

    /**
     * Passes true with both label arguments null. The overloads below differ only in the content
     * gravity they set and in the labels they pass.
     */
    public void showNormBtnDialog(Context context, String title, String content, OnDialogListener listener) {
        if (!Tools.getInstance().fastClick()) return;
        NormDialog normDialog = new NormDialog(context, true, title, content, null, null);
        normDialog.setOnDialogListener(listener);
        normDialog.show();
    }

    public void showNormBtnDialog(Context context, String title, String content, boolean isCenter, OnDialogListener listener) {
        if (!Tools.getInstance().fastClick()) return;
        NormDialog normDialog = new NormDialog(context, true, title, content, null, null);
        normDialog.setContentGravity(isCenter);
        normDialog.setOnDialogListener(listener);
        normDialog.show();
    }

    /**
     * Always forces setContentGravity(true) and passes the caller's okStr and cancelStr through.
     */
    public void showNormBtnDialog(Context context, String title, String content, String okStr, String cancelStr, OnDialogListener listener) {
        if (!Tools.getInstance().fastClick()) return;
        NormDialog normDialog = new NormDialog(context, true, title, content, okStr, cancelStr);
        normDialog.setContentGravity(true);
        normDialog.setOnDialogListener(listener);
        normDialog.show();
    }

    /**
     * Passes false with a single btnName label and null for the second label, unlike the
     * showNormBtnDialog family.
     */
    public void showNormDialog(Context context, String title, String content, String btnName, OnDialogListener onDialogListener) {
        if (!Tools.getInstance().fastClick()) return;
        NormDialog normDialog = new NormDialog(context, false, title, content, btnName, null);
        normDialog.setOnDialogListener(onDialogListener);
        normDialog.show();
    }

    public void showNormDialog(Context context, String title, String content, boolean isCenter, String btnName, OnDialogListener onDialogListener) {
        if (!Tools.getInstance().fastClick()) return;
        NormDialog normDialog = new NormDialog(context, false, title, content, btnName, null);
        normDialog.setContentGravity(isCenter);
        normDialog.setOnDialogListener(onDialogListener);
        normDialog.show();
    }

    /**
     * Same as the overload above but without the fastClick gate, so it shows a dialog on every
     * call.
     */
    public void showOutDialog(Context context, String title, String content, boolean isCenter, String btnName, OnDialogListener onDialogListener) {
        NormDialog normDialog = new NormDialog(context, false, title, content, btnName, null);
        normDialog.setContentGravity(isCenter);
        normDialog.setOnDialogListener(onDialogListener);
        normDialog.show();
    }

    /**
     * time must be null, empty, or three '-'-separated numbers. Null or empty falls back to
     * today's date formatted yyyy-MM-dd.
     */
    public void showTimeDialog(Context mContext, String time, boolean disSelectYesterday, CCalendarView.OnSelectTimeListener listener) {
        if (!Tools.getInstance().fastClick()) return;
        BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_calendar, null);
        CCalendarView calendarView = view.findViewById(R.id.dialog_calendarView);
        calendarView.setIsDisSelectYesterday(disSelectYesterday);
        String currentTime;
        if (TextUtils.isEmpty(time)) {
            currentTime = TimeUtils.getInstance().getCurrentTime("yyyy-MM-dd");
        } else {
            currentTime = time;
        }
        // Integer.valueOf drops leading zeros, so a part of "07" becomes 7. A non-numeric part
        // throws NumberFormatException, and fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] strings = currentTime.split("-");
        calendarView.setTime(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]), Integer.valueOf(strings[2]));
        calendarView.setOnSelectTimeListener(listener);
        dialog.setContentView(view);
        // Runs after setContentView, which wraps the view into the sheet that holds
        // design_bottom_sheet.
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        dialog.show();
    }

    /**
     * Sheet height follows the item count in 45dp rows. More than 6 items: the box is fixed at 6
     * rows, for example 8 items gives 270dp, and the divider lines are hidden. Fewer than 3 items:
     * the box is fixed at 3 rows (135dp) with the lines shown. 3 to 6 items keep the height from
     * the inflated layout. A null items list throws at items.size().
     */
    public void showSelectDialog(Context mContext, String select, List<WindowBean> items, OnDialogClickListener listener) {
        if (!Tools.getInstance().fastClick()) return;
        BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.window_recycler, null);
        View topLine = view.findViewById(R.id.window_top_line);
        View bottomLine = view.findViewById(R.id.window_bottom_line);
        LinearLayout layout = view.findViewById(R.id.window_layout);
        layout.setBackgroundResource(R.color.white);
        if (items.size() > 6) {
            //超过6个item删除边框
            topLine.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 45) * 6);
            layout.setLayoutParams(params);
        } else if (items.size() < 3) {
            //小于3个item显示边框
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 45) * 3);
            layout.setLayoutParams(params);
        } else {
            //正常item删除边框
            topLine.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = view.findViewById(R.id.window_recyclerView);
        // The 45dp row height given to the adapter matches the 45dp unit used above to size the
        // box.
        Adapter_Window adapterWindow = new Adapter_Window(mContext, items, DensityUtil.dip2px(mContext, 45), select);
        adapterWindow.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onItemClick(View v, int pos, Object item) {
                // The caller's listener runs before the dismiss. dialog is a local assigned once,
                // so the null check never fails here.
                listener.onItemClick(v, pos);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapterWindow);

        dialog.setContentView(view);
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        dialog.show();
    }

    /**
     * Uses the single-button form with a null label; only the title colour differs from
     * showNormDialog.
     */
    public void showSignResultDialog(Context mContext, String state, String result, int color, OnDialogListener listener) {
        if (!Tools.getInstance().fastClick()) return;
        NormDialog normDialog = new NormDialog(mContext, false, state, result, null, null);
        normDialog.setTitleColor(color);
        normDialog.setOnDialogListener(listener);
        normDialog.show();
    }

    /**
     * Builds the sheet in code. An optional 45dp header with a 1dp divider, inset 10dp on each
     * side, appears only when headTitle is non-empty. One borderless button follows per title.
     */
    public void showSelectDialog(Context mContext, String headTitle, String[] title, String select, OnDialogClickListener listener) {
        if (!Tools.getInstance().fastClick()) return;
        BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setBackgroundResource(R.color.color_white);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(headTitle)) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = DensityUtil.dip2px(mContext, 45);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setText(headTitle);
            layout.addView(textView);
            View v = new View(mContext);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 1));
            v.setBackgroundResource(R.color.color_hide);
            params2.setMargins(DensityUtil.dip2px(mContext, 10), 0, DensityUtil.dip2px(mContext, 10), 0);
            v.setLayoutParams(params2);
            layout.addView(v);
        }
        for (int i = 0; i < title.length; i++) {
            Button button = new Button(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // With an empty select, no button is highlighted. Duplicate titles that equal select
            // are all highlighted.
            if (!TextUtils.isEmpty(select) && title[i].equals(select)) {
                button.setTextColor(mContext.getResources().getColor(R.color.color_theme));
            } else {
                button.setTextColor(mContext.getResources().getColor(R.color.color_content_sel));
            }
            // Resource 0 clears the default button background.
            button.setBackgroundResource(0);
            button.setText(title[i]);
            button.setLayoutParams(params);
            // The loop variable i is not effectively final, so the lambda cannot capture it. The
            // index travels in the view tag instead and is read back in the listener.
            button.setTag(R.string.item_tag_one, i);
            button.setOnClickListener(v -> {
                int index = (int) v.getTag(R.string.item_tag_one);
                listener.onItemClick(v, index);
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            layout.addView(button);
            // Dividers go only between buttons, so 3 titles get 2 dividers. These dividers are 1
            // raw pixel high, unlike the header's 1dp.
            if (i != title.length - 1) {
                View v = new View(mContext);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                v.setBackgroundResource(R.color.color_hide);
                params2.setMargins(DensityUtil.dip2px(mContext, 10), 0, DensityUtil.dip2px(mContext, 10), 0);
                v.setLayoutParams(params2);
                layout.addView(v);
            }
        }
        dialog.setContentView(layout);
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        dialog.show();
    }

    /**
     * Returns the built dialog so the caller can dismiss it later. The listener type comes from
     * com.zs.jianzhi.interfaces, not the common.interfeces package used by the selection sheets.
     */
    public Dialog showLocationDialog(Context mContext, com.zs.jianzhi.interfaces.OnDialogClickListener listener) {
        NormTipDialog tipDialog = new NormTipDialog.Builder(mContext)
                .setTitle("开启定位")
                .setContent("请检查是否打开定位功能\n或网络连接是否正常")
                .setLeft("重新加载")
                .setRight("开启定位")
                .setIconRes(R.mipmap.illustrations_location_permissions)
                .setClickListener(listener).create();
        tipDialog.show();
        return tipDialog;
    }

    /**
     * Same construction as showLocationDialog with different text and icon, but the dialog is not
     * returned.
     */
    public void showNotificationDialog(Context mContext, com.zs.jianzhi.interfaces.OnDialogClickListener listener) {
        NormTipDialog tipDialog = new NormTipDialog.Builder(mContext)
                .setTitle("消息推送")
                .setContent("是否允许应用接收消息推送，\n开启任务提醒服务。")
                .setLeft("下次再说")
                .setRight("立即开启")
                .setIconRes(R.mipmap.illustrations_push_permissions)
                .setClickListener(listener).create();
        tipDialog.show();
    }
}
