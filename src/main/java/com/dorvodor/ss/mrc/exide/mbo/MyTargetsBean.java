/*
 * Holds a single KPI GUID string, null until set, with a getter and a setter and nothing else.
 */
package com.dorvodor.ss.mrc.exide.mbo;

/**
 * One KPI (target definition) of the partner.
 */
public class MyTargetsBean {
    /**
     * The KPI GUID in its 36-character form; it is placed inside guid'...' in queries.
     */
    private String KpiGuid;

    public String getKpiGuid() {
        return KpiGuid;
    }

    public void setKpiGuid(String kpiGuid) {
        KpiGuid = kpiGuid;
    }
}
