/*
 * Write-only request body with three setters; any field left unset stays null, and graduationDate
 * is plain text, so the caller supplies its format.
 */
package com.zs.jianzhi.module_personal.beans;

/**
 * Body of the education update. education carries the chosen code as text.
 */
public class EditEducationBodyBean {

    private String education;
    private String school;
    private String graduationDate;

    public void setEducation(String education) {
        this.education = education;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setGraduationDate(String graduationDate) {
        this.graduationDate = graduationDate;
    }
}
