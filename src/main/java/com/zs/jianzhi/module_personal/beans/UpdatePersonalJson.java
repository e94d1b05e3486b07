/*
 * Public-field holder for profile edits, passed to PersonalInfoContact.Model.update; gender is an
 * int, and birthday is a string in the date-time form shown.
 */
package com.zs.jianzhi.module_personal.beans;

public class UpdatePersonalJson {

    /**
     * gender : 1
     * name
     * email
     * birthday : 2018-09-15 00:00:00
     */

    public int gender;
    public String name;
    public String email;
    public String birthday;
}
