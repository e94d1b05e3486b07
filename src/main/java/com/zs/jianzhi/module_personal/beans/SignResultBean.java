/*
 * Carries the one boolean outcome of a sign request, which SignContact.View receives in onSign.
 */
package com.zs.jianzhi.module_personal.beans;

public class SignResultBean {
    /**
     * isSuccess : false
     */

    private boolean isSuccess;

    /**
     * The accessor name adds an extra Is prefix to the field name isSuccess.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
