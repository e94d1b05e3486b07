/*
 * Unchecked, so it can travel down an Rx error channel; getCode lets the observer branch on the
 * code, for example on 999 from RxUtil.
 */
package com.zs.jianzhi.com_http.rx_net;

/**
 * A reply whose envelope is not a plain success: the server's code and message.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
