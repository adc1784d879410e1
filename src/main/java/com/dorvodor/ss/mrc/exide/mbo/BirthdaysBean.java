package com.dorvodor.ss.mrc.exide.mbo;

/**
 * One alert row (Alerts collection) shown in the notification list.
 */
public class BirthdaysBean {
    private String AlertType;
    private String AlertText;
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
}
