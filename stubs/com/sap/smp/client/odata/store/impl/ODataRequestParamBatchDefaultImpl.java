/*
 * Stand-in for SAP's OData batch request parameters
 * (com.sap.smp.client.odata.store.impl.ODataRequestParamBatchDefaultImpl), which no registry
 * serves: an empty batch of requests.
 */
package com.sap.smp.client.odata.store.impl;

public class ODataRequestParamBatchDefaultImpl {
    public ODataRequestParamBatchDefaultImpl() {
    }
}
