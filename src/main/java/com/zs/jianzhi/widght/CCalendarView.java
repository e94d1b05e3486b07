/*
 * The constructor builds every view once: the header, the week row and six rows of seven day cells
 * that refresh relabels for each month shown. Two dates are kept, both with months 1-12: the shown
 * month (year, month) and the selection (selYear, selMonth, selDay). changeMonth moves only the
 * first, setTime sets both, and each ends with refresh. A tap takes its day from the tag refresh
 * set, copies the shown month into the selection and redraws before telling the listener.
 */
package com.zs.jianzhi.widght;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.utils.DensityUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * Month calendar built in code: a "<  yyyy年M月  >" header, the week names (Sunday first) and a
 * grid of up to 6 weeks. Tapping a day selects it and reports it as "yyyy-MM-dd". With
 * setIsDisSelectYesterday(true) the days before today are greyed and cannot be tapped.
 */
public class CCalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView titleTv;
    private final LinearLayout[] rows = new LinearLayout[6];
    /**
     * 42 cells cover any month: a 31-day month starting on Saturday needs offset 6 + 31 = 37
     * cells.
     */
    private final TextView[] dayTvs = new TextView[42];
    private int year, month, selYear, selMonth, selDay;
    private boolean isDisSelectYesterday;
    private OnSelectTimeListener onSelectTimeListener;

    public CCalendarView(Context context) {
        this(context, null);
    }

    public CCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int rowHeight = DensityUtil.dip2px(context, 45);
        LinearLayout head = newRow(rowHeight);
        TextView prevTv = newCell(head, "<");
        titleTv = newCell(head, null);
        ((LayoutParams) titleTv.getLayoutParams()).weight = 5;
        TextView nextTv = newCell(head, ">");
        prevTv.setOnClickListener(v -> changeMonth(-1));
        nextTv.setOnClickListener(v -> changeMonth(1));
        LinearLayout weekRow = newRow(rowHeight);
        for (String w : WEEK) {
            newCell(weekRow, w).setTextColor(getResources().getColor(R.color.color_content_nor));
        }
        for (int i = 0; i < dayTvs.length; i++) {
            // i / 7 is the row and i % 7 is the weekday column, so a new row starts every seventh
            // cell.
            if (i % 7 == 0) rows[i / 7] = newRow(rowHeight);
            TextView tv = newCell(rows[i / 7], null);
            tv.setOnClickListener(v -> {
                if (!v.isEnabled()) return;
                selYear = year;
                selMonth = month;
                selDay = (int) v.getTag();
                refresh();
                if (onSelectTimeListener != null) {
                    // Locale.US keeps ASCII digits. Month and day are padded to two digits, so 3
                    // and 7 become 03 and 07.
                    onSelectTimeListener.onSelectTime(String.format(Locale.US, "%04d-%02d-%02d", selYear, selMonth, selDay));
                }
            });
            dayTvs[i] = tv;
        }
        Calendar today = Calendar.getInstance();
        setTime(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private LinearLayout newRow(int height) {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return row;
    }

    private TextView newCell(LinearLayout row, String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(getResources().getColor(R.color.color_black));
        row.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    private void changeMonth(int step) {
        // Wraps one month past either end: month 1 minus 1 becomes 12 of the previous year, and
        // month 12 plus 1 becomes 1 of the next. The selection is untouched, so it is circled
        // again when its month returns.
        month += step;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        refresh();
    }

    private void refresh() {
        titleTv.setText(year + "年" + month + "月");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Number of blank cells before day 1: 0 when the month starts on Sunday, up to 6 for
        // Saturday.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        // Dates packed as year*10000 + month*100 + day compare in calendar order; month 3 day 5 of
        // year Y gives Y*10000 + 305.
        int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayTvs.length; i++) {
            TextView tv = dayTvs[i];
            int day = i - offset + 1;
            tv.setBackground(null);
            if (day < 1 || day > days) {
                tv.setText(null);
                tv.setEnabled(false);
                continue;
            }
            // Only days before today are disabled; today itself stays tappable.
            boolean enabled = !isDisSelectYesterday || year * 10000 + month * 100 + day >= today;
            boolean selected = year == selYear && month == selMonth && day == selDay;
            tv.setText(String.valueOf(day));
            tv.setTag(day);
            tv.setEnabled(enabled);
            // White on the selection circle, black when tappable, grey when disabled. A disabled
            // past day can still be the selection, for example after setTime.
            tv.setTextColor(getResources().getColor(selected ? R.color.color_white : enabled ? R.color.color_black : R.color.color_content_nor));
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(getResources().getColor(R.color.color_theme));
                tv.setBackground(circle);
            }
        }
        for (int r = 0; r < rows.length; r++) {
            // Row r starts at day r*7 - offset + 1 and hides when that passes the month's end. For
            // example, 28 days starting on Sunday hides rows 4 and 5.
            rows[r].setVisibility(r * 7 - offset + 1 > days ? View.GONE : View.VISIBLE);
        }
    }

    public void setIsDisSelectYesterday(boolean isDisSelectYesterday) {
        this.isDisSelectYesterday = isDisSelectYesterday;
        // Redraws at once but keeps the selection even if it is now a disabled past day.
        refresh();
    }

    /**
     * Shows the month of the given date (month 1-12) with that day selected.
     */
    public void setTime(int year, int month, int day) {
        this.year = selYear = year;
        this.month = selMonth = month;
        // No range check: a day past the month's length is stored but matches no cell, so nothing
        // is circled. The listener is not called.
        selDay = day;
        refresh();
    }

    public void setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
        this.onSelectTimeListener = onSelectTimeListener;
    }

    public interface OnSelectTimeListener {
        void onSelectTime(String time);
    }
}
