/*
 * Holds a single SRI points value, as a string, behind a getter and a setter.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration;

public class SRIPointsBean {
    private String SriPoints;

    public String getSriPoints() {
        return SriPoints;
    }

    public void setSriPoints(String sriPoints) {
        SriPoints = sriPoints;
    }
}
