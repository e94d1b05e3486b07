/*
 * Static log helpers that forward to android.util.Log at error, debug and info level, dropping
 * every message while the shared isDebug flag is false.
 */
package com.zs.jianzhi.utils;

import android.util.Log;

/**
 * android.util.Log, printed only while debugging is switched on (BaseApplication.IS_DEBUG).
 */
public class LogUtils {
    private static final String TAG = "jianzhi";
    /**
     * Starts false, so anything logged before setIsDebug(true) is lost.
     */
    private static boolean isDebug = false;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }
}
