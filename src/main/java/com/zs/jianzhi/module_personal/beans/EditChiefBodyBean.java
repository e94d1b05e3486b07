/*
 * Collects a manager's edited personal fields through setters only, so this side never reads it
 * back; it is built just to be sent as a request body.
 */
package com.zs.jianzhi.module_personal.beans;

/**
 * Body of the store manager update. political and marriage carry the chosen codes as text.
 */
public class EditChiefBodyBean {

    private String idCard;
    private String political;
    private String nation;
    private String marriage;
    private String contacts;
    private String contactsRelationship;
    private String contactsPhone;
    private String address;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Takes the chosen code as a String, while ChiefMessageBean.NameBean holds it as an int, so
     * the caller converts it, e.g. id 2 becomes "2".
     */
    public void setPolitical(String political) {
        this.political = political;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setContactsRelationship(String contactsRelationship) {
        this.contactsRelationship = contactsRelationship;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
