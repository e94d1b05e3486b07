/*
 * Singleton that init installs as the process-wide default uncaught-exception handler, keeping the
 * handler it replaced in mDefaultHandler. On a crash it writes a block with the time, device,
 * thread name and stack trace to getLogFile. It then calls the saved handler, so the normal crash
 * handling still follows. init must run before any crash, since uncaughtException reads mContext
 * to find the file.
 */
package com.zs.jianzhi.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends each uncaught exception to the crash log (getLogFile), then hands it on to the default
 * handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String LOG_NAME = "crash.log";
    /**
     * Null when no default handler existed before init; a crash is then only written to the log.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private static class CrashHolder {
        private final static CrashHandler instance = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return CrashHolder.instance;
    }

    public void init(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler its own default.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * The crash log: crash.log in the app's external files dir, or in its files dir when there is
     * no external storage.
     */
    public static File getLogFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return new File(dir, LOG_NAME);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Append mode keeps earlier crash blocks. Try-with-resources closes and flushes the file
        // before the exception is passed on.
        try (PrintWriter writer = new PrintWriter(new FileWriter(getLogFile(mContext), true))) {
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
            writer.println();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
