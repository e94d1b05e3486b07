/*
 * Singleton clock and date-text helpers that use the default locale and time zone. Every call
 * builds its own SimpleDateFormat or Calendar, so nothing mutable is shared between threads. The
 * no-pattern format and parse methods share DEFAULT_PATTERN, so getCurrentTime output parses back
 * with stringToLong.
 */
package com.zs.jianzhi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by DAY_OF_WEEK - 1: Sunday is 1 and maps to 0, Saturday is 7 and maps to 6.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static class TimeHolder {
        private final static TimeUtils instance = new TimeUtils();
    }

    public static TimeUtils getInstance() {
        return TimeHolder.instance;
    }

    /**
     * 当前时间, yyyy-MM-dd HH:mm:ss
     */
    public String getCurrentTime() {
        return getCurrentTime(DEFAULT_PATTERN);
    }

    public String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 当前年份, e.g. "2020"
     */
    public String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 当前季度, "1" to "4"
     */
    public String getQuarterCode() {
        // MONTH counts from 0. For example, August is 7, so 7 / 3 + 1 = 3.
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) / 3 + 1);
    }

    /**
     * 今天星期几, e.g. "星期一"
     */
    public String getWeek() {
        return WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Milliseconds of a yyyy-MM-dd HH:mm:ss time.
     */
    public long stringToLong(String date) {
        return stringToLong(date, DEFAULT_PATTERN);
    }

    /**
     * Milliseconds of the time in the given pattern; 0 when it does not parse.
     */
    public long stringToLong(String date, String pattern) {
        try {
            // Parsing is lenient, so an out-of-range field rolls over instead of failing; month 13
            // becomes January of the next year. A null date throws rather than returning 0.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            LogUtils.e("TimeUtils", "stringToLong: " + e.getMessage());
            return 0;
        }
    }
}
