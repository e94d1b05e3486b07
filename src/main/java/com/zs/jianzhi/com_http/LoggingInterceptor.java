/*
 * Runs once per call around chain.proceed: the request is logged before it is sent and the
 * response after it returns. The elapsed time is taken with nanoTime, so a change to the wall
 * clock cannot skew it.
 */
package com.zs.jianzhi.com_http;

import com.zs.jianzhi.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, body) and its response (code, time, body).
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingInterceptor";
    /**
     * 1024 * 1024 = 1,048,576 bytes; a longer response body is logged only up to that size.
     */
    private static final long MAX_BODY = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = "";
        // Uploaded files are not logged.
        RequestBody requestBody = request.body();
        // A body without a content type is also skipped, because type() can only be read when
        // contentType is non-null.
        if (requestBody != null && requestBody.contentType() != null
                && !"multipart".equals(requestBody.contentType().type())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            body = buffer.readUtf8();
        }
        LogUtils.e(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers() + body);

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        LogUtils.e(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)\n"
                + response.peekBody(MAX_BODY).string());
        return response;
    }
}
