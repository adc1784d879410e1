/*
 * Holds the single string Erndpnts, which defaults to "" so an unfilled bean reads as empty text
 * and not null.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

/**
 * The SRF points part of the dashboard set.
 */
public class PointsSrfBean {
    /**
     * Points earned.
     */
    private String Erndpnts = "";

    public String getErndpnts() {
        return Erndpnts;
    }

    public void setErndpnts(String erndpnts) {
        Erndpnts = erndpnts;
    }
}
