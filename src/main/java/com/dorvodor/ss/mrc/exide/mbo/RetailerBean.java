/*
 * Holds two strings, an approval status and remarks, both null until set; this class does not
 * interpret them.
 */
package com.dorvodor.ss.mrc.exide.mbo;

/**
 * Approval status of the retailer's submitted details.
 */
public class RetailerBean {
    /**
     * "05" means the submitted PAN details were rejected.
     */
    private String ApprvlStatusID;
    /**
     * The reviewer's remarks, shown when the PAN details were rejected.
     */
    private String Zzremarks;

    public String getApprvlStatusID() {
        return ApprvlStatusID;
    }

    /**
     * Any string is accepted; only "05" has a meaning given here.
     */
    public void setApprvlStatusID(String apprvlStatusID) {
        ApprvlStatusID = apprvlStatusID;
    }

    public String getZzremarks() {
        return Zzremarks;
    }

    public void setZzremarks(String zzremarks) {
        Zzremarks = zzremarks;
    }
}
