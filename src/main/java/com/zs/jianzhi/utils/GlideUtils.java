/*
 * Loads an image from any source Glide accepts into an ImageView through one lazily created
 * instance. Requests always use the application context, so they are bound to the application's
 * lifecycle rather than to a screen's. The first overload also shows the drawable resId when the
 * load fails.
 */
package com.zs.jianzhi.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zs.jianzhi.base.BaseApplication;

public class GlideUtils {

    private static class GlideHolder {
        private final static GlideUtils instance = new GlideUtils();
    }

    public static GlideUtils getInstance() {
        return GlideHolder.instance;
    }

    public void load(ImageView imageView, int resId, Object path) {
        RequestOptions options = new RequestOptions();
        // The error drawable is resolved at once from resId, so an invalid ID fails here, before
        // Glide starts.
        options.error(BaseApplication.getContext().getResources().getDrawable(resId));
        Glide.with(BaseApplication.getContext()).load(path).apply(options).into(imageView);
    }

    public void load(ImageView imageView, Object path) {
        RequestOptions options = new RequestOptions();
        Glide.with(BaseApplication.getContext()).load(path).apply(options).into(imageView);
    }
}
