/*
 * Stand-in for SAP's offline-store options (com.sap.smp.client.odata.offline.ODataOfflineStoreOptions),
 * which no registry serves: where the back end is, the name of the local copy, and the defining
 * requests whose results the store holds.
 */
package com.sap.smp.client.odata.offline;

import java.util.ArrayList;
import java.util.List;

public class ODataOfflineStoreOptions {
    /** The OData service root, ending in "/": "https://host:port/APPID/". */
    public String serviceRoot;
    /** Name of the local copy (context.getFilesDir()/<storeName>.json). */
    public String storeName;
    /** Queries downloaded into the store, e.g. "SchemePoints?$expand=SchemeID,SchemeSerialNos". */
    public List<String> definingRequests = new ArrayList<>();
}
