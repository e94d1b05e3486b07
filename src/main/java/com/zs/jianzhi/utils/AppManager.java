/*
 * Singleton registry of open activities: addActivity appends to a list, and every close path goes
 * through finishActivity(Activity). That method drops the entry, forgets mainActivity if it is the
 * one closing, and calls finish unless the activity is already finishing.
 */
package com.zs.jianzhi.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities, so that one class or all of them can be closed at once.
 */
public class AppManager {
    /**
     * There is no duplicate check, so an activity added twice is held twice, and each
     * finishActivity call removes only one entry.
     */
    private final Stack<Activity> activityStack = new Stack<>();
    private Activity mainActivity;

    /**
     * Holder idiom: the instance is built on the first getAppManager call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class AppManagerHolder {
        private final static AppManager instance = new AppManager();
    }

    public static AppManager getAppManager() {
        return AppManagerHolder.instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void setMainActivity(Activity activity) {
        mainActivity = activity;
    }

    /**
     * Removes the activity from the stack and finishes it if it is not finishing already.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
        if (activity == mainActivity) mainActivity = null;
        if (!activity.isFinishing()) activity.finish();
    }

    /**
     * Finishes every open activity of the class.
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because finishActivity(Activity) removes from activityStack while the
        // loop runs. Only exact class matches close, not subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }
}
