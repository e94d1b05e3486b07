/*
 * Has one method per outcome, so every implementer must supply all four, even when cropping is
 * off.
 */
package com.zs.jianzhi.interfaces;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Result of BaseActivity.openCamera / openAlbum.
 */
public interface OnCameraCallback {
    void onCameraCallBack(File file);

    void onAblumCallBack(File file);

    void onCrop(Bitmap bitmap);

    void onFail();
}
