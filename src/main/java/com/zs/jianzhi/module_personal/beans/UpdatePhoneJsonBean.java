/*
 * Public-field holder passed to updatePhone, pairing the old and new phone with a captcha.
 */
package com.zs.jianzhi.module_personal.beans;

public class UpdatePhoneJsonBean {

    /**
     * newPhone
     * oldPhone
     * captcha : 878554
     */

    public String newPhone;
    public String oldPhone;
    public String captcha;
}
