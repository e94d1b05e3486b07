/*
 * Holds a phone number and a code as two public string fields.
 */
package com.zs.jianzhi.module_login.bean;

public class LoginJsonBean {

    public String phone;
    public String code;
}
