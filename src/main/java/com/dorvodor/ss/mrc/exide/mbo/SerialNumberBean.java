/*
 * Keeps one serial number with a flag; Enable starts false, so a new entry is not allocated points
 * until setEnable(true) is called. Unlike most beans here, it is not Serializable.
 */
package com.dorvodor.ss.mrc.exide.mbo;

/**
 * One battery serial number entered on the sales registration form.
 */
public class SerialNumberBean {
    private String SerialNo;
    /**
     * Whether this serial number is allocated points with the UPI ID.
     */
    private boolean Enable;

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public boolean isEnable() {
        return Enable;
    }

    public void setEnable(boolean enable) {
        Enable = enable;
    }
}
