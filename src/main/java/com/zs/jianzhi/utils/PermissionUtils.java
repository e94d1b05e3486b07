/*
 * Singleton that keeps at most one pending callback. checkPermissions filters out permissions
 * already granted and answers at once if none remain; otherwise it stores the callback and asks
 * the system. onRequestPermissionsResult later takes that callback and reports whether everything
 * was granted. requestCode is only passed through, never compared, so a second checkPermissions
 * before the first result replaces the first callback, which is then never answered.
 */
package com.zs.jianzhi.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. The activity must hand its onRequestPermissionsResult on to
 * onRequestPermissionsResult here (BaseActivity does), which answers the pending callback.
 */
public class PermissionUtils {
    private OnPermissionCallBack mCallBack;

    private static class PermissionHolder {
        private final static PermissionUtils instance = new PermissionUtils();
    }

    public static PermissionUtils getInstance() {
        return PermissionHolder.instance;
    }

    /**
     * Answers (true, requestCode) at once when every permission is granted; otherwise asks the
     * activity for the missing ones and answers when the result arrives.
     */
    public void checkPermissions(Activity activity, String[] permissions, int requestCode, OnPermissionCallBack callBack) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.requestPermissionCallBack(true, requestCode);
            return;
        }
        mCallBack = callBack;
        // Only the missing permissions are requested, so grantResults later covers just those.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * true only when the user granted every permission asked for.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mCallBack == null) return;
        OnPermissionCallBack callBack = mCallBack;
        // Cleared before the call, so a callback that starts another checkPermissions keeps its
        // new pending callback.
        mCallBack = null;
        // An empty result array counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        callBack.requestPermissionCallBack(granted, requestCode);
    }

    public interface OnPermissionCallBack {
        void requestPermissionCallBack(boolean result, int requestCode);
    }
}
