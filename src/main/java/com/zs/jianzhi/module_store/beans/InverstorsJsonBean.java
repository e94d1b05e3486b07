/*
 * Write-only body for adding an investor, built through setters; personId and sex are ints, so
 * unset ones hold 0, and unset text fields stay null.
 */
package com.zs.jianzhi.module_store.beans;

/**
 * Body of an investor add. personId is 0 unless the phone lookup found a known person.
 */
public class InverstorsJsonBean {

    private int personId;
    private String name;
    private int sex;
    private String phone;
    private String email;

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
