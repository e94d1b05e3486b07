/*
 * Supplies two transformers for use with compose(). One moves the work to an io thread and the
 * results to the main thread. The other strips the BaseBean envelope, so subscribers see only data
 * or an ApiException.
 */
package com.zs.jianzhi.com_http.rx_net;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * Runs the request on an io thread and delivers the result on the main thread.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps the envelope. Code 0 with data emits the data; code 0 without data becomes
     * ApiException 999 (BaseObserver then calls onSuccess(null)); any other code becomes an
     * ApiException with the server's code and message.
     */
    public static <T> ObservableTransformer<BaseBean<T>, T> handleResult() {
        return upstream -> upstream.flatMap(bean -> {
            if (bean.getCode() == 0) {
                // RxJava 2 refuses null items, so an empty success cannot be emitted as data and
                // goes down the error path instead.
                if (bean.getData() != null) {
                    return Observable.just(bean.getData());
                }
                return Observable.<T>error(new ApiException(999, bean.getMsg()));
            }
            // Example: code 3 with msg "x" becomes ApiException(3, "x"), and any data is dropped.
            return Observable.<T>error(new ApiException(bean.getCode(), bean.getMsg()));
        });
    }
}
