/*
 * Holds three separate parts of a manager's record: an entry part that is only read, and a
 * personal part and an education part that are each handed whole to their own edit screen. Only
 * those two, and the NameBean choices inside them, implement Serializable. EntryBean does not, and
 * neither does the outer class, so neither can travel as a Serializable extra. Every field is
 * private with a getter only, so values come from a parser and read null or 0 when absent.
 */
package com.zs.jianzhi.module_personal.beans;

import java.io.Serializable;

/**
 * Store manager's file: entry record, personal details and education. ManagerBean and
 * EducationBeanX go to the edit screens in an Intent, so they and their parts are Serializable.
 * The ids of political, marriage and education are the codes the edit screens send back.
 */
public class ChiefMessageBean {

    private EntryBean entry;
    private ManagerBean manager;
    private EducationBeanX education;

    public EntryBean getEntry() {
        return entry;
    }

    public ManagerBean getManager() {
        return manager;
    }

    public EducationBeanX getEducation() {
        return education;
    }

    /**
     * Entry details are all plain text, dates included; nothing here parses them, so their format
     * is whatever the reply holds.
     */
    public static class EntryBean {
        private String name;
        private String state;
        private String jobNumber;
        private String sex;
        private String phone;
        private String birthday;
        private String email;
        private String entryDate;

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public String getJobNumber() {
            return jobNumber;
        }

        public String getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public String getEntryDate() {
            return entryDate;
        }
    }

    /**
     * Political status and marriage are NameBean pairs, so both a label and a numeric code are at
     * hand; the remaining fields are free text.
     */
    public static class ManagerBean implements Serializable {
        private String idCard;
        private NameBean political;
        private String nation;
        private NameBean marriage;
        private String contacts;
        private String contactsRelationship;
        private String contactsPhone;
        private String address;

        public String getIdCard() {
            return idCard;
        }

        public NameBean getPolitical() {
            return political;
        }

        public String getNation() {
            return nation;
        }

        public NameBean getMarriage() {
            return marriage;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContactsRelationship() {
            return contactsRelationship;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public String getAddress() {
            return address;
        }

    }

    /**
     * Holds the education level as a NameBean, with both a code and a label, while school and
     * graduation date stay plain text.
     */
    public static class EducationBeanX implements Serializable {
        private NameBean education;
        private String school;
        private String graduationDate;

        public NameBean getEducation() {
            return education;
        }

        public String getSchool() {
            return school;
        }

        public String getGraduationDate() {
            return graduationDate;
        }

    }

    /** An {id, name} choice: political status, marriage, education level. */
    public static class NameBean implements Serializable {
        /**
         * An int, so a missing id reads as 0 rather than null; check the name as well before
         * treating 0 as a real code.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
