/*
 * Public-field holder for a password change: a captcha plus new and confirmed passwords, passed to
 * PhoneAndPwdContact.Model.updatePassword.
 */
package com.zs.jianzhi.module_personal.beans;

public class UpdatePasswordJsonBean {

    /**
     * captcha : 898876
     * confirmPassword : <password-md5>
     * newPassword : <password-md5>
     */

    public String captcha;
    public String confirmPassword;
    public String newPassword;
}
