/*
 * Holds the single text field returned by the phone check; it stays null until a parser fills it,
 * since nothing in the class sets it.
 */
package com.zs.jianzhi.module_login.bean;

/**
 * Reply of the phone check: an empty result means the number is known, otherwise it is the text
 * shown under the phone field.
 */
public class ExistsPhoneBean {

    private String result;

    public String getResult() {
        return result;
    }
}
