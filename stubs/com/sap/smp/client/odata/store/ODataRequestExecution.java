/*
 * Stand-in for SAP's OData store request execution (com.sap.smp.client.odata.store.ODataRequestExecution),
 * which no registry serves: the handle of a sent request, told back with its response.
 */
package com.sap.smp.client.odata.store;

public interface ODataRequestExecution {
}
