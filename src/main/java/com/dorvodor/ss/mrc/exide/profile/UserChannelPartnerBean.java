/*
 * Holds the name and ID values of a channel partner as text. Each field starts as "", and every
 * setter stores its argument unchecked, so keeping values non-null falls to the caller.
 */
package com.dorvodor.ss.mrc.exide.profile;

/**
 * The logged-in channel partner, or its dealer (CPDMS) record. Callers put these values into
 * Hashtables and parse the date, so every field is "" until set and must never be set to null.
 */
public class UserChannelPartnerBean {
    private String ParentID = "";
    private String DealerID = "";
    private String Name = "";
    private String ContPerson = "";
    /**
     * Format dd/MM/yyyy.
     */
    private String ActivationDate = "";

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getDealerID() {
        return DealerID;
    }

    public void setDealerID(String dealerID) {
        DealerID = dealerID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContPerson() {
        return ContPerson;
    }

    public void setContPerson(String contPerson) {
        ContPerson = contPerson;
    }

    public String getActivationDate() {
        return ActivationDate;
    }

    /**
     * Stored as given: a value such as "05/04/2023" reads as 5 April 2023 in dd/MM/yyyy, while the
     * "" default holds no date at all.
     */
    public void setActivationDate(String activationDate) {
        ActivationDate = activationDate;
    }
}
