/*
 * Stand-in for SAP's OData duration (com.sap.smp.client.odata.impl.ODataDurationDefaultImpl),
 * which no registry serves: hours, minutes and seconds, written as an Edm.Time text such as
 * PT10H20M30S.
 */
package com.sap.smp.client.odata.impl;

import com.sap.smp.client.odata.ODataDuration;

import java.math.BigDecimal;

public class ODataDurationDefaultImpl implements ODataDuration {
    private int hours;
    private int minutes;
    private BigDecimal seconds = BigDecimal.ZERO;

    public ODataDurationDefaultImpl() {
    }

    @Override
    public void setHours(int hours) {
        this.hours = hours;
    }

    @Override
    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public void setSeconds(BigDecimal seconds) {
        this.seconds = seconds != null ? seconds : BigDecimal.ZERO;
    }

    @Override
    public String toString() {
        return "PT" + hours + "H" + minutes + "M" + seconds.stripTrailingZeros().toPlainString() + "S";
    }
}
