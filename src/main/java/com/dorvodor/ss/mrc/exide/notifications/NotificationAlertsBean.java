/*
 * Plain holder for one notification's title, content, time and status, each stored and returned
 * unchanged as a String with no parsing or validation.
 */
package com.dorvodor.ss.mrc.exide.notifications;

public class NotificationAlertsBean {
    private String Title;
    private String Content;
    /**
     * Time is kept as text, so any formatting or ordering by time is left to whoever reads it.
     */
    private String Time;
    private String Status;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
