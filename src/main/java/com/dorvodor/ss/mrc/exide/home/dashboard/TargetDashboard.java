/*
 * Holds five monthly target and achievement figures as strings, with one plain getter and setter
 * each and no parsing or checks.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

public class TargetDashboard {
    /**
     * All values stay as text and are null until set. Callers must parse them before doing any
     * arithmetic or comparison.
     */
    private String AchQtyMon;
    private String TrgQtyMon;
    private String PercTval;
    private String AchValMon;
    private String TrgValMon;

    public String getAchQtyMon() {
        return AchQtyMon;
    }

    public void setAchQtyMon(String achQtyMon) {
        AchQtyMon = achQtyMon;
    }

    public String getTrgQtyMon() {
        return TrgQtyMon;
    }

    public void setTrgQtyMon(String trgQtyMon) {
        TrgQtyMon = trgQtyMon;
    }

    public String getPercTval() {
        return PercTval;
    }

    public void setPercTval(String percTval) {
        PercTval = percTval;
    }

    public String getAchValMon() {
        return AchValMon;
    }

    public void setAchValMon(String achValMon) {
        AchValMon = achValMon;
    }

    public String getTrgValMon() {
        return TrgValMon;
    }

    public void setTrgValMon(String trgValMon) {
        TrgValMon = trgValMon;
    }
}
