/*
 * Read-only profile data with getters only; the whole object implements Serializable, and all its
 * fields, Strings plus one int, can be written into an Intent as they are.
 */
package com.zs.jianzhi.module_personal.beans;

import java.io.Serializable;

/**
 * The signed-in user's profile; passed on to the profile screen in an Intent. The keys Role and
 * Org start with capitals, as the server sends them. gender: 0 female, 1 male, 2 unknown.
 */
public class PersonalMsgBean implements Serializable {

    private String headProtrait;
    private String name;
    /**
     * Primitive int, so a reply that leaves gender out reads as 0, the same value as the first
     * code above.
     */
    private int gender;
    private String email;
    private String birthday;
    private String brand;
    private String Role;
    private String Org;

    public String getHeadProtrait() {
        return headProtrait;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBrand() {
        return brand;
    }

    public String getRole() {
        return Role;
    }

    public String getOrg() {
        return Org;
    }
}
