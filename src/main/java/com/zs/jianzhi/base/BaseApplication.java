/*
 * Sets up the process once. onCreate stores the instance behind the static getContext, then
 * installs the crash handler, sets the log flag and initialises preferences. It also makes Album
 * load images through Glide, registers the WeChat API and starts JPush.
 */
package com.zs.jianzhi.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.zs.jianzhi.R;
import com.zs.jianzhi.utils.CrashHandler;
import com.zs.jianzhi.utils.GlideUtils;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

public class BaseApplication extends Application {
    /**
     * False turns off both app logging and JPush debug output.
     */
    public static final boolean IS_DEBUG = false;// 是否开启调试日志

    private static BaseApplication mApplication;

    public static BaseApplication getInstance() {
        return mApplication;
    }

    /**
     * Throws NullPointerException if called before onCreate has assigned mApplication.
     */
    public static Context getContext() {
        return mApplication.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Before any class of a secondary dex file is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so the set-up calls below can already use getInstance and getContext.
        mApplication = this;
        CrashHandler.getInstance().init(this);
        LogUtils.setIsDebug(IS_DEBUG);

        SharedPerfencensUtils.getInstance().init(this);

        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new GlideImageLoader())
                .build());

        registWeChatShare();
        JPushInterface.setDebugMode(IS_DEBUG);
        JPushInterface.init(BaseApplication.this);
    }

    private void registWeChatShare() {

        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Registers the app again each time WeChat broadcasts its refresh action.
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public class GlideImageLoader implements AlbumLoader {

        @Override
        public void load(ImageView imageView, AlbumFile albumFile) {
            // Album files are loaded by path through the String overload.
            load(imageView, albumFile.getPath());
        }

        @Override
        public void load(ImageView imageView, String path) {
            GlideUtils.getInstance().load(imageView, R.color.color_hide, path);
        }
    }

    /**
     * Null until onCreate has run registWeChatShare.
     */
    public static IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
