/*
 * Holds a public, reassignable static base address that ends in a slash.
 */
package com.zs.jianzhi.com_http;

public class UrlUtils {

    public static String IP = "http://203.0.113.10:8300/";

}
