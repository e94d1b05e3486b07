/*
 * Has getters only; RxUtil.handleResult reads all three to choose between emitting data and
 * raising ApiException.
 */
package com.zs.jianzhi.com_http.rx_net;

/**
 * Envelope of every server reply: code 0 means success, msg tells the user why not, data holds
 * the reply itself.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
