/*
 * Read-only lookup result with getters only; fields absent from the reply leave personId and sex
 * at 0 and name and email null.
 */
package com.zs.jianzhi.module_store.beans;

/**
 * A known person found by phone number when an investor is added. sex: 1 male, other female.
 */
public class InvestmentMessageBean {

    private int personId;
    private String name;
    private int sex;
    private String email;

    public int getPersonId() {
        return personId;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }
}
