/*
 * A mutable record of one alert, filled through its setters and read through its getters.
 * AlertGUID and Application start as "", so they are never null before being set. The other fields
 * stay null until set.
 */
package com.dorvodor.ss.mrc.exide.mbo;

/**
 * One alert row (Alerts collection) shown in the notification list.
 */
public class BirthdaysBean {
    /**
     * AlertGUID and Application are the key of the alert's row (updateAlert writes to it).
     */
    private String AlertGUID = "";
    private String Application = "";
    /**
     * Stored as given; this class attaches no meaning to its values.
     */
    private String AlertType;
    private String AlertText;
    /**
     * Kept as the text it was set with; nothing here parses it as a date.
     */
    private String AppointMentDate;
    /**
     * Notification status; "000004" once the alert has been read.
     */
    private String ZZNotifStatus;

    public String getAlertType() {
        return AlertType;
    }

    public void setAlertType(String alertType) {
        AlertType = alertType;
    }

    public String getAlertText() {
        return AlertText;
    }

    public void setAlertText(String alertText) {
        AlertText = alertText;
    }

    public String getAppointMentDate() {
        return AppointMentDate;
    }

    public void setAppointMentDate(String appointMentDate) {
        AppointMentDate = appointMentDate;
    }

    public String getZZNotifStatus() {
        return ZZNotifStatus;
    }

    public void setZZNotifStatus(String ZZNotifStatus) {
        this.ZZNotifStatus = ZZNotifStatus;
    }

    public String getAlertGUID() {
        return AlertGUID;
    }

    public void setAlertGUID(String alertGUID) {
        AlertGUID = alertGUID;
    }

    public String getApplication() {
        return Application;
    }

    public void setApplication(String application) {
        Application = application;
    }
}
