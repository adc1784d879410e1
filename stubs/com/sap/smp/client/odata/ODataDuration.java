/*
 * Stand-in for SAP's OData duration (com.sap.smp.client.odata.ODataDuration), which no registry
 * serves: an Edm.Time value whose text is like PT10H20M30S.
 */
package com.sap.smp.client.odata;

import java.math.BigDecimal;

public interface ODataDuration {
    void setHours(int hours);

    void setMinutes(int minutes);

    void setSeconds(BigDecimal seconds);
}
