/*
 * Turns an RxJava stream into two callbacks: every item goes to onSuccess, and every error is
 * mapped to a message string for onFail. onComplete does nothing. Errors are tested in order:
 * ApiException codes first, then HTTP status codes, then network and parse failures, then any
 * other RuntimeException. Subclasses supply only onSuccess and onFail.
 */
package com.zs.jianzhi.com_http.rx_net;

import com.google.gson.JsonParseException;
import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.utils.LogUtils;

import io.reactivex.observers.ResourceObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends ResourceObserver<T> {
    public final static String TAG="BaseObserver";
    /**
     * Set only by the one-argument constructor and null otherwise.
     */
    private IView mView;
    public final static int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;// 请求资源找不到
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    protected BaseObserver() {
    }

    protected BaseObserver(IView view) {
        this.mView = view;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(TAG, "onError: 。。。。。。。。Code "+e.toString() );
        if (e instanceof ApiException) {
            LogUtils.e(TAG, " CODE = " + ((ApiException) e).getCode());
            switch (((ApiException) e).getCode()) {
                // Code -4 is handed on as the text "-4" rather than as a message, so a subclass
                // can match on it.
                case -4:
                    onFail(""+((ApiException) e).getCode());
                    break;
                // Code 999 counts as success with no data, so onSuccess must accept a null
                // argument.
                case 999:
                    onSuccess(null);
                    break;
                default:
                    onFail(e.getMessage());
                    break;
            }
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            switch (code) {
                case UNAUTHORIZED:
                    // Passed as the literal "401" so a subclass can tell an expired or missing
                    // login apart from other failures.
                    onFail("401");
                    break;
                case INTERNAL_SERVER_ERROR:
                    onFail("服务器错误");
                    break;
                default:
                    // Other HTTP statuses pass Retrofit's own message, which contains the status
                    // code.
                    onFail(httpException.getMessage().toString());
                    break;
            }
        }
        else if (e instanceof ConnectException) {
            onFail("网络连接异常，请检查您的网络状态");
        } else if (e instanceof SocketTimeoutException) {
            onFail("网络连接超时，请检查您的网络状态，稍后重试");
        } else if (e instanceof UnknownHostException) {
            onFail("网络异常，请检查您的网络状态");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onFail("数据解析错误");
        } else if (e instanceof SSLHandshakeException) {
            onFail("证书验证失败");
        } else if (e instanceof RuntimeException) {
            onFail("运行时异常");
        } else {
            // Reached by checked exceptions and errors not matched above; their toString text,
            // with class name, becomes the message.
            LogUtils.e(TAG, "onError: >>>>>>>>> "+e.toString() );
            onFail(e.toString());
        }
    }

    //成功后的回调
    public abstract void onSuccess(T t);
    //失败后的回调
    public abstract void onFail(String errorMsg) ;
}
