package com.zs.jianzhi.module_login.bean;

/**
 * Reply of a verification-code request; nothing in it is read, it only signals that the code was
 * sent.
 */
public class CodeBean {

}
