/*
 * Stand-in for SAP's OData client object factory (com.sap.client.odata.v4.core.ObjectFactory),
 * which no registry serves: makes a new object of one entity type.
 */
package com.sap.client.odata.v4.core;

public abstract class ObjectFactory {
    public abstract Object create();
}
