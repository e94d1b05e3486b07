/*
 * Builds one shared OkHttpClient and the Retrofit instances that use it, as a lazily created
 * singleton. Its interceptors do three jobs: they replace the User-Agent with the device's WebView
 * default, store every Set-Cookie the server returns in shared preferences, and attach the stored
 * cookies to each request. createRetrofitNormal builds a Retrofit that converts bodies with Gson,
 * and createRetrofitString builds one that uses scalar converters. Each Retrofit is built once and
 * reused.
 */
package com.zs.jianzhi.com_http;

import android.webkit.WebSettings;

import com.zs.jianzhi.BuildConfig;
import com.zs.jianzhi.base.BaseApplication;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit2 管理类
 */
public class Retrofit2Manager {

    private OkHttpClient okHttpClient;
    private Retrofit retrofitB,retrofitS;
    private final String TAG=getClass().getSimpleName().toString();

    /**
     * volatile makes the unsynchronized first check in getInstance see either null or a fully
     * constructed manager, never a half-built one.
     */
    private static volatile Retrofit2Manager instance;

    private static final int CONNECT_TIME_OUT = 30;
    private static final int READ_TIME_OUT = 30;
    private static final int WRITE_TIME_OUT = 30;


    /**
     * Private so that instances come only from getInstance; all interceptors and timeouts are
     * fixed here, once.
     */
    private Retrofit2Manager() {
        Interceptor interceptor = chain -> {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            builder.removeHeader("User-Agent");
            // The default User-Agent is read on every request from the application context, so the
            // device's WebView agent string replaces whatever OkHttp would send.
            builder.addHeader("User-Agent", WebSettings.getDefaultUserAgent(BaseApplication.getContext()));
            return chain.proceed(builder.build());
        };

        //存储，保存请求中的cookie
        Interceptor cookieSaveInterceptor = chain -> {
            // The request is sent first so the Set-Cookie headers of its response can be read;
            // everything below runs after the inner interceptors return.
            Response originalResponse = chain.proceed(chain.request());
                    /*
                      这里获取请求返回的cookie
                     */
            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                // getStringSet hands out a copy of its own, so it is changed here and stored back.
                Set<String> cookieBuffer = SharedPerfencensUtils.getInstance().getStringSet("cookie");
                // Null when no cookie has been saved yet; an empty set is used so the first
                // response still stores its cookies.
                if (cookieBuffer == null) cookieBuffer = new HashSet<>();
                for (String header : originalResponse.headers("Set-Cookie")) {
                    // A new cookie replaces the stored one of the same name; the others stay.
                    String name = header.split("=")[0];
                    for (Iterator<String> iterator = cookieBuffer.iterator(); iterator.hasNext(); ) {
                        if (iterator.next().split("=")[0].equals(name)) iterator.remove();
                    }
                    cookieBuffer.add(header);
                }
                        /*
                        最后将cookie保存到preference
                         */
                SharedPerfencensUtils.getInstance().putStringSet("cookie",cookieBuffer);
            }
            return originalResponse;
        };

        //存储，每次请求携带本地的cookie
        Interceptor cookieSendInterceptor = chain -> {
                    /*
                    获取当前本地的cookie
                     */
            final Request.Builder requestBuilder = chain.request().newBuilder();
            HashSet cookies = (HashSet) SharedPerfencensUtils.getInstance().getStringSet("cookie");
            if (cookies != null) {
                for (Iterator iterator = cookies.iterator(); iterator.hasNext(); ) {
                    String cookie = (String) iterator.next();
                    // Each stored entry is the Set-Cookie value exactly as received and goes out
                    // as its own Cookie header; with nothing stored the request is sent unchanged.
                    requestBuilder.addHeader("Cookie",cookie);
                }
            }
            return chain.proceed(requestBuilder.build());
        };

        //创建OkHttpClient对象并设置参数
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时
        builder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS);
        // 错误重连
        builder.retryOnConnectionFailure(true);

        // Application interceptors run in the order added, so cookie-send runs inside cookie-save,
        // and the debug logger, added last, sees the request with both the User-Agent and Cookie
        // headers already set.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(cookieSaveInterceptor);
        builder.addInterceptor(cookieSendInterceptor);
        if (BuildConfig.DEBUG) {
            // Log信息拦截器
            builder.addInterceptor(new LoggingInterceptor());//打印所有的 log
        }
        okHttpClient = builder.build();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from building two clients.
     */
    public static Retrofit2Manager getInstance() {
        if (instance == null) {
            synchronized (Retrofit2Manager.class) {
                if (instance == null) {
                    instance = new Retrofit2Manager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call's ip is used; later calls return the cached instance whatever ip they
     * pass. Retrofit requires the base URL to end in "/".
     */
    public Retrofit createRetrofitNormal(String ip) {
        if (retrofitB==null){
            retrofitB = new Retrofit.Builder()
                    .baseUrl(ip)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofitB;
    }


    /**
     * Scalar converters map bodies to String and primitive types instead of parsing JSON, and the
     * same OkHttpClient is shared with the Gson instance.
     */
    public Retrofit createRetrofitString(String ip) {
        if (retrofitS==null){
            retrofitS = new Retrofit.Builder()
                    .baseUrl(ip)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofitS;
    }

}
